/*
 * Pairs each communication status with an integer code and a Chinese display name. getBytes hands
 * the code to FrameTool.intToBinByteArray with width 6, and valueOf reverses the mapping by
 * scanning values(). valueOf throws IllegalArgumentException for any code without a constant, such
 * as 5.
 */
package cn.talnetra.tooling.pojo.tooling.floor.enums;

import cn.talnetra.tooling.pojo.tooling.ByteAble;
import cn.talnetra.tooling.tool.base.FrameTool;

/**
 * 通讯状态数据（6 位）
 */
public enum CommunicationStatus implements ByteAble {

    Normal(0, "正常"),
    TypeError(1, "类型错误"),
    WorkModeError(2, "工作模式错误"),
    IdTypeError(3, "ID 类型错误"),
    OtherError(4, "其他错误");

    private final int value;
    private final String name;

    CommunicationStatus(int value, String name) {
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
        return FrameTool.intToBinByteArray(this.value, 6);
    }

    public static CommunicationStatus valueOf(int value) {
        CommunicationStatus[] values = CommunicationStatus.values();
        for (CommunicationStatus val : values) {
            if (val.getValue() == value) {
                return val;
            }
        }
        // Unknown codes fail here, whereas WorkMode.valueOf falls back to its first constant.
        throw new IllegalArgumentException("错误的 value: " + value);
    }
}
