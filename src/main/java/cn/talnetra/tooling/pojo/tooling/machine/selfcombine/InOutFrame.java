/*
 * Stores a frame body as a byte array plus a map from field names to bit positions, and reads or
 * writes fields by those names. Subclasses register fields with add before any get or set. Writes
 * funnel down to the single-bit set, which checks bounds and the bit value. The checksum helpers
 * treat the last byte as the checksum and need a field named "校验和".
 */
package cn.talnetra.tooling.pojo.tooling.machine.selfcombine;

import cn.talnetra.tooling.pojo.tooling.ByteAble;
import cn.talnetra.tooling.pojo.tooling.machine.selfcombine.objects.BitDefine;
import cn.talnetra.tooling.tool.base.FrameTool;

import java.util.HashMap;
import java.util.Locale;

public class InOutFrame implements ByteAble {

  /**
   * Four-byte prefix that In2OutdoorFrame.getBytes puts before the body.
   */
  public static final byte[] GUIDE_CODE_1 = {(byte) 0xE7, 0x18, (byte) 0xAA, 0x55};
  private static final byte[] GUIDE_CODE_2 = {(byte) 0xF0, 0x0F, 0x55, (byte) 0xAA};

  HashMap<String, BitDefine> defineMap;

  private final byte[] data;

  public InOutFrame(HashMap<String, BitDefine> defineMap, byte[] data) {
    this.defineMap = defineMap;
    this.data = data;
  }

  protected void add(String name, int index1st, int index2nd, int length) {
    defineMap.put(name, BitDefine.of(name, index1st, index2nd, length));
  }

  /**
   * Shifts the byte right so the field's lowest bit lands at bit 0, then masks to its width. For
   * byte 3 = 0x7E and field (3, 4, 5), the shift is 0 and 0x7E & 0x1F gives 30. An unknown name
   * throws, and an index past the array throws ArrayIndexOutOfBoundsException.
   */
  public int get(String name) {
    BitDefine bitDefine = defineMap.get(name);
    if (bitDefine == null) {
      throw new IllegalArgumentException(name);
    }
    byte aByte = data[bitDefine.getIndex1st()];
    int base = (1 << bitDefine.getLength()) - 1;
    return ((aByte & 0xFF) >>> (bitDefine.getIndex2nd() - bitDefine.getLength() + 1)) & base;
  }

  /**
   * True only when the field equals 1, so a multi-bit field holding 2 or 3 reads false.
   */
  public boolean getBool(String name) {
    return get(name) == 1;
  }

  public void set(String name, ByteAble value) {
    BitDefine bitDefine = defineMap.get(name);
    if (bitDefine == null) {
      throw new IllegalArgumentException(name);
    }
    int index = bitDefine.getIndex1st();
    // Writes one bit per element, element 0 into the field's top bit and the rest downward; the
    // loop runs for the array's length, not the field width.
    byte[] bytes = value.getBytes();
    for (int i = 0; i < bytes.length; i++) {
      set(index, bitDefine.getIndex2nd() - i, bytes[i]);
    }
  }

  public void set(String name, int value) {
    BitDefine bitDefine = defineMap.get(name);
    if (bitDefine == null) {
      throw new IllegalArgumentException(name);
    }
    int index = bitDefine.getIndex1st();
    // Same top-bit-first order as the ByteAble overload, with the field width passed to FrameTool.
    byte[] bytes = FrameTool.intToBinByteArray(value, bitDefine.getLength());
    for (int i = 0; i < bytes.length; i++) {
      set(index, bitDefine.getIndex2nd() - i, bytes[i]);
    }
  }

  public void set(String name, boolean value) {
    BitDefine bitDefine = defineMap.get(name);
    if (bitDefine == null) {
      throw new IllegalArgumentException(name);
    }
    int index = bitDefine.getIndex1st();
    set(index, bitDefine.getIndex2nd(), value ? 1 : 0);
  }

  public void set(int firstIndex, int secondIndex, int value) {
    // The byte index must lie inside the array, the bit index in 0..7 and the value 0 or 1;
    // anything else throws.
    if (firstIndex < 0 || firstIndex > data.length - 1 ||
        secondIndex < 0 || secondIndex > 7 ||
        value != 0 && value != 1) {
      throw new IllegalArgumentException(String.format(Locale.CHINA, "错误的参数：%d %d %d", firstIndex,
          secondIndex, value));
    }
    if (value == 0) {
      data[firstIndex] = (byte) (~(1 << secondIndex) & data[firstIndex]);
    } else {
      data[firstIndex] = (byte) ((1 << secondIndex) | data[firstIndex]);
    }
  }

  /**
   * Adds the signed bytes of all but the last byte. A byte of 0xFF adds -1 rather than 255, a
   * difference of 256, so the low byte kept by setChecksum matches an unsigned sum.
   */
  public int calculateChecksum() {
    int res = 0;
    for (int i = 0; i < data.length - 1; i++) {
      res += data[i];
    }
    return res;
  }

  public void setChecksum() {
    set("校验和", calculateChecksum() & 0xFF);
  }

  @Override
  public byte[] getBytes() {
    // Returns a copy, so changes to it do not reach the frame.
    return data.clone();
  }

}
