/*
 * Maps outdoor-unit mode states to codes 0 to 3, with labels loaded from string resources at class
 * initialization, so ToolingApplication.getInstance() must be available by then. getBytes passes
 * the code and 2 to FrameTool.intToBinByteArray.
 */
package cn.talnetra.tooling.activity.wljijmks.pojo.enums;

import cn.talnetra.tooling.R;
import cn.talnetra.tooling.ToolingApplication;
import cn.talnetra.tooling.pojo.tooling.ByteAble;
import cn.talnetra.tooling.tool.base.FrameTool;

/**
 * 室外机模式状态
 */
public enum RunningModeMonitOut1008 implements ByteAble {
    Stop(0, ToolingApplication.getInstance().getString(R.string.gr_ji_enum)),
    Refrigeration(1, ToolingApplication.getInstance().getString(R.string.vi_lg_enum)),
    /**
     * Code 2 means Heating here but Dehumidification in OutRunningMode____, so a code must be
     * decoded with the enum that matches its source, not with a sibling.
     */
    Heating(2, ToolingApplication.getInstance().getString(R.string.vi_re_enum)),
    Defrost(3, ToolingApplication.getInstance().getString(R.string.iu_ud_enum))
    ;

    private final int value;
    private final String name;

    RunningModeMonitOut1008(int value, String name) {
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
        return FrameTool.intToBinByteArray(value, 2);
    }

    public static RunningModeMonitOut1008 valueOf(int value) {
        RunningModeMonitOut1008[] types = RunningModeMonitOut1008.values();
        for (RunningModeMonitOut1008 type1 : types) {
            if (type1.getValue() == value) {
                return type1;
            }
        }
        return types[0];
    }
}
