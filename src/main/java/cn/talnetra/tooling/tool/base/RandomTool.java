/*
 * Static helpers sharing one java.util.Random produce ints, bounded ints, booleans, a BigInteger
 * built from a random long, short hex strings and opaque colours. The date and time helpers return
 * the current clock values.
 */
package cn.talnetra.tooling.tool.base;

import java.math.BigInteger;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.Random;

public final class RandomTool {
    private final static Random random = new Random();
    private RandomTool() {
    }

    public static int randomInt() {
        return random.nextInt();
    }

    public static int randomInt(int bound) {
        return random.nextInt(bound);
    }

    public static BigInteger randomBigInt() {
        return BigInteger.valueOf(random.nextLong());
    }

    public static String randomString() {
        // Each half is 0..4095 printed as three uppercase hex digits, e.g. 10 and 255 give
        // 00A-0FF.
        return String.format("%03X-%03X", randomInt(4096), randomInt(4096));
    }

    public static boolean randomBool() {
        return random.nextBoolean();
    }

    public static LocalDate randomDate() {
        return LocalDateTime.now().toLocalDate();
    }

    public static LocalTime randomTime() {
        return LocalDateTime.now().toLocalTime();
    }

    public static LocalDateTime randomDateTime() {
        return LocalDateTime.now();
    }

    public static int randomColor() {
        // Keeps the low 24 bits as RGB and adds 0xFF000000 for full alpha, e.g. 0x12345678 becomes
        // 0xFF345678.
        return (0x00FFFFFF & randomInt()) + 0xFF000000;
    }
}
