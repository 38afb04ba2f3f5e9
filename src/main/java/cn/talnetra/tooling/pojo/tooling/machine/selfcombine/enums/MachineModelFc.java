/*
 * Maps machine-model codes 0 to 9, in order, to ten constants whose suffix is one more than the
 * code. Each label is loaded from resources once, at enum initialisation. valueOf turns a received
 * code back into its constant.
 */
package cn.talnetra.tooling.pojo.tooling.machine.selfcombine.enums;

import cn.talnetra.tooling.R;
import cn.talnetra.tooling.ToolingApplication;
import cn.talnetra.tooling.pojo.tooling.ByteAble;
import cn.talnetra.tooling.tool.base.FrameTool;

/**
 * 机型
 */
public enum MachineModelFc implements ByteAble {
    t1(0x0, ToolingApplication.getInstance().getString(R.string.gw_ji_enum)),
    t2(0x1, ToolingApplication.getInstance().getString(R.string.id_vi_ui_enum)),
    t3(0x2, ToolingApplication.getInstance().getString(R.string.jw_ys_gv_ji_enum)),
    t4(0x3, ToolingApplication.getInstance().getString(R.string.qm_ru_ui_enum)),
    t5(0x4,ToolingApplication.getInstance().getString(R.string.ka_ui_ji_enum)),
    t6(0x5,ToolingApplication.getInstance().getString(R.string.dc_lo_ui_enum)),
    t7(0x6,ToolingApplication.getInstance().getString(R.string.uh_ys_gv_ji_enum)),
    t8(0x7,ToolingApplication.getInstance().getString(R.string.gk_jy_ya_h_fg_gr_ji_enum)),
    t9(0x8,ToolingApplication.getInstance().getString(R.string.ik_bk_s_ka_ji_enum)),
    t10(0x9,ToolingApplication.getInstance().getString(R.string.vs_jy_ya_m_fg_gr_ji_enum));

    private final int value;
    private final String name;

    MachineModelFc(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    /**
     * Returns the localised label; the built-in name() still returns the identifier, such as t3.
     */
    public String getName() {
        return name;
    }

    @Override
    public byte[] getBytes() {
        // Four bits can hold codes up to 15, but 10 to 15 have no constant.
        return FrameTool.intToBinByteArray(value, 4);
    }

    public static MachineModelFc valueOf(int value) {
        final MachineModelFc[] values = MachineModelFc.values();
        for (MachineModelFc machineModelFc : values) {
            if (machineModelFc.getValue() == value) {
                return  machineModelFc;
            }
        }
        // Codes with no constant, such as 10 to 15, decode to t1.
        return values[0];
    }
}
