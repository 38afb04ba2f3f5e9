/*
 * Work modes with codes 0 to 3. Out2IndoorFrame.createFreeCombineOut2IndoorFrame uses the mode to
 * choose the outdoor mode, frequency, valve opening and temperatures.
 */
package cn.talnetra.tooling.pojo.tooling.machine.selfcombine.enums;

import cn.talnetra.tooling.R;
import cn.talnetra.tooling.ToolingApplication;
import cn.talnetra.tooling.pojo.tooling.ByteAble;
import cn.talnetra.tooling.tool.base.FrameTool;

public enum WorkModeFc implements ByteAble {
    Blow(0x0, ToolingApplication.getInstance().getString(R.string.ss_fg_enum)),
    Refrigeration(0x1, ToolingApplication.getInstance().getString(R.string.vi_lg_enum)),
    Heating(0x2, ToolingApplication.getInstance().getString(R.string.vi_re_enum)),
    Dehumidification(0x3, ToolingApplication.getInstance().getString(R.string.iu_ui_enum));

    private final int value;
    private final String name;

    WorkModeFc(int value, String name) {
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
        // Two bits hold the four codes 0 to 3.
        return FrameTool.intToBinByteArray(value, 2);
    }

    public static WorkModeFc valueOf(int value) {
        final WorkModeFc[] values = WorkModeFc.values();
        for (WorkModeFc workModeFc : values) {
            if (workModeFc.getValue() == value) {
                return workModeFc;
            }
        }
        // Unknown codes fall back to Blow, which the frame factory turns into Stop with zero
        // frequency and opening.
        return values[0];
    }
}
