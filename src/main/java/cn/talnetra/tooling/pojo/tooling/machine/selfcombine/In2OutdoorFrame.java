/*
 * Models a 21-byte indoor-to-outdoor frame as named bit fields laid over InOutFrame's byte array.
 * Each field is registered with a byte index, the position of its highest bit and a bit width.
 * Frames come either from create, which starts zeroed and can be filled by createIn2OutdoorFrame
 * from simulator settings, or from resolve, which wraps received bytes. The typed setters and
 * getters translate between enums, temperatures and raw field values. getBytes stamps the length
 * and checksum before prefixing GUIDE_CODE_1 for sending.
 */
package cn.talnetra.tooling.pojo.tooling.machine.selfcombine;

import cn.talnetra.tooling.activity.moninzji.pojo.SimuIndoorSettingParameter;
import cn.talnetra.tooling.pojo.tooling.ByteAble;
import cn.talnetra.tooling.pojo.tooling.machine.selfcombine.enums.ActualFanSpeedFc;
import cn.talnetra.tooling.pojo.tooling.machine.selfcombine.enums.FanSpeedFc;
import cn.talnetra.tooling.pojo.tooling.machine.selfcombine.enums.IndoorMachineHorsepowerSetting;
import cn.talnetra.tooling.pojo.tooling.machine.selfcombine.enums.RunningModeFcIndoorSet;
import cn.talnetra.tooling.pojo.tooling.machine.selfcombine.enums.WorkModeFc;
import cn.talnetra.tooling.pojo.tooling.machine.selfcombine.objects.ErrorCodeFcIn2Outdoor;
import cn.talnetra.tooling.tool.base.FrameTool;
import cn.talnetra.tooling.tool.base.MapTool;
import cn.talnetra.tooling.tool.common.TemperatureTool;

import java.util.HashMap;

public class In2OutdoorFrame extends InOutFrame implements ByteAble {

  /**
   * Body size in bytes, excluding the four-byte guide code; byte 0 carries this value and byte 20
   * the checksum.
   */
  public static final int LENGTH = 21;

  private In2OutdoorFrame() {
    // Starts from an all-zero body, so every field not set later reads as 0.
    super(new HashMap<>(MapTool.recommendCapacity(LENGTH)), new byte[LENGTH]);
    initHaspMap();
  }

  /**
   * Each add call names a field by byte, top bit and width. For example, ("设定温度", 3, 4, 5) covers
   * bits 4 down to 0 of byte 3, so values 0 to 31 fit. Names are map keys, so a repeated name
   * would replace the earlier definition.
   */
  private void initHaspMap() {
    add("帧长", 0, 7, 8);
    add("室内机信息类型", 1, 7, 8);
    add("强制频率运行", 2, 7, 1);
    add("强力运转", 2, 6, 1);
    add("除湿高频运行", 2, 5, 1);
    add("额定频率运行", 2, 4, 1);
    add("安静运行", 2, 3, 1);
    add("低温制热运行", 2, 2, 1);
    add("送风制冷制热除湿", 2, 1, 2);

    add("空气清新", 3, 7, 1);
    add("换新风功能", 3, 6, 2);
    add("设定温度", 3, 4, 5);
    add("停电补偿", 4, 7, 1);
    add("睡眠", 4, 6, 1);
    add("内机设定模式", 4, 5, 3);
    add("内机设定风速", 4, 2, 3);
    add("自动摇风", 5, 7, 1);
    add("健康", 5, 6, 1);
    add("缩时", 5, 5, 1);
    add("室内机sCode值", 5, 4, 5);
    add("内机马力设定", 6, 7, 4);
    add("手动除霜", 6, 3, 1);
    add("电加热", 6, 2, 1);
    add("最小能力运行", 6, 1, 2);
    add("定频运行", 7, 7, 1);
    add("定时", 7, 6, 2);
    add("定时开机时间小时", 7, 4, 5);
    add("前面板闭合", 8, 7, 1);
    add("单冷型热泵型", 8, 6, 1);
    add("定时开机时间分钟", 8, 6, 5);
    add("滤网报警", 9, 7, 1);
    add("集中锁定", 9, 6, 1);
    add("内机开关机", 9, 5, 1);
    add("定时关机时间小时", 9, 4, 5);
    add("地区", 10, 7, 2);
    add("美国制冷制热额定标称的100%能力", 10, 5, 1);
    add("定时关机时间分钟", 10, 4, 5);
    add("室内环境温度AD值", 11, 7, 8);
    add("室内盘管温度AD值", 12, 7, 8);
    add("集中定时锁", 13, 7, 1);
    add("加湿功能", 13, 6, 1);
    add("湿度设定", 13, 5, 6);
    add("外机控制命令是否接收正确", 14, 7, 1);
    add("2代自清洁", 14, 6, 1);
    add("N5预留", 14, 5, 1);
    add("室内机故障代码", 14, 4, 5);
//    15    7    室内辅助盘管温度AD值或内机设定温度AD
    add("室内辅助盘管温度AD值", 15, 7, 8);
    add("内机设定温度AD", 15, 7, 2);
    add("内机环境温度AD", 15, 5, 2);
    add("内机设定温度AD值", 16, 7, 8);
    add("定时除霜", 17, 5, 1);
    add("健康气流", 17, 4, 1);
    add("实际运行风速", 17, 3, 4);
    add("自清洁1.5代", 18, 4, 1);
    add("机型选择", 18, 3, 4);
    add("简易一拖多机型", 19, 7, 8);
    add("校验和", 20, 7, 8);
  }

