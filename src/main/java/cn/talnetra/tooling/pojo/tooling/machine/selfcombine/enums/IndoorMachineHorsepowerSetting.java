/*
 * Maps the indoor unit's horsepower code to a rating label, with codes 0x0 to 0xf rising from 0.6P
 * to 15.0P. The labels are plain text, not resources, so this enum does not call the application
 * instance.
 */
package cn.talnetra.tooling.pojo.tooling.machine.selfcombine.enums;

import cn.talnetra.tooling.pojo.tooling.ByteAble;
import cn.talnetra.tooling.tool.base.FrameTool;

/**
 * 室内机匹数设定
 */
public enum IndoorMachineHorsepowerSetting implements ByteAble {
    P06(0x0,"0.6P"),
    P08(0x1,"0.8P"),
    P10(0x2,"1.0P"),
    P125(0x3,"1.25P"),
    P15(0x4,"1.5P"),
    P17(0x5,"1.7P"),
    P20(0x6,"2.0P"),
    P25(0x7,"2.5P"),
    P30(0x8,"3.0P"),
    P32(0x9,"3.2P"),
    P40(0xa,"4.0P"),
    P50(0xb,"5.0P"),
    P60(0xc,"6.0P"),
    P80(0xd,"8.0P"),
    P100(0xe,"10.0P"),
    P150(0xf,"15.0P");

    private final int value;
    private final String name;

    IndoorMachineHorsepowerSetting(int value, String name) {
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
        // The sixteen codes fill the four-bit field exactly; for example, P150 is 0xf, binary
        // 1111.
        return FrameTool.intToBinByteArray(value, 4);
    }

    public static IndoorMachineHorsepowerSetting valueOf(int value) {
        final IndoorMachineHorsepowerSetting[] values = IndoorMachineHorsepowerSetting.values();
        for (IndoorMachineHorsepowerSetting indoorMachineHorsepowerSetting : values) {
            if (indoorMachineHorsepowerSetting.getValue() == value) {
                return  indoorMachineHorsepowerSetting;
            }
        }
        // Any code outside 0 to 15 decodes to P06.
        return values[0];
    }
}
