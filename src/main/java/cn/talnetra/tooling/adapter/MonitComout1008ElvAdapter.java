/*
 * Builds a four-group parameter table for an expandable list and fills it from a decoded
 * ReceiveFrame1008. The constructor fixes the groups and an ordered list of ParameterItem rows for
 * each group. Each label pairs a Chinese literal with a resource string. update then writes frame
 * fields into those rows by (group, child) position and tells the list to redraw. Rows have no key
 * other than their position, so the order of rows added in the constructor and the indices used in
 * update must always change together. Apart from one row preset to a slash, row values come only
 * from update.
 */
package cn.talnetra.tooling.adapter;

import android.content.Context;

import cn.talnetra.tooling.R;
import cn.talnetra.tooling.activity.wljijmks.pojo.ReceiveFrame1008;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no fields of its own. The groups and rows are handed to the base adapter through setGroups
 * and setParameterItems, and update reaches each row again through getChild(group, child).
 */
public class MonitComout1008ElvAdapter extends BaseElvAdapter {

    /**
     * Group labels and row lists are built as two parallel lists. The label added to groups at
     * position i belongs to the row list added to parameterItems at position i. That pairing holds
     * only because each label is added just before its rows. Both lists are passed to the base
     * class only after all four groups exist.
     */
    public MonitComout1008ElvAdapter(Context context) {
        super(context);
        // Holds one label per group, in display order. Group 0 is the outdoor status group, then
        // the frequency limit group, then the A and B unit groups.
        ArrayList<BiLangString> groups = new ArrayList<>();
        // Holds one row list per group, indexed the same way as groups. The first index given to
        // getChild in update selects one of these lists.
        ArrayList<List<ParameterItem>> parameterItems = new ArrayList<>();

        // 外机状态
        groups.add(BiLangString.of("外机状态", getString(R.string.wl_ji_vd_tl_adapter)));

        // The capacity of 24 matches the rows added below. update addresses them as children 0 to
        // 23 of group 0.
        ArrayList<ParameterItem> items0 = new ArrayList<>(24);
        items0.add(ParameterItem.of("工作模式", getString(R.string.gs_zo_mo_ui_adapter)));
        items0.add(ParameterItem.of("相电流有效值", getString(R.string.xd_dm_lq_yb_xc_vi_adapter)));
        items0.add(ParameterItem.of("总电流有效值", getString(R.string.zs_dm_lq_yb_xc_vi_adapter)));
        items0.add(ParameterItem.of("室内有效能力", getString(R.string.ui_nz_yb_xc_ng_li_adapter)));
        items0.add(ParameterItem.of("室外目标频率", getString(R.string.ui_wl_mu_bc_pn_lv_adapter)));
        items0.add(ParameterItem.of("实际运行频率", getString(R.string.ui_ji_yp_xy_pn_lv_adapter)));
        items0.add(ParameterItem.of("压缩机连续运行", getString(R.string.ya_so_ji_lm_xu_yp_xy_adapter)));
        items0.add(ParameterItem.of("压缩机累计运行", getString(R.string.ya_so_ji_lz_ji_yp_xy_adapter)));
        items0.add(ParameterItem.of("故障代码", getString(R.string.gu_vh_dl_ma_adapter)));
        items0.add(ParameterItem.of("室外风速", getString(R.string.ui_wl_fg_su_adapter)));
        items0.add(ParameterItem.of("功率继电器", getString(R.string.gs_lv_ji_dm_qi_adapter)));
        items0.add(ParameterItem.of("四通阀", getString(R.string.si_ts_fa_adapter)));
        items0.add(ParameterItem.of("外环温度", getString(R.string.ui_wl_gr_wf_adapter)));
        items0.add(ParameterItem.of("外盘温度", getString(R.string.wl_pj_wf_du_adapter)));
        items0.add(ParameterItem.of("吐气温度", getString(R.string.tu_qi_wf_du_adapter)));
        // setValue returns the row itself, so the preset value is attached before the row is added
        // to the list.
        items0.add(ParameterItem.of("强制", getString(R.string.qd_vi_adapter)).setValue("/"));
        items0.add(ParameterItem.of("回气", getString(R.string.hv_qi_adapter)));
        items0.add(ParameterItem.of("额定", getString(R.string.ee_dy_adapter)));
        items0.add(ParameterItem.of("缩时", getString(R.string.so_ui_adapter)));
        items0.add(ParameterItem.of("外环限频频率", getString(R.string.wl_hr_xm_pn_pn_lv_adapter)));
        items0.add(ParameterItem.of("外环系数", getString(R.string.wl_hr_xi_uu_adapter)));
        items0.add(ParameterItem.of("除霜", getString(R.string.iu_ud_adapter)));
        items0.add(ParameterItem.of("预热", getString(R.string.yu_re_adapter)));
        items0.add(ParameterItem.of("底盘", getString(R.string.di_pj_adapter)));
        parameterItems.add(items0);

        // 频率限制
        groups.add(BiLangString.of("频率限制", getString(R.string.pn_lv_xm_vi_adapter)));

        // Six rows, addressed in update as children 0 to 5 of group 1.
        ArrayList<ParameterItem> items1 = new ArrayList<>(6);
        items1.add(ParameterItem.of("吐气温度限频", getString(R.string.tu_qi_wf_du_xm_pn_adapter)));
        items1.add(ParameterItem.of("防冻结限频", getString(R.string.fh_ds_jx_xm_pn_adapter)));
        items1.add(ParameterItem.of("热过载限频", getString(R.string.re_go_zl_xm_pn_adapter)));
        items1.add(ParameterItem.of("总电流限频", getString(R.string.zs_dm_lq_xm_pn_adapter)));
        items1.add(ParameterItem.of("相电流限频", getString(R.string.xd_dm_lq_xm_pn_adapter)));
        items1.add(ParameterItem.of("制冷外盘限频", getString(R.string.vi_lg_wl_pj_xm_pn_adapter)));
        parameterItems.add(items1);

        // A 机状态
        groups.add(BiLangString.of("A 机状态", getString(R.string.a_ji_vd_tl_adapter)));

        // Twenty-six rows, children 0 to 25 of group 2. Only the first five labels carry the A
        // prefix. From position 5 on, the labels use the same resource ids as the B group.
        ArrayList<ParameterItem> items2 = new ArrayList<>(26);
        items2.add(ParameterItem.of("A 机细管温度", getString(R.string.a_ji_xi_gr_wf_du_adapter)));
        items2.add(ParameterItem.of("A 机粗管温度", getString(R.string.a_ji_cu_gr_wf_du_adapter)));
        items2.add(ParameterItem.of("A 机室内温度", getString(R.string.a_ji_ui_nz_wf_du_adapter)));
        items2.add(ParameterItem.of("A 机内盘温度", getString(R.string.a_ji_nz_pj_wf_du_adapter)));
        items2.add(ParameterItem.of("A 机设定温度", getString(R.string.a_ji_ue_dy_wf_du_adapter)));
        items2.add(ParameterItem.of("内机能力", getString(R.string.nz_ji_ng_li_adapter)));
        items2.add(ParameterItem.of("阀开当前度", getString(R.string.fa_kl_dh_qm_du_adapter)));
        items2.add(ParameterItem.of("阀过热度", getString(R.string.fa_go_re_du_adapter)));
        items2.add(ParameterItem.of("过热度调阀值", getString(R.string.go_re_du_tc_fa_adapter)));
        items2.add(ParameterItem.of("调阀时间", getString(R.string.tc_fa_ui_jm_adapter)));
        items2.add(ParameterItem.of("过热度差值", getString(R.string.go_re_du_ia_vi_adapter)));
        items2.add(ParameterItem.of("吐气过热度修正", getString(R.string.tu_qo_go_re_du_xq_vg_adapter)));
        items2.add(ParameterItem.of("制冷吐气阀修正", getString(R.string.vi_lg_tu_qi_fa_xq_vg_adapter)));
        items2.add(ParameterItem.of("制热吐气阀修正", getString(R.string.vi_re_tu_qi_fa_xq_vg_adapter)));
        items2.add(ParameterItem.of("防止调阀震荡", getString(R.string.fh_vi_tc_fa_vg_dh_adapter)));
        items2.add(ParameterItem.of("防止阀超调", getString(R.string.fh_vi_fa_ik_tc_adapter)));
        items2.add(ParameterItem.of("低温制冷调阀", getString(R.string.di_wf_vi_lg_tc_fa_adapter)));
        items2.add(ParameterItem.of("制冷SH<TSH", getString(R.string.vi_lg_sh_tsh_adapter)));
        items2.add(ParameterItem.of("回气过热度修正", getString(R.string.hv_qi_go_re_du_xq_vg_adapter)));
        items2.add(ParameterItem.of("偏流盘管温度", getString(R.string.pm_lq_pj_gr_wf_du_adapter)));
        items2.add(ParameterItem.of("偏流补偿值", getString(R.string.pm_lq_bu_ih_vi_adapter)));
        items2.add(ParameterItem.of("安静", getString(R.string.an_jy_adapter)));
        items2.add(ParameterItem.of("强力", getString(R.string.qd_li_adapter)));
        items2.add(ParameterItem.of("温差权重", getString(R.string.wf_ia_qr_vs_adapter)));
        items2.add(ParameterItem.of("风速权重", getString(R.string.fg_su_qr_vs_adapter)));
        items2.add(ParameterItem.of("计算基数频率", getString(R.string.ji_sr_ji_uu_pn_lv_adapter)));
        parameterItems.add(items2);

        // B 机状态
        groups.add(BiLangString.of("B 机状态", getString(R.string.b_ji_vd_tl_adapter)));

        // Mirrors the A group row for row, with the B prefix on the first five labels. Because the
        // later labels are identical in both groups, only the group header and the values written
        // by update tell the two groups apart.
        ArrayList<ParameterItem> items3 = new ArrayList<>(26);
        items3.add(ParameterItem.of("B 机细管温度", getString(R.string.b_ji_xi_gr_wf_du_adapter)));
        items3.add(ParameterItem.of("B 机粗管温度", getString(R.string.b_ji_cu_gr_wf_du_adapter)));
        items3.add(ParameterItem.of("B 机室内温度", getString(R.string.b_ji_ui_nz_wf_du_adapter)));
        items3.add(ParameterItem.of("B 机内盘温度", getString(R.string.b_ji_nz_pj_wf_du_adapter)));
        items3.add(ParameterItem.of("B 机设定温度", getString(R.string.b_ji_ue_dy_wf_du_adapter)));
        items3.add(ParameterItem.of("内机能力", getString(R.string.nz_ji_ng_li_adapter)));
        items3.add(ParameterItem.of("阀开当前度", getString(R.string.fa_kl_dh_qm_du_adapter)));
        items3.add(ParameterItem.of("阀过热度", getString(R.string.fa_go_re_du_adapter)));
        items3.add(ParameterItem.of("过热度调阀值", getString(R.string.go_re_du_tc_fa_adapter)));
        items3.add(ParameterItem.of("调阀时间", getString(R.string.tc_fa_ui_jm_adapter)));
        items3.add(ParameterItem.of("过热度差值", getString(R.string.go_re_du_ia_vi_adapter)));
        items3.add(ParameterItem.of("吐气过热度修正", getString(R.string.tu_qo_go_re_du_xq_vg_adapter)));
        items3.add(ParameterItem.of("制冷吐气阀修正", getString(R.string.vi_lg_tu_qi_fa_xq_vg_adapter)));
        items3.add(ParameterItem.of("制热吐气阀修正", getString(R.string.vi_re_tu_qi_fa_xq_vg_adapter)));
        items3.add(ParameterItem.of("防止调阀震荡", getString(R.string.fh_vi_tc_fa_vg_dh_adapter)));
        items3.add(ParameterItem.of("防止阀超调", getString(R.string.fh_vi_fa_ik_tc_adapter)));
        items3.add(ParameterItem.of("低温制冷调阀", getString(R.string.di_wf_vi_lg_tc_fa_adapter)));
        items3.add(ParameterItem.of("制冷SH<TSH", getString(R.string.vi_lg_sh_tsh_adapter)));
        items3.add(ParameterItem.of("回气过热度修正", getString(R.string.hv_qi_go_re_du_xq_vg_adapter)));
        items3.add(ParameterItem.of("偏流盘管温度", getString(R.string.pm_lq_pj_gr_wf_du_adapter)));
        items3.add(ParameterItem.of("偏流补偿值", getString(R.string.pm_lq_bu_ih_vi_adapter)));
        items3.add(ParameterItem.of("安静", getString(R.string.an_jy_adapter)));
        items3.add(ParameterItem.of("强力", getString(R.string.qd_li_adapter)));
        items3.add(ParameterItem.of("温差权重", getString(R.string.wf_ia_qr_vs_adapter)));
        items3.add(ParameterItem.of("风速权重", getString(R.string.fg_su_qr_vs_adapter)));
        items3.add(ParameterItem.of("计算基数频率", getString(R.string.ji_sr_ji_uu_pn_lv_adapter)));
        parameterItems.add(items3);

        // Both lists now hold four entries in matching order. A group added to only one of the
        // lists would shift every later label onto the wrong row list.
        setGroups(groups);
        setParameterItems(parameterItems);
    }

