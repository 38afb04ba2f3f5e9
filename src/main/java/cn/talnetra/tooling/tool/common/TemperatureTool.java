/*
 * Converts temperatures between three encodings: a one-byte code offset by 64, and two AD readings
 * looked up in a fixed table covering -30 to 120 ℃. bin2Real and real2Bin convert the byte code
 * with range checks, and bin2RealWithC formats it for display. The three findTemperatureAdValueBy
 * methods share one linear scan, find, which returns either the exact row or the nearest row
 * below. The deprecated methods give linear approximations of the same two AD scales.
 */
package cn.talnetra.tooling.tool.common;

import androidx.annotation.NonNull;

import cn.talnetra.tooling.tool.PredicateComparator;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

/**
 * 对温度的处理
 */
public class TemperatureTool {

    private TemperatureTool() {

    }

    /**
     * Codes 0 and 255 are shown as "/" instead of -64℃ or 191℃. Any other code goes through
     * bin2Real, so 100 gives "36℃" and a code outside 0..255 still throws.
     */
    public static String bin2RealWithC(int binTemperature) {
        if (binTemperature == 0 || binTemperature == 255) {
            return "/";
        }
        return bin2Real(binTemperature) + "℃";
    }

    /**
     * Accepts only 0..255 and subtracts the fixed offset 64, so results span -64..191; for
     * example, 89 gives 25.
     */
    public static int bin2Real(int binTemperature) {
        if (binTemperature > 255 || binTemperature < 0) {
            // 不合规的温度码
            throw new IllegalArgumentException(String.format(Locale.CHINA, "0x%02X 不属于 [0x00, 0xFF]", binTemperature));
        }
        return binTemperature - 64;
    }

    /**
     * Inverse of bin2Real: adds 64 and rejects any result outside 0..255, so valid input is
     * -64..191. For example, 25 gives 89, while 200 gives 264 and throws.
     */
    public static int real2Bin(int realTemperature) {
        // 0℃ 等
        if (realTemperature == 0) {
            // Zero maps straight to 64, the same value the general formula below would give.
            return 64;
        }
        int binTemperature = realTemperature + 64;
        if (binTemperature > 255 || binTemperature < 0) {
            // 不合规的温度码
            throw new IllegalArgumentException(String.format(Locale.CHINA, "%d 不属于 [-64, 191]", realTemperature));
        }
        return binTemperature;
    }

