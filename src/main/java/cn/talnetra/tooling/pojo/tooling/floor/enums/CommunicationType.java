/*
 * Pairs each communication type with an integer code and a display name. getBytes encodes the code
 * at width 2 through FrameTool.intToBinByteArray, and valueOf scans values() for a matching code,
 * throwing IllegalArgumentException when none matches.
 */
package cn.talnetra.tooling.pojo.tooling.floor.enums;

import cn.talnetra.tooling.pojo.tooling.ByteAble;
import cn.talnetra.tooling.tool.base.FrameTool;

/**
 * 通讯类型
 * <p>
 * 0-未指定；1-一拖一；2-自由组合；3-其他
 */
public enum CommunicationType implements ByteAble {

    NotSpecified(0, "未指定通讯类型"),
    OneDragsOne(1, "一拖一"),
    FreeCombination(2, "自由组合"),
    OtherType(3, "其他通讯类型");

    private final int value;
    private final String name;

    CommunicationType(int value, String name) {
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
        // Width 2 holds codes 0 to 3, exactly the four constants, so a code above 3 would need a
        // wider field.
        return FrameTool.intToBinByteArray(this.value, 2);
    }

    public static CommunicationType valueOf(int value) {
        CommunicationType[] values = CommunicationType.values();
        for (CommunicationType val : values) {
            if (val.getValue() == value) {
                return val;
            }
        }
        throw new IllegalArgumentException("错误的 value: " + value);
    }
}
