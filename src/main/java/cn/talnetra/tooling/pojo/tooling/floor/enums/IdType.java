/*
 * Pairs each ID type with a code from 0 to 3 and a display name. getBytes encodes the code at
 * width 2 via FrameTool.intToBinByteArray, and valueOf maps a code back by linear scan, throwing
 * IllegalArgumentException for any other code, e.g. 4.
 */
package cn.talnetra.tooling.pojo.tooling.floor.enums;

import cn.talnetra.tooling.pojo.tooling.ByteAble;
import cn.talnetra.tooling.tool.base.FrameTool;

/**
 * ID 类型：0-未指定；1-主机；2-从机；3-其他
 */
public enum IdType implements ByteAble {

    NotSpecified(0, "未指定"),
    Host(1, "主机"),
    Slave(2, "从机"),
    Other(3, "其他");

    private final int value;
    private final String name;

    IdType(int value, String name) {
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
        return FrameTool.intToBinByteArray(this.value, 2);
    }

    public static IdType valueOf(int value) {
        IdType[] values = IdType.values();
        for (IdType val : values) {
            if (val.getValue() == value) {
                return val;
            }
        }
        throw new IllegalArgumentException("错误的 value: " + value);
    }
}
