/*
 * Models a 13-byte payload under head 0x17 by packing fields into fixed bit positions. Byte 0
 * carries the send-item bit 7, the running mode in bits 6–5 and, through the superclass, a 5-bit
 * error code. Byte 4 holds switch bits, bytes 6–11 hold frequencies, temperatures, valve opening
 * and power, and byte 12 holds the checksum. Some accessors share bytes: 6 and 7 serve both the
 * heating frequencies and the coil and suction temperatures, and 8 and 9 serve both the cooling
 * frequencies and the valve opening, so whichever setter runs last wins. getBytes() recomputes the
 * checksum, so writes made before it are covered.
 */
package cn.talnetra.tooling.pojo.tooling.machine.onedragone;

import cn.talnetra.tooling.pojo.tooling.machine.onedragone.enums.RunningMode1D1;
import cn.talnetra.tooling.pojo.tooling.machine.onedragone.enums.SendItem;
import cn.talnetra.tooling.tool.base.FrameTool;
import cn.talnetra.tooling.tool.common.TemperatureTool;

import java.util.Locale;

public class NewEfficientOutdoor2InFrame extends Outdoor2InFrame {

    public static final byte HEAD = (byte) 0x17;

    /**
     * Payload length without the head byte; Outdoor2InFrame.getBytes prepends the head, which
     * gives a 14-byte array.
     */
    public static final int LENGTH = 13;

    private NewEfficientOutdoor2InFrame() {
        super(HEAD, LENGTH);
    }

    private NewEfficientOutdoor2InFrame(byte[] data) {
        super(data, HEAD, LENGTH);
    }

    public static NewEfficientOutdoor2InFrame create() {
        return new NewEfficientOutdoor2InFrame();
    }

    public static NewEfficientOutdoor2InFrame resolve(byte[] data) {
        return new NewEfficientOutdoor2InFrame(data);
    }

    @Override
    public String toString() {
        return String.format(Locale.CHINA, "NewEfficientOutdoor2InFrame: [%02X] : [%s] - %s",
                HEAD,
                FrameTool.toBinString(HEAD, 8),
                super.toString());
    }

    @Override
    public byte[] getBytes() {
        // The checksum is refreshed before copying, so the returned bytes include every field
        // written so far; the caller gets a separate array.
        setChecksum();
        byte[] bytes = super.getBytes();
        byte[] res = new byte[bytes.length];
        System.arraycopy(bytes, 0, res, 0, bytes.length);
        return res;
    }

    public void setSendItem(SendItem sendItem) {
        // Uses the same one-bit encoding as the indoor frame: 0 for OutdoorMachineState and 1 for
        // FrequencyInfo, and any other constant throws.
        switch (sendItem) {
            case OutdoorMachineState:
                set(0, 7, 0);
                break;
            case FrequencyInfo:
                set(0, 7, 1);
                break;
            default:
                throw new IllegalArgumentException("" + sendItem);
        }
    }

    public SendItem getSendItem() {
        int val = get(0, 7, 1);
        switch (val) {
            case 0:
                return SendItem.OutdoorMachineState;
            case 1:
                return SendItem.FrequencyInfo;
            default:
                throw new IllegalArgumentException("" + val);
        }
    }

    /**
     * 运行模式
     */
    public void setRunningMode1D1(RunningMode1D1 mode) {
        set(mode, 0, 6);
    }

    /**
     * The mode is a two-bit field in bits 6 and 5 of byte 0, between the send-item bit and the
     * error code; the raw value is passed to RunningMode1D1.valueOf.
     */
    public RunningMode1D1 getRunningMode1D1() {
        int val = get(0, 6, 2);
        return RunningMode1D1.valueOf(val);
    }

    /**
     * 四通阀
     */
    public void setFourWayValveOpen(boolean fourWayValveOpen) {
        set(4, 7, fourWayValveOpen ? 1 : 0);
    }

    /**
     * Byte 4 packs the switches: bit 7 is the four-way valve, bit 6 the outdoor fan, bit 5 the
     * systole flag and bits 4–2 the E42 field, while the superclass uses bit 1 for defrost and bit
     * 0 for fault confirm.
     */
    public boolean isFourWayValveOpen() {
        return get(4, 7, 1) == 1;
    }


    /**
     * 外机风扇，0：关 1：开
     */
    public void setOutdoorWindOpen(boolean outdoorWindOpen) {
        set(4, 6, outdoorWindOpen ? 1 : 0);
    }

    public boolean isOutdoorWindOpen() {
        return get(4, 6, 1) == 1;
    }


    /**
     * 0：关 1：开
     */
    public void setSystole(boolean systole) {
        set(4, 5, systole ? 1 : 0);
    }

    public boolean isSystole() {
        return get(4, 5, 1) == 1;
    }

    /**
     * E42:
     * set default 000
     */
    public void setE42() {
        set(4, 4, 0)
                .set(4, 3, 0)
                .set(4, 2, 0);
    }

    /**
     * 制热最小频率
     */
    public void setMinHeatingFrequency(int minHeatingFrequency) {
        // Each frequency must fit one unsigned byte, so 0 to 255 is accepted, and 256 or -1 throws
        // before anything is written.
        if (minHeatingFrequency > 0xff || minHeatingFrequency < 0) {
            throw new IllegalArgumentException("" + minHeatingFrequency);
        }
        set(minHeatingFrequency, 8, 6, 7);
    }

