/*
 * Lists the indoor unit's actual fan-speed codes 0 to 5, each paired with a localised label, and
 * converts between a code and its constant both ways. The labels are read from app resources once,
 * when the enum initialises, so they keep the language in effect at that time.
 */
package cn.talnetra.tooling.pojo.tooling.machine.selfcombine.enums;

import cn.talnetra.tooling.R;
import cn.talnetra.tooling.ToolingApplication;
import cn.talnetra.tooling.pojo.tooling.ByteAble;
import cn.talnetra.tooling.tool.base.FrameTool;

/**
 * 室内机实际风速类型。
 */
public enum ActualFanSpeedFc implements ByteAble {
    Close(0x0, ToolingApplication.getInstance().getString(R.string.fg_ji_wz_kl_enum)),
    Breeze(0x1, ToolingApplication.getInstance().getString(R.string.wz_ro_fg_enum)),
    Low(0x2, ToolingApplication.getInstance().getString(R.string.di_fg_enum)),
    Moderate(0x3, ToolingApplication.getInstance().getString(R.string.vs_fg_enum)),
    High(0x4, ToolingApplication.getInstance().getString(R.string.gk_fg_enum)),
    SuperHigh(0x5, ToolingApplication.getInstance().getString(R.string.qd_fg_enum));
    private final int value;
    private final String name;

    ActualFanSpeedFc(int value, String name) {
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
        // Packs the code into four bits, which hold codes 0 to 5 with room to spare.
        return FrameTool.intToBinByteArray(value, 4);
    }

    public static ActualFanSpeedFc valueOf(int value) {
        final ActualFanSpeedFc[] values = ActualFanSpeedFc.values();
        for (ActualFanSpeedFc actualFanSpeedFc : values) {
            if (actualFanSpeedFc.getValue() == value) {
                return  actualFanSpeedFc;
            }
        }
        // Unknown codes fall back to Close; for example, valueOf(9) returns Close, not null.
        return values[0];
    }

}
