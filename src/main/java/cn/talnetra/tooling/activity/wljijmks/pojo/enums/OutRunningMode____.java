/*
 * Maps the outdoor running modes Stop, Refrigeration, Dehumidification and Heating to codes 0 to
 * 3. Labels are read from string resources through ToolingApplication.getInstance() when the enum
 * class initializes, so that instance must exist before first use, and the labels keep the text
 * resolved at that moment.
 */
package cn.talnetra.tooling.activity.wljijmks.pojo.enums;

import cn.talnetra.tooling.R;
import cn.talnetra.tooling.ToolingApplication;
import cn.talnetra.tooling.pojo.tooling.ByteAble;
import cn.talnetra.tooling.tool.base.FrameTool;

public enum OutRunningMode____ implements ByteAble {
    Stop(0, ToolingApplication.getInstance().getString(R.string.gr_ji_enum)),
    Refrigeration(1, ToolingApplication.getInstance().getString(R.string.vi_lg_enum)),
    Dehumidification(2, ToolingApplication.getInstance().getString(R.string.iu_ui_enum)),
    Heating(3, ToolingApplication.getInstance().getString(R.string.vi_re_enum))
    ;

    private final int value;
    private final String name;

    OutRunningMode____(int value, String name) {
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
        // Unlike the sibling enums, this passes 3, not 2, to FrameTool.intToBinByteArray.
        return FrameTool.intToBinByteArray(value, 3);
    }

    /**
     * Unknown codes fall back to Stop, the code-0 constant.
     */
    public static OutRunningMode____ valueOf(int value) {
        OutRunningMode____[] types = OutRunningMode____.values();
        for (OutRunningMode____ type1 : types) {
            if (type1.getValue() == value) {
                return type1;
            }
        }
        return types[0];
    }
}
