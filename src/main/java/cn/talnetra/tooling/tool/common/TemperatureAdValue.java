/*
 * Immutable row pairing a temperature in ℃ with its ad8 and ad10 readings, created only through
 * of. toString shows just the temperature, while toDebugString adds both readings; for example,
 * (0, 34, 137) gives "8:34 10:137 = 0℃".
 */
package cn.talnetra.tooling.tool.common;

import java.util.Locale;

/**
 * 温度与两种 AD 采样值之间的对应关系
 */
public class TemperatureAdValue {

    /**
     * 真实温度值
     */
    public final int realTemperature;

    public final int ad8;

    public final int ad10;

    public static TemperatureAdValue of(int realTemperature, int ad8, int ad10) {
        return new TemperatureAdValue(realTemperature, ad8, ad10);
    }

    private TemperatureAdValue(int realTemperature, int ad8, int ad10) {
        this.realTemperature = realTemperature;
        this.ad8 = ad8;
        this.ad10 = ad10;
    }

    @Override
    public String toString() {
        return String.format(Locale.CHINESE, "%d℃", realTemperature);
    }

    public String toDebugString() {
        return String.format(Locale.CHINESE, "8:%d 10:%d = %d℃", ad8, ad10, realTemperature);
    }
}
