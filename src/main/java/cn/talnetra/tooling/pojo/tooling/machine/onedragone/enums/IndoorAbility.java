/*
 * Lists indoor unit capacity grades, from 0.8P up to 5.0P, as codes 0 to 6. The code, not the
 * label, is what getBytes encodes and what valueOf matches.
 */
package cn.talnetra.tooling.pojo.tooling.machine.onedragone.enums;

import cn.talnetra.tooling.pojo.tooling.ByteAble;
import cn.talnetra.tooling.tool.base.FrameTool;

public enum IndoorAbility implements ByteAble {
    P08(0, "0.8P"),
    P10(1, "1.0P"),
    P12(2, "1.2P"),
    P15(3, "1.5P"),
    P20(4, "2.0P"),
    P30(5, "3.0P"),
    P50(6, "5.0P"),

    ;

    private final int value;
    private final String name;

    IndoorAbility(int value, String name) {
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
     * Codes are not the capacities themselves: valueOf(4) returns P20, and any code above 6 or
     * below 0 returns P08.
     */
    public static IndoorAbility valueOf(int value) {
        IndoorAbility[] values = IndoorAbility.values();
        for (IndoorAbility item : values) {
            if (item.getValue() == value) {
                return item;
            }
        }
        return values[0];
    }

}
