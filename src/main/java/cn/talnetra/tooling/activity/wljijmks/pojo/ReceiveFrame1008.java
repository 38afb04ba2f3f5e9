/*
 * Turns an 89-byte frame into a fixed set of display strings, one public final field per value,
 * all computed once while the object is built. resolve checks the length and calls the private
 * constructor, which hands the bytes to ReceiveFrame. The field initializers then run in
 * declaration order, and each reads a bit range through get(index, startBit, width). Single bits
 * become one of two shared resource labels, and 4-bit and 8-bit codes go through switch lookups.
 * Other bytes are offset, scaled or joined into 16-bit values, then written as text with a unit.
 */
package cn.talnetra.tooling.activity.wljijmks.pojo;

import cn.talnetra.tooling.R;
import cn.talnetra.tooling.ToolingApplication;
import cn.talnetra.tooling.activity.wljijmks.pojo.enums.WorkMode1008;
import cn.talnetra.tooling.pojo.tooling.machine.selfcombine.objects.ErrorCodeFcOut2Indoor;
import cn.talnetra.tooling.tool.common.TemperatureTool;

import java.util.Locale;

/**
 * Every field below reads bytes that the superclass stores, so initializers only work after
 * super(data, length) has run. Two-byte values join the first byte as high and the next as low:
 * fan bytes 71=0x05 and 72=0xDC give 1500 and so "1500rpm". Bytes 31/32 at 0x01 and 0x31 give 305,
 * which integer division by 10 turns into "30min". The 0.2 scaling of bytes 25 and 26 uses a '.'
 * decimal under Locale.CHINA, so a raw value of 50 prints as "10.0".
 */
public class ReceiveFrame1008 extends ReceiveFrame implements CsvStringAble {

    /**
     * These labels are read from the application's string resources once, when the class loads.
     * ToolingApplication.getInstance() must therefore return a live instance before any frame is
     * resolved. Because the fields are static final, they keep the text of the locale active at
     * that moment.
     */
    private final static String YB = ToolingApplication.getInstance().getString(R.string.yb_protocol);
    private final static String WU = ToolingApplication.getInstance().getString(R.string.wu_protocol);
    private final static String DA_KL = ToolingApplication.getInstance().getString(R.string.da_kl_protocol);
    private final static String GR_BI = ToolingApplication.getInstance().getString(R.string.gr_bi_protocol);
    private final static String BU = ToolingApplication.getInstance().getString(R.string.bu_protocol);
    private final static String BU_UG_PN = ToolingApplication.getInstance().getString(R.string.bu_ug_pn_protocol);
    private final static String VG_IH = ToolingApplication.getInstance().getString(R.string.vg_ih_protocol);
    private final static String HZ1_S10_UG = ToolingApplication.getInstance().getString(R.string.hz1_s10_ug_pn_protocol);
    private final static String HZ1_S10_JD = ToolingApplication.getInstance().getString(R.string.hz1_s10_jd_pn_protocol);
    private final static String HZ1_S1_JD = ToolingApplication.getInstance().getString(R.string.hz1_s1_jd_pn_protocol);
    private final static String TS_IH = ToolingApplication.getInstance().getString(R.string.ts_ih_protocol);
    private final static String EE_DY = ToolingApplication.getInstance().getString(R.string.ee_dy_adapter);

    public final static int FLAG_0 = 0xD5;
    /**
     * resolve accepts only this exact length. The highest byte the fields read is index 86, so
     * every read stays inside the array.
     */
    public final static int LENGTH = 89;

    public static ReceiveFrame1008 resolve(byte[] data) {
        // A null or wrongly sized array yields null rather than an exception, so callers must
        // check the result before reading any field.
        if (data == null || data.length != LENGTH) return null;
        // At this point data.length always equals LENGTH, because the check above returned early
        // otherwise.
        return new ReceiveFrame1008(data, data.length);
    }

    private ReceiveFrame1008(byte[] data, int length) {
        // Java runs the field initializers after this call returns, so each value is computed
        // exactly once from the bytes stored here and never changes afterwards.
        super(data, length);
    }

    /**
     * 工作模式名称
     */
    public final String gs_zo_mo_ui_1_76 = WorkMode1008.valueOf(get(1, 7, 2)).getName();

