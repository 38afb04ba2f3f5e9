/*
 * Builds a fixed four-group table of labelled monitoring rows (indoor status, outdoor status,
 * outdoor frequency limits and outdoor temperature sensors) and refreshes its values from a
 * received frame. The constructor appends each group title together with its list of items in
 * matching order, then hands both lists to the base adapter through setGroups and
 * setParameterItems. update writes each frame field into a row addressed by group and child
 * position, then calls notifyDataSetChanged so the list redraws. The constructor must have built
 * the rows before update runs, since update addresses them only by the positions created there.
 */
package cn.talnetra.tooling.adapter;

import android.content.Context;

import cn.talnetra.tooling.R;
import cn.talnetra.tooling.activity.wljijmks.pojo.ReceiveFrame____;

import java.util.ArrayList;
import java.util.List;

/**
 * Row labels are fixed at construction; afterward only row values change, through update.
 */
public class MonitComout____ElvAdapterSimple extends BaseElvAdapter {

    public MonitComout____ElvAdapterSimple(Context context) {
        super(context);
        // groups and parameterItems are parallel lists: the item list at index i holds the rows
        // shown under group title i, so each block below appends exactly one title and one item
        // list.
        ArrayList<BiLangString> groups = new ArrayList<>();
        ArrayList<List<ParameterItem>> parameterItems = new ArrayList<>();

        {
            // Each block is scoped in braces so the local name items can be reused; the first
            // block becomes group 0, the next group 1, and so on.
            groups.add(BiLangString.of("内机 - 常显", getString(R.string.nz_ji_ih_xm_adapter)));
            ArrayList<ParameterItem> items = new ArrayList<>(8);
            // ParameterItem.of keeps only its second argument, the string resource, as the row
            // name, so the Chinese text is not stored and the shown label follows the app's
            // resource locale.
            items.add(ParameterItem.of("运行模式", getString(R.string.yp_xy_mo_ui_adapter)));
            items.add(ParameterItem.of("目标频率", getString(R.string.mu_bc_pn_lv_adapter)));
            items.add(ParameterItem.of("设定温度", getString(R.string.ue_dy_wf_du_adapter)));
            items.add(ParameterItem.of("风速", getString(R.string.fg_su_adapter)));
            items.add(ParameterItem.of("环境温度", getString(R.string.hr_jy_wf_du_adapter)));
            items.add(ParameterItem.of("盘管温度", getString(R.string.pj_gr_wf_du_adapter)));
            items.add(ParameterItem.of("强力", getString(R.string.qd_li_adapter)));
            items.add(ParameterItem.of("安静", getString(R.string.an_jy_adapter)));
            parameterItems.add(items);
        }
        {
            groups.add(BiLangString.of("外机 - 常显", getString(R.string.wl_ji_oj_xm_adapter)));
            ArrayList<ParameterItem> items = new ArrayList<>(11);
            items.add(ParameterItem.of("工作模式", getString(R.string.gs_zo_mo_ui_adapter)));
            items.add(ParameterItem.of("外风机风速", getString(R.string.wl_fg_ji_fg_su_adapter)));
            items.add(ParameterItem.of("四通阀", getString(R.string.si_ts_fa_adapter)));
            items.add(ParameterItem.of("除霜标志", getString(R.string.iu_ud_bc_vi_adapter)));
            items.add(ParameterItem.of("压机目标频率", getString(R.string.ya_ji_mu_bc_pn_lv_adapter)));
            items.add(ParameterItem.of("压机实际运行频率", getString(R.string.ya_ji_ui_ji_yp_xy_pn_lv_adapter)));
            items.add(ParameterItem.of("相电流有效值", getString(R.string.xd_dm_lq_yb_xc_vi_adapter)));
            items.add(ParameterItem.of("总电流有效值", getString(R.string.zs_dm_lq_yb_xc_vi_adapter)));
            items.add(ParameterItem.of("故障", getString(R.string.gu_vh_adapter)));
            items.add(ParameterItem.of("压机连续运行时间", getString(R.string.ya_ji_lm_xu_yp_xy_ui_jm_adapter)));
            items.add(ParameterItem.of("压机累计运行时间", getString(R.string.ya_ji_lz_ji_yp_xy_ui_jm_adapter)));
            items.add(ParameterItem.of("自清洁", getString(R.string.zi_qy_jx_adapter)));
            parameterItems.add(items);
        }

        {
            groups.add(BiLangString.of("外机 - 限频 - 常显", getString(R.string.wl_ji_xm_pn_ih_xm_adapter)));
            ArrayList<ParameterItem> items = new ArrayList<>(5);
            items.add(ParameterItem.of("吐气限频", getString(R.string.tu_qi_xm_pn_adapter)));
            items.add(ParameterItem.of("总电流限频", getString(R.string.zs_dm_lq_xm_pn_adapter)));
            items.add(ParameterItem.of("相电流限频", getString(R.string.xd_dm_lq_xm_pn_adapter)));
            items.add(ParameterItem.of("防冻结限频", getString(R.string.fh_ds_jx_xm_pn_adapter)));
            items.add(ParameterItem.of("制热过载限频", getString(R.string.vi_re_go_zl_xm_pn_adapter)));
            parameterItems.add(items);
        }

        {
            groups.add(BiLangString.of("外机 - 温度传感器 - 常显", getString(R.string.wl_ji_wf_du_ir_gj_qi_ih_xm_adapter)));
            ArrayList<ParameterItem> items = new ArrayList<>(3);
            items.add(ParameterItem.of("室外环温", getString(R.string.ui_wl_hr_wf_adapter)));
            items.add(ParameterItem.of("外盘管温度", getString(R.string.wl_pj_gr_wf_du_adapter)));
            items.add(ParameterItem.of("吐气温度", getString(R.string.tu_qi_wf_du_adapter)));
            parameterItems.add(items);
        }

        // Both lists are handed over only after all four groups are filled, so the base adapter
        // receives complete, index-aligned data.
        setGroups(groups);
        setParameterItems(parameterItems);

    }

