/*
 * Formats int and byte values and arrays as fixed-width binary or uppercase hex text, parses
 * strings into numbers with a fallback default, and compares byte-array prefixes. Every array
 * formatter uses the same layout: "[" then each element's digits followed by a space, with the
 * last space overwritten by "]". A null array gives "[null]" and an empty one gives "[]". The
 * parsers print the stack trace and return the default or an empty array instead of throwing.
 */
package cn.talnetra.tooling.tool;

public class Numbers {
    /**
     * Indexed by digit value 0 to 15. The binary formatters only use indexes 0 and 1.
     */
    public static final char[] CHARS = new char[]{
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
    };

    public static String toBinString(int[] target) {
        if (target == null) {
            return "[null]";
        }

        if (target.length == 0) {
            return "[]";
        }

        // Each element takes 32 digits plus one space, and one extra slot holds "[". For example,
        // two elements need 67 chars.
        char[] res = new char[target.length * 33 + 1];
        int index = 0;
        res[index++] = '[';
        for (int i = 0; i < target.length; i++) {
            for (int j = 31; j >= 0; j--) {
                // The unsigned shift brings in zeros, so negative values still print 32 digits.
                // For example, -1 prints thirty-two 1s.
                res[index++] = CHARS[(target[i] >>> j) & 0x01];
            }

            res[index++] = ' '; // 空格
        }

        // Turns the trailing space of the last element into the closing bracket.
        res[res.length - 1] = ']';
        return new String(res);
    }

    public static String toBinString(byte[] target) {
        if (target == null) {
            return "[null]";
        }

        if (target.length == 0) {
            return "[]";
        }

        // Each byte takes 8 digits plus one space.
        char[] res = new char[target.length * 9 + 1];
        int index = 0;
        res[index++] = '[';
        for (int i = 0; i < target.length; i++) {
            for (int j = 7; j >= 0; j--) {
                // The byte is sign-extended to int, but j stays at 7 or below and "& 0x01" keeps
                // only the byte's own bits, so (byte) -1 prints 11111111.
                res[index++] = CHARS[(target[i] >>> j) & 0x01];
            }

            res[index++] = ' '; // 空格
        }

        res[res.length - 1] = ']';
        return new String(res);
    }

    public static String toHexString(int[] target) {
        if (target == null) {
            return "[null]";
        }

        if (target.length == 0) {
            return "[]";
        }

        // Each int takes 8 hex digits plus one space, and every value is zero-padded to 8 digits.
        char[] res = new char[target.length * 9 + 1];
        int index = 0;
        res[index++] = '[';
        for (int i = 0; i < target.length; i++) {
            for (int j = 0; j < 8; j++) {
                int move = (7 - j) * 4; // 数字位移量
                // For j = 0 the shift is 28, the mask is 0xF0000000 and >>> 28 yields the top
                // nibble. The unsigned shift keeps the index within 0 to 15 for negative ints.
                res[index++] = CHARS[(target[i] & (0x0F << move)) >>> move];
            }

            res[index++] = ' '; // 空格
        }

        res[res.length - 1] = ']';
        return new String(res);
    }

    public static String toHexString(byte[] target) {
        if (target == null) {
            return "[null]";
        }

        if (target.length == 0) {
            return "[]";
        }

        // Each byte takes 2 hex digits plus one space. For example, {0x0A, (byte) 0xFF} gives "[0A
        // FF]".
        char[] res = new char[target.length * 3 + 1];
        int index = 0;
        res[index++] = '[';
        for (int i = 0; i < target.length; i++) {
            // Masking with 0xF0 removes the sign-extension bits before the shift, so the index
            // stays within 0 to 15.
            res[index++] = CHARS[(target[i] & 0xF0) >>> 4];
            res[index++] = CHARS[target[i] & 0x0F];
            res[index++] = ' '; // 空格
        }

        res[res.length - 1] = ']';
        return new String(res);
    }

    public static String toHexString(byte num) {
        char[] res = new char[2];
        res[0] = CHARS[(num & 0xF0) >>> 4];
        res[1] = CHARS[num & 0x0F];
        return new String(res);
    }

    public static String toHexString(int num) {
        char[] res = new char[8];
        // Shift binds tighter than &, so this is num & (0x0F << 28). The output is always 8
        // digits, for example 255 gives "000000FF".
        res[0] = CHARS[(num & 0x0F << 28) >>> 28];
        res[1] = CHARS[(num & 0x0F << 24) >>> 24];
        res[2] = CHARS[(num & 0x0F << 20) >>> 20];
        res[3] = CHARS[(num & 0x0F << 16) >>> 16];
        res[4] = CHARS[(num & 0x0F << 12) >>> 12];
        res[5] = CHARS[(num & 0x0F << 8) >>> 8];
        res[6] = CHARS[(num & 0x0F << 4) >>> 4];
        res[7] = CHARS[num & 0x0F];
        return new String(res);
    }