    /**
     * 测试排量等级
     */
    public final String ui_ji_pn_lv_2 = get(2);
    /**
     * A回缓温度
     */
    public final String ui_wl_hr_jy_wf_du_4 = TemperatureTool.bin2RealWithC(get(4, 7, 8));
    /**
     * A环温温度
     */
    public final String ui_wl_hw_ud_wf_du_5 = TemperatureTool.bin2RealWithC(get(5, 7, 8));
    /**
     * A细管温度
     */
    public final String ui_wl_tu_qi_wf_du_6 = TemperatureTool.bin2RealWithC(get(6, 7, 8));
    /**
     * A混腔温度
     */
    public final String hv_qi_wf_du_7 = TemperatureTool.bin2RealWithC(get(7, 7, 8));
    /**
     * Bytes 8 and 9 are printed as plain decimal numbers of the whole byte, with no unit or
     * lookup.
     */
    public final String COMM_B_MA_8 = get(8);
    public final String COMM_F_MA_9 = get(9);
    /**
     * 1 = 有压机启动，<br/>
     * 0 = 无压机启动
     */
    public final String a_qd_li_10_6 = (get(10, 6, 1) == 1) ? YB : WU;
    /**
     * 1 = 无论A、B或AB压机运行都为异频
     * 运行，<br/>
     * 0 = 异频不运行
     */
    public final String a_an_jy_10_3 = (get(10, 3, 1) == 1) ? YB : WU;
    /**
     * 1 = 室外机任意模块在除霜，<br/>
     * 0 = 没有除霜
     */
    public final String so_ui_11_5 = (get(11, 5, 1) == 1) ? YB : WU;
    /**
     * Bit 1 and bit 0 of byte 11 are kept private and only feed getIuUd. If both are set, the
     * bit-1 flag wins there.
     */
    private final boolean dyPnIuUdFlag = (get(11, 1, 1) == 1) ;
    private final boolean puTsIuUdFlag = (get(11, 0, 1) == 1) ;
    /**
     * Bytes 12 and 13 are shown as raw decimal values of the whole byte.
     */
    public final String wl_ji_ma_li_12 = get(12);
    public final String a_nz_ji_ma_li_13 = get(13);
    /**
     * A进内机回缓温度
     */
    public final String a_ui_nz_hr_jy_wf_du_14 = getTemperature(14);
    /**
     * A气分离器回网温度
     */
    public final String a_ui_nz_pj_gr_wf_du_15 = getTemperature(15);
    /**
     * 1 = 有压机启动，<br/>
     * 0 = 无压机启动
     */
    public final String b_qd_li_16_6 = (get(16, 6, 1) == 1) ? YB : WU;
    /**
     * 1 = 无论A、B或AB压机运行都为异频
     * 运行，<br/>
     * 0 = 异频不运行
     */
    public final String b_an_jy_16_3 = (get(16, 3, 1) == 1) ? YB : WU;
    /**
     * A进内机连网温度
     */
    public final String a_ui_nz_ue_dy_wf_du_17 = getTemperature(17);
    /**
     * B进内机回缓温度
     */
    public final String b_ui_nz_hr_jy_wf_du_18 = getTemperature(18);
    /**
     * Byte 19 is shown as a raw decimal value. It is declared among the B fields, but it is read
     * independently of them.
     */
    public final String COMM_N_MB_19 = get(19);
    /**
     * B气分离器回网温度
     */
    public final String b_ui_nz_pj_gr_wf_du_20 = getTemperature(20);
    /**
     * Bytes 21 and 22 are printed as whole-byte decimals, with no offset applied.
     */
    public final String b_nz_ji_ma_li_21 = get(21);
    public final String b_ji_tts_xp_q_zi_jx_22 = get(22);
    /**
     * B进内机连网温度
     */
    public final String b_ui_nz_ue_dy_wf_du_23 = getTemperature(23);
    /**
     * 法希压盘头排量等级测试
     */
    public final String fa_ss_ya_ji_pn_lv_24 = get(24);
    /**
     * 原始值 × 0.2，保留一位小数
     */
    public final String zs_dm_lq_25 = String.format(Locale.CHINA, "%.1f", get(25, 7, 8) * 0.2);
    /**
     * 原始值 × 0.2，保留一位小数
     */
    public final String xd_dm_lq_26 = String.format(Locale.CHINA, "%.1f", get(26, 7, 8) * 0.2);
    /**
     * 1 = PTC加热投入，<br/>
     * 0 = 热泵模式
     */
    public final String ptc_vd_tl_28_3 = (get(28, 3, 1) == 1) ? DA_KL : GR_BI;
    /**
     * 1 = 四通阀打开，<br/>
     * 0 = 四通阀关闭
     */
    public final String si_ts_fa_28_2 = (get(28, 2, 1) == 1) ? DA_KL : GR_BI;
    /**
     * 1 = 底盘电加热投入，<br/>
     * 0 = 底盘电加热切除
     */
    public final String di_pj_dm_jw_re_28_1 = (get(28, 1, 1) == 1) ? DA_KL : GR_BI;
    /**
     * 1 = 油再投入，<br/>
     * 0 = 无油再
     */
    public final String yu_re_28_0 = (get(28, 0, 1) == 1) ? DA_KL : GR_BI;
    /**
     * min
     */
    public final String ya_ji_lm_xu_yp_vr_ui_jm_30 = get(30, 7, 8) + "min";
    /**
     * min
     */
    public final String ya_ji_lz_ji_yp_vr_ui_jm_3132 = ((get(31, 7, 8) << 8 | get(32, 7, 8)) / 10) + "min";
    /**
     * 0=VG-Ih<br/>
     * 1=HZ1-S10-UG/PN<br/>
     * 2=BU-UG/PN<br/>
     * 3=HZ1-S10-JD/PN<br/>
     * 其余=HZ1-S1-JD/PN
     */
    public final String zs_dm_lq_33_74 = getZsCodeName(get(33, 7, 4));
    /**
     * 0=VG-Ih<br/>
     * 1=HZ1-S10-UG/PN<br/>
     * 2=BU-UG/PN<br/>
     * 3=HZ1-S10-JD/PN<br/>
     * 其余=HZ1-S1-JD/PN
     */
    public final String tu_qi_xm_pn_33_30 = getZsCodeName(get(33, 3, 4));
    /**
     * 0=VG-Ih<br/>
     * 1=HZ1-S10-UG/PN<br/>
     * 2=BU-UG/PN<br/>
     * 3=HZ1-S10-JD/PN<br/>
     * 其余=HZ1-S1-JD/PN
     */
    public final String re_fu_he_34_74 = getZsCodeName(get(34, 7, 4));
    /**
     * 0=VG-Ih<br/>
     * 1=HZ1-S10-UG/PN<br/>
     * 2=BU-UG/PN<br/>
     * 3=HZ1-S10-JD/PN<br/>
     * 其余=HZ1-S1-JD/PN
     */
    public final String fh_ds_jx_34_30 = getZsCodeName(get(34, 3, 4));
    /**
     * 进A系统电子膨胀阀开度
     */
    public final String a_fa_dh_qm_kl_du_3536 = (get(35, 7, 8) << 8 | get(36, 7, 8)) + "";
    /**
     * A罐回缓温度
     *
     * A罐回缓温度 = 实测温度 - 128
     */
    public final String a_fa_go_re_du_37 = (get(37, 7, 8) - 128) + BU;
    /**
     * A罐环温温度
     *
     * A罐环温温度 = 实测温度 - 128
     */
    public final String a_go_re_du_ia_vi_38 = (get(38, 7, 8) - 128) + BU;
    /**
     * A罐细管温度
     *
     * A罐细管温度 = 实测温度 - 20
     */
    public final String a_go_re_du_tc_fa_vi_39 = (get(39, 7, 8) - 20) + BU;
    /**
     * 这个和之前的一个温度相比较得出
     *
     * A罐回缓温度＜A罐细管温度时为YB，否则为WU
     */
    public final String a_vi_lg_sh_tsh_ = ((get(37, 7, 8) - 128) < (get(39, 7, 8) - 20)) ? YB : WU;
    /**
     * The whole byte is shifted down by 128 before the BU suffix is added. A raw 150 gives "22"
     * plus BU, and a raw 0 gives "-128" plus BU.
     */
    public final String b_ji_pl_qi_wf_du_dv_go_re_du_xq_vg_vi_41 = (get(41, 7, 8) - 128) + BU;
    /**
     * 0 = VG-IH<br/>
     * 1 = HZ1-S10-UG/PN<br/>
     * 2 = BU-UG/PN<br/>
     * 3 = HZ1-S10-JD/PN<br/>
     * 其余 = HZ1-S1-JD/PN
     */
    public final String xd_dm_lq_dc_new_42 = getXdCodeName(get(42, 7, 8));
    /**
     * A机在线室内机台数
     */
    public final String a_ji_tc_fa_jm_ge_44 = get(44);
    /**
     * 故障代码
     */
    public final String gu_vh_ma_45 = ErrorCodeFcOut2Indoor.of(get(45, 7, 7)).getErrorCode();
    /**
     * This uses the same minus-128 offset as byte 41, applied here to byte 46.
     */
    public final String a_ji_pl_qi_wf_du_dv_go_re_du_xq_vg_vi_46 = (get(46, 7, 8) - 128) + BU;
    /**
     * A机排气压力值
     */
    public final String a_ji_pl_qi_wf_du_dv_fa_xq_vg_vi_47 = get(47);
    /**
     * The two bits are concatenated as text, not added. Bit 4 set and bit 1 clear give "10", never
     * 1. Bits 3 and 2 of the same byte are decoded separately below.
     */
    public final String a_di_wf_vi_lg_tc_fa_48_4_1 = "" + get(48, 4, 1) + get(48, 1, 1);
    /**
     * 1 = 有进气故障，<br/>
     * 0 = 无进气故障
     */
    public final String a_fh_vi_fa_ik_tc_48_3 = (get(48, 3, 1) == 1) ? DA_KL : GR_BI;
    /**
     * 1 = 有排气故障，<br/>
     * 0 = 无排气故障
     */
    public final String a_fh_vi_tc_fa_vf_dh_48_2 = (get(48, 2, 1) == 1) ? DA_KL : GR_BI;
    /**
     * 进B系统电子膨胀阀开度
     */
    public final String b_fa_dh_qm_kl_du_4950 = "" + (get(49, 7, 8) << 8 | get(50, 7, 8));
    /**
     * B罐回缓温度
     *
     * B罐回缓温度 = 实测温度 - 128
     */
    public final String b_fa_go_re_du_51 = (get(51, 7, 8) - 128) + BU;
    /**
     * B罐环温温度
     *
     * B罐环温温度 = 实测温度 - 128
     */
    public final String b_go_re_du_ia_vi_52 = (get(52, 7, 8) - 128) + BU;
    /**
     * B罐细管温度
     *
     * B罐细管温度 = 实测温度 - 20
     */
    public final String b_go_re_du_tc_fa_vi_53 = (get(53, 7, 8) - 20) + BU;
    /**
     * 这个和之前的一个温度相比较得出<br/>
     * B罐回缓温度＜B罐细管温度时为YB，否则为WU
     */
    public final String b_vi_lg_sh_tsh_ = (get(51, 7, 8) - 128) < (get(53, 7, 8) - 20) ? YB : WU;
    /**
     * B机排气压力值
     */
    public final String b_ji_pl_qi_wf_du_dv_fa_xq_vg_vi_54 = get(54);
    /**
     * This builds the same two-character bit string as byte 48, taken from bits 4 and 1 of byte
     * 55.
     */
    public final String b_di_wf_vi_lg_tc_fa_55_4_1 = "" + get(55, 4, 1) + get(55, 1, 1);
    /**
     * 1 = 有进气故障，<br/>
     * 0 = 无进气故障
     */
    public final String b_fh_vi_fa_ik_tc_55_3 = (get(55, 3, 1) == 1) ? DA_KL : GR_BI;
    /**
     * 1 = 有排气故障，<br/>
     * 0 = 无排气故障
     */
    public final String b_fh_vi_tc_fa_vf_dh_55_2 = (get(55, 2, 1) == 1) ? DA_KL : GR_BI;
    /**
     * Bytes 56 to 59 go through getTemperature, which calls bin2Real without a unit. Bytes 4 to 7
     * at the top use bin2RealWithC instead.
     */
    public final String a_ji_xi_gr_wf_du_56 = getTemperature(56);
    public final String a_ji_cu_gr_wf_du_57 = getTemperature(57);
    public final String b_ji_xi_gr_wf_du_58 = getTemperature(58);
    public final String b_ji_cu_gr_wf_du_59 = getTemperature(59);
    /**
     * B机在线室内机台数
     */
    public final String b_ji_tc_fa_jm_ge_60 = get(60);
    /**
     * Bytes 63 and 77 are printed as raw whole-byte decimals.
     */
    public final String wl_hr_wf_xm_pn_pn_lv_63 = get(63);
    /**
     * 0 = VG/IH<br/>
     * 1 = BU/UG/PN<br/>
     * 其余 = HZ1-S10-JD/PN<br/>
     */
    public final String vi_lg_wl_pj_64_74 = getViCodeName(get(64, 7, 4));
    /**
     * A混腔热过载失效低
     */
    public final String a_hv_qi_go_re_du_xq_vg_64_30 = "" + get(64, 3, 4);
    /**
     * B混腔热过载失效低
     */
    public final String b_hv_qi_go_re_du_xq_vg_65_30 = "" + get(65, 3, 4);
    /**
     * <br/>
     * 1 = Cool B<br/>
     * 2 = Heat B<br/>
     * 3 = Cool A<br/>
     * 4 = Cool C<br/>
     * 5 = Cool D<br/>
     * 6 = Cool 100<br/>
     * 7 = Heat A<br/>
     * 8 = Heat E2<br/>
     * 9 = Heat C<br/>
     * 10 = Heat D<br/>
     * 11 = Heat E1<br/>
     * 12 = Heat E<br/>
     * 13 = Heat 100<br/>
     * 14 = Cool A2<br/>
     */
    public final String ee_dy_66 = getEeDy(get(66, 7, 8));
    /**
     * A排目标蒸发温度低
     */
    public final String a_pm_lq_xi_gr_67 = get(67);
    /**
     * B排目标蒸发温度低
     */
    public final String b_pm_lq_xi_gr_68 = get(68);
    /**
     * A排目标排气温度
     */
    public final String a_pm_lq_xq_vg_vi_69 = get(69);
    /**
     * B排目标排气温度
     */
    public final String b_pm_lq_xq_vg_vi_70 = get(70);
    /**
     * 风机实际转速
     */
    public final String fg_ji_ui_ji_vr_su_7172 = (get(71, 7, 8) << 8 | get(72, 7, 8)) + "rpm";
    public final String wl_hr_xi_uu_77 = get(77);
    /**
     * B进内机回缓温度
     */
    public final String b_ui_nz_hr_jy_wf_du_78 = getTemperature(78);
    /**
     * B气分离器回网温度
     */
    public final String b_ui_nz_pj_gr_wf_du_79 = getTemperature(79);
    /**
     * B进内机连网温度
     */
    public final String b_ui_nz_ue_dy_wf_du_80 = getTemperature(80);
    /**
     * A进室内机过热度
     */
    public final String a_ji_sr_ji_uu_pn_lv_81 = get(81);
    /**
     * B进室内机过热度
     */
    public final String b_ji_sr_ji_uu_pn_lv_82 = get(82);
    /**
     * A微风干燥的风门拨码
     */
    public final String a_wf_ia_qr_vs_83 = get(83);
    /**
     * A发热管过热保护拨码
     */
    public final String a_fg_su_qr_vs_84 = get(84);
    /**
     * B微风干燥的风门拨码
     */
    public final String b_wf_ia_qr_vs_85 = get(85);
    /**
     * B发热管过热保护拨码
     */
    public final String b_fg_su_qr_vs_86 = get(86);

