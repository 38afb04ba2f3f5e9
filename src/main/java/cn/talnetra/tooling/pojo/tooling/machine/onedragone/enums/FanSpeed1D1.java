/*
 * Maps fan speeds to codes 0 to 5, each with a display name. The names are read from Android
 * string resources once, when the enum is first initialized. The enum converts between code,
 * constant and encoded bytes.
 */
package cn.talnetra.tooling.pojo.tooling.machine.onedragone.enums;

import cn.talnetra.tooling.R;
import cn.talnetra.tooling.ToolingApplication;
import cn.talnetra.tooling.pojo.tooling.ByteAble;
import cn.talnetra.tooling.tool.base.FrameTool;

/**
 * 风扇转速
 */
public enum FanSpeed1D1 implements ByteAble {
    Stop(0, ToolingApplication.getInstance().getString(R.string.gr_fg_ji_enum)),
    Superelevation(1, ToolingApplication.getInstance().getString(R.string.ik_gk_fg_enum)),
    High(2, ToolingApplication.getInstance().getString(R.string.gk_fg_enum)),
    Moderate(3, ToolingApplication.getInstance().getString(R.string.vs_fg_enum)),
    Low(4, ToolingApplication.getInstance().getString(R.string.di_fg_enum)),
    Breeze(5, ToolingApplication.getInstance().getString(R.string.wz_fg_enum)),

    ;

    private final int value;
    private final String name;

    FanSpeed1D1(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    @Override
    public byte[] getBytes() {
        // Passes a width of 3 to FrameTool, and every code here, 0 to 5, is encoded at that same
        // width.
        return FrameTool.intToBinByteArray(value, 3);
    }

    /**
     * Searches the constants one by one by code; an unknown code such as 9 falls back to the first
     * constant, Stop, rather than failing.
     */
    public static FanSpeed1D1 valueOf(int value) {
        FanSpeed1D1[] values = FanSpeed1D1.values();
        for (FanSpeed1D1 item : values) {
            if (item.getValue() == value) {
                return item;
            }
        }
        return values[0];
    }
}
