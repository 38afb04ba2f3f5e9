/*
 * Builds an SSID by inserting the last two characters of the MAC string into a fixed pattern. The
 * mac argument needs at least two characters.
 */
package cn.talnetra.tooling.tool;

import cn.talnetra.tooling.tool.base.log;

import java.util.Locale;

/**
 * Wifi 工具类
 */
public class WifiTool {
    private WifiTool() {
    }

    public static String getSsidWithMac(String mac) {
        String res = String.format(Locale.CHINA, "U-ACG%s-A91R6", mac.substring(mac.length() - 2));
        log.d(res);
        return res;
    }
}