  /**
   * Wraps the given array without copying, so setters write into the caller's array. Byte 0 must
   * be the frame-length byte, not the guide code, and getBytes needs at least LENGTH bytes.
   */
  public In2OutdoorFrame(byte[] bytes) {
    super(new HashMap<>(MapTool.recommendCapacity(LENGTH)), bytes);
    initHaspMap();
  }

  public static In2OutdoorFrame create() {
    return new In2OutdoorFrame();
  }

  /**
   * Derives the fields from the simulator settings: heating picks a set temperature of 30 and
   * cooling 16, and the mode also fixes the reported room and coil temperatures. The set
   * temperature is written twice, once as the raw 5-bit value and once as an AD value through
   * TemperatureTool.
   */
  public static In2OutdoorFrame createIn2OutdoorFrame(SimuIndoorSettingParameter parameter) {
    boolean heating = parameter.isRunningModeHeating();
    int setTemperature = heating ? 30 : 16;
    boolean high = parameter.isWindSpeedHigh();
    boolean open = parameter.isSwitchOn();
    In2OutdoorFrame in2OutdoorFrame = In2OutdoorFrame.create();
    // All five sCode bits are set when switched on and cleared when off.
    in2OutdoorFrame.setSCode(open ? 0b11111 : 0b00000);
    in2OutdoorFrame.setHeatType(true);
    in2OutdoorFrame.setIndoorOpen(open);
    // Raw byte, not converted through TemperatureTool like the other temperatures; it also fills
    // the two 2-bit views of byte 15.
    in2OutdoorFrame.setIndoorAssistCoilTemperatureAD(115);
    in2OutdoorFrame.setWorkModeFc(heating ? WorkModeFc.Heating : WorkModeFc.Refrigeration);
    in2OutdoorFrame.setSetTemperature(setTemperature);
    in2OutdoorFrame.setIndoorSetMode(
        heating ? RunningModeFcIndoorSet.Heating : RunningModeFcIndoorSet.Refrigeration);
    in2OutdoorFrame.setIndoorSetFanSpeed(high ? FanSpeedFc.High : FanSpeedFc.Low);
    in2OutdoorFrame.setFastStart(parameter.isRapidRunOn());
    in2OutdoorFrame.setIndoorSetTemperatureAD(setTemperature);
    in2OutdoorFrame.setActualFanSpeed(high ? ActualFanSpeedFc.High : ActualFanSpeedFc.Low);
    in2OutdoorFrame.setIndoorEnvTemperature(heating ? 24 : 30);
    in2OutdoorFrame.setIndoorCoilTemperature(heating ? 40 : 16);
    return in2OutdoorFrame;
  }

  public static In2OutdoorFrame resolve(byte[] bytes) {
    return new In2OutdoorFrame(bytes);
  }

  @Override
  public byte[] getBytes() {
    set("帧长", LENGTH);
    setChecksum();
    // Result is 25 bytes: the four guide bytes followed by the 21-byte body.
    byte[] res = new byte[4 + LENGTH];
    System.arraycopy(GUIDE_CODE_1, 0, res, 0, 4);
    System.arraycopy(super.getBytes(), 0, res, 4, LENGTH);
    return res;
  }

