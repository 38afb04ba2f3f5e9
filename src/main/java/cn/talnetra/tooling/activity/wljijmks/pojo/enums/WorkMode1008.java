/*
 * Maps codes 0 to 3 to GrJi, ViLg, ViRe and IuUd, using the same codes and string resource keys,
 * in the same order, as RunningModeMonitOut1008. Labels are read via
 * ToolingApplication.getInstance() at class initialization, and getBytes passes the code and 2 to
 * FrameTool.intToBinByteArray.
 */
package cn.talnetra.tooling.activity.wljijmks.pojo.enums;

import cn.talnetra.tooling.R;
import cn.talnetra.tooling.ToolingApplication;
import cn.talnetra.tooling.pojo.tooling.ByteAble;
import cn.talnetra.tooling.tool.base.FrameTool;

public enum WorkMode1008 implements ByteAble {
    GrJi(0, ToolingApplication.getInstance().getString(R.string.gr_ji_enum)),
    ViLg(1, ToolingApplication.getInstance().getString(R.string.vi_lg_enum)),
    ViRe(2, ToolingApplication.getInstance().getString(R.string.vi_re_enum)),
    IuUd(3, ToolingApplication.getInstance().getString(R.string.iu_ud_enum)),;
    private final int value;
    private final String name;

    WorkMode1008(int value, String name) {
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

    /**
     * Scans values() by code; an unknown code such as 4 returns GrJi, the code-0 constant, instead
     * of throwing.
     */
    public static WorkMode1008 valueOf(int value) {
        WorkMode1008[] types = WorkMode1008.values();
        for (WorkMode1008 type1 : types) {
            if (type1.getValue() == value) {
                return type1;
            }
        }
        return types[0];
    }
}
