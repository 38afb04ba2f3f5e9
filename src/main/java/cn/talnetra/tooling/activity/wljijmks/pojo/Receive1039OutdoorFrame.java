/*
 * Decodes a fixed 48-byte outdoor-unit frame into display strings. The static resolve checks the
 * length and then calls the private constructor. The constructor reads bytes 4 through 44 through
 * the inherited get and turns each into a public final String: an enum name, an error code, a
 * temperature from TemperatureTool, a scaled decimal, a label taken from string resources, or a
 * plain number. Two-byte values are joined high byte first by get2. Every field is set once in the
 * constructor, so a frame never changes after it is built.
 */
package cn.talnetra.tooling.activity.wljijmks.pojo;

import cn.talnetra.tooling.R;
import cn.talnetra.tooling.ToolingApplication;
import cn.talnetra.tooling.pojo.tooling.machine.selfcombine.enums.OutdoorRunningModeFc;
import cn.talnetra.tooling.pojo.tooling.machine.selfcombine.objects.ErrorCodeFcOut2Indoor;
import cn.talnetra.tooling.tool.common.TemperatureTool;

import java.util.Locale;

public class Receive1039OutdoorFrame extends ReceiveFrame implements CsvStringAble {
  /**
   * Exact byte count that resolve accepts; any other length is rejected, even though the
   * constructor reads no byte past index 44.
   */
  public static final int OUTDOOR_LENGTH = 48;

  /**
   * These labels are read from resources during static initialization, so the application instance
   * must exist before this class loads, and they keep the language that was active at that moment.
   */
  private static final String PROTOCOL_GR = ToolingApplication.getInstance().getString(R.string.gr_protocol);
  private static final String PROTOCOL_KL = ToolingApplication.getInstance().getString(R.string.kl_protocol);
  private static final String PROTOCOL_TV_IU = ToolingApplication.getInstance().getString(R.string.tv_iu_protocol);
  private static final String PROTOCOL_JN_RU = ToolingApplication.getInstance().getString(R.string.jn_ru_protocol);
  private static final String PROTOCOL_UI_NG = ToolingApplication.getInstance().getString(R.string.ui_ng_protocol);
  private static final String PROTOCOL_ZI_DS = ToolingApplication.getInstance().getString(R.string.zi_ds_enum_mode);

  /**
   * Only way to build a frame, since the constructor is private; null or any length other than 48
   * throws IllegalArgumentException with no message.
   */
  public static Receive1039OutdoorFrame resolve(byte[] bytes) {
    if(bytes == null || bytes.length != OUTDOOR_LENGTH) {
      throw new IllegalArgumentException();
    }
    return new Receive1039OutdoorFrame(bytes, bytes.length);
  }


  // index 4
  public final String wl_ji_gs_zo_mo_ui_out2_4_76;

