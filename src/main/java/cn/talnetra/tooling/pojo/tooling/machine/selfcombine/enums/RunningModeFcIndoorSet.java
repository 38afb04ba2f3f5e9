/*
 * Indoor set running modes with codes 0 to 6, from Auto to Dry. Each carries a localised label
 * read when the enum initialises, and valueOf looks up a constant from a code.
 */
package cn.talnetra.tooling.pojo.tooling.machine.selfcombine.enums;

import cn.talnetra.tooling.R;
import cn.talnetra.tooling.ToolingApplication;
import cn.talnetra.tooling.pojo.tooling.ByteAble;
import cn.talnetra.tooling.tool.base.FrameTool;

public enum RunningModeFcIndoorSet implements ByteAble {
    Auto(0,ToolingApplication.getInstance().getString(R.string.zi_ds_enum_mode)),
    Refrigeration(1, ToolingApplication.getInstance().getString(R.string.vi_lg_enum)),
    Heating(2, ToolingApplication.getInstance().getString(R.string.vi_re_enum)),
    Wind(3, ToolingApplication.getInstance().getString(R.string.ss_fg_enum)),
    Dehumidification(4, ToolingApplication.getInstance().getString(R.string.iu_ui_enum)),
    Comfort(5, ToolingApplication.getInstance().getString(R.string.uu_ui_enum)),
    Dry(6, ToolingApplication.getInstance().getString(R.string.gj_yi_enum));

    private final int code;
    private final String name;

    RunningModeFcIndoorSet(int code, String name) {
        this.code = code;
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    /**
     * Returns the label text; name() still gives identifiers like Auto.
     */
    public String getName() {
        return name;
    }

    @Override
    public byte[] getBytes() {
        // Three bits cover codes 0 to 7, and 6 is the highest one used.
        return FrameTool.intToBinByteArray(code, 3);
    }

    public static RunningModeFcIndoorSet valueOf(int value) {
        final RunningModeFcIndoorSet[] values = RunningModeFcIndoorSet.values();
        for (RunningModeFcIndoorSet runningModeFcIndoorSet : values) {
            if (runningModeFcIndoorSet.getCode() == value) {
                return runningModeFcIndoorSet;
            }
        }
        // Unmatched codes, such as 7, decode to Auto.
        return values[0];
    }
}
