/*
 * Base indoor-to-outdoor frame for one-drag-one units. It keeps eight data bytes through
 * TransparentFrame plus a separate head byte supplied by each subclass, and every accessor reads
 * or writes one fixed bit field of those bytes through the inherited get and set helpers. getBytes
 * yields nine bytes, head first. The two static factories turn a SimuIndoorSettingParameter into a
 * fully populated EfficientIndoor2OutFrame or NewEfficientIndoor2OutFrame with fixed simulated
 * readings, writing the checksum last because it depends on every field written before it.
 */
package cn.talnetra.tooling.pojo.tooling.machine.onedragone;

import cn.talnetra.tooling.activity.moninzji.pojo.SimuIndoorSettingParameter;
import cn.talnetra.tooling.pojo.tooling.TransparentFrame;
import cn.talnetra.tooling.pojo.tooling.machine.onedragone.enums.FanSpeed1D1;
import cn.talnetra.tooling.pojo.tooling.machine.onedragone.enums.G31;
import cn.talnetra.tooling.pojo.tooling.machine.onedragone.enums.G65;
import cn.talnetra.tooling.pojo.tooling.machine.onedragone.enums.IndoorAbility;
import cn.talnetra.tooling.pojo.tooling.machine.onedragone.enums.RunningMode1D1;
import cn.talnetra.tooling.pojo.tooling.machine.onedragone.enums.SendItem;
import cn.talnetra.tooling.tool.base.FrameTool;
import cn.talnetra.tooling.tool.common.TemperatureTool;

import java.util.Locale;

/**
 * 内机 - 外机通讯数据帧，发送时在数据前加上帧头
 */
public class Indoor2OutFrame extends TransparentFrame {

    /**
     * Eight data bytes; the head is kept apart and only prepended in getBytes. Layout: byte 0 send
     * item (bit 7, new-efficient frames), mode (bits 6-5), ability (bits 4-2), strong (1), mute (0); byte 1 frequency; byte 3 25 Hz rating
     * (7), set temperature (bits 5-1), max capacity (0); byte 4 indoor ambient temperature; byte 5
     * systole (7), off (6), forced (5), alarm (4), oxygen bar (3), fan speed (bits 2-0); byte 6
     * manual defrost (7), G65 (bits 6-5), low heating (4), G31 (bits 3-1), timed defrost (0); byte
     * 7 checksum.
     */
    public static final int LENGTH = 8;

    /**
     * Kept outside the data bytes; it appears only as the first byte of getBytes and in toString.
     */
    public final byte head;

    protected Indoor2OutFrame(byte head) {
        super(LENGTH);
        this.head = head;
    }

    protected Indoor2OutFrame(byte[] data, byte head) {
        // The length comes from the given array rather than LENGTH, so no size check happens here.
        super(data, data.length);
        this.head = head;
    }

    @Override
    public String toString() {
        // Shows the head as two hex digits and as eight binary digits ahead of the data.
        return String.format(Locale.CHINA, "In2OutdoorFrame:{ [%02X] : [%s] - %s }",
                head, FrameTool.toBinString(head, 8), super.toString());
    }

    @Override
    public byte[] getBytes() {
        // Nine bytes: the head at index 0 followed by the LENGTH data bytes. No checksum is set
        // here; EfficientIndoor2OutFrame.getBytes does that before calling this.
        byte[] res = new byte[9];
        res[0] = head;
        System.arraycopy(super.getBytes(), 0, res, 1, LENGTH);
        return res;
    }

