/*
 * Holds one scanned network's SSID, signal level, BSSID and capability string, created through
 * of() and read through getters.
 */
package cn.talnetra.tooling.bean;

import java.util.Objects;

/**
 * Two beans are equal when the SSID matches. The hash uses the SSID only.
 */
public class WifiInfoBean {
    String ssid;
    int level;
    String bssid;
    String capabilities;

    public String getSsid() {
        return ssid;
    }

    public int getLevel() {
        return level;
    }

    /**
     * Returns the level as decimal text, so -67 becomes "-67", ready to set on a TextView.
     */
    public String getLevelStr() {
        return "" + level;
    }

    public String getBssid() {
        return bssid;
    }

    public String getCapabilities() {
        return capabilities;
    }

    private WifiInfoBean(String ssid, int level, String bssid, String capabilities) {
        this.ssid = ssid;
        this.level = level;
        this.bssid = bssid;
        this.capabilities = capabilities;
    }

    public static WifiInfoBean of(String ssid, int level, String bssid, String capabilities) {
        return new WifiInfoBean(ssid, level, bssid, capabilities);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WifiInfoBean that = (WifiInfoBean) o;
        // Level, BSSID and capabilities play no part, so the same SSID seen from two access points
        // counts as one entry; ssid must be non-null here.
        return ssid.equals(that.ssid);
    }

    @Override
    public int hashCode() {
        return Objects.hash(ssid);
    }

    @Override
    public String toString() {
        // Shows only the SSID and BSSID, separated by " : ".
        return ssid + " : " + bssid;
    }
}
