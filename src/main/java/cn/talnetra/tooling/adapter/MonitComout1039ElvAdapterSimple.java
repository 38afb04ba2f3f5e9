/*
 * Builds a four-group expandable parameter list with bilingual labels and fills in its values from
 * received 1039 indoor and outdoor frames. The constructor fixes the order of the groups and of
 * the items inside each group. The two update overloads then write values by (group, child)
 * position, so their indices depend on that construction order. An indoor frame fills group 0, an
 * outdoor frame fills groups 1 to 3, and each update ends by calling notifyDataSetChanged.
 */
package cn.talnetra.tooling.adapter;

import android.content.Context;

import cn.talnetra.tooling.R;
import cn.talnetra.tooling.activity.wljijmks.pojo.Receive1039IndoorFrame;
import cn.talnetra.tooling.activity.wljijmks.pojo.Receive1039OutdoorFrame;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds its data from BaseElvAdapter's setGroups and setParameterItems and reads it back through
 * getChild, so this class only defines the layout and maps frame fields onto it.
 */
public class MonitComout1039ElvAdapterSimple extends BaseElvAdapter {

    /**
     * The call to super(context) comes first; getString is called on this adapter for every
     * translated label in the lines after it.
     */
    public MonitComout1039ElvAdapterSimple(Context context) {
        super(context);

        // The two lists run in parallel: groups.get(i) heads parameterItems.get(i). Each
        // groups.add must therefore be followed by exactly one parameterItems.add, in the same
        // order.
        ArrayList<BiLangString> groups = new ArrayList<>();
        ArrayList<List<ParameterItem>> parameterItems = new ArrayList<>();

        groups.add(BiLangString.of("内机 - 常显",
                getString(R.string.nz_ji_ih_xm_adapter)));
        // The capacity of 10 matches the ten items added to this list. It only sizes the list and
        // does not cap it.
        List<ParameterItem> parameterItemsGroup1 = new ArrayList<>(10);
        parameterItemsGroup1.add(ParameterItem.of("运行模式",
                getString(R.string.yp_xy_mo_ui_adapter)));
        parameterItemsGroup1.add(ParameterItem.of("目标频率",
                getString(R.string.mu_bc_pn_lv_adapter)));
        parameterItemsGroup1.add(ParameterItem.of("设定温度",
                getString(R.string.ue_dy_wf_du_adapter)));
        parameterItemsGroup1.add(ParameterItem.of("风速",
                getString(R.string.fg_su_adapter)));
        parameterItemsGroup1.add(ParameterItem.of("环境温度",
                getString(R.string.hr_jy_wf_du_adapter)));
        parameterItemsGroup1.add(ParameterItem.of("安静",
                getString(R.string.an_jy_adapter)));
        parameterItemsGroup1.add(ParameterItem.of("盘管温度",
                getString(R.string.pj_gr_wf_du_adapter)));
        parameterItemsGroup1.add(ParameterItem.of("强力",
                getString(R.string.qd_li_adapter)));
        parameterItemsGroup1.add(ParameterItem.of("自清洁",
                getString(R.string.zi_qy_jx_adapter)));
        parameterItemsGroup1.add(ParameterItem.of("故障",
                getString(R.string.gu_vh_adapter)));
        // Group 0. Its children sit at indices 0 to 9, and update(Receive1039IndoorFrame) writes
        // them in that order.
        parameterItems.add(parameterItemsGroup1);

        groups.add(BiLangString.of("外机 - 常显",
                getString(R.string.wl_ji_oj_xm_adapter)));
        // Group 1 has eleven items, at indices 0 to 10, which the outdoor update fills first.
        List<ParameterItem> parameterItemsGroup2 = new ArrayList<>(11);
        parameterItemsGroup2.add(ParameterItem.of("工作模式",
                getString(R.string.gs_zo_mo_ui_adapter)));
        parameterItemsGroup2.add(ParameterItem.of("外风机风速",
                getString(R.string.wl_fg_ji_fg_su_adapter)));
        parameterItemsGroup2.add(ParameterItem.of("四通阀",
                getString(R.string.si_ts_fa_adapter)));
        parameterItemsGroup2.add(ParameterItem.of("压机目标频率",
                getString(R.string.ya_ji_mu_bc_pn_lv_adapter)));
        parameterItemsGroup2.add(ParameterItem.of("压机实际运行频率",
                getString(R.string.ya_ji_ui_ji_yp_xy_pn_lv_adapter)));
        parameterItemsGroup2.add(ParameterItem.of("相电流有效值",
                getString(R.string.xd_dm_lq_yb_xc_vi_adapter)));
        parameterItemsGroup2.add(ParameterItem.of("故障",
                getString(R.string.gu_vh_adapter)));
        parameterItemsGroup2.add(ParameterItem.of("压机连续运行时间",
                getString(R.string.ya_ji_lm_xu_yp_xy_ui_jm_adapter)));
        parameterItemsGroup2.add(ParameterItem.of("压机累计运行时间",
                getString(R.string.ya_ji_lz_ji_yp_xy_ui_jm_adapter)));
        parameterItemsGroup2.add(ParameterItem.of("总电流有效值",
                getString(R.string.zs_dm_lq_yb_xc_vi_adapter)));
        parameterItemsGroup2.add(ParameterItem.of("预热",
                getString(R.string.yu_re_adapter)));
        parameterItems.add(parameterItemsGroup2);

        groups.add(BiLangString.of("外机 - 限频 - 常显",
                getString(R.string.wl_ji_xm_pn_ih_xm_adapter)));
        // Group 2 has five items. Its indices 0 to 4 are written by the outdoor update after group
        // 1.
        List<ParameterItem> parameterItemsGroup3 = new ArrayList<>(5);
        parameterItemsGroup3.add(ParameterItem.of("吐气限频",
                getString(R.string.tu_qi_xm_pn_adapter)));
        parameterItemsGroup3.add(ParameterItem.of("总电流限频",
                getString(R.string.zs_dm_lq_xm_pn_adapter)));
        parameterItemsGroup3.add(ParameterItem.of("相电流限频",
                getString(R.string.xd_dm_lq_xm_pn_adapter)));
        parameterItemsGroup3.add(ParameterItem.of("防冻结限频",
                getString(R.string.fh_ds_jx_xm_pn_adapter)));
        parameterItemsGroup3.add(ParameterItem.of("制热过载限频",
                getString(R.string.vi_re_go_zl_xm_pn_adapter)));
        parameterItems.add(parameterItemsGroup3);

        groups.add(BiLangString.of("外机 - 温度传感器 - 常显",
                getString(R.string.wl_ji_wf_du_ir_gj_qi_ih_xm_adapter)));
        // Group 3 has three items. The outdoor update writes them last.
        List<ParameterItem> parameterItemsGroup4 = new ArrayList<>(3);
        parameterItemsGroup4.add(ParameterItem.of("室外环温",
                getString(R.string.ui_wl_hr_wf_adapter)));
        parameterItemsGroup4.add(ParameterItem.of("外盘管温度",
                getString(R.string.wl_pj_gr_wf_du_adapter)));
        parameterItemsGroup4.add(ParameterItem.of("吐气温度",
                getString(R.string.tu_qi_wf_du_adapter)));
        parameterItems.add(parameterItemsGroup4);

        // Hands both lists to the base class. getChild in the update methods resolves positions
        // against these lists.
        setGroups(groups);
        setParameterItems(parameterItems);
    }

