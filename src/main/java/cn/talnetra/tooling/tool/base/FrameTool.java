/*
 * Shared constants and static helpers for a binary frame protocol: byte masks with matching shift
 * counts, command codes and result codes. It also converts int and long arrays to bytes or bit
 * arrays, and renders arrays as bracketed hex or binary text for logs. The fast formatters size a
 * char array exactly, write an opening bracket, emit each element followed by a space, then
 * overwrite the last slot with the closing bracket. The Old variants build comparable text with
 * StringBuilder or Formatter. The class holds no mutable state.
 */
package cn.talnetra.tooling.tool.base;

import java.util.Formatter;
import java.util.Locale;

public final class FrameTool {
    /**
     * Zero-length arrays have no elements to modify, so these single instances can be handed out
     * wherever an empty result is needed.
     */
    public static final byte[] EMPTY_BYTE_DATA = new byte[0];
    public static final int[] EMPTY_INT_DATA = new int[0];

    //FF FF FF FF是一个局域网广播IP地址
    public static final int VAL_0x___FF = 0x000000FF;
    /**
     * Each mask selects one byte of an int and pairs with the MOVE_ shift of the same position,
     * e.g. (0x12345678 & VAL_0x__FF_) >>> MOVE_8 gives 0x56; use >>> with VAL_0xFF___ so the top
     * byte is not sign-extended.
     */
    public static final int VAL_0x__FF_ = 0x0000FF00;
    public static final int VAL_0x_FF__ = 0x00FF0000;
    public static final int VAL_0xFF___ = 0xFF000000;

    /**
     * Shift counts that bring byte 0 through byte 3, counted from the low end, down to the lowest
     * byte.
     */
    public static final int MOVE_0 = 0;
    public static final int MOVE_8 = 8;
    public static final int MOVE_16 = 16;
    public static final int MOVE_24 = 24;

    //control command
    public static final int CMD_TRANSMIT_DOWN = 0x2714;    //透传数据
    //control command
    public static final int CMD_TRANSMIT_UP = 0x2715;    //透传数据

    /**
     * Each request code that has an ACK partner is answered by the code one higher, e.g. 0x5DC3 by
     * 0x5DC4; the session, keepalive, UWT parameter, network info, smartlink, smartconfig error,
     * version and authentication pairs follow the same pattern.
     */
    public static final int CMD_REG_CLIENT = 0x5DC3;   //登录
    public static final int CMD_REG_CLIENT_ACK = 0x5DC4;

    public static final int CMD_GET_SESSION = 0x5DE9;   //申请SESSION
    public static final int CMD_GET_SESSION_ACK = 0x5DEA;

    public static final int CMD_DEL_SESSION = 0x5DEB;   //删除SESSION
    public static final int CMD_DEL_SESSION_ACK = 0x5DEC;

    public static final int CMD_KEEPALIVE = 0x5DF2;     //心跳
    public static final int CMD_KEEPALIVE_ACK = 0x5DF3;

    public static final int CMD_DEVICE_ONLINE = 0x684D;     //设备上报
    public static final int CMD_DEVICE_OFFLINE = 0x684E;    //离线上报
    public static final int CMD_DEVICE_ONLINE_SUBSET = 0x684F;  //子网段设备

    public static final int CMD_DEVICE_BIND_ADV = 0x6850;   //设备绑定广播

    public static final int CMD_NOTICE_SESSION_INVALID = 0x65F7;    //session失效通知

    public static final int CMD_GET_UWT_PARAMETER = 0x6591;  //UWToken 读取参数状态
    public static final int CMD_GET_UWT_PARAMETER_ACK = 0x6592;

    public static final int CMD_SET_UWT_PARAMETER = 0x6593;  //UWToken 设置参数指令
    public static final int CMD_SET_UWT_PARAMETER_ACK = 0x6594;

    public static final int CMD_GET_UWT_NETWORK_INFO = 0x65A0;   //UWToken 获取网络信息
    public static final int CMD_GET_UWT_NETWORK_INFO_ACK = 0x65A1;

    public static final int CMD_MGR_SMARTLINK = 0x7531;
    public static final int CMD_MGR_SMARTLINK_ACK = 0x7532;

    public static final int CMD_GET_SMARTCFG_ERR = 0x6599;
    public static final int CMD_GET_SMARTCFG_ERR_ACK = 0x659A;

    public static final int CMD_SMARTCONFIG_ACK = 0x6598;   //UWToken 智能配网结果返回值

