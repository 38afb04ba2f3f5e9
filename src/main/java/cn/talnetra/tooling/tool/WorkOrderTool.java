/*
 * Stores one app-wide work-order string in LocalDataTool under WORK_ORDER_KEY, so every reader
 * gets the value most recently set.
 */
package cn.talnetra.tooling.tool;

import cn.talnetra.tooling.tool.common.LocalDataTool;

/**
 * 允许应用级的工单共享
 */
public final class WorkOrderTool {
    private WorkOrderTool() {
    }

    public static final String WORK_ORDER_KEY = "WORK_ORDER_KEY";

    /**
     * 获取应用内的工单信息
     *
     * @return 应用内的工单信息
     */
    public static String getWorkOrder() {
        return LocalDataTool.getString(WORK_ORDER_KEY);
    }

    /**
     * 设置应用内的工单信息
     *
     * @param order 要设置的应用内工单信息
     */
    public static void setWorkOrder(String order) {
        // Replaces any previously stored order.
        LocalDataTool.putString(WORK_ORDER_KEY, order);
    }
}
