/*
 * Pairs each work mode with an integer code and a display name. getBytes encodes the code at width
 * 6 via FrameTool.intToBinByteArray, and valueOf maps a code back by scanning values().
 */
package cn.talnetra.tooling.pojo.tooling.floor.enums;

import cn.talnetra.tooling.pojo.tooling.ByteAble;
import cn.talnetra.tooling.tool.base.FrameTool;

/**
 * 工作模式
 * <p>
 * 0-未指定工作模式；
 * 1-模拟内机；
 * 2-模拟外机；
 * 3-通信监控；
 * 4-外机监控
 * 5-EE 读取
 * 6-EE 写入
 * 42-模式探针
 * <p>
 * 未知的值按未指定工作模式处理
 */
public enum WorkMode implements ByteAble {

    NotSpecified(0, "未指定工作模式"),
    SimuIndoor(1, "模拟内机"),
    SimuOutdoor(2, "模拟外机"),
    MonitCommunication(3, "通讯监控"),
    MonitOut(4, "外机监控"),
    EeQuery(5, "EE 读取"),
    EeUpgrade(6, "EE 写入"),
    /**
     * Code 42 still fits the 6-bit width used by getBytes, whose largest value is 63.
     */
    ModeProbe(42, "模式探针");

    private final int value;
    private final String name;

    WorkMode(int value, String name) {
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

    public static WorkMode valueOf(int value) {
        WorkMode[] values = WorkMode.values();
        for (WorkMode val : values) {
            if (val.getValue() == value) {
                return val;
            }
        }
        // Unmatched codes, e.g. 7, return values()[0], which is NotSpecified only because it is
        // declared first; reordering the constants changes this fallback.
        return values[0];
    }
}
