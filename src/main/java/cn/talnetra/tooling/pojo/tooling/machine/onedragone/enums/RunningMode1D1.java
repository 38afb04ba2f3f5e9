/*
 * Maps the running modes stop, refrigeration, dehumidification and heating to codes 0 to 3.
 * Display names are taken from Android string resources when the enum is first loaded, and codes
 * are encoded with a width of 2.
 */
package cn.talnetra.tooling.pojo.tooling.machine.onedragone.enums;

import cn.talnetra.tooling.R;
import cn.talnetra.tooling.ToolingApplication;
import cn.talnetra.tooling.pojo.tooling.ByteAble;
import cn.talnetra.tooling.tool.base.FrameTool;

/**
 * 制冷、制热、除湿等
 */
public enum RunningMode1D1 implements ByteAble{
    Stop(0, ToolingApplication.getInstance().getString(R.string.ty_vi_enum)),
    Refrigeration(1, ToolingApplication.getInstance().getString(R.string.vi_lg_enum)),
    Dehumidification(2, ToolingApplication.getInstance().getString(R.string.iu_ui_enum)),
    Heating(3, ToolingApplication.getInstance().getString(R.string.vi_re_enum)),
    ;

    /**
     * This field is named code rather than value, unlike in the sibling enums, so lookups and
     * encoding go through getCode and this field.
     */
    private final int code;
    private final String name;

    RunningMode1D1(int code, String name) {
        this.code = code;
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    @Override
    public byte[] getBytes() {
        return FrameTool.intToBinByteArray(code, 2);
    }

    /**
     * Unknown codes, such as 5 or -1, resolve to Stop, the first constant, so a bad code reads as
     * a stopped unit.
     */
    public static RunningMode1D1 valueOf(int value) {
        RunningMode1D1[] values = RunningMode1D1.values();
        for (RunningMode1D1 item : values) {
            if (item.getCode() == value) {
                return item;
            }
        }
        return values[0];
    }
}
