/*
 * Builds and parses the frames that read and write data in 8-byte blocks. A factory fills a fixed
 * nine-byte header with a mode from queryWay, a big-endian position and a block count, and pairs
 * it with a data frame. getBytes joins the header and the data frame in that order.
 */
package cn.talnetra.tooling.activity.ee.pojo;

import cn.talnetra.tooling.pojo.tooling.ByteAble;
import cn.talnetra.tooling.pojo.tooling.TransparentFrame;

public class EeFrame implements ByteAble {

  private static final byte[] READ_HEAD = {
      0x01, (byte) 0xc5, (byte) 0xca, 0x5a, (byte) 0x00, 0x04,
      (byte) 0x00, 0x00, 0x00,
  };
  private static final byte[] WRITE_HEAD = {
      0x01, (byte) 0xc6, (byte) 0xca, 0x5a, (byte) 0x00, (byte) 0x00,
      (byte) 0x00, 0x00, 0x00
  };

  TransparentFrame headFrame;
  TransparentFrame eeDataFrame;

  public static EeFrame createQueryFrame(int position, int chipType, int eeDataLength) {
    EeFrame eeFrame = new EeFrame(
        new TransparentFrame(READ_HEAD, READ_HEAD.length),
        new TransparentFrame(0)
    );
    eeFrame.headFrame.set(4, queryWay(chipType));
    // Only the low 16 bits of the position are kept, split big-endian, so 0x1234 gives 0x12 then
    // 0x34.
    eeFrame.headFrame.set(6, (position & 0xFF00) >>> 8);
    eeFrame.headFrame.set(7, position & 0xFF);
    eeFrame.headFrame.set(8, eeDataLength & 0xFF);
    return eeFrame;
  }

  public static byte[] resolveQueryFrame(byte[] queryResult) {
    // Byte 8 is a block count and data starts at offset 9, so a count of 2 copies 16 bytes from
    // offsets 9 to 24; the reply must be at least that long.
    byte[] ee = new byte[queryResult[8] * 8];
    System.arraycopy(queryResult, 9, ee, 0, ee.length);
    return ee;
  }

  public static int resolveUpdateFrame(byte[] updateResult) {
    // Unsigned big-endian 16-bit value, so bytes 0x01 and 0x20 give 288.
    return ((updateResult[6] & 0xFF) << 8) | (updateResult[7] & 0xFF);
  }

  public static EeFrame createUpdateFrame(int position, int chipType, byte[] eeData) {
    if (eeData == null || eeData.length % 8 != 0) {
      throw new IllegalArgumentException();
    }
    EeFrame eeFrame = new EeFrame(
        new TransparentFrame(WRITE_HEAD, WRITE_HEAD.length),
        new TransparentFrame(eeData, eeData.length)
    );
    eeFrame.headFrame.set(4, queryWay(chipType));
    // For 16 data bytes, byte 5 becomes 20 and byte 8 becomes 2 blocks.
    eeFrame.headFrame.set(5, eeData.length + 4);
    eeFrame.headFrame.set(6, (position & 0xFF00) >>> 8);
    eeFrame.headFrame.set(7, position & 0xFF);
    eeFrame.headFrame.set(8, eeData.length / 8);
    return eeFrame;
  }

  private EeFrame(TransparentFrame headFrame, TransparentFrame eeDataFrame) {
    this.headFrame = headFrame;
    this.eeDataFrame = eeDataFrame;
  }

  @Override
  public byte[] getBytes() {
    byte[] headBytes = headFrame.getBytes();
    byte[] dataBytes = eeDataFrame.getBytes();
    byte[] result = new byte[headBytes.length + dataBytes.length];
    System.arraycopy(headBytes, 0, result, 0, headBytes.length);
    System.arraycopy(dataBytes, 0, result, headBytes.length, dataBytes.length);
    return result;
  }

  public static int queryWay(int chipTypeType) {

    if (chipTypeType == 1) {
      return 0;
    } else if (chipTypeType == 2) {
      return 0;
    } else if (chipTypeType == 4) {
      return 2;
    } else if (chipTypeType == 8) {
      return 2;
    } else if (chipTypeType == 16) {
      return 2;
    }

    // Types 1 and 2 give 0, and 4, 8 and 16 give 2; any other value of 1024 or more gives 6, and
    // everything else, including 0 and negatives, gives 4.
    if (chipTypeType >= 1024) {
      return 6;
    }

    return 4;
  }
}
