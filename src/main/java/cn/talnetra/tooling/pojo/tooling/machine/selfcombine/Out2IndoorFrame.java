/*
 * Models the 14-byte frame an outdoor unit sends to an indoor unit in the self-combination
 * protocol, as named bit fields over a byte array held by InOutFrame. initMap registers the fields
 * by name. The getters and setters then read and write them through get and set with those names,
 * and the temperature accessors convert between raw bytes and real values with TemperatureTool. A
 * frame starts blank with create, from received bytes with resolve, or pre-filled for a work mode
 * by the factory methods. getBytes finalises the length and checksum and adds a four-byte guide
 * code in front for sending.
 */
package cn.talnetra.tooling.pojo.tooling.machine.selfcombine;

import cn.talnetra.tooling.R;
import cn.talnetra.tooling.ToolingApplication;
import cn.talnetra.tooling.pojo.tooling.ByteAble;
import cn.talnetra.tooling.pojo.tooling.machine.selfcombine.enums.OutdoorMachineRunningMode;
import cn.talnetra.tooling.pojo.tooling.machine.selfcombine.enums.OutdoorRunningModeFc;
import cn.talnetra.tooling.pojo.tooling.machine.selfcombine.enums.WorkModeFc;
import cn.talnetra.tooling.pojo.tooling.machine.selfcombine.objects.ErrorCodeFcOut2Indoor;
import cn.talnetra.tooling.tool.base.MapTool;
import cn.talnetra.tooling.tool.common.TemperatureTool;

import java.util.HashMap;

public class Out2IndoorFrame extends InOutFrame implements ByteAble {
    /**
     * Body length in bytes, covering addresses 0x00 to 0x0d; the frame that is sent adds four
     * guide bytes to this.
     */
    public static final int LENGTH = 14;

    private Out2IndoorFrame(byte[] bytes) {
        // Uses the received bytes as the frame body, with the map sized from LENGTH.
        super(new HashMap<>(MapTool.recommendCapacity(LENGTH)), bytes);
        // Registers the field layout that every named get and set relies on, so both constructors
        // call it before the frame is used.
        initMap();
    }

    private Out2IndoorFrame() {
        // Starts from 14 zero bytes, so any field not set afterwards reads as 0.
        super(new HashMap<>(MapTool.recommendCapacity(LENGTH)), new byte[LENGTH]);
        initMap();
    }

    /**
     * 创建通用的自选组合报文，各温度值置零
     *
     * @return 返回自选组合报文 - 室外机机 通用报文数据
     */
    public static Out2IndoorFrame createFreeCombineOut2IndoorFrameCommon() {
        // Each setter below passes the real value 0 through TemperatureTool.real2Bin, so it stores
        // the raw code for 0 degrees. No checksum is written here;
        // createFreeCombineOut2IndoorFrame and getBytes both set it.
        final Out2IndoorFrame out2IndoorFrame = Out2IndoorFrame.create();
        // 排气温度
        out2IndoorFrame.setExhaustTemperatureTd(0);
        // 吸气温度
        out2IndoorFrame.setSuctionTemperatureTs(0);
        // 除霜温度
        out2IndoorFrame.setDefrostTemperatureTe(0);
        // 室内机气管温度
        out2IndoorFrame.setIndoorMachineAirPipeTemperatureTc1(0);
        // 室内机液管温度
        out2IndoorFrame.setIndoorMachineLiquidPipeTemperatureTc2(0);
        return out2IndoorFrame;
    }

