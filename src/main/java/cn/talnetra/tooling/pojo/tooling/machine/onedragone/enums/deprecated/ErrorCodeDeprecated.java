/*
 * Lists error codes with fixed labels and encodes a code with a width of 5; only two constants are
 * defined.
 */
package cn.talnetra.tooling.pojo.tooling.machine.onedragone.enums.deprecated;

import cn.talnetra.tooling.pojo.tooling.ByteAble;
import cn.talnetra.tooling.tool.base.FrameTool;

/**
 * 废弃错误码
 */
public enum ErrorCodeDeprecated implements ByteAble {
    Usually(0, "通常"),
    TODO(1,"TODO"),

    ;

    private final int value;
    private final String name;

    ErrorCodeDeprecated(int value, String name) {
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
        return FrameTool.intToBinByteArray(value, 5);
    }

    public static ErrorCodeDeprecated valueOf(int value) {
        ErrorCodeDeprecated[] values = ErrorCodeDeprecated.values();
        for (ErrorCodeDeprecated item : values) {
            if (item.getValue() == value) {
                return item;
            }
        }
        // Unlike the other enums here, an unmatched code is not mapped to the first constant but
        // rejected with IllegalArgumentException, so callers passing, say, 2 must handle the
        // exception.
        throw new IllegalArgumentException("错误的 value: " + value);
    }
}