    /**
     * 0 = VG-Ih
     * 1 = HZ1-S10-UG/PN
     * 2 = BU-UG/PN
     * 3 = HZ1-S10-JD/PN
     * 其余 = HZ1-S1-JD/PN
     *
     * @param zsDmLqName bin码
     * @return 引用
     */
    private String getZsCodeName(int zsDmLqName){
        // Callers pass a 4-bit nibble, so the input ranges from 0 to 15. Codes 4 through 15 all
        // fall to the default label.
        switch (zsDmLqName){
            case 0x00: return VG_IH;
            case 0x01: return HZ1_S10_UG;
            case 0x02: return BU_UG_PN;
            case 0x03: return HZ1_S10_JD;
            default: return HZ1_S1_JD;
        }
    }
    /**
     * 0 = VG-Ih
     * 1 = HZ1-S10-UG/PN
     * 2 = BU-UG/PN
     * 3 = HZ1-S10-JD/PN
     * 其余 = HZ1-S1-JD/PN
     *
     * @param xdDmLqName bin码
     * @return 引用
     */
    private String getXdCodeName(int xdDmLqName){
        // This has the same table as getZsCodeName, but its caller passes the whole of byte 42.
        // Any value from 4 to 255 therefore maps to the default.
        switch (xdDmLqName){
            case 0x00: return VG_IH;
            case 0x01: return HZ1_S10_UG;
            case 0x02: return BU_UG_PN;
            case 0x03: return HZ1_S10_JD;
            default: return HZ1_S1_JD;
        }
    }

