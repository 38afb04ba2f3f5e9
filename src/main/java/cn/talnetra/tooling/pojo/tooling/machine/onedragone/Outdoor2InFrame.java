/*
 * Base for outdoor-side frames: it keeps a head byte beside a fixed-length payload held by
 * TransparentFrame, and getBytes() emits the head followed by that payload. It defines the fields
 * both subclasses share, namely error code, press-machine frequency, environment and exhale
 * temperatures, defrost, fault-confirm and off-request bits, with setters that return this for
 * chaining. Static factories build preset frames in two steps, shared defaults and then
 * mode-dependent fields, followed by a checksum. Error-code decoding picks its table by the
 * runtime subclass.
 */
package cn.talnetra.tooling.pojo.tooling.machine.onedragone;

import cn.talnetra.tooling.pojo.tooling.TransparentFrame;
import cn.talnetra.tooling.pojo.tooling.machine.ErrorCodeInProtocol;
import cn.talnetra.tooling.pojo.tooling.machine.onedragone.enums.RunningMode1D1;
import cn.talnetra.tooling.pojo.tooling.machine.onedragone.enums.SendItem;
import cn.talnetra.tooling.pojo.tooling.machine.onedragone.objects.ErrorCode1D1Eff;
import cn.talnetra.tooling.pojo.tooling.machine.onedragone.objects.ErrorCode1D1NewEff;
import cn.talnetra.tooling.pojo.tooling.machine.onedragone.objects.OutdoorEnvTemperature;
import cn.talnetra.tooling.pojo.tooling.machine.onedragone.objects.PressMachineExhaleTemperature;
import cn.talnetra.tooling.tool.base.FrameTool;

import java.util.Locale;

public class Outdoor2InFrame extends TransparentFrame {

    /**
     * Becomes the first byte of getBytes() output and is kept outside the payload that
     * TransparentFrame holds.
     */
    public final byte head;

    /**
     * Payload length without the head; it sizes both the superclass buffer and the getBytes()
     * copy.
     */
    private final int LENGTH;

    protected Outdoor2InFrame(byte head, int length) {
        super(length);
        this.head = head;
        this.LENGTH = length;
    }

    protected Outdoor2InFrame(byte[] data, byte head, int length) {
        super(data, length);
        this.head = head;
        this.LENGTH = length;
    }

    @Override
    public String toString() {
        return String.format(Locale.CHINA, "Outdoor2InFrame: [%02X] : [%s] - %s",
                head,
                FrameTool.toBinString(head, 8),
                super.toString());
    }

    @Override
    public byte[] getBytes() {
        // The output is one byte longer than the payload: for the 13-byte NewEfficient payload it
        // has 14 bytes, with the head at index 0 and the payload at 1–13. If super.getBytes()
        // returns fewer than LENGTH bytes, arraycopy throws.
        byte[] res = new byte[LENGTH + 1];
        res[0] = head;
        System.arraycopy(super.getBytes(), 0, res, 1, LENGTH);
        return res;
    }

    /**
     * Sets the defaults for every mode; the checksum written at the end is later replaced, because
     * the caller writes mode fields afterwards and runs setChecksum again.
     */
    private static NewEfficientOutdoor2InFrame createNewEfficientOutdoor2InFrameCommon() {
        NewEfficientOutdoor2InFrame newEfficientOutdoor2InFrame = NewEfficientOutdoor2InFrame.create();
        newEfficientOutdoor2InFrame.setSendItem(SendItem.OutdoorMachineState);
        newEfficientOutdoor2InFrame.setOutdoorEnvTemperature(OutdoorEnvTemperature.of(24));
        newEfficientOutdoor2InFrame.setPressMachineExhaleTemperature(PressMachineExhaleTemperature.of(2));
        newEfficientOutdoor2InFrame.setSystole(false);
        newEfficientOutdoor2InFrame.setE42();
        newEfficientOutdoor2InFrame.setDefrost(false);
        newEfficientOutdoor2InFrame.setFaultConfirm(false);
        // setE42 clears bits 4–2 of byte 4, and setF60 clears bits 6–0 of byte 5, so the
        // off-request bit 7 set just before survives.
        newEfficientOutdoor2InFrame.setOffRequestAllowed(true);
        newEfficientOutdoor2InFrame.setF60();
        newEfficientOutdoor2InFrame.setRealTimePower(18247);
        newEfficientOutdoor2InFrame.setChecksum();
        return newEfficientOutdoor2InFrame;
    }

