/*
 * Maps set fan-speed codes 0 to 6, from SuperHigh at 0 to Weak at 6, to constants with localised
 * labels, and converts both ways. The order runs opposite to ActualFanSpeedFc, so the same number
 * means different speeds in the two enums: 0 is SuperHigh here but Close there.
 */
package cn.talnetra.tooling.pojo.tooling.machine.selfcombine.enums;

import cn.talnetra.tooling.R;
import cn.talnetra.tooling.ToolingApplication;
import cn.talnetra.tooling.pojo.tooling.ByteAble;
import cn.talnetra.tooling.tool.base.FrameTool;

public enum FanSpeedFc implements ByteAble {
    SuperHigh(0x0, ToolingApplication.getInstance().getString(R.string.ik_gk_fg_enum)),
    High(0x1, ToolingApplication.getInstance().getString(R.string.gk_fg_enum)),
    Moderate(0x2, ToolingApplication.getInstance().getString(R.string.vs_fg_enum)),
    Low(0x3, ToolingApplication.getInstance().getString(R.string.di_fg_enum)),
    Auto(0x4, ToolingApplication.getInstance().getString(R.string.zi_ds_enum_fan_speed)),
    Breeze(0x5, ToolingApplication.getInstance().getString(R.string.wz_fg_enum)),
    Weak(0x6, ToolingApplication.getInstance().getString(R.string.vs_fg_ro_enum));

    private final int value;
    private final String name;

    FanSpeedFc(int value, String name) {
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
        // Three bits hold codes up to 7, and 6 is the highest one used.
        return FrameTool.intToBinByteArray(value, 3);
    }

    public static FanSpeedFc valueOf(int value) {
        final FanSpeedFc[] values = FanSpeedFc.values();
        for (FanSpeedFc fanSpeedFc : values) {
            if (fanSpeedFc.getValue() == value) {
                return  fanSpeedFc;
            }
        }
        // Unmatched codes, 7 included, decode to SuperHigh.
        return  values[0];
    }
}
