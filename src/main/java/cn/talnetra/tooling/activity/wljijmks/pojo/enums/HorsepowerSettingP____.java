/*
 * Lists horsepower settings P08 to P50 with codes 0x00 to 0x06 in declaration order. getBytes
 * passes the code and 2 to FrameTool.intToBinByteArray, and valueOf(int) maps a code back.
 */
package cn.talnetra.tooling.activity.wljijmks.pojo.enums;

import cn.talnetra.tooling.pojo.tooling.ByteAble;
import cn.talnetra.tooling.tool.base.FrameTool;

/**
 * 匹数设定
 */
public enum HorsepowerSettingP____ implements ByteAble {
    P08(0x00, "0.8P"),
    P10(0x01, "1.0P"),
    P12(0x02, "1.2P"),
    P15(0x03, "1.5P"),
    P20(0x04, "2.0P"),
    P40(0x05, "4.0P"),
    P50(0x06, "5.0P"),;
    private final int value;
    private final String name;

    HorsepowerSettingP____(int value, String name) {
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
     * Linear scan by code; any code outside 0x00 to 0x06, such as 7, returns P08 rather than
     * failing.
     */
    public static HorsepowerSettingP____ valueOf(int value) {
        HorsepowerSettingP____[] arr = HorsepowerSettingP____.values();
        for (HorsepowerSettingP____ type1 : arr) {
            if (type1.getValue() == value) {
                return type1;
            }
        }
        return arr[0];
    }
}
