/*
 * Maps each frequency-setting option to a fixed integer code and label, and converts both ways.
 * getBytes hands the code, with the argument 2, to FrameTool.intToBinByteArray, and valueOf(int)
 * finds the option for a received code.
 */
package cn.talnetra.tooling.activity.wljijmks.pojo.enums;

import cn.talnetra.tooling.pojo.tooling.ByteAble;
import cn.talnetra.tooling.tool.base.FrameTool;

/**
 * 频率设置方式
 */
public enum FrequencyConditionType1008 implements ByteAble {
    type0(0x00, "非定频"),
    type1(0x01, "额定制冷"),
    type2(0x02, "额定制热"),
    type3(0x03, "最大制冷"),
    type4(0x04, "中间制冷"),
    type5(0x05, "最小制冷"),
    type6(0x06, "制冷 100%"),
    type7(0x07, "最大制热"),
    type8(0x08, "美国标准"),
    type9(0x09, "中间制热"),
    type10(0x0A, "最小制热"),
    type11(0x0B, "低温制热 E1"),
    type12(0x0C, "低温制热 E"),
    type13(0x0D, "制热 100%"),
    type14(0x0E, "制冷 美国标准");
    private final int value;
    private final String name;

    FrequencyConditionType1008(int value, String name) {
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
     * Overloads the built-in valueOf(String) with a linear scan over values(). An unknown code
     * never throws but falls back to arr[0], so valueOf(0x0F) returns type0 (code 0x00).
     */
    public static FrequencyConditionType1008 valueOf(int value) {
        FrequencyConditionType1008[] arr = FrequencyConditionType1008.values();
        for (FrequencyConditionType1008 type1 : arr) {
            if (type1.getValue() == value) {
                return type1;
            }
        }
        return arr[0];
    }
}
