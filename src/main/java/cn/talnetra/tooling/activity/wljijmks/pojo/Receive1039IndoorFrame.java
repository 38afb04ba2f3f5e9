package cn.talnetra.tooling.activity.wljijmks.pojo;

import cn.talnetra.tooling.R;
import cn.talnetra.tooling.ToolingApplication;
import cn.talnetra.tooling.pojo.tooling.machine.selfcombine.enums.FanSpeedFc;
import cn.talnetra.tooling.pojo.tooling.machine.selfcombine.enums.IndoorMachineHorsepowerSetting;
import cn.talnetra.tooling.pojo.tooling.machine.selfcombine.enums.MachineModelFc;
import cn.talnetra.tooling.pojo.tooling.machine.selfcombine.enums.WorkModeFc;
import cn.talnetra.tooling.pojo.tooling.machine.selfcombine.objects.ErrorCodeFcIn2Outdoor;
import cn.talnetra.tooling.tool.common.TemperatureTool;

/**
 * 功能描述：1039 内机接收帧数据定义
 */
public class Receive1039IndoorFrame extends ReceiveFrame implements CsvStringAble {
    /**
     * 内机帧数据长度
     */
    public static final int INDOOR_LENGTH = 47;
    private static final String yesProtocol = ToolingApplication.getInstance().getString(R.string.yb_protocol);
    private static final String noProtocol = ToolingApplication.getInstance().getString(R.string.wu_protocol);

    public final String yp_xy_mo_ui_in1_4_10 = WorkModeFc.valueOf(get(4, 1, 2)).getName(); // 4字节bit0-1			工作模式
    public final String qd_li_yp_vr_in1_4_6 = get(4, 6, 1) == 1 ? yesProtocol : noProtocol; // 4字节bit6
    public final String an_jy_yp_xy_in1_4_3 = get(4, 3, 1) == 1 ? yesProtocol : noProtocol; // 4字节bit3
    public final String nz_ji_ue_dy_fg_su_in1_5_20 = FanSpeedFc.valueOf(get(5, 2, 3)).getName(); // 5字节bit0-2			风速
    public final String so_ui_in1_6_5 = get(6, 5, 1) == 1 ? yesProtocol : noProtocol; // 6字节bit5
    public final String nz_ji_ma_li_ue_dy_in1_7_74 = IndoorMachineHorsepowerSetting.valueOf(get(7, 7, 4)).getName(); // 7字节bit4-7			内机马力设定
    public final String ub_ds_iu_ud_in1_7_3 = get(7, 3, 1) == 1 ? yesProtocol : noProtocol; // 7字节bit3
    public final String dy_pn_yp_xy_in1_8_7 = get(8, 7, 1) == 1 ? yesProtocol : noProtocol; // 8字节bit7
    public final String ui_nz_ji_gu_vh_dl_ma_in1_11_40 = ErrorCodeFcIn2Outdoor.of(get(11, 4, 5)).getErrorCode();     // 11字节bit0-4			错误代码
    public final String dy_ui_iu_ud_in1_12_5 = get(12, 5, 1) == 1 ? yesProtocol : noProtocol; // 12字节bit5
    public final String zi_qy_jx_in1_13_4 = get(13, 4, 1) == 1 ? yesProtocol : noProtocol; // 13字节bit4
    public final String ji_xy_in1_13_30 = MachineModelFc.valueOf(get(13, 3, 4)).getName(); // 13字节bit0-3		机型编码
    public final String hr_jy_wf_du_in1_1415 = getTemperatureString(14, 15); // 14，15字节			温度
    public final String pj_gr_wf_du_in1_16 = TemperatureTool.bin2Real(get(16, 7, 8)) + ""; // 16字节			温度
    public final String ue_dy_wf_du_vi_in1_1718 = getTemperatureString(17, 18); // 17，18字节	温度
    public final String pn_in1_1920 = (short) get2(19, 20) + ""; // 19，20字节
    public final String pn_1_in1_2122 = (short) get2(21, 22) + ""; // 21，22字节
    public final String dn_in1_2324 = (short) get2(23, 24) + ""; // 23，24字节
    public final String dn_1_in1_2526 = (short) get2(25, 26) + ""; // 25，26字节
    public final String kp_in1_2728 = (short) get2(27, 28) + ""; // 27，28字节     // KP
    public final String ki_in1_2930 = (short) get2(29, 30) + ""; // 29，30字节     // KI
    public final String kd_in1_3132 = (short) get2(31, 32) + ""; // 31，32字节     // KD
    public final String delta_fn_in1_3334 = (short) get2(33, 34) + ""; // 33，34字节     // ΔFn
    public final String g_delta_fn_in1_3536 = (short) get2(35, 36) + ""; // 35，36字节
    public final String fn_1_in1_3738 = (short) get2(37, 38) + ""; // 37，38字节
    public final String fn_in1_3940 = (short) get2(39, 40) + ""; // 39，40字节     // Fn
    public final String g_delta_fn_1_in1_4142 = (short) get2(41, 42) + ""; // 41，42字节
    public final String delta_fn_prime_in1_4344 = (short) get2(43, 44) + ""; // 43，44字节
    public final String ya_ji_mu_bc_pn_lv_in1_45 = get(45) + ""; // 45字节

    /**
     * 解析内机数据帧，长度不符时返回null
     */
    public static Receive1039IndoorFrame resolve(byte[] bytes) {
        if (bytes != null && bytes.length == INDOOR_LENGTH) {
            return new Receive1039IndoorFrame(bytes, bytes.length);
        }
        return null;
    }

    private Receive1039IndoorFrame(byte[] data, int length) {
        super(data, length);
    }

    private int get2(int firstIndex1, int firstIndex2) {
        return (get(firstIndex1, 7, 8) << 8) | get(firstIndex2, 7, 8);
    }

    private String get(int firstIndex) {
        return "" + get(firstIndex, 7, 8);
    }

}