    public static final int CMD_UDISCOVERY_HEARTBEAT = 0x6915;  //UWToken 智能发现心跳
    public static final int CMD_UDISCOVERY_STATUS_CHANGE = 0x6916;  // 状态报告
    public static final int CMD_UDISCOVERY_IP_CHANGE = 0x691A;  // IP 变更

    //UWT透传命令
    public static final int CMD_UWT_FPT_TRANS = 7;    //透传数据
    //UWT透传命令
    public static final int CMD_UWT_FPT_TRANS_DOWN = 3;     //下传数据
    //UWT透传命令
    public static final int CMD_UWT_FPT_TRANS_UP = 4;   //上报数据
    //UWT透传开始
    public static final int CMD_UWT_FPT_START = 1;
    //UWT透传开始回复(没有数据)
    public static final int CMD_UWT_FPT_START_ACK = 2;
    //UWT透传结束
    public static final int CMD_UWT_FPT_STOP = 5;
    //UWT透传结束回复(没有数据)
    public static final int CMD_UWT_FPT_STOP_ACK = 6;

    //UWT版本获取
    public static final int CMD_UWT_VER_REQ = 0x65B1;
    //UWT版本响应
    public static final int CMD_UWT_VER_ACK = 0x65B2;

    //UWT公网设备转发数据
    public static final int CMD_UWT_TRANS_DOWN_PERFECT = 0X65B5;
    //UWT公网设备上报数据
    public static final int CMD_UWT_TRANS_UP_PERFECT = 0X65B6;

    //UWT表示公网设备状态变化
    public static final int CMD_UWT_PUBLIC_CHANGE = 0X65B7;

    public static final int CMD_UWT_AUTHENTICATION_REQ = 0x65B8; //fp发送给uwtoken的鉴权请求
    public static final int CMD_UWT_AUTHENTICATION_RSP = 0x65B9; //uwtoken回复fp的鉴权请求

    public static final int CMD_UWT_FP_TESTING = 0x65BA;//fp与uwt进行链路测试的命令字

    //comm
    public static final int RET_CAE_OK = 0;
    /**
     * Result codes: 0 means success, the CAE failures run consecutively from 20001 to 20030, and
     * the UWT codes sit in a separate 30000 range.
     */
    public static final int RET_CAE_OTHER = 20001;
    public static final int RET_CAE_CON_ERR = 20002;
    public static final int RET_CAE_TIMEOUT_ERR = 20003;
    public static final int RET_CAE_GATE_ERR = 20004;
    public static final int RET_CAE_AUTH_FAILURE_ERR = 20005;
    public static final int RET_CAE_AUTH_FAILURE2_ERR = 20006;//有多种意思，有上线失败、认证错误、未注册等
    public static final int RET_CAE_AUTH_ERR = 20007;
    public static final int RET_CAE_DEV_ERR = 20008;
    public static final int RET_CAE_DEV_OFFLINE_ERR = 20009; //设备不在线
    public static final int RET_CAE_DEV_UNSUPPORT_ERR = 20010;
    public static final int RET_CAE_DEV_COND_FULL_ERR = 20011;
    public static final int RET_CAE_OPT_NAME_ERR = 20012; //type/mode怎么设置不正确
    public static final int RET_CAE_SCENE_ERR = 20013; //场景idx错误或场景未创建
    public static final int RET_CAE_EXE_SCENE_ERR = 20014;
    public static final int RET_CAE_INTER_ERR = 20015;
    public static final int RET_CAE_SESSION_ERR = 20016;
    public static final int RET_CAE_UWT_MAC_ERR = 20017;    //家庭中找不到这个uwt mac
    public static final int RET_CAE_DEVICE_ID_ERR = 20018;  //家庭中找不到子设备
    public static final int RET_CAE_DEVICE_TYPE_ID_ERR = 20019;
    public static final int RET_CAE_HEAD_LEN_ERR = 20020;
    public static final int RET_CAE_SET_ALARM_FAILED = 20021;
    public static final int RET_CAE_GATE_ID_ERR = 20022;
    public static final int RET_CAE_REMOTE_FAMILY_GATE_OFFLINE = 20023;
    public static final int RET_CAE_GET_ALL_DLIST_ERR = 20024;  //Get attach all dlist err
    public static final int RET_CAE_GET_SPE_DLIST_ERR = 20025;  //Get attach controller dlist err
    public static final int RET_CAE_GET_SPE_DTLIST_ERR = 20026; //Get attach mctrl dtlist err
    public static final int RET_CAE_OVER_SCENE_EXEC_NUM = 20027;
    public static final int RET_CAE_EXEC_SCENE_CANCELED = 20028;    //场景执行被终止
    public static final int RET_CAE_REPEAT_EXEC_SCENE = 20029;  //正在执行场景
    public static final int RET_CAE_TTL_ERR = 20030;
    public static final int RET_UWT_NO_SESSION = 30003;
    public static final int RET_UWT_AUTH_FAILED = 30004;
    public static final int CTRL_VALUE = 0x0300;

