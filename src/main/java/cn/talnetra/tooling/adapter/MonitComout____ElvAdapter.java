/*
 * Builds a two-level list of monitoring parameters in nine groups, then fills in the values of its
 * items from a received frame. The constructor adds labels in a fixed order, and update later
 * reaches each item only by its group and child position. So the order of the adds in the
 * constructor is the address map that update depends on. Reordering, inserting or removing a label
 * in one place without the same change in the other shifts every later value into the wrong row.
 */
package cn.talnetra.tooling.adapter;

import android.content.Context;

import cn.talnetra.tooling.R;
import cn.talnetra.tooling.activity.wljijmks.pojo.ReceiveFrame____;

import java.util.ArrayList;
import java.util.List;

/**
 * Declares no fields of its own. The group labels and item lists are handed to the base class, and
 * update reads them back through getChild.
 */
public class MonitComout____ElvAdapter extends BaseElvAdapter {

    /**
     * Each label pairs a fixed text with a string resource. The groups alternate between
     * always-shown and folded sections, as their fixed texts mark.
     */
    public MonitComout____ElvAdapter(Context context) {
        super(context);

        // groups and parameterItems are parallel lists. The group at index n in groups owns the
        // item list at index n in parameterItems, so both must always receive one entry per group,
        // in the same order.
        List<BiLangString> groups;
        List<List<ParameterItem>> parameterItems;
        // This variable is reused for every group. The code assigns it a new ArrayList before each
        // group, so filling the next group never alters a list already added to parameterItems.
        List<ParameterItem> parameterItemList;

        groups = new ArrayList<>();
        parameterItems = new ArrayList<>();

        // Group 0. It holds 9 items, at child positions 0 to 8.
        groups.add(BiLangString.of("内机 - 常显", getString(R.string.nz_ji_ih_xm_adapter)));
        // The capacity matches the item count that follows. It is only an initial size, so adding
        // a label without changing it still works.
        parameterItemList = new ArrayList<>(9);
        parameterItemList.add(ParameterItem.of("运行模式", getString(R.string.yp_xy_mo_ui_adapter)));
        parameterItemList.add(ParameterItem.of("能力", getString(R.string.ng_li_adapter)));
        parameterItemList.add(ParameterItem.of("目标频率", getString(R.string.mu_bc_pn_lv_adapter)));
        parameterItemList.add(ParameterItem.of("设定温度", getString(R.string.ue_dy_wf_du_adapter)));
        parameterItemList.add(ParameterItem.of("风速", getString(R.string.fg_su_adapter)));
        parameterItemList.add(ParameterItem.of("环境温度", getString(R.string.hr_jy_wf_du_adapter)));
        parameterItemList.add(ParameterItem.of("盘管温度", getString(R.string.pj_gr_wf_du_adapter)));
        parameterItemList.add(ParameterItem.of("强力", getString(R.string.qd_li_adapter)));
        parameterItemList.add(ParameterItem.of("安静", getString(R.string.an_jy_adapter)));
        parameterItems.add(parameterItemList);

        // Group 1 holds 8 items, at child positions 0 to 7.
        groups.add(BiLangString.of("内机 - 折叠", getString(R.string.nz_ji_ve_dx_adapter)));
        parameterItemList = new ArrayList<>(8);
        parameterItemList.add(ParameterItem.of("额定", getString(R.string.ee_dy_adapter)));
        parameterItemList.add(ParameterItem.of("最小能力", getString(R.string.zv_xc_ng_li_adapter)));
        parameterItemList.add(ParameterItem.of("低温制热", getString(R.string.di_wf_vi_re_adapter)));
        parameterItemList.add(ParameterItem.of("额定25%", getString(R.string.ee_dy_25_adapter)));
        parameterItemList.add(ParameterItem.of("中间能力", getString(R.string.vs_jm_ng_li_adapter)));
        parameterItemList.add(ParameterItem.of("最大能力", getString(R.string.zv_da_ng_li_adapter)));
        parameterItemList.add(ParameterItem.of("缩时", getString(R.string.so_ui_adapter)));
        parameterItemList.add(ParameterItem.of("速热", getString(R.string.su_re_adapter)));
        parameterItems.add(parameterItemList);

        // Group 2 holds 13 items, the largest always-shown section. For example, the thirteenth
        // add below lands at child position 12, which update writes at getChild(2, 12).
        groups.add(BiLangString.of("外机 - 常显", getString(R.string.wl_ji_oj_xm_adapter)));
        parameterItemList = new ArrayList<>(13);
        parameterItemList.add(ParameterItem.of("工作模式", getString(R.string.gs_zo_mo_ui_adapter)));
        parameterItemList.add(ParameterItem.of("外风机风速", getString(R.string.wl_fg_ji_fg_su_adapter)));
        parameterItemList.add(ParameterItem.of("PTC", getString(R.string.ptc_adapter)));
        parameterItemList.add(ParameterItem.of("四通阀", getString(R.string.si_ts_fa_adapter)));
        parameterItemList.add(ParameterItem.of("除霜标志", getString(R.string.iu_ud_bc_vi_adapter)));
        parameterItemList.add(ParameterItem.of("压机目标频率", getString(R.string.ya_ji_mu_bc_pn_lv_adapter)));
        parameterItemList.add(ParameterItem.of("压机实际运行频率", getString(R.string.ya_ji_ui_ji_yp_xy_pn_lv_adapter)));
        parameterItemList.add(ParameterItem.of("相电流有效值", getString(R.string.xd_dm_lq_yb_xc_vi_adapter)));
        parameterItemList.add(ParameterItem.of("故障", getString(R.string.gu_vh_adapter)));
        parameterItemList.add(ParameterItem.of("压机连续运行时间", getString(R.string.ya_ji_lm_xu_yp_xy_ui_jm_adapter)));
        parameterItemList.add(ParameterItem.of("压机累计运行时间", getString(R.string.ya_ji_lz_ji_yp_xy_ui_jm_adapter)));
        parameterItemList.add(ParameterItem.of("总电流有效值", getString(R.string.zs_dm_lq_yb_xc_vi_adapter)));
        parameterItemList.add(ParameterItem.of("自清洁", getString(R.string.zi_qy_jx_adapter)));
        parameterItems.add(parameterItemList);

        // Group 3 holds 5 items, at positions 0 to 4.
        groups.add(BiLangString.of("外机 - 限频 - 常显", getString(R.string.wl_ji_xm_pn_ih_xm_adapter)));
        parameterItemList = new ArrayList<>(5);
        parameterItemList.add(ParameterItem.of("吐气限频", getString(R.string.tu_qi_xm_pn_adapter)));
        parameterItemList.add(ParameterItem.of("总电流限频", getString(R.string.zs_dm_lq_xm_pn_adapter)));
        parameterItemList.add(ParameterItem.of("相电流限频", getString(R.string.xd_dm_lq_xm_pn_adapter)));
        parameterItemList.add(ParameterItem.of("防冻结限频", getString(R.string.fh_ds_jx_xm_pn_adapter)));
        parameterItemList.add(ParameterItem.of("制热过载限频", getString(R.string.vi_re_go_zl_xm_pn_adapter)));
        parameterItems.add(parameterItemList);

        // Group 4 holds 2 items.
        groups.add(BiLangString.of("外机 - PFC与力矩 - 常显", getString(R.string.wl_ji_pfc_yu_li_ju_ih_xm_adapter)));
        parameterItemList = new ArrayList<>(2);
        parameterItemList.add(ParameterItem.of("PFC使能", getString(R.string.pfc_ui_ng_adapter)));
        parameterItemList.add(ParameterItem.of("力矩控制", getString(R.string.li_ju_ks_vi_adapter)));
        parameterItems.add(parameterItemList);

        // Group 5 holds a single item at position 0.
        groups.add(BiLangString.of("外机 - 电子膨胀阀 - 常显", getString(R.string.wl_ji_dm_zi_pg_vh_fa_ih_xm_adapter)));
        parameterItemList = new ArrayList<>(1);
        parameterItemList.add(ParameterItem.of("阀当前开度", getString(R.string.fa_dh_qm_du_adapter)));
        parameterItems.add(parameterItemList);

        // Group 6 holds 16 items, at positions 0 to 15. Its labels are interleaved rather than
        // grouped by kind, so the child positions used in update must be counted from this exact
        // add order.
        groups.add(BiLangString.of("外机 - 电子膨胀阀 - 折叠", getString(R.string.wl_ji_dm_zi_pg_vh_fa_ve_dx_adapter)));
        parameterItemList = new ArrayList<>(16);
        parameterItemList.add(ParameterItem.of("Dn", getString(R.string.dn_adapter)));
        parameterItemList.add(ParameterItem.of("PID输出", getString(R.string.pid_uu_iu_adapter)));
        parameterItemList.add(ParameterItem.of("上次目标开度", getString(R.string.uh_ci_mu_bc_kl_du_adapter)));
        parameterItemList.add(ParameterItem.of("目标吐气温度", getString(R.string.mu_bc_tu_qi_wf_du_adapter)));
        parameterItemList.add(ParameterItem.of("Dn-1", getString(R.string.dn_1_adapter)));
        parameterItemList.add(ParameterItem.of("微分项", getString(R.string.wz_ff_xd_adapter)));
        parameterItemList.add(ParameterItem.of("防止阀超调", getString(R.string.fh_vi_fa_ik_tc_adapter)));
        parameterItemList.add(ParameterItem.of("Pn", getString(R.string.pn_adapter)));
        parameterItemList.add(ParameterItem.of("比例项", getString(R.string.bi_li_xd_adapter)));
        parameterItemList.add(ParameterItem.of("积分项小数", getString(R.string.ji_ff_xd_xc_uu_adapter)));
        parameterItemList.add(ParameterItem.of("制热吐气阀修正", getString(R.string.vi_re_tu_qi_fa_xq_vg_adapter)));
        parameterItemList.add(ParameterItem.of("Pn-1", getString(R.string.pn_1_adapter)));
        parameterItemList.add(ParameterItem.of("积分项", getString(R.string.ji_ff_xd_adapter)));
        parameterItemList.add(ParameterItem.of("上积分项小数", getString(R.string.uh_ji_ff_xd_xc_uu_adapter)));
        parameterItemList.add(ParameterItem.of("制冷吐气阀修正", getString(R.string.vi_lg_tu_qi_fa_xq_vg_adapter)));
        parameterItemList.add(ParameterItem.of("CP", getString(R.string.cp_adapter)));
        parameterItems.add(parameterItemList);

        // Group 7 holds 5 items, at positions 0 to 4.
        groups.add(BiLangString.of("外机 - 温度传感器 - 常显", getString(R.string.wl_ji_wf_du_ir_gj_qi_ih_xm_adapter)));
        parameterItemList = new ArrayList<>(5);
        parameterItemList.add(ParameterItem.of("室外环温", getString(R.string.ui_wl_hr_wf_adapter)));
        parameterItemList.add(ParameterItem.of("外盘管温度", getString(R.string.wl_pj_gr_wf_du_adapter)));
        parameterItemList.add(ParameterItem.of("吐气温度", getString(R.string.tu_qi_wf_du_adapter)));
        parameterItemList.add(ParameterItem.of("吸气温度", getString(R.string.xi_qi_wf_du_adapter)));
        parameterItemList.add(ParameterItem.of("模块温度", getString(R.string.mo_ky_wf_du_adapter)));
        parameterItems.add(parameterItemList);

        // Group 8 is the last group, with 2 items. It is the ninth group, at index 8.
        groups.add(BiLangString.of("通讯数据 - 常显", getString(R.string.ts_xp_uu_ju_ih_xm_adapter)));
        parameterItemList = new ArrayList<>(2);
        parameterItemList.add(ParameterItem.of("接收内机数据区", getString(R.string.jx_ub_nz_ji_uu_ju_qu_adapter)));
        parameterItemList.add(ParameterItem.of("发送外机数据", getString(R.string.fa_ss_wl_ji_uu_ju_adapter)));
        parameterItems.add(parameterItemList);

        // Both lists are handed over only after every group is built. From then on, the adapter's
        // contents are the nine groups above.
        setGroups(groups);
        setParameterItems(parameterItems);
    }

