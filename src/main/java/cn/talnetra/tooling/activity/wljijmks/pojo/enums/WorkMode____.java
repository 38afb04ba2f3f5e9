/*
 * Maps the work modes Blow, Refrigeration, Dehumidification and Heating to codes 0 to 3, with
 * labels read from string resources through ToolingApplication.getInstance() at class
 * initialization. getBytes passes the code and 2 to FrameTool.intToBinByteArray.
 */
package cn.talnetra.tooling.activity.wljijmks.pojo.enums;

import cn.talnetra.tooling.R;
import cn.talnetra.tooling.ToolingApplication;
import cn.talnetra.tooling.pojo.tooling.ByteAble;
import cn.talnetra.tooling.tool.base.FrameTool;

public enum WorkMode____ implements ByteAble {
    /**
     * Code 0 is Blow here, not Stop as in OutRunningMode____, and valueOf returns Blow for any
     * unknown code, so invalid input shows as Blow.
     */
    Blow(0, ToolingApplication.getInstance().getString(R.string.ss_fg_enum)),
    Refrigeration(1, ToolingApplication.getInstance().getString(R.string.vi_lg_enum)),
    Dehumidification(2, ToolingApplication.getInstance().getString(R.string.iu_ui_enum)),
    Heating(3, ToolingApplication.getInstance().getString(R.string.vi_re_enum))
    ;

    private final int value;
    private final String name;

    WorkMode____(int value, String name) {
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

    public static WorkMode____ valueOf(int value) {
        WorkMode____[] types = WorkMode____.values();
        for (WorkMode____ type1 : types) {
            if (type1.getValue() == value) {
                return type1;
            }
        }
        return types[0];
    }
}
