/*
 * Decodes a 95-byte frame, a 47-byte indoor part followed by a 48-byte outdoor part, into display
 * strings held in public final fields. One of three static factories builds the full frame from
 * both parts, from the indoor part alone or from the outdoor part alone, then hands it to the
 * private constructor. The constructor reads each field once through the inherited bit reader and
 * turns raw values into enum names, error codes, scaled numbers or decimal text. Outdoor reads add
 * OFFSET, so the outdoor part keeps its own byte numbers.
 */
package cn.talnetra.tooling.activity.wljijmks.pojo;

import cn.talnetra.tooling.R;
import cn.talnetra.tooling.ToolingApplication;
import cn.talnetra.tooling.pojo.tooling.machine.selfcombine.enums.FanSpeedFc;
import cn.talnetra.tooling.pojo.tooling.machine.selfcombine.enums.IndoorMachineHorsepowerSetting;
import cn.talnetra.tooling.pojo.tooling.machine.selfcombine.enums.MachineModelFc;
import cn.talnetra.tooling.pojo.tooling.machine.selfcombine.enums.OutdoorRunningModeFc;
import cn.talnetra.tooling.pojo.tooling.machine.selfcombine.enums.WorkModeFc;
import cn.talnetra.tooling.pojo.tooling.machine.selfcombine.objects.ErrorCodeFcIn2Outdoor;
import cn.talnetra.tooling.pojo.tooling.machine.selfcombine.objects.ErrorCodeFcOut2Indoor;
import cn.talnetra.tooling.tool.common.TemperatureTool;

import java.util.Arrays;

/**
 * description: 内机与外机拼接的回收帧
 * <p>
 * 字段名后缀为该字段在所在部分内的字节序号及位范围。
 */
@Deprecated
public class ReceiveFrame1039 extends ReceiveFrame implements CsvStringAble {

    /**
     * Both parts share FLAG_0_1 and differ in their _2 and _3 flags; FLAG_IN_3 (0x2f) and
     * FLAG_OUT_3 (0x30) equal INDOOR_LENGTH (47) and OUTDOOR_LENGTH (48).
     */
    public static final int FLAG_0_1 = 0xc6;
    public static final int FLAG_IN_2 = 0x00;
    public static final int FLAG_IN_3 = 0x2f;
    public static final int FLAG_OUT_2 = 0x01;
    public static final int FLAG_OUT_3 = 0x30;

    public static final int INDOOR_LENGTH = 47;
    public static final int OUTDOOR_LENGTH = 48;
    @Deprecated
    public static final int LENGTH = INDOOR_LENGTH + OUTDOOR_LENGTH;

    /**
     * Outdoor byte n sits at frame index 47 + n, so outdoor byte 16 is read at index 63 and the
     * last outdoor byte, 47, at index 94.
     */
    private final int OFFSET = INDOOR_LENGTH;

    // region 内机部分
    public final String yp_xy_mo_ui_in1_4_10;
    public final String qd_li_yp_vr_in1_4_6;
    public final String an_jy_yp_xy_in1_4_3;
    public final String nz_ji_ue_dy_fg_su_in1_5_20;
    public final String so_ui_in1_6_5;
    public final String nz_ji_ma_li_ue_dy_in1_7_74;
    public final String ub_ds_iu_ud_in1_7_3;
    public final String dy_pn_yp_xy_in1_8_7;
    public final String ui_nz_ji_gu_vh_dl_ma_in1_11_40;
    public final String dy_ui_iu_ud_in1_12_5;
    public final String zi_qy_jx_in1_13_4;
    public final String ji_xy_in1_13_30;
    /**
     * A four-digit suffix names two bytes read as one word, so 1415 means bytes 14 and 15.
     */
    public final String hr_jy_wf_du_in1_1415;
    public final String pj_gr_wf_du_in1_16;
    public final String ue_dy_wf_du_vi_in1_1718;
    public final String pn_in1_1920;
    public final String pn_1_in1_2122;
    public final String dn_in1_2324;
    public final String dn_1_in1_2526;
    public final String kp_in1_2728;
    public final String ki_in1_2930;
    public final String kd_in1_3132;
    public final String delta_fn_in1_3334;
    public final String g_delta_fn_in1_3536;
    public final String fn_1_in1_3738;
    public final String fn_in1_3940;
    public final String g_delta_fn_1_in1_4142;
    public final String delta_fn_prime_in1_4344;
    public final String ya_ji_mu_bc_pn_lv_in1_45;
    // endregion

