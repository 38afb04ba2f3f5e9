/*
 * Turns a 60-byte sub-frame into display strings, one public field per item, grouped as inner
 * unit, outer unit and communication data. Each field's initializer reads a bit field with the
 * inherited get(index, highBit, width) and turns it into text through an enum name, a two-label
 * choice, TemperatureTool, scaling, signed or unsigned 16-bit joining, or hex text. mu_bc_pn_lv is
 * the only field that is not final: it starts as "/" and is set through setMu_bc_pn_lv, which
 * returns this so the call can be chained after resolve.
 */
package cn.talnetra.tooling.activity.wljijmks.pojo;

import cn.talnetra.tooling.R;
import cn.talnetra.tooling.ToolingApplication;
import cn.talnetra.tooling.activity.wljijmks.pojo.enums.HorsepowerSettingP____;
import cn.talnetra.tooling.activity.wljijmks.pojo.enums.OutRunningMode____;
import cn.talnetra.tooling.activity.wljijmks.pojo.enums.WorkMode____;
import cn.talnetra.tooling.pojo.tooling.machine.selfcombine.enums.FanSpeedFc;
import cn.talnetra.tooling.pojo.tooling.machine.selfcombine.objects.ErrorCodeFcOut2Indoor;
import cn.talnetra.tooling.tool.common.TemperatureTool;

import java.util.Locale;

/**
 * Decodes the 60-byte sub-frame of a 68-byte ____ reply (bytes 8..67 of the raw frame) into
 * display strings. Index 0 is the flag FLAG_0, index 59 the checksum over indexes 0..58; both are
 * checked by FrameCheck.correctMonitComout____ before resolve is called. Every public field except
 * mu_bc_pn_lv is filled by its initializer, after super(data, length) returns.
 */
public class ReceiveFrame____ extends ReceiveFrame implements CsvStringAble {

    /**
     * The labels are read once from application resources when the class loads, so a
     * ToolingApplication instance must already exist when this class is first used.
     */
    private final static String YB = ToolingApplication.getInstance().getString(R.string.yb_protocol);
    private final static String WU = ToolingApplication.getInstance().getString(R.string.wu_protocol);
    private final static String KL = ToolingApplication.getInstance().getString(R.string.kl_protocol);
    private final static String GR = ToolingApplication.getInstance().getString(R.string.gr_protocol);
    private final static String UI_NG = ToolingApplication.getInstance().getString(R.string.ui_ng_protocol);
    private final static String ZI_DS = ToolingApplication.getInstance().getString(R.string.zi_ds_enum_mode);

    public final static int FLAG_0 = 0xD5;
    public final static int LENGTH = 60;

    /**
     * Returns null for a null array or any length other than LENGTH.
     */
    public static ReceiveFrame____ resolve(byte[] data) {
        // The length must match exactly: passing the whole 68-byte raw frame instead of its
        // 60-byte sub-frame gives null.
        if (data == null || data.length != LENGTH) return null;
        // resolve is the only way to construct a frame, since the constructor is private.
        return new ReceiveFrame____(data, data.length);
    }

    private ReceiveFrame____(byte[] data, int length) {
        super(data, length);
    }

    // region 内机