    /**
     * 将{@link SimuIndoorSettingParameter} 中的参数，转换为高效一拖一内机数据帧
     **/
    public static EfficientIndoor2OutFrame createEfficientIndoor2OutFrame(SimuIndoorSettingParameter parameter) {
        // Only the heating, high-wind, switch and rapid-run choices of the parameter are used;
        // everything else is a fixed value, e.g. frequency 45 when switched on and 0 when off.
        boolean heating = parameter.isRunningModeHeating();
        boolean high = parameter.isWindSpeedHigh();

        // Fixed simulated values by mode: heating gives set temperature 30, heat exchange 40 and
        // indoor ambient 24; cooling gives 16, 16 and 30.
        int setTemperature = heating ? 30 : 16;
        int heatExchangeTemperatureOnCooling = 16;
        int indoorEnvTemperatureOnCooling = 30;

        EfficientIndoor2OutFrame efficientIndoor2OutFrame = EfficientIndoor2OutFrame.create();

        // Every flag is written explicitly, false included, so these fields do not depend on
        // whatever create leaves in the data bytes.
        efficientIndoor2OutFrame.setIndoorAbility(IndoorAbility.P08);
        efficientIndoor2OutFrame.setStrong(false);
        efficientIndoor2OutFrame.setMute(false);
        efficientIndoor2OutFrame.setOperatingFrequency(parameter.isSwitchOn() ? 45 : 0);
        efficientIndoor2OutFrame.setRated25(false);

        efficientIndoor2OutFrame.setFastHot(false);
        efficientIndoor2OutFrame.setMaxCapacity(false);
        efficientIndoor2OutFrame.setSystole(parameter.isRapidRunOn());
        efficientIndoor2OutFrame.setOffRequest(false);
        efficientIndoor2OutFrame.setForcedOperation(false);
        efficientIndoor2OutFrame.setIndoorAlarm(false);
        efficientIndoor2OutFrame.setOxygenBar(false);
        efficientIndoor2OutFrame.setManualDefrosting(false);

        efficientIndoor2OutFrame.setG65(G65.Usually);
        efficientIndoor2OutFrame.setLowHeating(false);
        efficientIndoor2OutFrame.setG31(G31.Usually);
        efficientIndoor2OutFrame.setTimedDefrosting(false);

        efficientIndoor2OutFrame.setRunningMode1D1(heating ? RunningMode1D1.Heating : RunningMode1D1.Refrigeration);
        efficientIndoor2OutFrame.setSetTemperature(setTemperature);
        efficientIndoor2OutFrame.setHeatExchangeTemperature(heating ? 40 : heatExchangeTemperatureOnCooling);
        efficientIndoor2OutFrame.setIndoorEnvTemperature(heating ? 24 : indoorEnvTemperatureOnCooling);
        efficientIndoor2OutFrame.setFanSpeed(high ? FanSpeed1D1.High : FanSpeed1D1.Low);
        // Computed after every field so the checksum matches the final contents; any later setter
        // call needs another setChecksum or a getBytes, which recomputes it.
        efficientIndoor2OutFrame.setChecksum();

        return efficientIndoor2OutFrame;
    }

    /**
     * 创建新版高效一拖一 INDOOR->OUTDOOR 数据帧，这时默认发送 {@link SendItem#OutdoorMachineState}
     */
    public static NewEfficientIndoor2OutFrame createNewEfficientIndoor2OutFrame(SimuIndoorSettingParameter parameter) {
        // Same inputs and readings as createEfficientIndoor2OutFrame, except that the send item is
        // set, self clean replaces fast hot, and the inner coil temperature replaces the heat
        // exchange temperature.
        boolean heating = parameter.isRunningModeHeating();
        boolean high = parameter.isWindSpeedHigh();
        int setTemperature = heating ? 30 : 16;

        NewEfficientIndoor2OutFrame newEfficientIndoor2OutFrame = NewEfficientIndoor2OutFrame.create();

        newEfficientIndoor2OutFrame.setSendItem(SendItem.OutdoorMachineState);
        newEfficientIndoor2OutFrame.setIndoorAbility(IndoorAbility.P08);
        newEfficientIndoor2OutFrame.setStrong(false);
        newEfficientIndoor2OutFrame.setMute(false);
        newEfficientIndoor2OutFrame.setOperatingFrequency(parameter.isSwitchOn() ? 45 : 0);
        newEfficientIndoor2OutFrame.setRated25(false);

        newEfficientIndoor2OutFrame.setSelfClean(false);
        newEfficientIndoor2OutFrame.setMaxCapacity(false);
        newEfficientIndoor2OutFrame.setSystole(parameter.isRapidRunOn());
        newEfficientIndoor2OutFrame.setOffRequest(false);
        newEfficientIndoor2OutFrame.setForcedOperation(false);
        newEfficientIndoor2OutFrame.setIndoorAlarm(false);
        newEfficientIndoor2OutFrame.setOxygenBar(false);
        newEfficientIndoor2OutFrame.setManualDefrosting(false);

        newEfficientIndoor2OutFrame.setG65(G65.Usually);
        newEfficientIndoor2OutFrame.setLowHeating(false);
        newEfficientIndoor2OutFrame.setG31(G31.Usually);
        newEfficientIndoor2OutFrame.setTimedDefrosting(false);

        int innerCoilTemperature, indoorEnvTemperature;
        if (heating) {
            innerCoilTemperature = 40;
            indoorEnvTemperature = 24;
        } else {
            innerCoilTemperature = 16;
            indoorEnvTemperature = 30;
        }

        newEfficientIndoor2OutFrame.setRunningMode1D1(heating ? RunningMode1D1.Heating : RunningMode1D1.Refrigeration);
        newEfficientIndoor2OutFrame.setSetTemperature(setTemperature);
        newEfficientIndoor2OutFrame.setInnerCoilTemperature(innerCoilTemperature);
        newEfficientIndoor2OutFrame.setIndoorEnvTemperature(indoorEnvTemperature);
        newEfficientIndoor2OutFrame.setFanSpeed(high ? FanSpeed1D1.High : FanSpeed1D1.Low);
        // Last again, after all fields, for the same reason as in the other factory.
        newEfficientIndoor2OutFrame.setChecksum();

        return newEfficientIndoor2OutFrame;
    }

