/*
 * Builds a fixed two-level list of labelled parameter rows for a monitoring screen, and fills in
 * their values from two kinds of received 1039 frames. The constructor creates nine group headers
 * and, in a parallel list, the child items of each group, then hands both lists to the base
 * adapter. update(Receive1039IndoorFrame) writes only groups 0 to 2, and
 * update(Receive1039OutdoorFrame) writes only groups 3 to 8; each addresses rows by position and
 * ends with a single notifyDataSetChanged call. The update methods use positions, so the order of
 * groups and items in the constructor is the contract both rely on; inserting or reordering an
 * item there shifts every later index.
 */
package cn.talnetra.tooling.adapter;

import android.content.Context;

import cn.talnetra.tooling.R;
import cn.talnetra.tooling.activity.wljijmks.pojo.Receive1039IndoorFrame;
import cn.talnetra.tooling.activity.wljijmks.pojo.Receive1039OutdoorFrame;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are created once, in the constructor, and nothing in this class adds or removes them
 * afterwards; only their values change, so the shape of the list stays the same for the adapter's
 * whole life.
 */
public class MonitComout1039ElvAdapter extends BaseElvAdapter {

    /**
     * super(context) runs before any getString call below, since Java completes the superclass
     * constructor before the body starts.
     */
    public MonitComout1039ElvAdapter(Context context) {
        super(context);
        // groups and parameterItems are kept in lockstep: each groups.add is followed by exactly
        // one parameterItems.add, so index i of both lists describes the same group. For example,
        // index 7 pairs the header built from "外机 - 电子膨胀阀 - 折叠" with its 16 items.
        ArrayList<BiLangString> groups = new ArrayList<>();
        ArrayList<List<ParameterItem>> parameterItems = new ArrayList<>();

        groups.add(BiLangString.of("内机 - 常显", getString(R.string.nz_ji_ih_xm_adapter)));// 0 0
        // The initial capacities match the number of items added to each group (11 here, then 5,
        // 13, 13, 5, 2, 1, 16 and 3), so no list has to grow; a mismatch would only cost a resize,
        // not change behaviour.
        ArrayList<ParameterItem> items = new ArrayList<>(11);
        items.add(ParameterItem.of("运行模式", getString(R.string.yp_xy_mo_ui_adapter)));// 0 0 0
        items.add(ParameterItem.of("能力", getString(R.string.ng_li_adapter)));// 0 0 1
        items.add(ParameterItem.of("目标频率", getString(R.string.mu_bc_pn_lv_adapter)));// 0 0 2
        items.add(ParameterItem.of("设定温度", getString(R.string.ue_dy_wf_du_adapter)));// 0 0 3
        items.add(ParameterItem.of("风速", getString(R.string.fg_su_adapter)));// 0 0 4
        items.add(ParameterItem.of("环境温度", getString(R.string.hr_jy_wf_du_adapter)));// 0 0 5
        items.add(ParameterItem.of("安静", getString(R.string.an_jy_adapter)));// 0 0 6
        items.add(ParameterItem.of("盘管温度", getString(R.string.pj_gr_wf_du_adapter)));// 0 0 7
        items.add(ParameterItem.of("强力", getString(R.string.qd_li_adapter)));// 0 0 8
        items.add(ParameterItem.of("自清洁", getString(R.string.zi_qy_jx_adapter)));// 0 0 9
        items.add(ParameterItem.of("故障", getString(R.string.gu_vh_adapter)));// 0 0 10
        // This list becomes group 0; update(Receive1039IndoorFrame) addresses its rows as
        // getChild(0, 0) to getChild(0, 10), in the same order they were added.
        parameterItems.add(items);

        groups.add(BiLangString.of("内机 - 折叠", getString(R.string.nz_ji_ve_dx_adapter)));// 0 1
        // items is reassigned to a fresh list instead of cleared, because the previous list object
        // is already stored in parameterItems, and clearing it would empty group 0.
        items = new ArrayList<>(5);
        items.add(ParameterItem.of("定频", getString(R.string.dy_pn_adapter)));// 0 1 0
        items.add(ParameterItem.of("机型", getString(R.string.ji_xy_adapter)));// 0 1 1
        items.add(ParameterItem.of("手动除霜", getString(R.string.ub_ds_iu_ud_adapter)));// 0 1 2
        items.add(ParameterItem.of("缩时", getString(R.string.so_ui_adapter)));// 0 1 3
        items.add(ParameterItem.of("定时除霜", getString(R.string.dy_ui_iu_ud_adapter)));// 0 1 4
        parameterItems.add(items);

        // Position 2 is the indoor PID group; its 13 rows map one-to-one onto getChild(2, 0)
        // through getChild(2, 12).
        groups.add(BiLangString.of("内机 - 室内PID - 折叠", getString(R.string.nz_ji_ui_nz_pid_ve_dx_adapter)));// 0 2
        items = new ArrayList<>(13);
        items.add(ParameterItem.of("Pn", getString(R.string.pn_adapter)));// 0 2 0
        items.add(ParameterItem.of("Pn-1", getString(R.string.pn_1_adapter)));// 0 2 1
        items.add(ParameterItem.of("Dn", getString(R.string.dn_adapter)));// 0 2 2
        items.add(ParameterItem.of("Dn-1", getString(R.string.dn_1_adapter)));// 0 2 3
        items.add(ParameterItem.of("P-ITEM", getString(R.string.p_item_adapter)));// 0 2 4
        items.add(ParameterItem.of("I-ITEM", getString(R.string.i_item_adapter)));// 0 2 5
        items.add(ParameterItem.of("D-ITEM", getString(R.string.d_item_adapter)));// 0 2 6
        items.add(ParameterItem.of("△Fn", getString(R.string.delta_fn_adapter)));// 0 2 7
        items.add(ParameterItem.of("G*△Fn-1", getString(R.string.g_fn_1_adapter)));// 0 2 8
        items.add(ParameterItem.of("G*△Fn", getString(R.string.g_fn_adapter)));// 0 2 9
        items.add(ParameterItem.of("△Fn\u2019", getString(R.string.delta_fn_prime_adapter)));// 0 2 10
        items.add(ParameterItem.of("Fn-1", getString(R.string.fn_1_adapter)));// 0 2 11
        items.add(ParameterItem.of("Fn", getString(R.string.fn_adapter)));// 0 2 12
        parameterItems.add(items);

        // This is the first outdoor group, at list position 3. From here on, the indices used in
        // update(Receive1039OutdoorFrame) follow the list position, not the leading number in the
        // trailing comments, which uses its own numbering.
        groups.add(BiLangString.of("外机 - 常显", getString(R.string.wl_ji_oj_xm_adapter)));// 1 0
        items = new ArrayList<>(13);
        items.add(ParameterItem.of("工作模式", getString(R.string.gs_zo_mo_ui_adapter)));// 1 0 0
        items.add(ParameterItem.of("外风机风速", getString(R.string.wl_fg_ji_fg_su_adapter)));// 1 0 1
        items.add(ParameterItem.of("PTC", getString(R.string.ptc_adapter)));// 1 0 2
        items.add(ParameterItem.of("四通阀", getString(R.string.si_ts_fa_adapter)));// 1 0 3
        items.add(ParameterItem.of("低温制冷", getString(R.string.di_wf_vi_lg_adapter)));// 1 0 4
        items.add(ParameterItem.of("压机目标频率", getString(R.string.ya_ji_mu_bc_pn_lv_adapter)));// 1 0 5
        items.add(ParameterItem.of("压机实际运行频率", getString(R.string.ya_ji_ui_ji_yp_xy_pn_lv_adapter)));// 1 0 6
        items.add(ParameterItem.of("相电流有效值", getString(R.string.xd_dm_lq_yb_xc_vi_adapter)));// 1 0 7
        items.add(ParameterItem.of("故障", getString(R.string.gu_vh_adapter)));// 1 0 8
        items.add(ParameterItem.of("压机连续运行时间", getString(R.string.ya_ji_lm_xu_yp_xy_ui_jm_adapter)));// 1 0 9
        items.add(ParameterItem.of("压机累计运行时间", getString(R.string.ya_ji_lz_ji_yp_xy_ui_jm_adapter)));// 1 0 10
        items.add(ParameterItem.of("总电流有效值", getString(R.string.zs_dm_lq_yb_xc_vi_adapter)));// 1 0 11
        items.add(ParameterItem.of("预热", getString(R.string.yu_re_adapter)));// 1 0 12
        parameterItems.add(items);

        groups.add(BiLangString.of("外机 - 限频 - 常显", getString(R.string.wl_ji_xm_pn_ih_xm_adapter)));// 1 1
        items = new ArrayList<>(5);
        items.add(ParameterItem.of("吐气限频", getString(R.string.tu_qi_xm_pn_adapter)));// 1 1 0
        items.add(ParameterItem.of("总电流限频", getString(R.string.zs_dm_lq_xm_pn_adapter)));// 1 1 1
        items.add(ParameterItem.of("相电流限频", getString(R.string.xd_dm_lq_xm_pn_adapter)));// 1 1 2
        items.add(ParameterItem.of("防冻结限频", getString(R.string.fh_ds_jx_xm_pn_adapter)));// 1 1 3
        items.add(ParameterItem.of("制热过载限频", getString(R.string.vi_re_go_zl_xm_pn_adapter)));// 1 1 4
        parameterItems.add(items);

        // Positions 5 and 6 hold two rows and one row, written as getChild(5, 0), getChild(5, 1)
        // and getChild(6, 0).
        groups.add(BiLangString.of("外机 - PFC与力矩 - 常显", getString(R.string.wl_ji_pfc_yu_li_ju_ih_xm_adapter)));// 2 0
        items = new ArrayList<>(2);
        items.add(ParameterItem.of("PFC使能", getString(R.string.pfc_ui_ng_adapter)));// 2 0 0
        items.add(ParameterItem.of("力矩控制", getString(R.string.li_ju_ks_vi_adapter)));// 2 0 1
        parameterItems.add(items);

        groups.add(BiLangString.of("外机 - 电子膨胀阀 - 常显", getString(R.string.wl_ji_dm_zi_pg_vh_fa_ih_xm_adapter)));// 3 0
        items = new ArrayList<>(1);
        items.add(ParameterItem.of("阀当前开度", getString(R.string.fa_dh_qm_du_adapter)));// 3 0 0
        parameterItems.add(items);

        groups.add(BiLangString.of("外机 - 电子膨胀阀 - 折叠", getString(R.string.wl_ji_dm_zi_pg_vh_fa_ve_dx_adapter)));// 3 1
        // Position 7 is the largest group, with 16 rows; update(Receive1039OutdoorFrame) fills 13
        // of them and skips rows 6, 10 and 14.
        items = new ArrayList<>(16);
        items.add(ParameterItem.of("Dn", getString(R.string.dn_adapter)));// 3 1 0
        items.add(ParameterItem.of("PID输出", getString(R.string.pid_uu_iu_adapter)));// 3 1 1
        items.add(ParameterItem.of("上次目标开度", getString(R.string.uh_ci_mu_bc_kl_du_adapter)));// 3 1 2
        items.add(ParameterItem.of("目标吐气温度", getString(R.string.mu_bc_tu_qi_wf_du_adapter)));// 3 1 3
        items.add(ParameterItem.of("Dn-1", getString(R.string.dn_1_adapter)));// 3 1 4
        items.add(ParameterItem.of("微分项", getString(R.string.wz_ff_xd_adapter)));// 3 1 5
        // Looked up once and reused as the preset value of rows 6, 10 and 14; because update never
        // writes those rows, they keep showing this string for the adapter's lifetime.
        String convert = getString(R.string.fb_adapter);
        // The result of setValue is what gets added to the list, so setValue must return a
        // ParameterItem for this chained form to compile.
        items.add(ParameterItem.of("防止阀超调", getString(R.string.fh_vi_fa_ik_tc_adapter)).setValue(convert));// 3 1 6
        items.add(ParameterItem.of("Pn", getString(R.string.pn_adapter)));// 3 1 7
        items.add(ParameterItem.of("比例项", getString(R.string.bi_li_xd_adapter)));// 3 1 8
        items.add(ParameterItem.of("积分项小数", getString(R.string.ji_ff_xd_xc_uu_adapter)));// 3 1 9
        items.add(ParameterItem.of("制热吐气阀修正", getString(R.string.vi_re_tu_qi_fa_xq_vg_adapter)).setValue(convert));// 3 1 10
        items.add(ParameterItem.of("Pn-1", getString(R.string.pn_1_adapter)));// 3 1 11
        items.add(ParameterItem.of("积分项", getString(R.string.ji_ff_xd_adapter)));// 3 1 12
        items.add(ParameterItem.of("上积分项小数", getString(R.string.uh_ji_ff_xd_xc_uu_adapter)));// 3 1 13
        items.add(ParameterItem.of("制冷吐气阀修正", getString(R.string.vi_lg_tu_qi_fa_xq_vg_adapter)).setValue(convert));// 3 1 14
        items.add(ParameterItem.of("CP", getString(R.string.cp_adapter)));// 3 1 15
        parameterItems.add(items);

        groups.add(BiLangString.of("外机 - 温度传感器 - 常显", getString(R.string.wl_ji_wf_du_ir_gj_qi_ih_xm_adapter)));// 4 0
        items = new ArrayList<>(3);
        items.add(ParameterItem.of("室外环温", getString(R.string.ui_wl_hr_wf_adapter)));// 4 0 0
        items.add(ParameterItem.of("外盘管温度", getString(R.string.wl_pj_gr_wf_du_adapter)));// 4 0 1
        items.add(ParameterItem.of("吐气温度", getString(R.string.tu_qi_wf_du_adapter)));// 4 0 2
        parameterItems.add(items);

        // Called only after all nine groups and their item lists are complete, so the lists handed
        // over are already in their final order.
        setGroups(groups);
        setParameterItems(parameterItems);
    }