    /**
     * 0 = VG/IH
     * 1 = BU/UG/PN
     * 其余 = HZ1-S10-JD/PN
     *
     * @param viLgWlPjName bin码
     * @return 值
     */
    private String getViCodeName(int viLgWlPjName) {
        // The input is the high nibble of byte 64. Values 2 through 15 share the default label,
        // and the low nibble of the same byte is printed separately as a number.
        switch (viLgWlPjName){
            case 0x00: return VG_IH;
            case 0x01: return BU_UG_PN;
            default: return HZ1_S10_JD;
        }
    }

    /**
     * 获取开机-查询数据温度值
     *
     * @param firstIndex 起始索引
     * @return 引用
     */
    private String getTemperature(int firstIndex){
        // Reads the whole byte at firstIndex and concatenates the converted temperature into a
        // string with no unit.
        return "" + TemperatureTool.bin2Real(get(firstIndex, 7, 8));
    }

    /**
     * 获取室外升压
     *
     * 普逆-升压<br/>
     * 调温-升压
     *
     * @return 引用
     */
    public String getIuUd() {
        // The bit-1 flag of byte 11 is checked first, so it takes precedence when both flags are
        // set.
        if (dyPnIuUdFlag) {
            return ToolingApplication.getInstance().getString(R.string.dy_pn_iu_ud_protocol);
        } else if (puTsIuUdFlag) {
            return ToolingApplication.getInstance().getString(R.string.pu_ts_iu_ud_protocol);
        } else {
            // A slash is returned when neither bit of byte 11 is set.
            return "/";
        }
    }

