/*
 * Keeps user authorization codes and a remember-code flag through LocalDataTool under fixed keys,
 * and checks entered codes against a 12-character device MAC. A common code passes when it equals
 * the last six characters of the upper-cased MAC. An admin code passes when it is "HR" followed by
 * the MAC's first six characters. Only a passing admin check sets the shared adminLogined flag
 * that wasAdminLogined reports, and every check clears it first, so a later common-code check
 * drops admin rights.
 */
package cn.talnetra.tooling.service;

import cn.talnetra.tooling.tool.common.LocalDataTool;

import java.util.Locale;

public class UserAuthorizationCodeService {

    private static final String COMMON_AUTHORIZATION_CODE_KEY = "USER_COMMON_AUTHORIZATION_CODE_KEY";
    private static final String ADMIN_AUTHORIZATION_CODE_KEY = "USER_ADMIN_AUTHORIZATION_KEY";
    private static final String REMEMBER_COMMON_AUTHORIZATION_CODE_KEY = "USER_COMMON_AUTHORIZATION_REMEMBER_CODE_KEY";

    private UserAuthorizationCodeService() {

    }

    /**
     * 保存普通码
     */
    public static void putCommonUserAuthorizationCode(String code) {
        LocalDataTool.putString(COMMON_AUTHORIZATION_CODE_KEY, code);
    }

    /**
     * 保存管理员码
     */
    public static void putAdminUserAuthorizationCode(String code) {
        LocalDataTool.putString(ADMIN_AUTHORIZATION_CODE_KEY, code);
    }

    /**
     * 清空普通码
     */
    public static void clearCommonUserAuthorizationCode() {
        LocalDataTool.removeKey(COMMON_AUTHORIZATION_CODE_KEY);
    }

    /**
     * 清空管理员码
     */
    public static void clearAdminUserAuthorizationCodeKey() {
        LocalDataTool.removeKey(ADMIN_AUTHORIZATION_CODE_KEY);
    }

    /**
     * 获取本地保存的普通码
     */
    public static String getCommonUserAuthorizationCode() {
        return LocalDataTool.getString(COMMON_AUTHORIZATION_CODE_KEY);
    }

    /**
     * 获取本地保存的管理员码
     */
    public static String getAdminUserAuthorizationCode() {
        return LocalDataTool.getString(ADMIN_AUTHORIZATION_CODE_KEY);
    }

    /**
     * 是否已通过管理员码校验，保存等高层次操作需要
     */
    private static boolean adminLogined = false;

    /**
     * 普通用户
     */
    public static boolean existCommonCode(String mac, String code) {
        // Entering a common code withdraws any earlier admin check, whether or not this code
        // passes.
        adminLogined = false;

        if (mac == null || mac.length() != 12)
            return false;

        if (code == null || code.length() != 6)
            return false;

        // Only the MAC is upper-cased: with MAC "001a2b3c4d5e", code "3C4D5E" passes but code
        // "3c4d5e" fails.
        return mac.toUpperCase(Locale.CHINA).endsWith(code);
    }

    /**
     * 高级管理员用户，保存等高层次操作
     */
    public static boolean existAdminCode(String mac, String code) {
        UserAuthorizationCodeService.adminLogined = false;

        if (mac == null || mac.length() != 12)
            return false;

        if (code == null || code.length() != 8)
            return false;

        if (!code.startsWith("HR")) {
            UserAuthorizationCodeService.adminLogined = false;
            return false;
        }

        // substring(2) leaves six characters, which must match the MAC's first six: for MAC
        // "001A2B3C4D5E", code "HR001A2B" passes.
        boolean ok = mac.toUpperCase(Locale.CHINA).startsWith(code.substring(2));
        UserAuthorizationCodeService.adminLogined = ok;
        return ok;
    }

    /**
     * 高级管理员用户，保存等高层次操作
     *
     * @param code 权限码
     */
    public static boolean existAdminCode(String code) {
        // Uses the MAC that DeviceService reports for the current storage; the same length rules
        // and the adminLogined update apply.
        return existAdminCode(DeviceService.getCurrentStorageMac(), code);
    }

    /**
     * 是否已输入过管理员权限码。
     * <p>
     * 保存等高层次操作
     */
    public static boolean wasAdminLogined() {
        return adminLogined;
    }

    public static boolean getRememberCommonCodeFlag() {
        // Kept under its own key, apart from the code itself, so clearing the common code leaves
        // this flag unchanged.
        return LocalDataTool.getBool(REMEMBER_COMMON_AUTHORIZATION_CODE_KEY);
    }

    public static void setRememberCommonCodeFlag(boolean flag) {
        LocalDataTool.putBool(REMEMBER_COMMON_AUTHORIZATION_CODE_KEY, flag);
    }
}