    /**
     * 运行模式
     */
    public final String yp_xy_mo_ui_1_75 = OutRunningMode____.valueOf(get(1, 7, 3)).getName();
    /**
     * 能力（匹数设定）
     */
    public final String ng_li_1_42 = HorsepowerSettingP____.valueOf(get(1, 4, 3)).getName();
    /**
     * Single-bit flags: 1 gives YB and 0 gives WU.
     */
    public final String qd_li = (get(1, 1, 1) == 1) ? YB : WU;
    public final String an_jy = (get(1, 0, 1) == 1) ? YB : WU;
    /**
     * 设定温度，字节2（高）、3（低）
     */
    public final String ue_dy_wf_du = getTemperatureString(2, 3) + "℃";
    /**
     * 风速，字节4 bit2-0
     */
    public final String fg_su = FanSpeedFc.valueOf(get(4, 2, 3)).getName();
    /**
     * 环境温度，字节5（高）、6（低）
     */
    public final String hr_jy_wf_du = getTemperatureString(5, 6) + "℃";
    /**
     * Reads the whole of byte 7 (bits 7 to 0, width 8) and converts it with TemperatureTool.
     */
    public final String pj_gr_wf_du = TemperatureTool.bin2RealWithC(get(7, 7, 8));
    /**
     * 字节8：各测试能力与功能标志，bit7 至 bit0
     */
    public final String ee_dy = (get(8, 7, 1) == 1) ? YB : WU;
    public final String zv_xc_ng_li = (get(8, 6, 1) == 1) ? YB : WU;
    public final String di_wf_vi_re = (get(8, 5, 1) == 1) ? YB : WU;
    public final String ee_dy_25 = (get(8, 4, 1) == 1) ? YB : WU;
    public final String vs_jm_ng_li = (get(8, 3, 1) == 1) ? YB : WU;
    public final String zv_da_ng_li = (get(8, 2, 1) == 1) ? YB : WU;
    public final String so_ui = (get(8, 1, 1) == 1) ? YB : WU;
    public final String zi_qy_jx = (get(8, 0, 1) == 1) ? YB : WU;
    /**
     * 目标频率：不在帧内，由监控界面设定的值填入
     */
    public String mu_bc_pn_lv = "/";

    // endregion

    // region 外机