  private Receive1039OutdoorFrame(byte[] data, int length) {
    super(data, length);
    // Byte 4 goes through OutdoorRunningModeFc.valueOf before getName, so that enum decides what
    // any raw value turns into.
    this.wl_ji_gs_zo_mo_ui_out2_4_76 = OutdoorRunningModeFc.valueOf(get(4, 7, 2)).getName();
    this.gu_vh_ma_out2_5 = ErrorCodeFcOut2Indoor.of(get(5, 7, 8)).getErrorCode();

    // Bytes 6, 7 and 8 each go through TemperatureTool.bin2RealWithC as single bytes, unlike the
    // two-byte offset decode in getTemperatureString.
    this.ui_wl_hr_wf_out2_6 = TemperatureTool.bin2RealWithC(get(6, 7, 8));
    this.ui_wl_pj_gr_out2_7 = TemperatureTool.bin2RealWithC(get(7, 7, 8));
    this.pl_qi_wf_du_out2_8 = TemperatureTool.bin2RealWithC(get(8, 7, 8));
    // Zero in byte 16 shows the PROTOCOL_GR label instead of a number; any other value is shown as
    // its decimal, e.g. 3 gives "3".
    int yuReValue = get(16, 7, 8);
    this.yu_re_eq_0_out2_16 = yuReValue == 0 ? Receive1039OutdoorFrame.PROTOCOL_GR : yuReValue + "";

    // Scaled by 0.2 and printed with one decimal, e.g. a raw 55 gives "11.0".
    this.zs_dm_lq_vi_out2_10 = String.format(Locale.CHINA, "%.1f", get(10, 7, 8) * 0.2d);
    this.xd_dm_lq_vi_out2_11 = String.format(Locale.CHINA, "%.1f", get(11, 7, 8) * 0.2d);
    this.ui_ji_tu_qi_wf_du_xq_vg_vi_out2_12_4 = get(12, 4, 1) + "";
    // For these two-label choices, only a read result of exactly 1 picks the first label; any
    // other result, not only 0, picks the second.
    this.ik_di_wf_vi_lg_bc_vi_out2_12_5 = get(12, 5, 1) == 1 ? PROTOCOL_JN_RU : PROTOCOL_TV_IU;
    // Codes go through the inherited getXmPn, not through the per-field lookup methods declared in
    // this class.
    this.tu_qi_gk_wf_fh_vi_bk_hu_jx_dr_out2_12_30 = getXmPn(get(12, 3, 4));
    this.ui_nz_fh_ds_jx_out2_13_74 = getXmPn(get(13, 7, 4));
    this.nz_pj_gr_gk_wf_fh_vi_out2_13_30 = getXmPn(get(13, 3, 4));
    this.xd_dm_lq_bk_hu_out2_14_74 = getXmPn(get(14, 7, 4));
    this.zs_dm_lq_bk_hu_out2_14_30 = getXmPn(get(14, 3, 4));
    this.ptc_vd_tl_out2_15_7 = get(15, 7, 1) == 1 ? PROTOCOL_KL : PROTOCOL_GR;
    this.pfc_vd_tl_out2_15_3 = get(15, 3, 1) == 1 ? PROTOCOL_UI_NG : PROTOCOL_GR;
    this.si_ts_fa_vd_tl_out2_15_6 = get(15, 6, 1) == 1 ? PROTOCOL_KL : PROTOCOL_GR;
    // This read is wider than the one-bit reads above it, yet only exactly 1 gives PROTOCOL_KL;
    // every other value gives PROTOCOL_ZI_DS.
    this.li_ju_ks_vi_out2_15_20 = get(15, 2, 3) == 1 ? PROTOCOL_KL : PROTOCOL_ZI_DS;

    // get2 joins bytes 20 and 21 and divides by 10, e.g. 0x01 then 0x2C gives 300 and "30.0"; byte
    // 19 is halved, so 45 gives "22.5".
    String _20_21 = String.format(Locale.CHINA, "%.1f", get2(20, 21) / 10.0);
    String _19 = String.format(Locale.CHINA, "%.1f", get(19, 7, 8) / 2.0);

    this.wl_fg_ji_fg_su_out2_1718 = get2(17, 18) + "";
    this.ya_ji_ue_dy_pn_lv_out2_19 = _19;
    this.ya_ji_fj_kv_pn_lv_out2_2021 = _20_21;
    this.ya_ji_lm_xu_yp_xy_ui_jm_out2_22 = get(22);
    this.ya_ji_lz_ji_yp_xy_ui_jm_out2_23 = get(23);
    // The (short) cast reads the joined value as signed 16-bit, so 0xFF then 0xFE gives 65534,
    // shown as "-2"; fields joined without the cast, such as bytes 17–18, stay unsigned.
    this.fa_dh_qm_kl_du_out2_2425 = (short) get2(24, 25) + "";
    this.uh_ci_mu_bc_kl_du_out2_2627 = (short) get2(26, 27) + "";
    this.mu_bc_tu_qi_wf_du_out2_28 = get(28);
    this.pn_out2_2930 = (short) get2(29, 30) + "";
    this.pn_1_out2_3132 = (short) get2(31, 32) + "";
    this.dn_out2_3334 = (short) get2(33, 34) + "";
    this.dn_1_out2_3536 = (short) get2(35, 36) + "";
    this.bi_li_xd_out2_37 = get(37);
    this.ji_ff_xd_out2_38 = get(38);
    this.ji_ff_xd_xc_uu_out2_39 = get(39);
    this.uh_ci_ji_ff_xd_xc_uu_out2_40 = get(40);
    this.wz_ff_xd_out2_41 = get(41, 7, 8) + "";
    this.pid_uu_iu_out2_42 = get(42);
    this.cp_out2_4344 = (short) get2(43, 44) + "";
  }