    /**
     * Refreshes the indoor rows, groups 0 to 2, from one indoor frame. Outdoor rows keep whatever
     * the last outdoor frame wrote, so the screen can show values from frames received at
     * different times. The 29 writes cover exactly the 11 + 5 + 13 rows created in the
     * constructor.
     */
    public void update(Receive1039IndoorFrame receiveFrame1039) {
        getChild(0, 0).setValue(receiveFrame1039.yp_xy_mo_ui_in1_4_10);// 运行模式
        getChild(0, 1).setValue(receiveFrame1039.nz_ji_ma_li_ue_dy_in1_7_74);// 能力
        // Units are added by string concatenation, so a row shows the field's string form followed
        // by the unit; for example, a target frequency of 45 becomes "45Hz".
        getChild(0, 2).setValue(receiveFrame1039.ya_ji_mu_bc_pn_lv_in1_45 + "Hz");// 目标频率
        getChild(0, 3).setValue(receiveFrame1039.ue_dy_wf_du_vi_in1_1718 + "\u2103");// 设定温度
        getChild(0, 4).setValue(receiveFrame1039.nz_ji_ue_dy_fg_su_in1_5_20);// 风速
        getChild(0, 5).setValue(receiveFrame1039.hr_jy_wf_du_in1_1415 + "\u2103");// 环境温度
        getChild(0, 6).setValue(receiveFrame1039.an_jy_yp_xy_in1_4_3);// 安静
        getChild(0, 7).setValue(receiveFrame1039.pj_gr_wf_du_in1_16 + "\u2103");// 盘管温度
        getChild(0, 8).setValue(receiveFrame1039.qd_li_yp_vr_in1_4_6);// 强力
        getChild(0, 9).setValue(receiveFrame1039.zi_qy_jx_in1_13_4);// 自清洁
        getChild(0, 10).setValue(receiveFrame1039.ui_nz_ji_gu_vh_dl_ma_in1_11_40);// 故障

        // Group 1 holds the indoor folded rows; its five writes match the five items added for it
        // in the constructor.
        getChild(1, 0).setValue(receiveFrame1039.dy_pn_yp_xy_in1_8_7);// 定频
        getChild(1, 1).setValue(receiveFrame1039.ji_xy_in1_13_30);// 机型
        getChild(1, 2).setValue(receiveFrame1039.ub_ds_iu_ud_in1_7_3);// 手动除霜
        getChild(1, 3).setValue(receiveFrame1039.so_ui_in1_6_5);// 缩时
        getChild(1, 4).setValue(receiveFrame1039.dy_ui_iu_ud_in1_12_5);// 定时除霜

        // These writes must stay in the same order as the 13 PID labels in the constructor;
        // swapping two of these lines would show each value under the other's label.
        getChild(2, 0).setValue(receiveFrame1039.pn_in1_1920);        // Pn
        getChild(2, 1).setValue(receiveFrame1039.pn_1_in1_2122);      // Pn-1
        getChild(2, 2).setValue(receiveFrame1039.dn_in1_2324);        // Dn
        getChild(2, 3).setValue(receiveFrame1039.dn_1_in1_2526);      // Dn-1
        getChild(2, 4).setValue(receiveFrame1039.kp_in1_2728);        // P-ITEM
        getChild(2, 5).setValue(receiveFrame1039.ki_in1_2930);        // I-ITEM
        getChild(2, 6).setValue(receiveFrame1039.kd_in1_3132);        // D-ITEM
        getChild(2, 7).setValue(receiveFrame1039.delta_fn_in1_3334);// △Fn
        getChild(2, 8).setValue(receiveFrame1039.g_delta_fn_1_in1_4142);// G*△Fn-1
        getChild(2, 9).setValue(receiveFrame1039.g_delta_fn_in1_3536); // G*△Fn
        getChild(2, 10).setValue(receiveFrame1039.delta_fn_prime_in1_4344);// △Fn'
        getChild(2, 11).setValue(receiveFrame1039.fn_1_in1_3738);     // Fn-1
        getChild(2, 12).setValue(receiveFrame1039.fn_in1_3940);       // Fn

        // Called once, after all rows are written, so an attached view gets one change notice per
        // frame rather than one per row.
        notifyDataSetChanged();
    }