    // region 外机部分，偏移自内机部分
    public final String wl_ji_gs_zo_mo_ui_out2_4_76;
    public final String gu_vh_ma_out2_5;
    public final String ui_wl_hr_wf_out2_6;
    public final String ui_wl_pj_gr_out2_7;
    public final String pl_qi_wf_du_out2_8;
    public final String ui_ji_tu_qi_wf_du_xq_vg_vi_out2_12_4;
    public final String ptc_vd_tl_out2_15_7;
    public final String pfc_vd_tl_out2_15_3;
    public final String si_ts_fa_vd_tl_out2_15_6;
    public final String li_ju_ks_vi_out2_15_20;
    public final String yu_re_eq_0_out2_16;
    public final String wl_fg_ji_fg_su_out2_1718;
    public final String zs_dm_lq_vi_out2_10;
    public final String xd_dm_lq_vi_out2_11;
    public final String ik_di_wf_vi_lg_bc_vi_out2_12_5;
    public final String tu_qi_gk_wf_fh_vi_bk_hu_jx_dr_out2_12_30;
    public final String ui_nz_fh_ds_jx_out2_13_74;
    public final String nz_pj_gr_gk_wf_fh_vi_out2_13_30;
    public final String xd_dm_lq_bk_hu_out2_14_74;
    public final String zs_dm_lq_bk_hu_out2_14_30;
    public final String ya_ji_ue_dy_pn_lv_out2_19;
    public final String ya_ji_fj_kv_pn_lv_out2_2021;
    public final String ya_ji_lm_xu_yp_xy_ui_jm_out2_22;
    public final String ya_ji_lz_ji_yp_xy_ui_jm_out2_23;
    public final String fa_dh_qm_kl_du_out2_2425;
    public final String mu_bc_tu_qi_wf_du_out2_28;
    public final String pn_out2_2930;
    public final String bi_li_xd_out2_37;
    public final String ji_ff_xd_out2_38;
    public final String ji_ff_xd_xc_uu_out2_39;
    public final String uh_ci_ji_ff_xd_xc_uu_out2_40;
    public final String pn_1_out2_3132;
    public final String dn_out2_3334;
    public final String wz_ff_xd_out2_41;
    public final String dn_1_out2_35_36;
    public final String pid_uu_iu_out2_42;
    public final String cp_out2_4344;
    // endregion

    private int getWord(int firstIndex1, int firstIndex2) {
        // Joins two bytes big-endian, with the first index as the high byte: whole-byte reads of
        // 0x01 and 0x2C give 256 + 44 = 300.
        return (get(firstIndex1, 7, 8) << 8) | get(firstIndex2, 7, 8);
    }

    private String getByteString(int firstIndex) {
        // Decimal text of the whole byte, so 0x2C gives "44".
        return "" + get(firstIndex, 7, 8);
    }

    /**
     * The constructor reads both parts, so a part alone is placed in a zero-filled frame of
     * LENGTH: the indoor part at 0, the outdoor part at INDOOR_LENGTH. The other part reads zeros.
     */
    public static ReceiveFrame1039 resolveIndoor(byte[] frame) {
        // Arrays.copyOf pads a shorter part with zeros and cuts off anything past 95 bytes, so
        // extra bytes are dropped rather than rejected.
        return new ReceiveFrame1039(Arrays.copyOf(frame, LENGTH), LENGTH);
    }

    public static ReceiveFrame1039 resolveOutdoor(byte[] frame) {
        byte[] whole = new byte[LENGTH];
        // A part longer than 48 bytes runs past the end of whole and makes arraycopy throw
        // IndexOutOfBoundsException; a shorter part leaves the tail zero.
        System.arraycopy(frame, 0, whole, INDOOR_LENGTH, frame.length);
        return new ReceiveFrame1039(whole, LENGTH);
    }

    @Deprecated
    public static ReceiveFrame1039 resolve(byte[] frame) {
        // Only an exact 95-byte frame is accepted; null or any other length throws before any
        // field is read.
        if (null == frame || frame.length != LENGTH) {
            throw new IllegalArgumentException();
        }
        return new ReceiveFrame1039(frame, frame.length);
    }

