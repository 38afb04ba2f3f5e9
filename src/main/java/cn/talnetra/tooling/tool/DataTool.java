package cn.talnetra.tooling.tool;

import cn.talnetra.tooling.pojo.EsquJeinException;
import cn.talnetra.tooling.tool.base.FrameTool;

import java.util.Locale;

public final class DataTool {
    private DataTool() {
    }

    /**
     * 检查数据是否相符
     *
     * @param left  值一
     * @param right 值二
     * @return true 当一致时
     */
    public static boolean check(byte left, int right) {
        return (left & 0xFF) == (right & 0xFF);
    }

    /**
     * 检查数据是否匹配
     *
     * @param data       需要检查的数组
     * @param startIndex 起始检索下标
     * @param what       希望在检索数组中找到的内容
     * @return true 当数组中有连续的 what 时
     */
    public static boolean check(byte[] data, int startIndex, byte[] what) {
        if (data != null && data.length - startIndex >= what.length) {
            for (int i = 0; i < what.length; i++) {
                if (data[i + startIndex] != what[i]) return false;
            }

            return true;
        }

        return false;
    }

    public static boolean checkChecksum(byte[] data, int startIndex) {
        // 总和校验
        int checksum = 0;
        for (int i = startIndex; i < data.length - 1; i++) {
            checksum += data[i] & 0xFF;
        }

        // 截断校验字符
        return (data[data.length - 1] & 0xFF) == (checksum & 0xFF);
    }

    public static int calculateChecksum(byte[] data, int startIndex, int endIndex) {
        int checksum = 0;
        for (int i = startIndex; i <= endIndex; i++) {
            checksum += data[i] & 0xFF;
        }

        return checksum;
    }

    /**
     * 检查数据的校验和是否正确
     *
     * @param data 需要检查的数据
     */
    public static void checkChecksum(byte[] data) {
        if (data == null || data.length < 2) {
            throw new IllegalArgumentException();
        }

        // 总和校验
        int checksum = 0;
        for (int i = 0; i < data.length - 1; i++) {
            checksum += data[i] & 0xFF;
        }

        // 截断校验字符
        if ((data[data.length - 1] & 0xFF) != (checksum & 0xFF))
            throw new IllegalArgumentException(
                    String.format(Locale.CHINA, "校验和错误 %02X != %02X", data[data.length - 1], checksum)
            );
    }

    /**
     * 生成一个 {@link EsquJeinException} 实例
     */
    public static EsquJeinException exception() {
        return new EsquJeinException();
    }

    /**
     * 使用指定的错误描述话生成一个 {@link EsquJeinException} 实例
     *
     * @param chineseMsg 中文错误描述
     * @param englishMsg 英文错误描述
     */
    public static EsquJeinException exception(String chineseMsg, String englishMsg) {
        return new EsquJeinException(chineseMsg, englishMsg);
    }

    /**
     * 将数据帧转换为字符串
     *
     * @param data 需要转换的数据
     * @return 解析后的字符串
     */
    public static String ofData(byte[] data) {
        return FrameTool.toString(data);
    }
}