    public int getMinHeatingFrequency() {
        return get(6, 7, 8);
    }

    /**
     * 制热最大频率
     */
    public void setMaxHeatingFrequency(int maxHeatingFrequency) {
        if (maxHeatingFrequency > 0xff || maxHeatingFrequency < 0) {
            throw new IllegalArgumentException("" + maxHeatingFrequency);
        }
        set(maxHeatingFrequency, 8, 7, 7);
    }

    public int getMaxHeatingFrequency() {
        return get(7, 7, 8);
    }


    /**
     * 制冷最小频率
     */
    public void setMinRefrigerationFrequency(int minRefrigerationFrequency) {
        if (minRefrigerationFrequency > 0xff || minRefrigerationFrequency < 0) {
            throw new IllegalArgumentException("" + minRefrigerationFrequency);
        }
        set(minRefrigerationFrequency, 8, 8, 7);
    }

    public int getMinRefrigerationFrequency() {
        return get(8, 7, 8);
    }

    /**
     * 制冷最大频率
     */
    public void setMaxRefrigerationFrequency(int maxRefrigerationFrequency) {
        if (maxRefrigerationFrequency > 0xff || maxRefrigerationFrequency < 0) {
            throw new IllegalArgumentException("" + maxRefrigerationFrequency);
        }
        set(maxRefrigerationFrequency, 8, 9, 7);
    }

    public int getMaxRefrigerationFrequency() {
        return get(9, 7, 8);
    }

    /**
     * 外盘管温度
     */
    public void setOutdoorCoilTemperature(int outdoorCoilTemperature) {
        // The converted value lands in byte 6, which the minimum heating frequency also uses; the
        // Outdoor2InFrame factory writes -64 here when stopped and -32 otherwise.
        int bin = TemperatureTool.real2Bin(outdoorCoilTemperature);
        set(bin, 8, 6, 7);
    }

    public int getOutdoorCoilTemperature() {
        return TemperatureTool.bin2Real(get(6, 7, 8));
    }

    /**
     * 外吸气温度
     */
    public void setOutdoorSuctionTemperature(int outdoorSuctionTemperature) {
        int bin = TemperatureTool.real2Bin(outdoorSuctionTemperature);
        set(bin, 8, 7, 7);
    }

    public int getOutdoorSuctionTemperature() {
        int value = get(7, 7, 8);
        return TemperatureTool.bin2Real(value);
    }

    /**
     * 电子膨胀阀开度
     */
    public void setExpansionValveOpening(int expansionValveOpening) {
        // Splits the value into byte 8 (high) and byte 9 (low): 400 is 0x0190, so byte 8 gets 1
        // and byte 9 gets 144, and the masks drop any bits above 16.
        setExpansionValveOpeningHigh((expansionValveOpening & 0xFF00) >>> 8)
                .setExpansionValveOpeningLow(expansionValveOpening & 0x00FF);
    }

    public int getExpansionValveOpening() {
        // Reassembles the value as high << 8 | low, so 1 and 144 give 256 + 144 = 400.
        return (getExpansionValveOpeningHigh()) << 8 | getExpansionValveOpeningLow();
    }

    /**
     * The byte helpers return this so the public setter can chain the high write and the low
     * write.
     */
    private NewEfficientOutdoor2InFrame setExpansionValveOpeningHigh(int expansionValveOpeningHigh) {
        set(expansionValveOpeningHigh, 8, 8, 7);
        return this;
    }

    private int getExpansionValveOpeningHigh() {
        return get(8, 7, 8);
    }

    private NewEfficientOutdoor2InFrame setExpansionValveOpeningLow(int expansionValveOpeningLow) {
        set(expansionValveOpeningLow, 8, 9, 7);
        return this;
    }

    private int getExpansionValveOpeningLow() {
        return get(9, 7, 8);
    }

    /**
     * 实时功率
     */
    public void setRealTimePower(int realTimePower) {
        // Uses the same split into byte 10 (high) and byte 11 (low): the factory value 18247 is
        // 0x4747, so each byte holds 71.
        setRealTimePowerHigh((realTimePower & 0xFF00) >>> 8)
                .setRealTimePowerLow(realTimePower & 0x00FF);
    }

    public int getRealTimePower() {
        return (getRealTimePowerHigh()) << 8 | getRealTimePowerLow();
    }

    private NewEfficientOutdoor2InFrame setRealTimePowerHigh(int realTimePowerHigh) {
        set(realTimePowerHigh, 8, 10, 7);
        return this;
    }

    private int getRealTimePowerHigh() {
        return get(10, 7, 8);
    }

    private NewEfficientOutdoor2InFrame setRealTimePowerLow(int realTimePowerLow) {
        set(realTimePowerLow, 8, 11, 7);
        return this;
    }

    private int getRealTimePowerLow() {
        return get(11, 7, 8);
    }

    /**
     * 校验值
     */
    public void setChecksum() {
        set(calculateChecksum(0, LENGTH - 1) & 0xFF, 8, 12, 7);
    }
}