  /**
   * The first index supplies the high byte and the second the low byte; the OR gives a clean
   * 16-bit result only while each read stays within 0–255.
   */
  private int get2(int firstIndex1, int firstIndex2) {
    int real1 = get(firstIndex1, 7, 8) << 8;
    int real2 = get(firstIndex2, 7, 8);

    return real1 | real2;
  }

  /**
   * Shorthand for the (7, 8) read of one byte, returned as decimal text.
   */
  private String get(int firstIndex) {
    return get(firstIndex, 7, 8) + "";
  }

  /**
   * Codes 0 to 4 each have a label; any other code gives the ty_vi label.
   */
  public String getTuQiXmPn(int code) {
    switch (code) {
      case 0:
        return ToolingApplication.getInstance().getString(R.string.vg_ih_protocol);
      case 1:
        return ToolingApplication.getInstance().getString(R.string.hz1_s10_ug_pn_protocol);
      case 2:
        return ToolingApplication.getInstance().getString(R.string.bk_ii_protocol);
      case 3:
        return ToolingApplication.getInstance().getString(R.string.hz1_s10_jd_pn_protocol);
      case 4:
        return ToolingApplication.getInstance().getString(R.string.hz1_s1_jd_pn_protocol);
      default:
        return ToolingApplication.getInstance().getString(R.string.ty_vi_protocol);
    }
  }

  /**
   * getXdDmLqXmPn4 and getZsDmLqXmPn5 use this same mapping; code 2 has no case here and falls to
   * the ty_vi default.
   */
  public String getFhDsJxXmPn2(int code) {
    switch (code) {
      case 0:
        return ToolingApplication.getInstance().getString(R.string.vg_ih_protocol);
      case 1:
        return ToolingApplication.getInstance().getString(R.string.bk_ii_protocol);
      case 3:
        return ToolingApplication.getInstance().getString(R.string.mj_su_ug_pn_protocol);
      case 4:
        return ToolingApplication.getInstance().getString(R.string.ky_su_jd_pn_protocol);
      case 5:
        return ToolingApplication.getInstance().getString(R.string.mj_su_jd_pn_protocol);
      default:
        return ToolingApplication.getInstance().getString(R.string.ty_vi_protocol);
    }
  }

  /**
   * Differs from getFhDsJxXmPn2: here code 1 maps to mj_su_ug and code 2 to bk_ii, and code 5
   * falls to the default.
   */
  public String getPjGrXmPn3(int code) {
    switch (code) {
      case 0:
        return ToolingApplication.getInstance().getString(R.string.vg_ih_protocol);
      case 1:
        return ToolingApplication.getInstance().getString(R.string.mj_su_ug_pn_protocol);
      case 2:
        return ToolingApplication.getInstance().getString(R.string.bk_ii_protocol);
      case 3:
        return ToolingApplication.getInstance().getString(R.string.mj_su_jd_pn_protocol);
      case 4:
        return ToolingApplication.getInstance().getString(R.string.ky_su_jd_pn_protocol);
      default:
        return ToolingApplication.getInstance().getString(R.string.ty_vi_protocol);
    }
  }