    /**
     * 设置运行模式
     *
     * @param mode 运行模式
     */
    public void setRunningMode1D1(RunningMode1D1 mode) {
        // Written into byte 0 from bit 6; getRunningMode1D1 reads two bits there, so the enum's
        // encoding must fit bits 6-5.
        this.set(mode, 0, 6);
    }

    /**
     * 获取运行模式
     *
     * @return 运行模式
     */
    public RunningMode1D1 getRunningMode1D1() {
        return RunningMode1D1.valueOf(this.get(0, 6, 2));
    }

    /**
     * 设置内机能力
     *
     * @param indoorAbility 内机能力
     */
    public void setIndoorAbility(IndoorAbility indoorAbility) {
        // Written into byte 0 from bit 4, the same field that getIndoorAbility reads.
        this.set(indoorAbility, 0, 4);
    }

    /**
     * 获取内机能力
     *
     * @return 内机能力
     */
    public IndoorAbility getIndoorAbility() {
        // Three bits, bits 4-2 of byte 0.
        return IndoorAbility.valueOf(this.get(0, 4, 3));
    }

    /**
     * 设置强效
     *
     * @param strong 强效
     */
    public void setStrong(boolean strong) {
        // Single-bit flags write 1 or 0, so passing false also clears a bit set earlier; the
        // getters treat only 1 as true.
        this.set(0, 1, strong ? 1 : 0);
    }

    /**
     * 获取强效状态
     *
     * @return 强效状态
     */
    public boolean isStrong() {
        return this.get(0, 1, 1) == 1;
    }

    /**
     * 设置静音
     *
     * @param mute 静音
     */
    public void setMute(boolean mute) {
        this.set(0, 0, mute ? 1 : 0);
    }

    /**
     * 获取静音状态
     *
     * @return 静音状态
     */
    public boolean isMute() {
        return this.get(0, 0, 1) == 1;
    }

    /**
     * 设置运行频率
     *
     * @param operatingFrequency 运行频率 [0-255]
     */
    public void setOperatingFrequency(int operatingFrequency) {
        // Rejects values outside one unsigned byte, e.g. 256 or -1, since the field is all eight
        // bits of byte 1.
        if (operatingFrequency > 0xff || operatingFrequency < 0) {
            throw new IllegalArgumentException(operatingFrequency + "");
        }

        this.set(operatingFrequency, 8, 1, 7);
    }

    /**
     * 获取运行频率
     *
     * @return 运行频率
     */
    public int getOperatingFrequency() {
        return this.get(1, 7, 8);
    }

    /**
     * 设置25hz额定
     *
     * @param hasRated25 25hz额定
     */
    public void setRated25(boolean hasRated25) {
        this.set(3, 7, hasRated25 ? 1 : 0);
    }

