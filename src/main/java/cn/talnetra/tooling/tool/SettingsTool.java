/*
 * Reads and writes app settings through LocalDataTool under fixed string keys, and substitutes Val
 * defaults when a stored value is missing or invalid. The getters treat a null or empty path, or a
 * number of 0 or less, as unset. The interval and length setters replace out-of-bounds input with
 * the default before storing it. The monitor save path is never stored: its getter returns the
 * constant and its setter does nothing.
 */
package cn.talnetra.tooling.tool;

import cn.talnetra.tooling.tool.base.Val;
import cn.talnetra.tooling.tool.common.LocalDataTool;

public final class SettingsTool {
    private SettingsTool() {
    }

    /**
     * 获取 EE 文件下载路径
     *
     * @return EE 文件下载路径
     */
    public static String getEeDownloadPath() {
        String path = LocalDataTool.getString("EE_DOWNLOAD_PATH_KEY");
        return path == null || path.isEmpty() ? Val.DEFAULT_EE_DOWNLOAD_PATH : path;
    }

    /**
     * 设置 EE 文件下载路径
     *
     * @param path EE 文件下载路径
     */
    public static void setEeDownloadPath(String path) {
        LocalDataTool.putString("EE_DOWNLOAD_PATH_KEY", path);
    }

    /**
     * 获取外机监控数据保存路径
     *
     * @return 外机监控数据保存路径
     */
    public static String getExternalMachineMonitorSavePath() {
        return Val.DEFAULT_EXTERNAL_MACHINE_MONITOR_SAVE_PATH;
    }

    /**
     * 设置外机监控数据保存路径
     *
     * @param path 外机监控数据保存路径
     */
    public static void setExternalMachineMonitorSavePath(String path) {
        return;
    }

    /**
     * 获取外机监控数据采集时间间隔
     *
     * @return 外机监控数据采集时间间隔
     */
    public static long getExternalMachineMonitorRetrievalInterval() {
        long milliseconds = LocalDataTool.getLong("EXTERNAL_MACHINE_MONITOR_RETRIEVAL_INTERVAL_KEY");
        // Any stored value of 0 or less falls back to the default interval.
        return milliseconds <= 0 ? Val.DEFAULT_EXTERNAL_MACHINE_MONITOR_RETRIEVAL_INTERVAL : milliseconds;
    }

    /**
     * 设置外机监控数据采集时间间隔，超出范围时使用默认值
     *
     * @param milliseconds 外机监控数据采集时间间隔
     */
    public static void setExternalMachineMonitorRetrievalInterval(long milliseconds) {
        // BOUNDS[0] and BOUNDS[1] are inclusive limits. A value outside them is stored as the
        // default, not clamped to the nearer bound.
        milliseconds = milliseconds < Val.EXTERNAL_MACHINE_MONITOR_RETRIEVAL_INTERVAL_BOUNDS[0]
                || milliseconds > Val.EXTERNAL_MACHINE_MONITOR_RETRIEVAL_INTERVAL_BOUNDS[1] ?
                Val.DEFAULT_EXTERNAL_MACHINE_MONITOR_RETRIEVAL_INTERVAL : milliseconds;
        LocalDataTool.putLong("EXTERNAL_MACHINE_MONITOR_RETRIEVAL_INTERVAL_KEY", milliseconds);
    }

    public static int getExternalMachineMonitorRetrievalLength() {
        int times = LocalDataTool.getInt("EXTERNAL_MACHINE_MONITOR_RETRIEVAL_LENGTH_KEY");
        // Any stored count of 0 or less falls back to the default length.
        return times <= 0 ? Val.DEFAULT_EXTERNAL_MACHINE_MONITOR_RETRIEVAL_LENGTH : times;
    }

    public static void setExternalMachineMonitorRetrievalLength(int column) {
        // Uses the same inclusive-bounds rule as the interval setter: an out-of-range column count
        // is stored as the default.
        column = column < Val.EXTERNAL_MACHINE_MONITOR_RETRIEVAL_LENGTH_BOUNDS[0]
                || column > Val.EXTERNAL_MACHINE_MONITOR_RETRIEVAL_LENGTH_BOUNDS[1] ?
                Val.DEFAULT_EXTERNAL_MACHINE_MONITOR_RETRIEVAL_LENGTH : column;
        LocalDataTool.putInt("EXTERNAL_MACHINE_MONITOR_RETRIEVAL_LENGTH_KEY", column);
    }
}
