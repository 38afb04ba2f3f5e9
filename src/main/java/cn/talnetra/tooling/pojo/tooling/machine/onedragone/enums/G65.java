/*
 * Lists four G65 settings with codes 0 to 3 and fixed labels, encodes each with a width of 2 and
 * resolves codes back to constants.
 */
package cn.talnetra.tooling.pojo.tooling.machine.onedragone.enums;

import cn.talnetra.tooling.pojo.tooling.ByteAble;
import cn.talnetra.tooling.tool.base.FrameTool;

public enum G65 implements ByteAble {
    Usually(0, "通常"),
    Rated(1, "额定"),
    Middle(2, "中间"),
    Min(3, "最小"),

    ;

    private final int value;
    private final String name;

    G65(int value, String name) {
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
     * An unmatched code, for example 7, yields the first constant, Usually, instead of an
     * exception.
     */
    public static G65 valueOf(int value) {
        G65[] values = G65.values();
        for (G65 item : values) {
            if (item.getValue() == value) {
                return item;
            }
        }
        return values[0];
    }
}