    /**
     * Private constructor, since the class holds only static members.
     */
    private FrameTool() { }

    /**
     * Expands val into length bytes, each 0 or 1, most significant bit first; val must lie in 0 to
     * 2^length - 1 or IllegalArgumentException is thrown. Example: val 5, length 4 gives {0, 1, 0,
     * 1}.
     */
    public static byte[] intToBinByteArray(int val, int length) {
        if (val >= 1 << length || val < 0)
            throw new IllegalArgumentException(val + " " + length);
        byte[] res = new byte[length];
        for (int i = 0; i < length; i++) {
            // base walks from the highest requested bit down to bit 0, so res[0] holds bit length
            // - 1.
            int base = 1 << (length - i - 1);
            res[i] = (val & base) == base ? (byte) 1 : 0;
        }
        return res;
    }

    /**
     * 将Int数组转为Byte数组。
     * 转换时，只有低8位纳入考虑范围。
     *
     * @param ints 待转换位Byte的Int数组
     * @return 结果
     */
    public static byte[] intsToBytes(int[] ints) {
        byte[] res = new byte[ints.length];
        for (int i = 0; i < ints.length; i++) {
            // Example: 0x1FF keeps 0xFF, which is stored as byte -1.
            res[i] = (byte) (ints[i] & 255);
        }
        return res;
    }

    /**
     * 将Long数组转为Byte数组。
     * 转换时，只有每个数的低八位有价值。因为byte就只有8位，一下子截断过去到没有省什么事情。
     *
     * @param longs 待转换位Byte的Long数组。
     * @return 结果
     */
    public static byte[] longsToBytes(long[] longs) {
        byte[] bytes = new byte[longs.length];
        for (int i = 0; i < bytes.length; i++) {
            // The narrowing cast keeps only the low 8 bits, e.g. 300 (0x12C) becomes 0x2C.
            bytes[i] = (byte) longs[i];
        }
        return bytes;
    }

    //转换成二进制字符串。使用指定的长度，其中数据也是转换成指定的长度。
    //使用3，最多转换3位，8，最多转换8位

    /**
     * 将值转换为特定长度的二进制字符表示。
     *
     * @param value  待转换的数值
     * @param length 转换的字符串长度
     * @return 数值对应的二进制字符串，若没有足够的长度，使用0填充。
     */
    public static String toBinString(int value, int length) {
        // length is limited to 1..31 so 1 << length does not reach the sign bit and the mask below
        // stays a plain run of ones.
        if (length < 1 || length >= 32)
            throw new IllegalArgumentException(length + "");
        String format = "%" + length + "s";
        //使用来滤只有length的二进制0值
        int base = (1 << length) - 1;
        // The mask drops bits above length, %<length>s right-aligns the binary digits, and
        // replacing the padding spaces gives leading zeros. Example: value 0x1F5, length 8 masks
        // to 0xF5 and gives 11110101; value 5, length 8 pads "101" to 00000101.
        return String.format(Locale.CHINA, format, Integer.toBinaryString(value & base)).replaceAll(" ", "0");
    }

    /**
     * Hex digit table indexed by a nibble value 0..15; the binary formatters use only indexes 0
     * and 1.
     */
    private static final char[] CHARS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * Prints the low length bits of each int, most significant first. The buffer holds length
     * digits plus a space per element and one opening bracket, and the final space becomes the
     * closing bracket. Example: {5, 10} with length 4 gives [0101 1010].
     */
    public static String toBinString(int[] ints, int length) {
        final char[] res = new char[(length + 1) * ints.length + 1];
        //[0101 1010 ]格式，每组后跟一个空格。
        res[0] = '[';
        for (int i = 0, i1 = 1; i < ints.length; i++) {
            for (int j = length - 1; j >= 0; j--) {
                // Masking bit j and shifting it down with >>> gives 0 or 1, which indexes CHARS.
                res[i1++] = CHARS[(ints[i] & (1 << j)) >>> j];
            }
            res[i1++] = ' ';
        }
        res[res.length - 1] = ']';
        return new String(res);
    }

