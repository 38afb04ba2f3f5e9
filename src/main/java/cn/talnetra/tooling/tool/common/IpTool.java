/*
 * Converts between dotted IPv4 strings and their numeric form, and checks and formats 12-digit hex
 * MAC strings.
 */
package cn.talnetra.tooling.tool.common;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class IpTool {
  private IpTool() {

  }

  /**
   * 字符串IP地址转成整型
   *
   * @param ipStr 字符串IP地址
   * @return long
   */
  public static long ipToInt(String ipStr) {
    // Each of the four dot-separated parts is shifted into its byte: parts 1, 2, 3, 4 give
    // 16777216 + 131072 + 768 + 4 = 16909060. Fewer than four parts throws
    // ArrayIndexOutOfBoundsException, a non-number throws NumberFormatException, and parts are not
    // range-checked.
    String[] ipArr = ipStr.split("\\.");
    return ((long) Integer.parseInt(ipArr[0]) << 24) + ((long) Integer.parseInt(ipArr[1]) << 16) + ((long) Integer.parseInt(ipArr[2]) << 8) + (long) Integer.parseInt(ipArr[3]);
  }

  /**
   * 整型地址转成字符串IP地址
   *
   * @param ipInt 整型地址
   * @return {@link String}
   */
  public static String intToIp(int ipInt) {
    // The unsigned shift keeps the top byte between 0 and 255 even when ipInt is negative;
    // 16909060 gives back 1.2.3.4.
    return (ipInt >>> 24) + "." + ((ipInt & 0xffffff) >> 16) + "." + ((ipInt & 0xffff) >> 8) + "." + (ipInt & 0xff);
  }

  /**
   * 12位长的hex字符串
   *
   * @param mac mac
   * @return boolean
   */
  public static boolean isMac(String mac) {
    if (mac == null || mac.length() != 12) {
      return false;
    } else {
      /* 匹配数字和字母 */
      Pattern pattern = Pattern.compile("[0-9a-fA-F]+");
      Matcher matcher = pattern.matcher(mac);
      /* 是否符合 */
      return matcher.matches();
    }
  }

  /**
   * 拆分mac字符串
   *
   * @param mac mac
   * @return {@link String}
   */
  public static String splitMacString(String mac) {
    // Only the length is checked here, not the hex digits, so isMac is the separate test. For
    // example, 0123456789AB becomes 01:23:45:67:89:AB, and null or a wrong length gives an empty
    // string.
    if (mac == null || mac.length() != 12) {
      return "";
    } else {
      return String.format("%s:%s:%s:%s:%s:%s",
              mac.substring(0, 2),
              mac.substring(2, 4),
              mac.substring(4, 6),
              mac.substring(6, 8),
              mac.substring(8, 10),
              mac.substring(10, 12));
    }
  }
}