    /**
     * Copies one frame's fields into the rows built by the constructor: the first index picks the
     * group and the second the row within it, following the append order above, so adding,
     * removing or reordering an item there means shifting the indices here too.
     */
    public void update(ReceiveFrame____ frame) {
//      常显
        getChild(0, 0).setValue(frame.yp_xy_mo_ui_1_75);
        getChild(0, 1).setValue(frame.mu_bc_pn_lv);
        getChild(0, 2).setValue(frame.ue_dy_wf_du);
        getChild(0, 3).setValue(frame.fg_su);
        getChild(0, 4).setValue(frame.hr_jy_wf_du);
        getChild(0, 5).setValue(frame.pj_gr_wf_du);
        getChild(0, 6).setValue(frame.qd_li);
        getChild(0, 7).setValue(frame.an_jy);

//      外机常显

        getChild(1, 0).setValue(frame.gs_zo_mo_ui);
        getChild(1, 1).setValue(frame.wl_fg_ji_fg_su);
        getChild(1, 2).setValue(frame.si_ts_fa);
        getChild(1, 3).setValue(frame.iu_ud_bc_vi);
        getChild(1, 4).setValue(frame.ya_ji_mu_bc_pn_lv);
        getChild(1, 5).setValue(frame.ya_ji_ui_ji_yp_xy_pn_lv);
        getChild(1, 6).setValue(frame.xd_dm_lq_yb_xc_vi);
        getChild(1, 7).setValue(frame.zs_dm_lq_yb_xc_vi);
        getChild(1, 8).setValue(frame.gu_vh);
        getChild(1, 9).setValue(frame.ya_ji_lm_xu_yp_xy_ui_jm);
        getChild(1, 10).setValue(frame.ya_ji_lz_ji_yp_xy_ui_jm);
        getChild(1, 11).setValue(frame.zi_qy_jx);

        // Group 2 holds the five frequency-limit rows, in the same order the constructor lists
        // them.
        getChild(2, 0).setValue(frame.tu_qi_xm_pn);
        getChild(2, 1).setValue(frame.zs_dm_lq_xm_pn);
        getChild(2, 2).setValue(frame.xd_dm_lq_xm_pn);
        getChild(2, 3).setValue(frame.fh_ds_jx_xm_pn);
        getChild(2, 4).setValue(frame.vi_re_go_zl_xm_pn);

        // Group 3 holds the three outdoor temperature sensor rows.
        getChild(3, 0).setValue(frame.ui_wl_hr_wf);
        getChild(3, 1).setValue(frame.wl_pj_gr_wf_du);
        getChild(3, 2).setValue(frame.tu_qi_wf_du);

        // A single refresh after all writes, so the list redraws once per frame rather than once
        // per row.
        notifyDataSetChanged();
    }
}