    /**
     * Writes children (0,0) through (0,9) from an indoor frame. Some fields get a unit through
     * string concatenation, so a field value of 45 shows as "45Hz" and 26 shows as "26℃". Other
     * fields are passed unchanged. Adding or reordering an item in group 0 of the constructor
     * shifts these indices, so both places must change together.
     */
    public void update(Receive1039IndoorFrame receiveFrame1039) {
        getChild(0, 0).setValue(receiveFrame1039.yp_xy_mo_ui_in1_4_10);
        getChild(0, 1).setValue(receiveFrame1039.ya_ji_mu_bc_pn_lv_in1_45 + "Hz");
        getChild(0, 2).setValue(receiveFrame1039.ue_dy_wf_du_vi_in1_1718 + "℃");
        getChild(0, 3).setValue(receiveFrame1039.nz_ji_ue_dy_fg_su_in1_5_20);
        getChild(0, 4).setValue(receiveFrame1039.hr_jy_wf_du_in1_1415 + "℃");
        getChild(0, 5).setValue(receiveFrame1039.an_jy_yp_xy_in1_4_3);
        getChild(0, 6).setValue(receiveFrame1039.pj_gr_wf_du_in1_16 + "℃");
        getChild(0, 7).setValue(receiveFrame1039.qd_li_yp_vr_in1_4_6);
        getChild(0, 8).setValue(receiveFrame1039.zi_qy_jx_in1_13_4);
        getChild(0, 9).setValue(receiveFrame1039.ui_nz_ji_gu_vh_dl_ma_in1_11_40);
        // Called once after all ten writes, so the list view redraws once per frame rather than
        // once per item.
        notifyDataSetChanged();
    }