    /**
     * Copies one frame into the rows by fixed position, then refreshes the list. receiveFrame1008
     * must not be null, because the first field read would throw a NullPointerException. Every
     * (group, child) pair must stay within the row counts built in the constructor. If a row is
     * inserted in the middle of a group, every later value in that group lands under the wrong
     * label, with no error raised.
     */
    public void update(ReceiveFrame1008 receiveFrame1008) {
        getChild(0, 0).setValue(receiveFrame1008.gs_zo_mo_ui_1_76);
        // String concatenation turns the reading into text with its unit. A reading of 3.5 shows
        // as 3.5A. If the field were a null reference, the row would show nullA.
        getChild(0, 1).setValue(receiveFrame1008.xd_dm_lq_26 + "A");
        getChild(0, 2).setValue(receiveFrame1008.zs_dm_lq_25 + "A");
        // Rows written without a suffix receive the field value as it is, and no unit is added
        // here.
        getChild(0, 3).setValue(receiveFrame1008.wl_ji_ma_li_12);
        // The Hz suffix is added the same way, so a frequency of 50 shows as 50Hz.
        getChild(0, 4).setValue(receiveFrame1008.fa_ss_ya_ji_pn_lv_24 + "Hz");
        getChild(0, 5).setValue(receiveFrame1008.ui_ji_pn_lv_2 + "Hz");
        getChild(0, 6).setValue(receiveFrame1008.ya_ji_lm_xu_yp_vr_ui_jm_30);
        getChild(0, 7).setValue(receiveFrame1008.ya_ji_lz_ji_yp_vr_ui_jm_3132);
        getChild(0, 8).setValue(receiveFrame1008.gu_vh_ma_45);
        getChild(0, 9).setValue(receiveFrame1008.fg_ji_ui_ji_vr_su_7172);
        getChild(0, 10).setValue(receiveFrame1008.ptc_vd_tl_28_3);
        getChild(0, 11).setValue(receiveFrame1008.si_ts_fa_28_2);
        getChild(0, 12).setValue(receiveFrame1008.ui_wl_hr_jy_wf_du_4);
        getChild(0, 13).setValue(receiveFrame1008.ui_wl_hw_ud_wf_du_5);
        getChild(0, 14).setValue(receiveFrame1008.ui_wl_tu_qi_wf_du_6);
        //强制
        getChild(0, 16).setValue(receiveFrame1008.hv_qi_wf_du_7);
        getChild(0, 17).setValue(receiveFrame1008.ee_dy_66);
        getChild(0, 18).setValue(receiveFrame1008.so_ui_11_5);

        // Child 19 is the limit frequency row. It also gets the Hz suffix, while the coefficient
        // row after it is written with no unit.
        getChild(0, 19).setValue(receiveFrame1008.wl_hr_wf_xm_pn_pn_lv_63 + "Hz");
        getChild(0, 20).setValue(receiveFrame1008.wl_hr_xi_uu_77);
        // Unlike its neighbours, this row takes its value from the frame's getIuUd method rather
        // than directly from a field.
        getChild(0, 21).setValue(receiveFrame1008.getIuUd());
        getChild(0, 22).setValue(receiveFrame1008.yu_re_28_0);
        getChild(0, 23).setValue(receiveFrame1008.di_pj_dm_jw_re_28_1);

        // The six limit rows are written in the order their labels were added, children 0 to 5 of
        // group 1, with no units.
        getChild(1, 0).setValue(receiveFrame1008.tu_qi_xm_pn_33_30);
        getChild(1, 1).setValue(receiveFrame1008.fh_ds_jx_34_30);
        getChild(1, 2).setValue(receiveFrame1008.re_fu_he_34_74);
        getChild(1, 3).setValue(receiveFrame1008.zs_dm_lq_33_74);
        getChild(1, 4).setValue(receiveFrame1008.xd_dm_lq_dc_new_42);
        getChild(1, 5).setValue(receiveFrame1008.vi_lg_wl_pj_64_74);

        // In the A group, only children 0 to 4 get the ℃ suffix, so a reading of 24 shows as 24℃.
        // The rest of the group is written as it is.
        getChild(2, 0).setValue(receiveFrame1008.a_ji_xi_gr_wf_du_56 + "℃");
        getChild(2, 1).setValue(receiveFrame1008.a_ji_cu_gr_wf_du_57 + "℃");
        getChild(2, 2).setValue(receiveFrame1008.a_ui_nz_hr_jy_wf_du_14 + "℃");
        getChild(2, 3).setValue(receiveFrame1008.a_ui_nz_pj_gr_wf_du_15 + "℃");
        getChild(2, 4).setValue(receiveFrame1008.a_ui_nz_ue_dy_wf_du_17 + "℃");
        getChild(2, 5).setValue(receiveFrame1008.a_nz_ji_ma_li_13);
        getChild(2, 6).setValue(receiveFrame1008.a_fa_dh_qm_kl_du_3536);
        getChild(2, 7).setValue(receiveFrame1008.a_fa_go_re_du_37);
        getChild(2, 8).setValue(receiveFrame1008.a_go_re_du_tc_fa_vi_39);
        getChild(2, 9).setValue(receiveFrame1008.a_ji_tc_fa_jm_ge_44);
        getChild(2, 10).setValue(receiveFrame1008.a_go_re_du_ia_vi_38);
        getChild(2, 11).setValue(receiveFrame1008.a_ji_pl_qi_wf_du_dv_go_re_du_xq_vg_vi_46);
        getChild(2, 12).setValue(receiveFrame1008.a_ji_pl_qi_wf_du_dv_fa_xq_vg_vi_47);
        getChild(2, 13).setValue(receiveFrame1008.a_ji_pl_qi_wf_du_dv_fa_xq_vg_vi_47);
        getChild(2, 14).setValue(receiveFrame1008.a_fh_vi_tc_fa_vf_dh_48_2);
        getChild(2, 15).setValue(receiveFrame1008.a_fh_vi_fa_ik_tc_48_3);
        getChild(2, 16).setValue(receiveFrame1008.a_di_wf_vi_lg_tc_fa_48_4_1);
        getChild(2, 17).setValue(receiveFrame1008.a_vi_lg_sh_tsh_);
        getChild(2, 18).setValue(receiveFrame1008.a_hv_qi_go_re_du_xq_vg_64_30);
        getChild(2, 19).setValue(receiveFrame1008.a_pm_lq_xi_gr_67);
        getChild(2, 20).setValue(receiveFrame1008.a_pm_lq_xq_vg_vi_69);
        getChild(2, 21).setValue(receiveFrame1008.a_an_jy_10_3);
        getChild(2, 22).setValue(receiveFrame1008.a_qd_li_10_6);

        // The last three A rows, children 23 to 25, close out the 26 rows created for group 2.
        getChild(2, 23).setValue(receiveFrame1008.a_wf_ia_qr_vs_83);
        getChild(2, 24).setValue(receiveFrame1008.a_fg_su_qr_vs_84);
        getChild(2, 25).setValue(receiveFrame1008.a_ji_sr_ji_uu_pn_lv_81);

        // Repeats the A group layout for group 3 using the B fields. The ℃ suffix again covers
        // only children 0 to 4.
        getChild(3, 0).setValue(receiveFrame1008.b_ji_xi_gr_wf_du_58 + "℃");
        getChild(3, 1).setValue(receiveFrame1008.b_ji_cu_gr_wf_du_59 + "℃");
        getChild(3, 2).setValue(receiveFrame1008.b_ui_nz_hr_jy_wf_du_18 + "℃");
        getChild(3, 3).setValue(receiveFrame1008.b_ui_nz_pj_gr_wf_du_20 + "℃");
        getChild(3, 4).setValue(receiveFrame1008.b_ui_nz_ue_dy_wf_du_23 + "℃");
        getChild(3, 5).setValue(receiveFrame1008.b_nz_ji_ma_li_21);
        getChild(3, 6).setValue(receiveFrame1008.b_fa_dh_qm_kl_du_4950);
        getChild(3, 7).setValue(receiveFrame1008.b_fa_go_re_du_51);
        getChild(3, 8).setValue(receiveFrame1008.b_go_re_du_tc_fa_vi_53);
        getChild(3, 9).setValue(receiveFrame1008.b_ji_tc_fa_jm_ge_60);
        getChild(3, 10).setValue(receiveFrame1008.b_go_re_du_ia_vi_52);
        getChild(3, 11).setValue(receiveFrame1008.b_ji_pl_qi_wf_du_dv_go_re_du_xq_vg_vi_41);
        getChild(3, 12).setValue(receiveFrame1008.b_ji_pl_qi_wf_du_dv_fa_xq_vg_vi_54);
        getChild(3, 13).setValue(receiveFrame1008.b_ji_pl_qi_wf_du_dv_fa_xq_vg_vi_54);
        getChild(3, 14).setValue(receiveFrame1008.b_fh_vi_tc_fa_vf_dh_55_2);
        getChild(3, 15).setValue(receiveFrame1008.b_fh_vi_fa_ik_tc_55_3);
        getChild(3, 16).setValue(receiveFrame1008.b_di_wf_vi_lg_tc_fa_55_4_1);
        getChild(3, 17).setValue(receiveFrame1008.b_vi_lg_sh_tsh_);
        getChild(3, 18).setValue(receiveFrame1008.b_hv_qi_go_re_du_xq_vg_65_30);
        getChild(3, 19).setValue(receiveFrame1008.b_pm_lq_xi_gr_68);
        getChild(3, 20).setValue(receiveFrame1008.b_pm_lq_xq_vg_vi_70);
        getChild(3, 21).setValue(receiveFrame1008.b_an_jy_16_3);
        getChild(3, 22).setValue(receiveFrame1008.b_qd_li_16_6);

        // Children 23 to 25 are the last rows of group 3. Any index of 26 or more in either unit
        // group would fall outside the rows built in the constructor.
        getChild(3, 23).setValue(receiveFrame1008.b_wf_ia_qr_vs_85);
        getChild(3, 24).setValue(receiveFrame1008.b_fg_su_qr_vs_86);
        getChild(3, 25).setValue(receiveFrame1008.b_ji_sr_ji_uu_pn_lv_82);

        // Runs once, after every row has been written, so the list is told about the whole frame
        // in one step. Without this call, the rows would hold the new values but the view would
        // keep showing the old ones until something else refreshes it.
        notifyDataSetChanged();
    }
}
