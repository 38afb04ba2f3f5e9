/*
 * Holds a fixed-length byte buffer and lets callers write and read it bit by bit, which is how
 * frame fields narrower than a byte are packed. Every multi-bit setter funnels into the single-bit
 * setter, which checks byte and bit indexes. A multi-bit write therefore fails on its first
 * out-of-range bit, after the earlier bits are already written. Bits are numbered from 7 for the
 * high bit down to 0, and multi-bit values run from a given high bit downward. The buffer is
 * copied in on construction and copied out in getBytes, so callers never share it.
 */
package cn.talnetra.tooling.pojo.tooling;

import cn.talnetra.tooling.tool.base.FrameTool;

import java.util.Locale;

public class TransparentFrame implements ByteAble {
    /**
     * Length is fixed at construction, and every index is checked against it.
     */
    private final byte[] data;

    public TransparentFrame(int length) {
        // Starts all zero; a negative length throws NegativeArraySizeException.
        this.data = new byte[length];
    }

    public TransparentFrame(byte[] data, int length) {
        // The explicit length must equal the array length exactly, so a short, long or null array
        // is rejected, with the array printed in the message.
        if (data == null || data.length != length) {
            throw new IllegalArgumentException("data: " + FrameTool.toString(data));
        }
        this.data = new byte[length];
        System.arraycopy(data, 0, this.data, 0, length);
    }

    /**
     * 设置指定字节的某个位
     *
     * @param byteIndex 字节序号
     * @param bitIndex  字节中的第几号比特
     * @param value     设置值
     * @return 自身
     */
    public TransparentFrame set(int byteIndex, int bitIndex, int value) {
        // Value must be exactly 0 or 1; any other int, such as 2, is rejected rather than treated
        // as true.
        if (byteIndex < 0
            || byteIndex > data.length - 1
            || bitIndex < 0
            || bitIndex > 7
            || (value != 0 && value != 1)) {
            throw new IllegalArgumentException(String.format(Locale.CHINA, "错误的参数：%d %d %d", byteIndex, bitIndex, value));
        }
        if (value == 0) {
            // Clearing ANDs with the inverted mask; e.g. clearing bit 2 of 0x0F gives 0x0B.
            data[byteIndex] = (byte) (data[byteIndex] & (~(1 << bitIndex)));
        } else {
            data[byteIndex] = (byte) (data[byteIndex] | (1 << bitIndex));
        }
        return this;
    }

    /**
     * 设置指定字节的某个位
     *
     * @param byteIndex 字节序号
     * @param bitIndex  字节中的第几号比特
     * @param value     设置值，true - 1 false - 0
     * @return 自身
     */
    public TransparentFrame set(int byteIndex, int bitIndex, boolean value) {
        if (byteIndex < 0
            || byteIndex > data.length - 1
            || bitIndex < 0
            || bitIndex > 7) {
            throw new IllegalArgumentException(String.format(Locale.CHINA, "错误的参数：%d %d", byteIndex, bitIndex));
        }
        if (value) {
            data[byteIndex] = (byte) (data[byteIndex] | (1 << bitIndex));
        } else {
            data[byteIndex] = (byte) (data[byteIndex] & (~(1 << bitIndex)));
        }
        return this;
    }

    /**
     * 设置value 的某(几)位
     *
     * @param value      设置的值
     * @param byteLength 值的比特长度
     * @param byteIndex  字节序号
     * @param bitIndex   字节中的第几号比特，高位
     * @return 自身
     */
    public TransparentFrame set(int value, int byteLength, int byteIndex, int bitIndex) {
        // Only the low 8 bits of value are kept, so 300 becomes 44. Each array element goes to the
        // 0/1 setter, and element i lands on bit bitIndex - i, so the first element takes the high
        // bit and an array longer than bitIndex + 1 runs below bit 0 and throws.
        byte[] targetBytes = FrameTool.intToBinByteArray(0xFF & value, byteLength);
        for (int i = 0; i < targetBytes.length; i++) {
            set(byteIndex, bitIndex - i, targetBytes[i]);
        }
        return this;
    }