    /**
     * 工作模式，字节9 bit7-6
     */
    public final String gs_zo_mo_ui = WorkMode____.valueOf(get(9, 7, 2)).getName();
    /**
     * Bits 5 to 1 of byte 9 each pick one of two labels, and the pairs differ: KL/GR, YB/WU,
     * UI_NG/GR or KL/ZI_DS.
     */
    public final String ptc = (get(9, 5, 1) == 1) ? KL : GR;
    public final String si_ts_fa = (get(9, 4, 1) == 1) ? KL : GR;
    public final String iu_ud_bc_vi = (get(9, 3, 1) == 1) ? YB : WU;
    public final String pfc_ui_ng = (get(9, 2, 1) == 1) ? UI_NG : GR;
    public final String li_ju_ks_vi = (get(9, 1, 1) == 1) ? KL : ZI_DS;
    /**
     * get2 puts byte 10 in the high half and byte 11 in the low half: 0x03 and 0xE8 give 1000,
     * shown as "1000rpm".
     */
    public final String wl_fg_ji_fg_su = get2(10, 11) + "rpm";
    /**
     * The whole byte as a decimal: a raw 60 shows as "60Hz".
     */
    public final String ya_ji_mu_bc_pn_lv = get(12) + "Hz";
    public final String ya_ji_ui_ji_yp_xy_pn_lv = get(13) + "Hz";
    /**
     * 原始值 × 0.2，保留一位小数
     */
    public final String xd_dm_lq_yb_xc_vi = String.format(Locale.CHINA, "%.1f", get(14, 7, 8) * 0.2) + "A";
    /**
     * A raw 25 gives 25 × 0.2 = 5.000000000000001, which "%.1f" prints as "5.0A"; Locale.CHINA
     * keeps '.' as the decimal point.
     */
    public final String zs_dm_lq_yb_xc_vi = String.format(Locale.CHINA, "%.1f", get(15, 7, 8) * 0.2) + "A";
    /**
     * 故障代码，字节16 bit5-0
     */
    public final String gu_vh = ErrorCodeFcOut2Indoor.of(get(16, 5, 6)).getErrorCode();
    /**
     * One byte of minutes here, against two bytes (18 high, 19 low) in the field that follows.
     */
    public final String ya_ji_lm_xu_yp_xy_ui_jm = get(17) + "min";
    public final String ya_ji_lz_ji_yp_xy_ui_jm = get2(18, 19) + "min";
    /**
     * 限频，每项4位
     */
    public final String tu_qi_xm_pn = getXmPn(get(20, 7, 4));
    /**
     * Each byte holds two 4-bit items, high nibble first; getXmPn turns each one into text.
     */
    public final String zs_dm_lq_xm_pn = getXmPn(get(20, 3, 4));
    public final String xd_dm_lq_xm_pn = getXmPn(get(21, 7, 4));
    public final String fh_ds_jx_xm_pn = getXmPn(get(21, 3, 4));
    public final String vi_re_go_zl_xm_pn = getXmPn(get(22, 7, 4));
    /**
     * 电子膨胀阀
     */
    public final String fa_dh_qm_kl_du = get2(23, 24) + "";
    public final String uh_ci_mu_bc_kl_du = get2(25, 26) + "";
    public final String mu_bc_tu_qi_wf_du = get(27);
    /**
     * The cast to short reads the 16 bits as signed: bytes 0xFF and 0xFE give 65534, which becomes
     * -2 and shows as "-2".
     */
    public final String pn = (short) get2(28, 29) + "";
    public final String pn_1 = (short) get2(30, 31) + "";
    public final String dn = (short) get2(32, 33) + "";
    public final String dn_1 = (short) get2(34, 35) + "";
    public final String bi_li_xd = get(36);
    public final String ji_ff_xd = get(37);
    public final String ji_ff_xd_xc_uu = get(38);
    public final String uh_ji_ff_xd_xc_uu = get(39);
    public final String wz_ff_xd = get(40);
    public final String pid_uu_iu = get(41);
    public final String cp = (short) get2(42, 43) + "";
    /**
     * 温度传感器
     */
    public final String ui_wl_hr_wf = TemperatureTool.bin2RealWithC(get(44, 7, 8));
    public final String wl_pj_gr_wf_du = TemperatureTool.bin2RealWithC(get(45, 7, 8));
    public final String tu_qi_wf_du = TemperatureTool.bin2RealWithC(get(46, 7, 8));
    public final String xi_qi_wf_du = TemperatureTool.bin2RealWithC(get(47, 7, 8));
    public final String mo_ky_wf_du = TemperatureTool.bin2RealWithC(get(48, 7, 8));

    // endregion

    // region 通讯数据

    /**
     * 接收内机数据区，字节49-53的十六进制
     */
    public final String jx_ub_nz_ji_uu_ju_qu = getHexStrings(49, 5);
    /**
     * 外机发送数据，字节54-58的十六进制
     */
    public final String wl_ji_fa_ss_uu_ju = getHexStrings(54, 5);

    // endregion

    /**
     * 目标频率，以 Hz 显示
     */
    public ReceiveFrame____ setMu_bc_pn_lv(int mu_bc_pn_lv) {
        // A value of 50 is stored as "50Hz"; returning this allows chaining after resolve.
        this.mu_bc_pn_lv = mu_bc_pn_lv + "Hz";
        return this;
    }

    private int get2(int firstIndex1, int firstIndex2) {
        // The high byte is shifted left by 8 and OR-ed with the low byte, so the result is
        // unsigned, from 0 to 65535, when both reads are 0 to 255.
        return (get(firstIndex1, 7, 8) << 8) | get(firstIndex2, 7, 8);
    }

    private String get(int firstIndex) {
        // The whole byte as decimal text; it differs from the three-argument get only by its
        // parameter count.
        return "" + get(firstIndex, 7, 8);
    }

    private String getHexStrings(int firstIndex, int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = firstIndex; i < firstIndex + count; i++) {
            // A space goes before every byte except the first, so there is no trailing space.
            if (i > firstIndex) sb.append(' ');
            sb.append(getHexString(i));
        }
        return sb.toString();
    }
}