    /**
     * Refreshes the outdoor rows, groups 3 to 8, from one outdoor frame, and leaves the indoor
     * rows untouched. It makes 37 writes out of 40 outdoor rows; the three preset rows of group 7
     * are left out, so they keep the value set in the constructor.
     */
    public void update(Receive1039OutdoorFrame receiveFrame1039) {
        getChild(3, 0).setValue(receiveFrame1039.wl_ji_gs_zo_mo_ui_out2_4_76);                  // 工作模式
        // The units here are RPM for fan speed, Hz for frequencies, A for currents and min for run
        // times, each appended by concatenation; for example, 800 becomes "800RPM".
        getChild(3, 1).setValue(receiveFrame1039.wl_fg_ji_fg_su_out2_1718 + "RPM");             // 外风机风速
        getChild(3, 2).setValue(receiveFrame1039.ptc_vd_tl_out2_15_7);                          // PTC
        getChild(3, 3).setValue(receiveFrame1039.si_ts_fa_vd_tl_out2_15_6);                     // 四通阀
        getChild(3, 4).setValue(receiveFrame1039.ik_di_wf_vi_lg_bc_vi_out2_12_5);               // 低温制冷
        getChild(3, 5).setValue(receiveFrame1039.ya_ji_ue_dy_pn_lv_out2_19 + "Hz");             // 压机目标频率
        getChild(3, 6).setValue(receiveFrame1039.ya_ji_fj_kv_pn_lv_out2_2021 + "Hz");           // 压机实际运行频率
        getChild(3, 7).setValue(receiveFrame1039.xd_dm_lq_vi_out2_11 + "A");                    // 相电流有效值
        getChild(3, 8).setValue(receiveFrame1039.gu_vh_ma_out2_5);                              // 故障
        // The run-time rows get the "min" suffix, so 120 shows as "120min"; both time rows use the
        // same unit.
        getChild(3, 9).setValue(receiveFrame1039.ya_ji_lm_xu_yp_xy_ui_jm_out2_22 + "min");      // 压机连续运行时间
        getChild(3, 10).setValue(receiveFrame1039.ya_ji_lz_ji_yp_xy_ui_jm_out2_23 + "min");     // 压机累计运行时间
        getChild(3, 11).setValue(receiveFrame1039.zs_dm_lq_vi_out2_10 + "A");                   // 总电流有效值
        getChild(3, 12).setValue(receiveFrame1039.yu_re_eq_0_out2_16);                          // 预热

        getChild(4, 0).setValue(receiveFrame1039.tu_qi_gk_wf_fh_vi_bk_hu_jx_dr_out2_12_30);     // 吐气限频
        getChild(4, 1).setValue(receiveFrame1039.zs_dm_lq_bk_hu_out2_14_30);                    // 总电流保护标识
        getChild(4, 2).setValue(receiveFrame1039.xd_dm_lq_bk_hu_out2_14_74);                    // 相电流保护标识
        getChild(4, 3).setValue(receiveFrame1039.ui_nz_fh_ds_jx_out2_13_74);                    // 防冻结限频
        getChild(4, 4).setValue(receiveFrame1039.nz_pj_gr_gk_wf_fh_vi_out2_13_30);              // 制热过载限频

        // Group 5, rows 0 and 1, then group 6, whose single row is the current valve opening.
        getChild(5, 0).setValue(receiveFrame1039.pfc_vd_tl_out2_15_3);                          // PFC标识
        getChild(5, 1).setValue(receiveFrame1039.li_ju_ks_vi_out2_15_20);                       // 力矩控制标识

        getChild(6, 0).setValue(receiveFrame1039.fa_dh_qm_kl_du_out2_2425);                     // 当前开度

        // Indices 6, 10 and 14 are not written, so those rows keep the string preset in the
        // constructor; every other index from 0 to 15 is written exactly once below.
        getChild(7, 0).setValue(receiveFrame1039.dn_out2_3334);                                 // Dn
        getChild(7, 1).setValue(receiveFrame1039.pid_uu_iu_out2_42);                            // PID 输出
        getChild(7, 2).setValue(receiveFrame1039.uh_ci_mu_bc_kl_du_out2_2627);                  // 上次目标开度
        getChild(7, 3).setValue(receiveFrame1039.mu_bc_tu_qi_wf_du_out2_28);                    // 目标吐气温度
        getChild(7, 4).setValue(receiveFrame1039.dn_1_out2_3536);                               // Dn-1
        getChild(7, 5).setValue(receiveFrame1039.wz_ff_xd_out2_41);                             // 微分项
        getChild(7, 7).setValue(receiveFrame1039.pn_out2_2930);                                 // Pn
        getChild(7, 8).setValue(receiveFrame1039.bi_li_xd_out2_37);                             // 比例项
        getChild(7, 9).setValue(receiveFrame1039.ji_ff_xd_xc_uu_out2_39);                       // 积分项小数
        getChild(7, 11).setValue(receiveFrame1039.pn_1_out2_3132);                              // Pn-1
        getChild(7, 12).setValue(receiveFrame1039.ji_ff_xd_out2_38);                            // 积分项
        getChild(7, 13).setValue(receiveFrame1039.uh_ci_ji_ff_xd_xc_uu_out2_40);                // 上积分项小数
        // Index 15 is the last row of this 16-row group; a higher index would address a row that
        // was never created.
        getChild(7, 15).setValue(receiveFrame1039.cp_out2_4344);                                // CP

        // Group 8, the last position, holds three temperature rows; unlike the indoor
        // temperatures, these are passed without a ℃ suffix.
        getChild(8, 0).setValue(receiveFrame1039.ui_wl_hr_wf_out2_6);                           // 室外环温
        getChild(8, 1).setValue(receiveFrame1039.ui_wl_pj_gr_out2_7);                           // 外盘管温度
        getChild(8, 2).setValue(receiveFrame1039.pl_qi_wf_du_out2_8);                           // 吐气温度

        // The same single refresh as in the indoor update, made after the last outdoor row is
        // written.
        notifyDataSetChanged();
    }

}