    /**
     * 创建一个静态的报文，并指定模式，默认的和指定模式相对于的数据
     *
     * @param workModeFc 指定模式
     * @return 返回指定模式相匹的，且默认的报文
     */
    public static Out2IndoorFrame createFreeCombineOut2IndoorFrame(final WorkModeFc workModeFc) {
        // Blow gives frequency 0 and valve opening 0. Every other mode gives frequency 45 and
        // opening 100, which getOutdoorMachineValueOpening shows as 200. Both temperatures use raw
        // code 0x5e for Refrigeration and 0x40 otherwise. Each code is converted to a real value
        // first because those setters convert back with real2Bin.
        final Out2IndoorFrame out2IndoorFrame = createFreeCombineOut2IndoorFrameCommon();
        // 运转模式
        if (workModeFc == WorkModeFc.Refrigeration) {
            out2IndoorFrame.setOutdoorMachineRunningMode(OutdoorMachineRunningMode.Refrigeration);
        } else if (workModeFc == WorkModeFc.Heating) {
            out2IndoorFrame.setOutdoorMachineRunningMode(OutdoorMachineRunningMode.Heating);
        } else if (workModeFc == WorkModeFc.Blow) {
            // Blow maps to the outdoor Stop mode. Dehumidification matches no branch, so the mode
            // bits keep the zero of a new frame.
            out2IndoorFrame.setOutdoorMachineRunningMode(OutdoorMachineRunningMode.Stop);
        }
        // 运行频率
        out2IndoorFrame.setPressMachineOperateFrequency(workModeFc == WorkModeFc.Blow ? 0 : 45);
        // 运行开度
        out2IndoorFrame.setValveOpening(workModeFc == WorkModeFc.Blow ? 0 : 100);
        // 室外环境温度
        out2IndoorFrame.setIndoorEnvTemperatureTa(workModeFc == WorkModeFc.Refrigeration ? TemperatureTool.bin2Real(0x5e) : TemperatureTool.bin2Real(0x40));
        // 室外盘管温度
        out2IndoorFrame.setOutdoorCoilTemperatureTc(workModeFc == WorkModeFc.Refrigeration ? TemperatureTool.bin2Real(0x5e) : TemperatureTool.bin2Real(0x40));
        // Runs after every field is set so the checksum is computed over the finished values.
        out2IndoorFrame.setChecksum();
        return out2IndoorFrame;
    }

    public static Out2IndoorFrame create() {
        return new Out2IndoorFrame();
    }

    public static Out2IndoorFrame resolve(byte[] bytes) {
        // Field addresses in initMap start at the first element of bytes, so the four guide bytes
        // must be removed from a received packet before it is passed here.
        return new Out2IndoorFrame(bytes);
    }

    @Override
    public byte[] getBytes() {
        set("帧长", LENGTH);
        // The length is written before the checksum is recomputed. Both run on every call, so
        // edits made after construction are covered.
        setChecksum();
        // 18 is four guide-code bytes plus the 14-byte body, and the body is copied in at offset
        // 4.
        byte[] res = new byte[18];
        System.arraycopy(GUIDE_CODE_1, 0, res, 0, 4);
        System.arraycopy(super.getBytes(), 0, res, 4, LENGTH);
        return res;
    }

    public ErrorCodeFcOut2Indoor getErrorCodeFcOut2Indoor() {
        // The error code is the six-bit field at byte 0x0a, bits 5 to 0, so it ranges from 0 to
        // 63. The two flag bits above it are not part of it.
        return ErrorCodeFcOut2Indoor.of(get("外机故障代码"));
    }

    public OutdoorRunningModeFc getOutdoorRunningModeFc() {
        // Decodes the two mode bits with OutdoorRunningModeFc, while the setter writes
        // OutdoorMachineRunningMode. Both use codes 0 to 3, and an unknown code gives Stop.
        return OutdoorRunningModeFc.valueOf(get("外机工作模式"));
    }

    public int getPressMachineRunningFrequency() {
        return get("压机运行频率");
    }

    public String getOutdoorEnvTemperature() {
        return TemperatureTool.bin2RealWithC(get("室外环境温度"));
    }

    public String getOutdoorCoilTemperature() {
        return TemperatureTool.bin2RealWithC(get("室外盘管温度"));
    }

    public String getOutdoorMachineValueOpening() {
        // The raw opening is doubled for display; for example, raw 100 gives 200 followed by the
        // localised unit string.
        return get("外机PMV开度") * 2 + ToolingApplication.getInstance().getString(R.string.bu_protocol);
    }

