/*
 * Outdoor-to-indoor frame variant with head 0x0F and eight data bytes, built empty by create or
 * from received bytes by resolve. Its setters pack fields into fixed bit positions: running mode
 * in bits 6-5 of byte 0, CT current in six bits from bit 7 of byte 4, the pulse-clear request in
 * bit 7 of byte 6, the G60 code in bits 6-0 of byte 6, and the checksum in byte 7. getBytes
 * refreshes the checksum before returning a copy of the encoded bytes.
 */
package cn.talnetra.tooling.pojo.tooling.machine.onedragone;

import cn.talnetra.tooling.pojo.tooling.machine.onedragone.enums.RunningMode1D1;
import cn.talnetra.tooling.tool.base.FrameTool;

import java.util.Locale;

/**
 * 高效一拖一外机 - 内机透传帧
 */
public class EfficientOutdoor2InFrame extends Outdoor2InFrame {
    public static final byte HEAD = Byte.parseByte("00001111", 2);

    public static final int LENGTH = 8;

    private EfficientOutdoor2InFrame() {
        super(HEAD, LENGTH);
    }

    private EfficientOutdoor2InFrame(byte[] data) {
        super(data, HEAD, LENGTH);
    }

    public static EfficientOutdoor2InFrame create() {
        return new EfficientOutdoor2InFrame();
    }

    public static EfficientOutdoor2InFrame resolve(byte[] data) {
        return new EfficientOutdoor2InFrame(data);
    }

    @Override
    public String toString() {
        // The head is printed twice, as two hex digits and as eight binary digits, ahead of the
        // data.
        return String.format(Locale.CHINA, "EfficientOutdoor2InFrame: [%02X] : [%s] - %s",
                HEAD, FrameTool.toBinString(HEAD, 8), super.toString());
    }

    @Override
    public byte[] getBytes() {
        this.setChecksum();

        byte[] bytes = super.getBytes();
        byte[] res = new byte[bytes.length];
        System.arraycopy(bytes, 0, res, 0, bytes.length);
        return res;
    }

    /**
     * 设置运行模式
     *
     * @param runningMode1D1 运行模式 {@link RunningMode1D1}
     */
    public void setRunningMode1D1(RunningMode1D1 runningMode1D1) {
        this.set(runningMode1D1, 0, 6);
    }

    /**
     * 获取运行模式
     *
     * @return 运行模式 {@link RunningMode1D1}
     */
    public RunningMode1D1 getRunningMode1D1() {
        return RunningMode1D1.valueOf(this.get(0, 6, 2));
    }

    /**
     * 设置CT电流
     *
     * @param ctCurrent CT电流值
     */
    public void setCtCurrent(double ctCurrent) {
        // The field has six bits, so the top value is 63 half steps, i.e. 31.5; negative values
        // are rejected too.
        if (ctCurrent < 0 || ctCurrent > (63 * 0.5)) {
            throw new IllegalArgumentException(ctCurrent + "");
        }

        // Stored in half steps with truncation: 12.3 gives (int) 24.6 = 24, which getCtCurrent
        // reads back as 12.0.
        this.set((int) (ctCurrent * 2), 6, 4, 7);
    }

    /**
     * 获取CT电流
     *
     * @return CT电流
     */
    public double getCtCurrent() {
        return this.get(4, 7, 6) / 2d;
    }

    public String getCtCurrentString() {
        return String.format(Locale.CHINA, "%.1f", getCtCurrent());
    }

    /**
     * 设置运转脉冲清零请求
     *
     * @param systole 需要设置运转脉冲清零请求，则传值为true
     */
    public void setSystole(boolean systole) {
        this.set(6, 7, systole ? 1 : 0);
    }

    /**
     * 获取运转脉冲清零请求
     *
     * @return 需要设置运转脉冲清零请求则返回true
     */
    public boolean isSystole() {
        return this.get(6, 7, 1) == 1;
    }

    /**
     * 将G60代码全部设置为0
     */
    public void setG60() {
        // Clears bits 0 to 6 of byte 6 one at a time, leaving bit 7, the pulse-clear request,
        // untouched.
        for (int i = 0; i < 7; i++) {
            this.set(6, i, 0);
        }
    }

    /**
     * 设置校验码
     */
    public void setChecksum() {
        // The & 0xff keeps the sum to the eight bits written into byte 7.
        this.set(calculateChecksum(0, 7) & 0xff, 8, 7, 7);
    }
}