    /**
     * 151 rows, one per degree from -30 to 120 ℃. find walks them in order and stops at the first
     * row whose key is not below the target, so the order must be kept. realTemperature and ad10
     * rise strictly from row to row; ad8 never falls but repeats, as 8 does at -30 and -29. The
     * double-brace initializer fills an anonymous LinkedList subclass once, when the class loads.
     */
    private static final List<TemperatureAdValue> temperatureAdValues = new LinkedList<TemperatureAdValue>() {
        {
            add(TemperatureAdValue.of(-30, 8, 31));
            add(TemperatureAdValue.of(-29, 8, 33));
            add(TemperatureAdValue.of(-28, 9, 35));
            add(TemperatureAdValue.of(-27, 9, 37));
            add(TemperatureAdValue.of(-26, 10, 39));
            add(TemperatureAdValue.of(-25, 10, 42));
            add(TemperatureAdValue.of(-24, 11, 44));
            add(TemperatureAdValue.of(-23, 12, 46));
            add(TemperatureAdValue.of(-22, 12, 49));
            add(TemperatureAdValue.of(-21, 13, 51));
            add(TemperatureAdValue.of(-20, 14, 54));
            add(TemperatureAdValue.of(-19, 14, 57));
            add(TemperatureAdValue.of(-18, 15, 60));
            add(TemperatureAdValue.of(-17, 16, 63));
            add(TemperatureAdValue.of(-16, 17, 66));
            add(TemperatureAdValue.of(-15, 17, 70));
            add(TemperatureAdValue.of(-14, 18, 73));
            add(TemperatureAdValue.of(-13, 19, 77));
            add(TemperatureAdValue.of(-12, 20, 81));
            add(TemperatureAdValue.of(-11, 21, 84));
            add(TemperatureAdValue.of(-10, 22, 89));
            add(TemperatureAdValue.of(-9, 23, 93));
            add(TemperatureAdValue.of(-8, 24, 97));
            add(TemperatureAdValue.of(-7, 25, 102));
            add(TemperatureAdValue.of(-6, 26, 106));
            add(TemperatureAdValue.of(-5, 28, 111));
            add(TemperatureAdValue.of(-4, 29, 116));
            add(TemperatureAdValue.of(-3, 30, 121));
            add(TemperatureAdValue.of(-2, 31, 126));
            add(TemperatureAdValue.of(-1, 33, 132));
            add(TemperatureAdValue.of(0, 34, 137));
            add(TemperatureAdValue.of(1, 36, 143));
            add(TemperatureAdValue.of(2, 37, 149));
            add(TemperatureAdValue.of(3, 39, 155));
            add(TemperatureAdValue.of(4, 40, 161));
            add(TemperatureAdValue.of(5, 42, 168));
            add(TemperatureAdValue.of(6, 43, 174));
            add(TemperatureAdValue.of(7, 45, 181));
            add(TemperatureAdValue.of(8, 47, 188));
            add(TemperatureAdValue.of(9, 49, 195));
            add(TemperatureAdValue.of(10, 50, 202));
            add(TemperatureAdValue.of(11, 52, 210));
            add(TemperatureAdValue.of(12, 54, 217));
            add(TemperatureAdValue.of(13, 56, 225));
            add(TemperatureAdValue.of(14, 58, 233));
            add(TemperatureAdValue.of(15, 60, 241));
            add(TemperatureAdValue.of(16, 62, 249));
            add(TemperatureAdValue.of(17, 64, 257));
            add(TemperatureAdValue.of(18, 66, 265));
            add(TemperatureAdValue.of(19, 68, 274));
            add(TemperatureAdValue.of(20, 70, 282));
            add(TemperatureAdValue.of(21, 73, 291));
            add(TemperatureAdValue.of(22, 75, 300));
            add(TemperatureAdValue.of(23, 77, 309));
            add(TemperatureAdValue.of(24, 79, 318));
            add(TemperatureAdValue.of(25, 82, 327));
            add(TemperatureAdValue.of(26, 84, 336));
            add(TemperatureAdValue.of(27, 86, 346));
            add(TemperatureAdValue.of(28, 88, 355));
            add(TemperatureAdValue.of(29, 91, 364));
            add(TemperatureAdValue.of(30, 93, 374));
            add(TemperatureAdValue.of(31, 96, 383));
            add(TemperatureAdValue.of(32, 98, 393));
            add(TemperatureAdValue.of(33, 100, 402));
            add(TemperatureAdValue.of(34, 103, 412));
            add(TemperatureAdValue.of(35, 105, 422));
            add(TemperatureAdValue.of(36, 108, 431));
            add(TemperatureAdValue.of(37, 110, 441));
            add(TemperatureAdValue.of(38, 112, 451));
            add(TemperatureAdValue.of(39, 115, 460));
            add(TemperatureAdValue.of(40, 117, 470));
            add(TemperatureAdValue.of(41, 120, 480));
            add(TemperatureAdValue.of(42, 122, 489));
            add(TemperatureAdValue.of(43, 124, 499));
            add(TemperatureAdValue.of(44, 127, 508));
            add(TemperatureAdValue.of(45, 129, 518));
            add(TemperatureAdValue.of(46, 131, 527));
            add(TemperatureAdValue.of(47, 134, 536));
            add(TemperatureAdValue.of(48, 136, 545));
            add(TemperatureAdValue.of(49, 138, 555));
            add(TemperatureAdValue.of(50, 141, 564));
            add(TemperatureAdValue.of(51, 143, 573));
            add(TemperatureAdValue.of(52, 145, 582));
            add(TemperatureAdValue.of(53, 147, 591));
            add(TemperatureAdValue.of(54, 149, 599));
            add(TemperatureAdValue.of(55, 152, 608));
            add(TemperatureAdValue.of(56, 154, 617));
            add(TemperatureAdValue.of(57, 156, 625));
            add(TemperatureAdValue.of(58, 158, 633));
            add(TemperatureAdValue.of(59, 160, 642));
            add(TemperatureAdValue.of(60, 162, 650));
            add(TemperatureAdValue.of(61, 164, 658));
            add(TemperatureAdValue.of(62, 166, 666));
            add(TemperatureAdValue.of(63, 168, 673));
            add(TemperatureAdValue.of(64, 170, 681));
            add(TemperatureAdValue.of(65, 172, 688));
            add(TemperatureAdValue.of(66, 173, 696));
            add(TemperatureAdValue.of(67, 175, 703));
            add(TemperatureAdValue.of(68, 177, 710));
            add(TemperatureAdValue.of(69, 179, 717));
            add(TemperatureAdValue.of(70, 181, 724));
            add(TemperatureAdValue.of(71, 182, 731));
            add(TemperatureAdValue.of(72, 184, 738));
            add(TemperatureAdValue.of(73, 185, 744));
            add(TemperatureAdValue.of(74, 187, 751));
            add(TemperatureAdValue.of(75, 189, 757));
            add(TemperatureAdValue.of(76, 190, 763));
            add(TemperatureAdValue.of(77, 192, 769));
            add(TemperatureAdValue.of(78, 193, 775));
            add(TemperatureAdValue.of(79, 195, 781));
            add(TemperatureAdValue.of(80, 196, 786));
            add(TemperatureAdValue.of(81, 197, 792));
            add(TemperatureAdValue.of(82, 199, 797));
            add(TemperatureAdValue.of(83, 200, 803));
            add(TemperatureAdValue.of(84, 201, 808));
            add(TemperatureAdValue.of(85, 203, 813));
            add(TemperatureAdValue.of(86, 204, 818));
            add(TemperatureAdValue.of(87, 205, 823));
            add(TemperatureAdValue.of(88, 206, 827));
            add(TemperatureAdValue.of(89, 207, 832));
            add(TemperatureAdValue.of(90, 209, 837));
            add(TemperatureAdValue.of(91, 210, 841));
            add(TemperatureAdValue.of(92, 211, 845));
            add(TemperatureAdValue.of(93, 212, 850));
            add(TemperatureAdValue.of(94, 213, 854));
            add(TemperatureAdValue.of(95, 214, 858));
            add(TemperatureAdValue.of(96, 215, 862));
            add(TemperatureAdValue.of(97, 216, 865));
            add(TemperatureAdValue.of(98, 217, 869));
            add(TemperatureAdValue.of(99, 218, 873));
            add(TemperatureAdValue.of(100, 218, 876));
            add(TemperatureAdValue.of(101, 219, 880));
            add(TemperatureAdValue.of(102, 220, 883));
            add(TemperatureAdValue.of(103, 221, 887));
            add(TemperatureAdValue.of(104, 222, 890));
            add(TemperatureAdValue.of(105, 223, 893));
            add(TemperatureAdValue.of(106, 223, 896));
            add(TemperatureAdValue.of(107, 224, 899));
            add(TemperatureAdValue.of(108, 225, 902));
            add(TemperatureAdValue.of(109, 226, 905));
            add(TemperatureAdValue.of(110, 226, 908));
            add(TemperatureAdValue.of(111, 227, 910));
            add(TemperatureAdValue.of(112, 228, 913));
            add(TemperatureAdValue.of(113, 228, 916));
            add(TemperatureAdValue.of(114, 229, 918));
            add(TemperatureAdValue.of(115, 229, 920));
            add(TemperatureAdValue.of(116, 230, 923));
            add(TemperatureAdValue.of(117, 231, 925));
            add(TemperatureAdValue.of(118, 231, 927));
            add(TemperatureAdValue.of(119, 232, 930));
            add(TemperatureAdValue.of(120, 232, 932));
        }
    };

