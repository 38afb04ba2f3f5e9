/*
 * Wraps an Indoor2OutFrame under head byte 0xE8 and adds typed accessors for a send-item bit, an
 * 8-bit inner coil temperature and a self-clean bit. Instances come only from create(), for an
 * empty frame, or resolve(), for received bytes. getBytes() refreshes the checksum before
 * returning a copy.
 */
package cn.talnetra.tooling.pojo.tooling.machine.onedragone;

import cn.talnetra.tooling.pojo.tooling.machine.onedragone.enums.SendItem;
import cn.talnetra.tooling.tool.common.TemperatureTool;

import java.util.Locale;

public class NewEfficientIndoor2OutFrame extends Indoor2OutFrame {

    public static final byte HEAD = (byte) 0xE8;

    private NewEfficientIndoor2OutFrame() {
        super(HEAD);
    }

    private NewEfficientIndoor2OutFrame(byte[] data) {
        super(data, HEAD);
    }

    public static NewEfficientIndoor2OutFrame create() {
        return new NewEfficientIndoor2OutFrame();
    }

    public static NewEfficientIndoor2OutFrame resolve(byte[] data) {
        return new NewEfficientIndoor2OutFrame(data);
    }

    @Override
    public String toString() {
        return String.format(Locale.CHINA, "NewEfficientIndoor2OutFrame:{ %s }", super.toString());
    }

    @Override
    public byte[] getBytes() {
        // The checksum is recomputed on each call, so it covers every field set before it; the
        // result is a new array, so writing into it leaves the one from super.getBytes()
        // untouched.
        setChecksum();
        byte[] bytes = super.getBytes();
        byte[] res = new byte[bytes.length];
        System.arraycopy(bytes, 0, res, 0, bytes.length);
        return res;
    }

    public void setSendItem(SendItem sendItem) {
        // Only these two constants map to the one-bit field at index 0, bit 7 (0 and 1); any other
        // constant throws IllegalArgumentException.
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

    public void setInnerCoilTemperature(int innerCoilTemperature) {
        // real2Bin converts the reading into an 8-bit field at index 2, and
        // getInnerCoilTemperature reads it back through bin2Real.
        int binTemp = TemperatureTool.real2Bin(innerCoilTemperature);
        set(binTemp, 8, 2, 7);
    }

    public int getInnerCoilTemperature() {
        return TemperatureTool.bin2Real(get(2, 7, 8));
    }


    public void setSelfClean(boolean selfClean) {
        set(3, 6, selfClean ? 1 : 0);
    }

    public boolean getSelfClean() {
        int i = get(3, 6, 1);
        return i == 1;
    }
}