    /**
     * 适配器软件型号
     *
     * 1 = Cool B<br/>
     * 2 = Heat B<br/>
     * 3 = Cool A<br/>
     * 4 = Cool C<br/>
     * 5 = Cool D<br/>
     * 6 = Cool 100<br/>
     * 7 = Heat A<br/>
     * 8 = Heat E2<br/>
     * 9 = Heat C<br/>
     * 10 = Heat D<br/>
     * 11 = Heat E1<br/>
     * 12 = Heat E<br/>
     * 13 = Heat 100<br/>
     * 14 = Cool A2<br/>
     * 0 = TS_IH
     *
     * @param eeDyName 型号代码
     * @return 值
     */
    public String getEeDy(int eeDyName) {
        // The caller passes the whole of byte 66. Codes 1 to 14 map to fixed English literals,
        // while code 0 maps to the TS_IH resource label.
        switch (eeDyName) {
            case 0x00: return TS_IH;
            case 0x01: return "Cool B";
            case 0x02: return "Heat B";
            case 0x03: return "Cool A";
            case 0x04: return "Cool C";
            case 0x05: return "Cool D";
            case 0x06: return "Cool 100";
            case 0x07: return "Heat A";
            case 0x08: return "Heat E2";
            case 0x09: return "Heat C";
            case 0x0A: return "Heat D";
            case 0x0B: return "Heat E1";
            case 0x0C: return "Heat E";
            case 0x0D: return "Heat 100";
            case 0x0E: return "Cool A2";
            // Any code from 15 to 255 returns the EE_DY resource label rather than null.
            default: return EE_DY;
        }
    }

    /**
     * 获取指定起始位的整个字节数的二进制并转换为字符
     *
     * @param firstIndex 起始索引
     * @return 字符串
     */
    private String get(int firstIndex) {
        // Width 8 starting at bit 7 takes the whole byte, and the resulting int is returned as
        // decimal text.
        return "" + get(firstIndex, 7, 8);
    }

}
