/*
 * Lists the G31 settings as integer codes with fixed Chinese labels, encodes a code with a width
 * of 3 and looks constants up by code.
 */
package cn.talnetra.tooling.pojo.tooling.machine.onedragone.enums;

import cn.talnetra.tooling.pojo.tooling.ByteAble;
import cn.talnetra.tooling.tool.base.FrameTool;

public enum G31 implements ByteAble {
    Usually(0, "通常"),
    G1(1, "1 档（发电机 1 档）"),
    G2(2, "2 档（发电机 2 档/UPS）"),
    G3(3, "3 档（发电机 3 档）"),
    UltraLowHeating(4, "超低温制热"),
    WarmerC(6,"warmerC（美国测试）"),

    ;

    private final int value;
    private final String name;

    G31(int value, String name) {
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
        return FrameTool.intToBinByteArray(value, 3);
    }

    /**
     * Code 5 has no constant, so valueOf(5), like any other unmatched code, returns Usually, the
     * first constant.
     */
    public static G31 valueOf(int value) {
        G31[] values = G31.values();
        for (G31 item : values) {
            if (item.getValue() == value) {
                return item;
            }
        }
        return values[0];
    }
}