    /**
     * 获取25hz额定
     *
     * @return 25hz额定
     */
    public boolean hasRated25() {
        return this.get(3, 7, 1) == 1;
    }

    /**
     * 设置设置温度
     *
     * @param setTemperature 设置温度
     */
    public void setSetTemperature(double setTemperature) {
        // Valid inputs are 16 to 30, plus the single value 10; e.g. 15.5 or 31 throw.
        if ((setTemperature < 16 && setTemperature != 10) || setTemperature > 30) {
            throw new IllegalArgumentException(setTemperature + "");
        }

        int bin = 0;
        if (setTemperature != 10) {
            // Half-degree steps offset by 15.5: 16 maps to 1, 23.5 to 16 and 30 to 29, while 10
            // alone maps to 0. Fractions finer than 0.5 are truncated, so 16.2 gives 1 and reads
            // back as 16.0.
            bin = (int) ((setTemperature - 15.5) * 2);
        }

        // Five bits, bits 5-1 of byte 3, hold at most 31, enough for the largest code 29.
        this.set(bin, 5, 3, 5);
    }

    /**
     * 获取设置温度
     *
     * @return 设置温度
     */
    public double getSetTemperature() {
        int val = this.get(3, 5, 5);
        // Code 0 is the 10 degree setting; other codes invert the setter's formula, e.g. 16 gives
        // 23.5. Codes 30 and 31 decode to 30.5 and 31.0, which the setter never writes.
        if (val == 0) {
            return 10;
        } else {
            return 0.5 * val + 15.5;
        }
    }

    /**
     * 获取设置温度字符串
     *
     * @return 设置温度字符串
     */
    public String getSetTemperatureString() {
        // One decimal with a degree sign, e.g. code 16 yields "23.5℃".
        return String.format(Locale.CHINA, "%.1f℃", this.getSetTemperature());
    }

    /**
     * 设置最大能力制冷
     *
     * @param maxRefrigeration 最大能力制冷
     */
    public void setMaxCapacity(boolean maxRefrigeration) {
        this.set(3, 0, maxRefrigeration ? 1 : 0);
    }

    /**
     * 获取最大能力制冷
     *
     * @return 最大能力制冷
     */
    public boolean isMaxCapacity() {
        return this.get(3, 0, 1) == 1;
    }

    /**
     * 设置内机环温
     *
     * @param indoorEnvTemperature 内机环温[℃]
     */
    public void setIndoorEnvTemperature(int indoorEnvTemperature) {
        // TemperatureTool converts degrees to the frame encoding, which fills all eight bits of
        // byte 4; getIndoorEnvTemperature applies the reverse conversion.
        int binTemp = TemperatureTool.real2Bin(indoorEnvTemperature);

        this.set(binTemp, 8, 4, 7);
    }

    /**
     * 获取内机环温
     *
     * @return 内机环温 [℃]
     */
    public int getIndoorEnvTemperature() {
        return TemperatureTool.bin2Real(this.get(4, 7, 8));
    }

    /**
     * 设置运转脉冲清零请求
     *
     * @param systole 需要设置运转脉冲清零请求，则传值为true
     */
    public void setSystole(boolean systole) {
        // Bit 7 of byte 5 here, while EfficientOutdoor2InFrame keeps its pulse-clear request in
        // bit 7 of byte 6.
        this.set(5, 7, systole ? 1 : 0);
    }

    /**
     * 获取运转脉冲清零请求
     *
     * @return 需要设置运转脉冲清零请求则返回true
     */
    public boolean isSystole() {
        return this.get(5, 7, 1) == 1;
    }

    /**
     * 设置关
     *
     * @param relayOffRequest 设置关
     */
    public void setOffRequest(boolean relayOffRequest) {
        this.set(5, 6, relayOffRequest ? 1 : 0);
    }

    /**
     * 获取关
     *
     * @return 关
     */
    public boolean isOffRequest() {
        return this.get(5, 6, 1) == 1;
    }

    /**
     * 设置强制运行
     *
     * @param forcedOperation 强制运行
     */
    public void setForcedOperation(boolean forcedOperation) {
        this.set(5, 5, forcedOperation ? 1 : 0);
    }