    public String getExhaustTemperature() {
        return TemperatureTool.bin2RealWithC(get("排气温度"));
    }

    public String getSuctionTemperature() {
        return TemperatureTool.bin2RealWithC(get("吸气温度"));
    }

    public String getDefrostTemperature() {
        return TemperatureTool.bin2RealWithC(get("除霜温度"));
    }

    public String getIndoorMachineAirPipeTemperature() {
        return TemperatureTool.bin2RealWithC(get("室内机气管温度"));
    }

    public String getIndoorMachineLiquidPipeTemperature() {
        return TemperatureTool.bin2RealWithC(get("室内机液管温度"));
    }

    public void setOutdoorMachineRunningMode(OutdoorMachineRunningMode data) {
        set("外机工作模式", data);
    }

    public void setPressMachineOperateFrequency(int data) {
        set("压机运行频率", data);
    }

    public void setValveOpening(int data) {
        set("外机PMV开度", data);
    }

    /**
     * Writes the same field that getOutdoorEnvTemperature reads. The argument is a real
     * temperature, which real2Bin converts to the raw byte.
     */
    public void setIndoorEnvTemperatureTa(int data) {
        set("室外环境温度", TemperatureTool.real2Bin(data));
    }

    public void setOutdoorCoilTemperatureTc(int data) {
        set("室外盘管温度", TemperatureTool.real2Bin(data));
    }

    public void setExhaustTemperatureTd(int data) {
        set("排气温度", TemperatureTool.real2Bin(data));
    }

    public void setSuctionTemperatureTs(int data) {
        set("吸气温度", TemperatureTool.real2Bin(data));
    }

    public void setDefrostTemperatureTe(int data) {
        set("除霜温度", TemperatureTool.real2Bin(data));
    }

    public void setIndoorMachineAirPipeTemperatureTc1(int data) {
        set("室内机气管温度", TemperatureTool.real2Bin(data));
    }

    public void setIndoorMachineLiquidPipeTemperatureTc2(int data) {
        set("室内机液管温度", TemperatureTool.real2Bin(data));
    }

    /**
     * Each entry gives a name, byte address, top bit and width, and entries sharing a byte split
     * its eight bits from bit 7 downward. For example, byte 0x02 holds a two-bit mode at bits 7–6
     * and six one-bit flags at bits 5–0.
     */
    private void initMap() {
        /* 地址共0xD(13)个,但是地址是从0x0开始。。。。所以长度是0xE（14）*/
        add("帧长", 0x00, 7, 8);
        add("室外机信息类型", 0x01, 7, 8);
        add("外机工作模式", 0x02, 7, 2);
        add("强制运行", 0x02, 5, 1);
        add("回油运转", 0x02, 4, 1);
        add("冷媒回收", 0x02, 3, 1);
        add("额定运转", 0x02, 2, 1);
        add("低温制冷", 0x02, 1, 1);
        add("缩时运转", 0x02, 0, 1);
        add("压机运行频率", 0x03, 7, 8);
        add("外机PMV开度", 0x04, 7, 8);
        add("室外环境温度", 0x05, 7, 8);
        add("室外盘管温度", 0x06, 7, 8);
        add("排气温度", 0x07, 7, 8);
        add("吸气温度", 0x08, 7, 8);
        add("除霜温度", 0x09, 7, 8);
        add("内机直接显示该故障", 0x0a, 7, 1);
        add("外机支持2代自清洁", 0x0a, 6, 1);
        // Six bits at 5–0, below the two one-bit flags, fill the rest of byte 0x0a.
        add("外机故障代码", 0x0a, 5, 6);
        add("室内机气管温度", 0x0b, 7, 8);
        add("室内机液管温度", 0x0c, 7, 8);
        // Last body byte, recomputed through setChecksum by getBytes and by the mode factory.
        add("校验和", 0x0d, 7, 8);
    }
}
