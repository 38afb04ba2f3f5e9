/*
 * Builds transparent frames from one of two fixed five-byte headers; the read factories use the
 * read header and the write factories use the write header.
 */
package cn.talnetra.tooling.activity.ee.pojo;

import cn.talnetra.tooling.pojo.tooling.TransparentFrame;

public class EEFrame1 extends TransparentFrame {
  /**
   * The two headers differ only in their second byte, and the whole array length is passed to the
   * frame.
   */
  private static final byte[] READ_HEAD = {0x01, (byte) 0xc5, (byte) 0xca, 0x5a, 0x00};
  private static final byte[] WRITE_HEAD = {0x01, (byte) 0xc6, (byte) 0xca, 0x5a, 0x00};

  public EEFrame1(byte[] head, int length) {
    super(head, length);
  }

  public static EEFrame1 read(int ignored) {
    return new EEFrame1(READ_HEAD, READ_HEAD.length);
  }

  public static EEFrame1 read(byte[] ignored) {
    return new EEFrame1(READ_HEAD, READ_HEAD.length);
  }

  public static EEFrame1 write(int ignored1, int ignored2, byte[] ignored3) {
    return new EEFrame1(WRITE_HEAD, WRITE_HEAD.length);
  }

  public static EEFrame1 write(byte[] ignored) {
    return new EEFrame1(WRITE_HEAD, WRITE_HEAD.length);
  }
}
