/*
 * Base for received frames, adding helpers on top of TransparentFrame's get: a two-digit hex view
 * of one byte, a lookup from a numeric code to a localized label, and a two-byte temperature
 * decode with a fixed offset.
 */
package cn.talnetra.tooling.activity.wljijmks.pojo;

import cn.talnetra.tooling.R;
import cn.talnetra.tooling.ToolingApplication;
import cn.talnetra.tooling.pojo.tooling.TransparentFrame;

import java.util.Locale;

public class ReceiveFrame extends TransparentFrame {

  protected ReceiveFrame(byte[] data, int length) {
    super(data, length);
  }

  /**
   * 获取十六进制格式的字符串
   *
   * @param index 要获取第几个字节的数据
   * @return 返回2位十六进制格式的字符串
   */
  public String getHexString(int index) {
    // Masking keeps only the low eight bits, so the result is always two uppercase hex digits,
    // e.g. 10 gives "0A".
    int val = get(index, 7, 8) & 0xFF;
    return String.format(Locale.CHINA, "%02X", val);
  }

  /**
   * 根据大小的十六进制数值拿到配漂的字符串
   *
   * @param code 传入的十六进制数值
   */
  public String getXmPn(int code) {
    // Codes 0 through 8 each have their own label; the subclass passes values read from bytes 12
    // to 14.
    switch (code) {
      case 0:
        //无
        return ToolingApplication.getInstance().getString(R.string.wu_protocol);
      case 1:
        //dy
        return ToolingApplication.getInstance().getString(R.string.dy_pn_adapter);
      case 2:
        //hz1_s1_ug
        return ToolingApplication.getInstance().getString(R.string.hz1_s1_ug_pn_protocol);
      case 3:
        //hz1_s10_ug
        return ToolingApplication.getInstance().getString(R.string.hz1_s10_ug_pn_protocol);
      case 4:
        //hz1_s1_jd
        return ToolingApplication.getInstance().getString(R.string.hz1_s1_jd_pn_protocol);
      case 5:
        //hz1_s10_jd
        return ToolingApplication.getInstance().getString(R.string.hz1_s10_jd_pn_protocol);
      case 6:
        //ty_ji
        return ToolingApplication.getInstance().getString(R.string.ty_ji_protocol);
      case 7:
        //hz1_s5_ug
        return ToolingApplication.getInstance().getString(R.string.hz1_s5_ug_pn_protocol);
      case 8:
        //hz1_s5_jd
        return ToolingApplication.getInstance().getString(R.string.hz1_s5_jd_pn_protocol);
      // Any code outside 0–8, including a negative one, falls here.
      default:
        //	gr_bi
        return ToolingApplication.getInstance().getString(R.string.gr_bi_protocol);
    }/*switch*/
  }

  /**
   * 按照高位[7, 8]和低位[7, 8]的方式来拿数据转成实际的温度
   *
   * @param hIndex 高位
   * @param lIndex 低位
   */
  public String getTemperatureString(int hIndex, int lIndex) {
    // The high byte is shifted left 8 and ORed with the low byte, then masked to 16 bits, offset
    // by 300 and scaled by 0.1, e.g. 550 gives "25.0" and 0 gives "-30.0".
    int _H_value = get(hIndex, 7, 8) << 8;
    int _L_value = get(lIndex, 7, 8);
    int code = _H_value | _L_value;

    return String.format(Locale.CHINA, "%.1f", ((code & 0xFFFF) - 300) * 0.1);
  }
}