    /**
     * Multiplies by base stage times, so a stage of 0 or less returns 1. For example, power(2, 10)
     * gives 1024. Results beyond long range wrap around without any error.
     */
    public static long power(int base, int stage) {
        long result = 1;
        for (int i = 0; i < stage; i++) {
            result *= base;
        }

        return result;
    }

    /**
     * Tries exponents 0 to arg - 1 and returns the first one whose power equals arg exactly. For
     * example, log(2, 8) gives 3. When arg is not an exact power, or arg is 0 or less, it returns
     * 0, the same as log(b, 1).
     */
    public static long log(int base, long arg) {
        for (int i = 0; i < arg; i++) {
            if (power(base, i) == arg) {
                return i;
            }
        }

        return 0;
    }

    /**
     * A malformed or null string makes Long.parseLong throw NumberFormatException, so the call
     * returns defVal.
     */
    public static long parseLong(String longString, int radix, long defVal) {
        try {
            return Long.parseLong(longString, radix);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return defVal;
    }

    /**
     * 将字符串转换为对应进制的 Int
     *
     * @param intString 需要转换的字符串
     * @param radix     字符串中数字的进制
     * @param defVal    转换失败时的默认值
     * @return radix 进制 intString 对应的 int 值
     */
    public static int parseInt(String intString, int radix, int defVal) {
        try {
            return Integer.parseInt(intString, radix);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return defVal;
    }

    /**
     * 将字符串转换为对应进制的 Byte
     *
     * @param byteString 需要转换的字符串
     * @param radix      字符串中数字的进制
     * @param defVal     转换失败时的默认值
     * @return radix 进制 byteString 对应的 byte 值
     */
    public static byte parseByte(String byteString, int radix, byte defVal) {
        try {
            int value = Integer.parseInt(byteString, radix);
            // Accepts -128 to 255, so both signed and unsigned byte text parse. For example, "FF"
            // in radix 16 gives 255 and is cast to (byte) -1, while "100" in radix 16 is out of
            // range and returns defVal.
            if (value < Byte.MIN_VALUE || value > 0xFF) {
                throw new NumberFormatException("Value out of range: " + byteString);
            }
            return (byte) value;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return defVal;
    }

    /**
     * 将空格分隔的十六进制字符串转换为 byte[]
     *
     * @param byteString 需要转换的字符串
     * @return 转换后的 byte[]，失败时为空数组
     */
    public static byte[] parseByteArray(String byteString) {
        // Splits on single spaces and parses each token as hex, keeping only its low byte, so
        // "1FF" becomes 0xFF. A bad token, a double or leading space, or a null string makes the
        // whole call return an empty array.
        try {
            String[] byteStringArray = byteString.split(" ");
            byte[] res = new byte[byteStringArray.length];
            for (int i = 0; i < res.length; i++) {
                res[i] = (byte) Integer.parseInt(byteStringArray[i], 16);
            }

            return res;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new byte[]{};
    }

    /**
     * 检查数据是否以某开头
     *
     * @param data  待检测数组
     * @param start 需要检测是否在数组开头的内容
     * @return true 当启动内容相同时
     */
    public static boolean startsWith(byte[] data, byte[] start) {
        // An empty start matches any non-null data.
        if (data != null && start != null && data.length >= start.length) {
            for (int i = 0; i < start.length; i++) {
                if (data[i] != start[i]) return false;
            }

            return true;
        }
        
        return false;
    }

    /**
     * 检查数据是否以某开头
     *
     * @param data        待检测数组
     * @param start       需要检测是否在数组开头的内容
     * @param ignoreIndex 需要忽略的下标
     * @return true 当启动内容相同时
     */
    public static boolean startsWithIgnore(byte[] data, byte[] start, int... ignoreIndex) {
        // Positions listed in ignoreIndex match any byte. For example, with start {1, 2, 3} and
        // ignoreIndex 1, the data {1, 9, 3} matches. Indexes outside start's range have no effect.
        if (data != null && start != null && data.length >= start.length) {
            for (int i = 0; i < start.length; i++) {
                boolean ignore = false;
                for (int index : ignoreIndex) {
                    if (i == index) {
                        ignore = true;
                    }
                }

                if (ignore) continue;
                if (data[i] != start[i]) return false;
            }

            return true;
        }

        return false;
    }
}