  /**
   * Enum values are written bit by bit from their getBytes, with the first element going into bit
   * 1 of byte 2.
   */
  public void setWorkModeFc(WorkModeFc workModeFc) {
    set("送风制冷制热除湿", workModeFc);
  }

  public void setSetTemperature(int setTemperature) {
    set("设定温度", setTemperature);
  }

  public void setIndoorSetMode(RunningModeFcIndoorSet indoorSetMode) {
    set("内机设定模式", indoorSetMode);
  }

  public void setIndoorSetFanSpeed(FanSpeedFc fanSpeed) {
    set("内机设定风速", fanSpeed);
  }

  public void setSCode(int sCode) {
    set("室内机sCode值", sCode);
  }

  public void setHeatType(boolean withHeat) {
    set("单冷型热泵型", withHeat);
  }

  public void setIndoorOpen(boolean indoorOpen) {
    set("内机开关机", indoorOpen);
  }

  /**
   * Converts a real temperature to its 8-bit AD reading through TemperatureTool before storing it
   * in byte 11; the getter reverses this by AD lookup.
   */
  public void setIndoorEnvTemperature(int indoorEnvTemperature) {
    set("室内环境温度AD值",
        TemperatureTool.findTemperatureAdValueByRealTemperature(indoorEnvTemperature).ad8);
  }

  public void setIndoorCoilTemperature(int indoorCoilTemperature) {
    set("室内盘管温度AD值",
        TemperatureTool.findTemperatureAdValueByRealTemperature(indoorCoilTemperature).ad8);
  }

  /**
   * Stores the value as given into all 8 bits of byte 15.
   */
  public void setIndoorAssistCoilTemperatureAD(int indoorAssistCoilTemperature) {
    set("室内辅助盘管温度AD值", indoorAssistCoilTemperature);
  }

  /**
   * Takes a real temperature despite the AD name and converts it, like setIndoorEnvTemperature.
   */
  public void setIndoorSetTemperatureAD(int indoorSetAdTemperature) {
    set("内机设定温度AD值",
        TemperatureTool.findTemperatureAdValueByRealTemperature(indoorSetAdTemperature).ad8);
  }

  public void setActualFanSpeed(ActualFanSpeedFc actualFanSpeed) {
    set("实际运行风速", actualFanSpeed);
  }

  public void setFastStart(boolean fastStart) {
    set("缩时", fastStart);
  }

  public ErrorCodeFcIn2Outdoor getErrorCodeFcIn2Outdoor() {
    return ErrorCodeFcIn2Outdoor.of(get("室内机故障代码"));
  }

  public RunningModeFcIndoorSet getRunningModeFc() {
    int id = get("内机设定模式");
    return RunningModeFcIndoorSet.valueOf(id);
  }

  public WorkModeFc getWorkModeFc() {
    int id = get("送风制冷制热除湿");
    return WorkModeFc.valueOf(id);
  }

  /**
   * Returns the raw 5-bit field with a degree suffix, e.g. 30 gives "30℃".
   */
  public String getSetTemperature() {
    int id = get("设定温度");
    return id + "℃";
  }

  public FanSpeedFc getFanSpeedFc() {
    return FanSpeedFc.valueOf(get("内机设定风速"));
  }

  public String getIndoorEnvTemperature() {
    int ad8 = get("室内环境温度AD值");
    return TemperatureTool.findTemperatureAdValueByAd8(ad8).toString();
  }

  public String getIndoorCoilTemperature() {
    int ad8 = get("室内盘管温度AD值");
    return TemperatureTool.findTemperatureAdValueByAd8(ad8).toString();
  }

  public String getRegion() {
    return FrameTool.toBinString(get("地区"), 2);
  }

  public IndoorMachineHorsepowerSetting getIndoorSetCapability() {
    int id = get("内机马力设定");
    return IndoorMachineHorsepowerSetting.valueOf(id);
  }

  /**
   * The 2.0 flag wins when both bits are set; "/" means neither is set.
   */
  public String getSelfCleanGene() {
    if (getBool("2代自清洁")) {
      return "2.0";
    } else if (getBool("自清洁1.5代")) {
      return "1.5";
    } else {
      return "/";
    }
  }
}
