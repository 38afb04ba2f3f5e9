/*
 * Static helpers that keep, in local storage, a set of known device MAC strings and the current
 * one, both upper-cased, and derive an expected Bluetooth name from a MAC.
 */
package cn.talnetra.tooling.service;

import cn.talnetra.tooling.tool.common.LocalDataTool;

import java.util.Locale;
import java.util.Set;

/**
 * 设备相关服务
 */
public class DeviceService {

    private DeviceService() {
    }

    /**
     * 获取缓存的安全设备的mac地址列表
     *
     * @return	安全设备的mac地址列表
     */
    public static Set<String> getStorageMacSet() {
        return LocalDataTool.getStrings("DEVICE_MAC_SET_KEY");
    }

    /**
     * 记录安全设备
     * @param mac	安全设备的mac地址
     */
    public static void addStorageMac(String mac) {
        // Reads, modifies and writes back the whole set. Adding a MAC already present in any
        // letter case leaves the set unchanged, because it is upper-cased first.
        Set<String> origin = LocalDataTool.getStrings("DEVICE_MAC_SET_KEY");
        origin.add(mac.toUpperCase(Locale.ROOT));
        LocalDataTool.putStrings("DEVICE_MAC_SET_KEY", origin);
    }

    /**
     * 获取当前安全设备的mac地址
     * @return	安全设备的mac地址
     */
    public static String getCurrentStorageMac() {
        return LocalDataTool.getString("DEVICE_MAC");
    }

    /**
     * 将设备的mac设置为当前安全设备
     * @param mac	mac地址
     */
    public static void setCurrentStorageMac(String mac) {
        // mac must be non-null; upper-casing a null argument throws NullPointerException, here and
        // in addStorageMac.
        LocalDataTool.putString("DEVICE_MAC", mac.toUpperCase(Locale.ROOT));
    }

    /**
     * 根据mac地址获取安全设备的蓝牙名
     *
     * @param Mac    mac地址
     * @return	设备的蓝牙名
     */
    public static String getExpectedDeviceName(String Mac) {
        // Only a 12-character MAC without separators qualifies, and its case is kept as given. Its
        // last four characters are appended to a fixed prefix; for example, a MAC ending in 06A1
        // gives the prefix plus 06A1. A null or any other length gives an empty string.
        if (Mac != null && Mac.length() == 12) {
            return "U-4SHGZ" + Mac.substring(8, 12);
        }
        return "";
    }

}