    /**
     * 获取强制运行
     *
     * @return 强制运行
     */
    public boolean isForcedOperation() {
        return this.get(5, 5, 1) == 1;
    }

    /**
     * 设置内机告警
     *
     * @param indoorAlarm 内机告警
     */
    public void setIndoorAlarm(boolean indoorAlarm) {
        this.set(5, 4, indoorAlarm ? 1 : 0);
    }

    /**
     * 获取内机告警
     *
     * @return 内机告警
     */
    public boolean isIndoorAlarm() {
        return this.get(5, 4, 1) == 1;
    }

    /**
     * 设置氧吧
     *
     * @param oxygenBar 氧吧
     */
    public void setOxygenBar(boolean oxygenBar) {
        this.set(5, 3, oxygenBar ? 1 : 0);
    }

    /**
     * 获取氧吧
     *
     * @return 氧吧
     */
    public boolean isOxygenBar() {
        return this.get(5, 3, 1) == 1;
    }

    /**
     * 设置风速
     *
     * @param fanSpeed1D1 风速 {@link FanSpeed1D1}
     */
    public void setFanSpeed(FanSpeed1D1 fanSpeed1D1) {
        // Written from bit 2 of byte 5; getFanSpeed reads three bits there, bits 2-0, so the
        // encoding must stay below bit 3, where the oxygen bar flag sits.
        this.set(fanSpeed1D1, 5, 2);
    }

    /**
     * 获取风速
     *
     * @return 风速 {@link FanSpeed1D1}
     */
    public FanSpeed1D1 getFanSpeed() {
        int val = this.get(5, 2, 3);

        return FanSpeed1D1.valueOf(val);
    }

    /**
     * 设置手动化霜
     *
     * @param manualDefrosting 手动化霜
     */
    public void setManualDefrosting(boolean manualDefrosting) {
        this.set(6, 7, manualDefrosting ? 1 : 0);
    }

    /**
     * 获取手动化霜
     *
     * @return 手动化霜
     */
    public boolean isManualDefrosting() {
        return this.get(6, 7, 1) == 1;
    }

    /**
     * 设置G65
     *
     * @param g65 G65
     */
    public void setG65(G65 g65) {
        // getG65 reads two bits from bit 6, so the G65 encoding must fit bits 6-5.
        this.set(g65, 6, 6);
    }

    /**
     * 获取G65
     *
     * @return G65
     */
    public G65 getG65() {
        int value = this.get(6, 6, 2);

        return G65.valueOf(value);
    }

    /**
     * 设置低温制热
     *
     * @param lowHeating 低温制热
     */
    public void setLowHeating(boolean lowHeating) {
        this.set(6, 4, lowHeating ? 1 : 0);
    }

    /**
     * 获取低温制热
     *
     * @return 低温制热
     */
    public boolean isLowHeating() {
        return this.get(6, 4, 1) == 1;
    }

    /**
     * 设置G31
     *
     * @param g31 G31
     */
    public void setG31(G31 g31) {
        // getG31 reads three bits from bit 3, so the G31 encoding must fit bits 3-1 and leave
        // timed defrost at bit 0 alone.
        this.set(g31, 6, 3);
    }

    /**
     * 获取G31
     *
     * @return G31
     */
    public G31 getG31() {
        int value = this.get(6, 3, 3);

        return G31.valueOf(value);
    }

    /**
     * 设置定时化霜
     *
     * @param timedDefrosting 定时化霜
     */
    public void setTimedDefrosting(boolean timedDefrosting) {
        this.set(6, 0, timedDefrosting ? 1 : 0);
    }

    /**
     * 获取定时化霜
     *
     * @return 定时化霜
     */
    public boolean isTimedDefrosting() {
        return this.get(6, 0, 1) == 1;
    }

    /**
     * 设置校验码
     */
    public void setChecksum() {
        // Writes the checksum as all eight bits of byte 7, the last data byte, and & 0xff keeps
        // the value to one byte. Call it after every field change, as the factories do.
        this.set(calculateChecksum(0, 7) & 0xff, 8, 7, 7);
    }
}
