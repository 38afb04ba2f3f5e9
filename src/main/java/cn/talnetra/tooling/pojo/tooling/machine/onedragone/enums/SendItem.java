/*
 * Two bare constants with no code, label, byte form or lookup.
 */
package cn.talnetra.tooling.pojo.tooling.machine.onedragone.enums;

public enum SendItem {
    OutdoorMachineState,
    FrequencyInfo
}