    public static void initTemperatureAdValuesFromFile() {
    }

    @NonNull
    public static TemperatureAdValue findTemperatureAdValueByRealTemperature(int realTemperature) {
        // An exact temperature returns its row, and out-of-range input clamps to the ends. For
        // example, -40 meets the -30 row with a positive difference and returns the first row,
        // while 130 never exceeds any row and ends on the 120 row.
        return find((PredicateComparator<TemperatureAdValue>) temperatureAdValue ->
                temperatureAdValue.realTemperature - realTemperature);
    }

    @NonNull
    public static TemperatureAdValue findTemperatureAdValueByAd8(int ad8) {
        // Because ad8 repeats, an exact hit returns the first, lower-temperature row, so 218 gives
        // 99℃ rather than 100℃. A value between rows rounds down: 35 lies between 34 (0℃) and 36
        // (1℃) and gives 0℃.
        return find((PredicateComparator<TemperatureAdValue>) temperatureAdValue ->
                temperatureAdValue.ad8 - ad8);
    }

    @NonNull
    public static TemperatureAdValue findTemperatureAdValueByAd10(int ad10) {
        // ad10 has no repeats. For example, 140 lies between 137 (0℃) and 143 (1℃) and gives 0℃,
        // anything below 31 gives -30℃, and anything above 932 gives 120℃.
        return find((PredicateComparator<TemperatureAdValue>) temperatureAdValue ->
                temperatureAdValue.ad10 - ad10);
    }