    /**
     * Same layout as the int version, but each byte is sign-extended before masking, so for a
     * negative byte any position above bit 7 reads 1. Example: {-1} with length 4 gives [1111].
     */
    public static String toBinString(byte[] bytes, int length) {
        char[] res = new char[(length + 1) * bytes.length + 1];
        res[0] = '[';
        for (int i = 0, i1 = 1; i < bytes.length; i++) {
            for (int j = length - 1; j >= 0; j--) {
                res[i1++] = CHARS[(bytes[i] & (1 << j)) >>> j];
            }
            res[i1++] = ' ';
        }
        res[res.length - 1] = ']';
        return new String(res);
    }

    @Deprecated
    public static String toBinStringOld(byte[] bytes, int length) {
        // Handles null, empty and single-byte input first; otherwise each byte goes through
        // toBinString(int, int), which masks it to length bits, with spaces only between groups.
        if (bytes == null) return "[null]";
        if (bytes.length == 0) return "[]";
        if (bytes.length == 1) return "[" + toBinString(bytes[0], length) + "]";

        //使用Locale.CHINA，使用默认的格式
        Formatter formatter = new Formatter(Locale.CHINA).format("[");
        int i = 0;
        //使用中括号确定格式范围
        for (; i < bytes.length - 1; i++) {
            // The binary text is used as a format string; it holds only 0 and 1, so Formatter
            // copies it unchanged.
            formatter.format(toBinString(bytes[i], length)).format(" ");
        }
        formatter.format(toBinString(bytes[bytes.length - 1], length)).format("]");
        return formatter.toString();
    }

    /**
     * Each long is cut to its low byte first, so each element prints as two hex digits, e.g. {256,
     * 300} gives [00 2C].
     */
    public static String toString(long[] longs) {
        return toString(longsToBytes(longs));
    }

    //新方法使用更快速的方法进行处理
    public static String toString(final int[] ints) {
        if (ints == null) return "[null]";
        if (ints.length == 0) return "[]";// 00 00 00 00
        // Nine chars per int: eight hex digits and a separator, with the last separator slot
        // replaced by the closing bracket. Example: {0x12AB, -1} gives [000012AB FFFFFFFF].
        final char[] hexStr = new char[9 * ints.length + 1];
        hexStr[0] = '[';
        for (int i = 0, j = 1; i < ints.length; i++) {
            int ansVal = ints[i];
            // The top nibble is read from the unsigned long value, so the shifted index stays
            // within 0..15. The lower masks exclude the sign bit, so their shifts are already in
            // range.
            hexStr[j++] = CHARS[(int) ((Integer.toUnsignedLong(ansVal) & 0xF0000000L) >>> 28)];
            hexStr[j++] = CHARS[(ansVal & 0x0F000000) >>> 24];
            hexStr[j++] = CHARS[(ansVal & 0x00F00000) >>> 20];
            hexStr[j++] = CHARS[(ansVal & 0x000F0000) >>> 16];
            hexStr[j++] = CHARS[(ansVal & 0x0000F000) >>> 12];
            hexStr[j++] = CHARS[(ansVal & 0x00000F00) >>> 8];
            hexStr[j++] = CHARS[(ansVal & 0x000000F0) >>> 4];
            hexStr[j++] = CHARS[(ansVal & 0x0000000F)];
            hexStr[j++] = ' ';
        }
        hexStr[hexStr.length - 1] = ']';
        return new String(hexStr);
    }

    @Deprecated
    public static String toStringOld(final int[] ints) {
        if (ints == null) return "[null]";
        if (ints.length == 0) return "[]";// 00 00 00 00
        final StringBuilder hexStr = new StringBuilder(ints.length * 9 + 1).append('[');
        for (int i = 0; i < ints.length; i++) {
            int ansVal = ints[i];
            hexStr.append(CHARS[(int) ((Integer.toUnsignedLong(ansVal) & 0xF0000000L) >>> 28)])
                    .append(CHARS[(ansVal & 0x0F000000) >>> 24])
                    .append(CHARS[(ansVal & 0x00F00000) >>> 20])
                    .append(CHARS[(ansVal & 0x000F0000) >>> 16])
                    .append(CHARS[(ansVal & 0x0000F000) >>> 12])
                    .append(CHARS[(ansVal & 0x00000F00) >>> 8])
                    .append(CHARS[(ansVal & 0x000000F0) >>> 4])
                    .append(CHARS[(ansVal & 0x0000000F)]);
            // Unlike toString(int[]), a space goes only between elements.
            if (i != ints.length - 1) hexStr.append(' ');
        }
        return hexStr.append(']').toString();
    }