    public static NewEfficientOutdoor2InFrame createNewEfficientOutdoor2InFrame(RunningMode1D1 runningMode1D1) {
        NewEfficientOutdoor2InFrame newEfficientOutdoor2InFrame = createNewEfficientOutdoor2InFrameCommon();
        newEfficientOutdoor2InFrame.setRunningMode1D1(runningMode1D1);
        // Stop gives frequency 0, fan off, coil and suction -64 and valve opening 0. Every other
        // mode gives 45, fan on, coil and suction -32 and valve 400, and the four-way valve opens
        // only for Heating.
        newEfficientOutdoor2InFrame.setPressMachineOperatingFrequency(runningMode1D1 == RunningMode1D1.Stop ? 0 : 45);
        newEfficientOutdoor2InFrame.setFourWayValveOpen(runningMode1D1 == RunningMode1D1.Heating);
        newEfficientOutdoor2InFrame.setOutdoorWindOpen(runningMode1D1 != RunningMode1D1.Stop);
        newEfficientOutdoor2InFrame.setOutdoorCoilTemperature(runningMode1D1 == RunningMode1D1.Stop ? -64 : -32);
        newEfficientOutdoor2InFrame.setOutdoorSuctionTemperature(runningMode1D1 != RunningMode1D1.Stop ? -32 : -64);
        newEfficientOutdoor2InFrame.setExpansionValveOpening(runningMode1D1 != RunningMode1D1.Stop ? 400 : 0);
        // Runs last because the mode-dependent writes above change bytes 0, 1, 4 and 6–9 after the
        // checksum was computed in the common step.
        newEfficientOutdoor2InFrame.setChecksum();
        return newEfficientOutdoor2InFrame;
    }

    /**
     * Follows the same pattern for EfficientOutdoor2InFrame but sets no send item, E42 or power,
     * uses exhale temperature 24 instead of 2, and leaves the checksum to the mode step.
     */
    private static EfficientOutdoor2InFrame createEfficientOutdoor2InFrameCommon() {
        EfficientOutdoor2InFrame efficientOutdoor2InFrame = EfficientOutdoor2InFrame.create();
        efficientOutdoor2InFrame.setOutdoorEnvTemperature(OutdoorEnvTemperature.of(24));
        efficientOutdoor2InFrame.setPressMachineExhaleTemperature(PressMachineExhaleTemperature.of(24));
        efficientOutdoor2InFrame.setDefrost(false);
        efficientOutdoor2InFrame.setFaultConfirm(false);
        efficientOutdoor2InFrame.setOffRequestAllowed(true);
        efficientOutdoor2InFrame.setF60();
        efficientOutdoor2InFrame.setSystole(false);
        efficientOutdoor2InFrame.setG60();
        return efficientOutdoor2InFrame;
    }

    public static EfficientOutdoor2InFrame createEfficientOutdoor2InFrame(RunningMode1D1 runningMode1D1) {
        EfficientOutdoor2InFrame efficientOutdoor2InFrame = createEfficientOutdoor2InFrameCommon();
        efficientOutdoor2InFrame.setRunningMode1D1(runningMode1D1);
        efficientOutdoor2InFrame.setPressMachineOperatingFrequency(runningMode1D1 == RunningMode1D1.Stop ? 0 : 45);
        // Stop gives frequency 0 and CT current 0.0; any other mode gives 45 and 3.0.
        efficientOutdoor2InFrame.setCtCurrent(runningMode1D1 == RunningMode1D1.Stop ? 0d : 3d);
        efficientOutdoor2InFrame.setChecksum();
        return efficientOutdoor2InFrame;
    }