    private ReceiveFrame1039(byte[] frame, int length) {
        // super stores the frame that every later get reads. Each assignment below reads fixed
        // positions, so their order, which does not follow byte order in the outdoor part, changes
        // no result.
        super(frame, length);

        // After the byte index, the arguments follow the field suffix: the highest bit, then how
        // many bits. So get(4, 1, 2) reads bits 1..0, matching suffix 4_10, and get(x, 7, 8) takes
        // the whole byte.
        yp_xy_mo_ui_in1_4_10 = WorkModeFc.valueOf(get(4, 1, 2)).getName();
        qd_li_yp_vr_in1_4_6 = "" + get(4, 6, 1);
        an_jy_yp_xy_in1_4_3 = "" + get(4, 3, 1);
        nz_ji_ue_dy_fg_su_in1_5_20 = FanSpeedFc.valueOf(get(5, 2, 3)).getName();
        so_ui_in1_6_5 = "" + get(6, 5, 1);
        nz_ji_ma_li_ue_dy_in1_7_74 = IndoorMachineHorsepowerSetting.valueOf(get(7, 7, 4)).getName();
        ub_ds_iu_ud_in1_7_3 = "" + get(7, 3, 1);
        dy_pn_yp_xy_in1_8_7 = "" + get(8, 7, 1);
        // The error code comes from the five bits 4..0 of indoor byte 11.
        ui_nz_ji_gu_vh_dl_ma_in1_11_40 = ErrorCodeFcIn2Outdoor.of(get(11, 4, 5)).getErrorCode();
        dy_ui_iu_ud_in1_12_5 = "" + get(12, 5, 1);
        zi_qy_jx_in1_13_4 = "" + get(13, 4, 1);
        ji_xy_in1_13_30 = MachineModelFc.valueOf(get(13, 3, 4)).getName();
        hr_jy_wf_du_in1_1415 = getTemperatureString(14, 15);
        pj_gr_wf_du_in1_16 = "" + TemperatureTool.bin2Real(get(16, 7, 8));
        // Tenths minus 30, so a word of 300 gives 0 and a word of 550 gives about 25. The double
        // is turned into text as is, so the string may carry extra decimals.
        ue_dy_wf_du_vi_in1_1718 = "" + (0.1 * getWord(17, 18) - 30);
        pn_in1_1920 = "" + getWord(19, 20);
        pn_1_in1_2122 = "" + getWord(21, 22);
        dn_in1_2324 = "" + getWord(23, 24);
        dn_1_in1_2526 = "" + getWord(25, 26);
        kp_in1_2728 = "" + getWord(27, 28);
        ki_in1_2930 = "" + getWord(29, 30);
        kd_in1_3132 = "" + getWord(31, 32);
        delta_fn_in1_3334 = "" + getWord(33, 34);
        g_delta_fn_in1_3536 = "" + getWord(35, 36);
        fn_1_in1_3738 = "" + getWord(37, 38);
        fn_in1_3940 = "" + getWord(39, 40);
        g_delta_fn_1_in1_4142 = "" + getWord(41, 42);
        delta_fn_prime_in1_4344 = "" + getWord(43, 44);
        ya_ji_mu_bc_pn_lv_in1_45 = getByteString(45);

        // From here on, each index is OFFSET plus the outdoor byte number. The running mode uses
        // the two bits 7..6 of outdoor byte 4.
        wl_ji_gs_zo_mo_ui_out2_4_76 = OutdoorRunningModeFc.valueOf(get(OFFSET + 4, 7, 2)).getName();
        // The outdoor error code takes six bits, 5..0, of outdoor byte 5.
        gu_vh_ma_out2_5 = ErrorCodeFcOut2Indoor.of(get(OFFSET + 5, 5, 6)).getErrorCode();
        ui_wl_hr_wf_out2_6 = getByteString(OFFSET + 6);
        ui_wl_pj_gr_out2_7 = getByteString(OFFSET + 7);
        pl_qi_wf_du_out2_8 = getByteString(OFFSET + 8);
        ui_ji_tu_qi_wf_du_xq_vg_vi_out2_12_4 = "" + get(OFFSET + 12, 4, 1);
        ptc_vd_tl_out2_15_7 = "" + get(OFFSET + 15, 7, 1);
        pfc_vd_tl_out2_15_3 = "" + get(OFFSET + 15, 3, 1);
        si_ts_fa_vd_tl_out2_15_6 = "" + get(OFFSET + 15, 6, 1);
        li_ju_ks_vi_out2_15_20 = "" + get(OFFSET + 15, 2, 3);
        // Picks one of two string resources by whether outdoor byte 16 is zero. Construction
        // therefore needs ToolingApplication.getInstance() to be available, and the text follows
        // the app's current resources.
        yu_re_eq_0_out2_16 = (get(OFFSET + 16, 7, 8) == 0) ?
                ToolingApplication.getInstance().getString(R.string.ui_protocol) : ToolingApplication.getInstance().getString(R.string.fb_protocol);
        // Big-endian word from outdoor bytes 17 and 18, at frame indices 64 and 65.
        wl_fg_ji_fg_su_out2_1718 = "" + getWord(OFFSET + 17, OFFSET + 18);
        zs_dm_lq_vi_out2_10 = "" + get(OFFSET + 10, 7, 8);
        xd_dm_lq_vi_out2_11 = "" + get(OFFSET + 11, 7, 8);
        ik_di_wf_vi_lg_bc_vi_out2_12_5 = "" + get(OFFSET + 12, 5, 1);
        // Each nibble read here goes through getXmPn: the low nibble of outdoor byte 12 and both
        // nibbles of outdoor bytes 13 and 14. Bits 5 and 4 of byte 12 are read on their own above.
        tu_qi_gk_wf_fh_vi_bk_hu_jx_dr_out2_12_30 = getXmPn(get(OFFSET + 12, 3, 4));
        ui_nz_fh_ds_jx_out2_13_74 = getXmPn(get(OFFSET + 13, 7, 4));
        nz_pj_gr_gk_wf_fh_vi_out2_13_30 = getXmPn(get(OFFSET + 13, 3, 4));
        xd_dm_lq_bk_hu_out2_14_74 = getXmPn(get(OFFSET + 14, 7, 4));
        zs_dm_lq_bk_hu_out2_14_30 = getXmPn(get(OFFSET + 14, 3, 4));
        // Prefixing "" to getByteString's text leaves the same string.
        ya_ji_ue_dy_pn_lv_out2_19 = "" + getByteString(OFFSET + 19);
        ya_ji_fj_kv_pn_lv_out2_2021 = "" + getWord(OFFSET + 20, OFFSET + 21);
        ya_ji_lm_xu_yp_xy_ui_jm_out2_22 = getByteString(OFFSET + 22);
        ya_ji_lz_ji_yp_xy_ui_jm_out2_23 = getByteString(OFFSET + 23);
        fa_dh_qm_kl_du_out2_2425 = "" + getWord(OFFSET + 24, OFFSET + 25);
        mu_bc_tu_qi_wf_du_out2_28 = getByteString(OFFSET + 28);
        pn_out2_2930 = "" + getWord(OFFSET + 29, OFFSET + 30);
        bi_li_xd_out2_37 = getByteString(OFFSET + 37);
        ji_ff_xd_out2_38 = getByteString(OFFSET + 38);
        ji_ff_xd_xc_uu_out2_39 = getByteString(OFFSET + 39);
        uh_ci_ji_ff_xd_xc_uu_out2_40 = getByteString(OFFSET + 40);
        pn_1_out2_3132 = "" + getWord(OFFSET + 31, OFFSET + 32);
        dn_out2_3334 = "" + getWord(OFFSET + 33, OFFSET + 34);
        // Whole byte read inline, which gives the same text getByteString would.
        wz_ff_xd_out2_41 = "" + get(OFFSET + 41, 7, 8);
        dn_1_out2_35_36 = "" + getWord(OFFSET + 35, OFFSET + 36);
        pid_uu_iu_out2_42 = getByteString(OFFSET + 42);
        // The last outdoor read, a word from outdoor bytes 43 and 44 at frame indices 90 and 91,
        // falls within the 95-byte frame.
        cp_out2_4344 = "" + getWord(OFFSET + 43, OFFSET + 44);
    }

}