    /**
     * Copies one received frame into the existing items in place, without rebuilding the groups.
     * data must not be null: the first field read would throw a NullPointerException before any
     * item changes.
     */
    public void update(ReceiveFrame____ data) {
        // The first index is the group position and the second is the child position, both counted
        // from zero in the constructor's add order.
        getChild(0, 0).setValue(data.yp_xy_mo_ui_1_75);
        getChild(0, 1).setValue(data.ng_li_1_42);
        getChild(0, 2).setValue(data.mu_bc_pn_lv);
        getChild(0, 3).setValue(data.ue_dy_wf_du);
        getChild(0, 4).setValue(data.fg_su);
        getChild(0, 5).setValue(data.hr_jy_wf_du);
        getChild(0, 6).setValue(data.pj_gr_wf_du);
        getChild(0, 7).setValue(data.qd_li);
        getChild(0, 8).setValue(data.an_jy);

        // These writes fill group 1, the first folded section.
        getChild(1, 0).setValue(data.ee_dy);
        getChild(1, 1).setValue(data.zv_xc_ng_li);
        getChild(1, 2).setValue(data.di_wf_vi_re);
        getChild(1, 3).setValue(data.ee_dy_25);
        getChild(1, 4).setValue(data.vs_jm_ng_li);
        getChild(1, 5).setValue(data.zv_da_ng_li);
        getChild(1, 6).setValue(data.so_ui);
        getChild(1, 7).setValue(data.zi_qy_jx);

        // The writes for group 2 run from child 0 to child 12, one per label added for that group.
        getChild(2, 0).setValue(data.gs_zo_mo_ui);
        getChild(2, 1).setValue(data.wl_fg_ji_fg_su);
        getChild(2, 2).setValue(data.ptc);
        getChild(2, 3).setValue(data.si_ts_fa);
        getChild(2, 4).setValue(data.iu_ud_bc_vi);
        getChild(2, 5).setValue(data.ya_ji_mu_bc_pn_lv);
        getChild(2, 6).setValue(data.ya_ji_ui_ji_yp_xy_pn_lv);
        getChild(2, 7).setValue(data.xd_dm_lq_yb_xc_vi);
        getChild(2, 8).setValue(data.gu_vh);
        getChild(2, 9).setValue(data.ya_ji_lm_xu_yp_xy_ui_jm);
        getChild(2, 10).setValue(data.ya_ji_lz_ji_yp_xy_ui_jm);
        getChild(2, 11).setValue(data.zs_dm_lq_yb_xc_vi);
        getChild(2, 12).setValue(data.zi_qy_jx);


        // Group 3 starts here. For example, getChild(3, 4) is the fifth label added for group 3.
        getChild(3, 0).setValue(data.tu_qi_xm_pn);
        getChild(3, 1).setValue(data.zs_dm_lq_xm_pn);
        getChild(3, 2).setValue(data.xd_dm_lq_xm_pn);
        getChild(3, 3).setValue(data.fh_ds_jx_xm_pn);
        getChild(3, 4).setValue(data.vi_re_go_zl_xm_pn);

        // Group 4 has only positions 0 and 1 to write.
        getChild(4, 0).setValue(data.pfc_ui_ng);
        getChild(4, 1).setValue(data.li_ju_ks_vi);

        // Group 5 has only child 0.
        getChild(5, 0).setValue(data.fa_dh_qm_kl_du);

        // The child positions used for group 6 are not contiguous. Each one must be checked
        // against the sixteen-item add order in the constructor, not assumed to follow the line
        // before it.
        getChild(6, 0).setValue(data.dn);
        getChild(6, 1).setValue(data.pid_uu_iu);
        getChild(6, 2).setValue(data.uh_ci_mu_bc_kl_du);
        getChild(6, 3).setValue(data.mu_bc_tu_qi_wf_du);
        getChild(6, 4).setValue(data.dn_1);
        getChild(6, 5).setValue(data.wz_ff_xd);
        getChild(6, 7).setValue(data.pn);
        getChild(6, 8).setValue(data.bi_li_xd);
        getChild(6, 9).setValue(data.ji_ff_xd_xc_uu);
        getChild(6, 11).setValue(data.pn_1);
        getChild(6, 12).setValue(data.ji_ff_xd);
        getChild(6, 13).setValue(data.uh_ji_ff_xd_xc_uu);
        getChild(6, 15).setValue(data.cp);

        // Group 7 runs from child 0 to child 4, matching its five adds.
        getChild(7, 0).setValue(data.ui_wl_hr_wf);
        getChild(7, 1).setValue(data.wl_pj_gr_wf_du);
        getChild(7, 2).setValue(data.tu_qi_wf_du);
        getChild(7, 3).setValue(data.xi_qi_wf_du);
        getChild(7, 4).setValue(data.mo_ky_wf_du);

        // These are the two entries of the last group, index 8.
        getChild(8, 0).setValue(data.jx_ub_nz_ji_uu_ju_qu);
        getChild(8, 1).setValue(data.wl_ji_fa_ss_uu_ju);

        // Called once, after every setValue, so the refresh runs a single time per frame rather
        // than once for each item.
        notifyDataSetChanged();
    }
}