    /**
     * 故障代码
     */
    public Outdoor2InFrame setErrorCode(ErrorCodeInProtocol errorCodeInProtocol) {
        set(errorCodeInProtocol, 0, 4);
        return this;
    }

    public ErrorCodeInProtocol getErrorCode() {
        // Reads five bits starting at bit 4 of byte 0, below the running-mode bits. Only
        // NewEfficientOutdoor2InFrame instances decode through ErrorCode1D1NewEff; every other
        // instance uses ErrorCode1D1Eff.
        int no = get(0, 4, 5);

        if (this instanceof NewEfficientOutdoor2InFrame) {
            return ErrorCode1D1NewEff.of(no);
        }

        return ErrorCode1D1Eff.of(no);
    }

    /**
     * 压机运行频率
     */
    public Outdoor2InFrame setPressMachineOperatingFrequency(int pressMachineOperatingFrequency) {
        // Accepts only 0 to 255, and the value fills all of byte 1.
        if (pressMachineOperatingFrequency > 0xff || pressMachineOperatingFrequency < 0) {
            throw new IllegalArgumentException("" + pressMachineOperatingFrequency);
        }
        set(pressMachineOperatingFrequency, 8, 1, 7);
        return this;
    }

    public int getPressMachineOperatingFrequency() {
        return get(1, 7, 8);
    }

    /**
     * 外环境温度
     */
    public Outdoor2InFrame setOutdoorEnvTemperature(OutdoorEnvTemperature outdoorEnvTemperature) {
        set(outdoorEnvTemperature, 2, 7);
        return this;
    }

    public OutdoorEnvTemperature getOutdoorEnvTemperature() {
        int value = get(2, 7, 8);

        return OutdoorEnvTemperature.resolve(value);
    }

    /**
     * 压机排气温度
     */
    public Outdoor2InFrame setPressMachineExhaleTemperature(
            PressMachineExhaleTemperature machineExhaleTemperature) {
        set(machineExhaleTemperature, 3, 7);
        return this;
    }

    public PressMachineExhaleTemperature getPressMachineExhaleTemperature() {
        int value = get(3, 7, 8);
        return PressMachineExhaleTemperature.resolve(value);
    }

    /**
     * 除霜
     */
    public Outdoor2InFrame setDefrost(boolean defrost) {
        set(4, 1, defrost ? 1 : 0);
        return this;
    }

    /**
     * Defrost is bit 1 of byte 4, next to fault confirm at bit 0; the subclasses use bits 7–2.
     */
    public boolean getDefrost() {
        return get(4, 1, 1) == 1;
    }

    /**
     * 故障确认
     */
    public Outdoor2InFrame setFaultConfirm(boolean faultConfirm) {
        set(4, 0, faultConfirm ? 1 : 0);
        return this;
    }

    public boolean getFaultConfirm() {
        return get(4, 0, 1) == 1;
    }

    /**
     * 停机请求允许
     */
    public Outdoor2InFrame setOffRequestAllowed(boolean offRequestAllowed) {
        set(5, 7, offRequestAllowed ? 1 : 0);
        return this;
    }

    /**
     * Bit 7 of byte 5 is the only bit in that byte that setF60 leaves alone.
     */
    public boolean isOffRequestAllowed() {
        return get(5, 7, 1) == 1;
    }

    /**
     * set default 0000 000
     */
    public Outdoor2InFrame setF60() {
        // Clears bits 0 through 6 of byte 5 one at a time and leaves bit 7, the off-request flag,
        // as it was, so calling this after setOffRequestAllowed keeps that flag.
        for (int i = 0; i < 7; i++) {
            set(5, i, 0);
        }
        return this;
    }
}