    /**
     * Writes all nineteen children of groups 1, 2 and 3 from one outdoor frame. Numeric readings
     * get RPM, Hz, A or min suffixes through concatenation, for example 30 becomes "30min". The
     * indoor group is left untouched, so the two frame types can arrive in any order.
     */
    public void update(Receive1039OutdoorFrame receiveFrame1039) {
        getChild(1, 0).setValue(receiveFrame1039.wl_ji_gs_zo_mo_ui_out2_4_76);
        getChild(1, 1).setValue(receiveFrame1039.wl_fg_ji_fg_su_out2_1718 + "RPM");
        getChild(1, 2).setValue(receiveFrame1039.si_ts_fa_vd_tl_out2_15_6);
        getChild(1, 3).setValue(receiveFrame1039.ya_ji_ue_dy_pn_lv_out2_19 + "Hz");
        getChild(1, 4).setValue(receiveFrame1039.ya_ji_fj_kv_pn_lv_out2_2021 + "Hz");
        getChild(1, 5).setValue(receiveFrame1039.xd_dm_lq_vi_out2_11 + "A");
        getChild(1, 6).setValue(receiveFrame1039.gu_vh_ma_out2_5);
        getChild(1, 7).setValue(receiveFrame1039.ya_ji_lm_xu_yp_xy_ui_jm_out2_22 + "min");
        getChild(1, 8).setValue(receiveFrame1039.ya_ji_lz_ji_yp_xy_ui_jm_out2_23 + "min");
        getChild(1, 9).setValue(receiveFrame1039.zs_dm_lq_vi_out2_10 + "A");
        getChild(1, 10).setValue(receiveFrame1039.yu_re_eq_0_out2_16);
        // Group 2 values are passed unchanged, in the same order as the items were added in the
        // constructor.
        getChild(2, 0).setValue(receiveFrame1039.tu_qi_gk_wf_fh_vi_bk_hu_jx_dr_out2_12_30);
        getChild(2, 1).setValue(receiveFrame1039.zs_dm_lq_bk_hu_out2_14_30);
        getChild(2, 2).setValue(receiveFrame1039.xd_dm_lq_bk_hu_out2_14_74);
        getChild(2, 3).setValue(receiveFrame1039.ui_nz_fh_ds_jx_out2_13_74);
        getChild(2, 4).setValue(receiveFrame1039.nz_pj_gr_gk_wf_fh_vi_out2_13_30);
        // Group 3 values are also passed unchanged and carry no unit suffix, unlike the indoor
        // temperatures above.
        getChild(3, 0).setValue(receiveFrame1039.ui_wl_hr_wf_out2_6);
        getChild(3, 1).setValue(receiveFrame1039.ui_wl_pj_gr_out2_7);
        getChild(3, 2).setValue(receiveFrame1039.pl_qi_wf_du_out2_8);
        // Refreshes the view once after all three outdoor groups are written.
        notifyDataSetChanged();
    }

}