    /**
     * Scans from the first row while last holds the previous row. A comparator result of 0 means
     * an exact match and returns that row. A positive result means this row already exceeds the
     * target, so the previous row is returned. Because last starts as the first row, a target
     * below the table gets the first row; if no row exceeds the target, the loop ends on the last
     * row. The answer is only right while the compared key never decreases along the list.
     */
    private static TemperatureAdValue find(PredicateComparator<TemperatureAdValue> comparator) {
        final List<TemperatureAdValue> temperatureAdValues = TemperatureTool.temperatureAdValues;
        TemperatureAdValue last = temperatureAdValues.get(0);
        for (TemperatureAdValue temperatureAdValue : temperatureAdValues) {
            final int rv = comparator.compare(temperatureAdValue);
            if (rv == 0) {
                return temperatureAdValue;
            } else if (rv > 0) {
                // 已越过目标值，返回前一项
                return last;
            }
            last = temperatureAdValue;
        }
        return last;
    }

    @NonNull
    private static TemperatureAdValue find(Predicate<TemperatureAdValue> predicate) {
        for (TemperatureAdValue temperatureAdValue : temperatureAdValues) {
            if (predicate.test(temperatureAdValue)) {
                return temperatureAdValue;
            }
        }
        return temperatureAdValues.get(0);
    }

    /**
     * @param ad10 ad10 的 AD 采样值
     * @return ad10 对应的实测温度
     * @deprecated 使用静态表替代
     */
    @Deprecated
    public static int ad102Real(int ad10) {
        // Linear map of ad10 31..928 onto -30..120 ℃. The D suffix forces floating-point division;
        // in int arithmetic (ad10 - 31) / 897 would truncate to 0 for most readings. For example,
        // 31 gives -30 and 928 gives 120. Math.round returns a long, hence the cast.
        return (int) Math.round((ad10 - 31D) / (928 - 31) * 150 - 30);
    }

    /**
     * @param ad8 ad8 的 AD 采样值
     * @return ad8 对应的实测温度
     * @deprecated 使用静态表替代
     */
    @Deprecated
    public static int ad82Real(int ad8) {
        // Computes (ad8 - 8) / 224 × 150 - 30, so 8 gives -30, 120 gives 45 and 232 gives 120.
        return (int) Math.round((ad8 - 8D) / (232 - 8) * 150 - 30);
    }

    /**
     * @param readTemperature 实测温度
     * @return 对应的 ad10 采样值
     * @deprecated 使用静态表替代
     */
    @Deprecated
    public static int real2Ad10(int readTemperature) {
        // Inverse of ad102Real: (t + 30) / 150 × 897 + 31. For example, 45 gives 479.5, which
        // Math.round lifts to 480.
        return (int) Math.round((readTemperature + 30D) / 150 * (928 - 31) + 31);
    }

    /**
     * @param readTemperature 实测温度
     * @return 对应的 ad8 采样值
     * @deprecated 使用静态表替代
     */
    @Deprecated
    public static int real2Ad8(int readTemperature) {
        // Inverse of ad82Real: (t + 30) / 150 × 224 + 8. For example, 45 gives exactly 120 and -30
        // gives 8.
        return (int) Math.round((readTemperature + 30D) / 150 * (232 - 8) + 8);
    }
}