    /**
     * 设置value 的某(几)位
     *
     * @param byteAble 设置的值，int 需要额外在参数中指明最大字节长度
     * @param byteIndex  字节序号
     * @param bitIndex   字节中的第几号比特，高位
     * @return 自身
     */
    public TransparentFrame set(ByteAble byteAble, int byteIndex, int bitIndex) {
        // Same layout as the int overload, but the bit array comes from the ByteAble, so its
        // elements must already be 0 or 1.
        byte[] targetBytes = byteAble.getBytes();
        for (int i = 0; i < targetBytes.length; i++) {
            set(byteIndex, bitIndex - i, targetBytes[i]);
        }
        return this;
    }

    /**
     * 设置数据段指定区域的数据
     *
     * @param bytes     设置的数据内容
     * @param beginByte 设置的起始点
     * @return 自身
     */
    public TransparentFrame set(byte[] bytes, int beginByte) {
        if (bytes == null) {
            throw new IllegalArgumentException("null");
        }
        for (int i = 0; i < bytes.length; i++) {
            // Each byte is made unsigned and written high bit first into bits 7 to 0 of
            // consecutive bytes from beginByte; a range past the end throws after the earlier
            // bytes are written.
            byte[] temp = FrameTool.intToBinByteArray(bytes[i] & 0xFF, 8);
            for (int j = 0; j < 8; j++) {
                set(beginByte + i, 7 - j, temp[j]);
            }
        }
        return this;
    }

    /**
     * 设置指定字节的数据位
     *
     * @param byteIndex 字节序号
     * @param value     设置值
     * @return 自身
     */
    public TransparentFrame set(int byteIndex, int value) {
        set(value, 8, byteIndex, 7);
        return this;
    }

    /**
     * 获取指定字节的某个(几)位
     *
     * @param byteIndex 字节序号
     * @param bitIndex  字节中的第几号比特，高位
     * @param length    从bitIndex开始，向低位计算的比特长度
     * @return 读取的值
     */
    public int get(int byteIndex, int bitIndex, int length) {
        // length may not exceed bitIndex + 1, which keeps the shift amount at zero or more.
        if (byteIndex < 0
            || byteIndex > data.length - 1
            || bitIndex < 0
            || bitIndex > 7
            || length < 1
            || length > bitIndex + 1) {
            throw new IllegalArgumentException(String.format(Locale.CHINA, "错误的参数：%d %d %d", byteIndex, bitIndex, length));
        }
        // Worked example: data 0xB4 (10110100) with bitIndex 5 and length 3 is shifted right by 3
        // to 10110, masked with 111, and returns 6, the value of bits 5 to 3.
        int bitsData = data[byteIndex] & 0xFF;
        int bitMask = (1 << length) - 1;
        return (bitsData >>> ((bitIndex - length) + 1)) & bitMask;
    }

    public int getLength() {
        return data.length;
    }

    @Override
    public String toString() {
        // Prints the bytes twice through FrameTool, once with toString and once with toBinString
        // at width 8.
        return String.format(Locale.CHINA, "%s : %s", FrameTool.toString(data), FrameTool.toBinString(data, 8));
    }

    @Override
    public byte[] getBytes() {
        // Returns a copy so callers cannot change the frame through the array.
        byte[] res = new byte[data.length];
        System.arraycopy(data, 0, res, 0, data.length);
        return res;
    }

    /**
     * 返回数据段的校验值,
     *
     * @param beginIndexOfData 数据段起始字节索引，包含
     * @param endIndexOfData   数据段终止字节索引，不包含
     * @return 校验值
     */
    public int calculateChecksum(int beginIndexOfData, int endIndexOfData) {
        // Sums the unsigned bytes in [begin, end) without truncating, so 0xFF and 0x02 give 257;
        // an empty range gives 0, and out-of-range indexes throw from get.
        int checksum = 0;
        for (int i = beginIndexOfData; i < endIndexOfData; i++) {
            checksum = checksum + (0xFF & get(i, 7, 8));
        }
        return checksum;
    }
}