    public static String toString(final byte[] hex) {
        if (hex == null) return "[null]";
        if (hex.length == 0) return "[]";
        // Three chars per byte: two hex digits and a space. The loop runs until j passes the last
        // slot, which the closing bracket then replaces. Example: {0x0A, -1} gives [0A FF].
        final char[] hexStr = new char[3 * hex.length + 1];
        hexStr[0] = '[';
        for (int i = 0, j = 1; j < hexStr.length - 1; i++) {
            // Masking with 0xF0 before >>> discards the sign extension of a negative byte, keeping
            // the index in 0..15.
            hexStr[j++] = CHARS[(hex[i] & 0xF0) >>> 4];
            hexStr[j++] = CHARS[hex[i] & 0x0F];
            hexStr[j++] = ' ';
        }
        hexStr[hexStr.length - 1] = ']';
        return new String(hexStr);
    }

    /**
     * Formats hex[start] up to but not including hex[end] in the same layout as toString(byte[]).
     * It returns [__] when end passes the array length or start is negative, and [] for an empty
     * range. Example: {1, 2, 3} with start 1, end 3 gives [02 03].
     */
    public static String toString(final byte[] hex, final int start, final int end) {
        if (hex == null) return "[null]";
        if (end > hex.length || start < 0 || hex.length < end - start) return "[__]";
        if (end - start == 0) return "[]";
        final char[] hexStr = new char[3 * (end - start) + 1];
        hexStr[0] = '[';
        for (int i = start, j = 1; j < hexStr.length - 1; i++) {
            hexStr[j++] = CHARS[(hex[i] & 0xF0) >>> 4];
            hexStr[j++] = CHARS[hex[i] & 0x0F];
            hexStr[j++] = ' ';
        }
        hexStr[hexStr.length - 1] = ']';
        return new String(hexStr);
    }

    @Deprecated
    public static String toStringOld(final byte[] hex) {
        if (hex == null) return "[null]";
        if (hex.length == 0) return "[]";
        final StringBuilder hexStr = new StringBuilder(hex.length * 3 + 1).append('[');
        for (int i = 0; i < hex.length; i++) {
            hexStr
                    .append(CHARS[(hex[i] & 0xF0) >>> 4])
                    .append(CHARS[hex[i] & 0x0F]);
            if (i != hex.length - 1) hexStr.append(' ');
        }
        return hexStr.append(']').toString();
    }

    /**
     * 仅仅是用来实现数组打印而已。
     *
     * @param bytes  字符数组
     * @param format %字符+数字+字母的顺序。使用字符串配置格式。
     * @return 按照格式生成的字符串。
     */
    public static String toStringWithFormat(byte[] bytes, String format) {
        // format is applied to each byte as a boxed Byte; e.g. %02X on {10, -1} gives [0A FF],
        // because Formatter prints a negative Byte in hex as its unsigned 8-bit value.
        if (bytes == null) return "[null]";
        if (bytes.length == 0) return "[]";
        if (bytes.length == 1)
            //注：使用括号扩大范围。
            return "[" + String.format(format, bytes[0]) + "]";

        // 使用Java的打印格式化输出
        // 使用Locale.CHINA，使用默认的格式
        Formatter formatter = new Formatter(Locale.CHINA).format("[");
        int i = 0;
        //使用中括号确定格式范围
        for (; i < bytes.length - 1; i++) {
            formatter.format(format, bytes[i]).format(" ");
        }
        formatter.format(format, bytes[bytes.length - 1]).format("]");
        return formatter.toString();
    }

    /**
     * Compares left[leftFrom..leftTo] with right[rightFrom..rightTo], with both ends inclusive.
     * Two nulls are equal and a single null is unequal. Otherwise the ranges must have the same
     * length, lie inside their arrays and have from <= to, or IllegalArgumentException is thrown.
     * Example: {1, 2, 3} over 1..2 and {2, 3} over 0..1 compare equal.
     */
    public static boolean equals(byte[] left, int leftFrom, int leftTo, byte[] right, int rightFrom, int rightTo) {
        if (left == null && right == null) return true;
        if (left == null || right == null) return false;

        final int leftLength = leftTo - leftFrom;
        final int rightLength = rightTo - rightFrom;
        // to must be below the array length because it is the index of the last compared element.
        if (leftLength != rightLength
                || leftFrom < 0 || leftTo >= left.length || leftFrom > leftTo
                || rightFrom < 0 || rightTo >= right.length || rightFrom > rightTo)
            throw new IllegalArgumentException();
        // i runs up to leftLength inclusive, covering leftLength + 1 elements.
        for (int i = 0; i <= leftLength; i++) {
            if (left[i + leftFrom] != right[i + rightFrom]) {
                return false;
            }
        }
        return true;
    }

}