  public String getXdDmLqXmPn4(int code) {
    switch (code) {
      case 0:
        return ToolingApplication.getInstance().getString(R.string.vg_ih_protocol);
      case 1:
        return ToolingApplication.getInstance().getString(R.string.bk_ii_protocol);
      case 3:
        return ToolingApplication.getInstance().getString(R.string.mj_su_ug_pn_protocol);
      case 4:
        return ToolingApplication.getInstance().getString(R.string.ky_su_jd_pn_protocol);
      case 5:
        return ToolingApplication.getInstance().getString(R.string.mj_su_jd_pn_protocol);
      default:
        return ToolingApplication.getInstance().getString(R.string.ty_vi_protocol);
    }
  }

  public String getZsDmLqXmPn5(int code) {
    switch (code) {
      case 0:
        return ToolingApplication.getInstance().getString(R.string.vg_ih_protocol);
      case 1:
        return ToolingApplication.getInstance().getString(R.string.bk_ii_protocol);
      case 3:
        return ToolingApplication.getInstance().getString(R.string.mj_su_ug_pn_protocol);
      case 4:
        return ToolingApplication.getInstance().getString(R.string.ky_su_jd_pn_protocol);
      case 5:
        return ToolingApplication.getInstance().getString(R.string.mj_su_jd_pn_protocol);
      default:
        return ToolingApplication.getInstance().getString(R.string.ty_vi_protocol);
    }
  }

  /**
   * Each public field is assigned exactly once in the constructor, and the digits after out2 match
   * the byte index or indices it is read from.
   */
  public final String gu_vh_ma_out2_5;

  public final String ui_wl_hr_wf_out2_6;
  public final String ui_wl_pj_gr_out2_7;
  public final String pl_qi_wf_du_out2_8;
  public final String yu_re_eq_0_out2_16;
  public final String zs_dm_lq_vi_out2_10;
  public final String xd_dm_lq_vi_out2_11;
  public final String ui_ji_tu_qi_wf_du_xq_vg_vi_out2_12_4;
  public final String ik_di_wf_vi_lg_bc_vi_out2_12_5;
  public final String tu_qi_gk_wf_fh_vi_bk_hu_jx_dr_out2_12_30;
  public final String ui_nz_fh_ds_jx_out2_13_74;
  public final String nz_pj_gr_gk_wf_fh_vi_out2_13_30;
  public final String xd_dm_lq_bk_hu_out2_14_74;
  public final String zs_dm_lq_bk_hu_out2_14_30;
  public final String ptc_vd_tl_out2_15_7;
  public final String pfc_vd_tl_out2_15_3;
  public final String si_ts_fa_vd_tl_out2_15_6;
  public final String li_ju_ks_vi_out2_15_20;
  public final String wl_fg_ji_fg_su_out2_1718;
  public final String ya_ji_ue_dy_pn_lv_out2_19;
  public final String ya_ji_fj_kv_pn_lv_out2_2021;
  public final String ya_ji_lm_xu_yp_xy_ui_jm_out2_22;
  public final String ya_ji_lz_ji_yp_xy_ui_jm_out2_23;
  public final String fa_dh_qm_kl_du_out2_2425;
  public final String uh_ci_mu_bc_kl_du_out2_2627;
  public final String mu_bc_tu_qi_wf_du_out2_28;
  public final String pn_out2_2930;
  public final String pn_1_out2_3132;
  public final String dn_out2_3334;
  public final String dn_1_out2_3536;
  public final String bi_li_xd_out2_37;
  public final String ji_ff_xd_out2_38;
  public final String ji_ff_xd_xc_uu_out2_39;
  public final String uh_ci_ji_ff_xd_xc_uu_out2_40;
  public final String wz_ff_xd_out2_41;
  public final String pid_uu_iu_out2_42;
  public final String cp_out2_4344;
}
