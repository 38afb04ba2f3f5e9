/*
 * Outdoor unit working modes with codes 0 to 3 and localised labels.
 * Out2IndoorFrame.setOutdoorMachineRunningMode stores them in the two-bit mode field, and the
 * frame factory maps WorkModeFc onto Stop, Refrigeration or Heating.
 */
package cn.talnetra.tooling.pojo.tooling.machine.selfcombine.enums;

import cn.talnetra.tooling.R;
import cn.talnetra.tooling.ToolingApplication;
import cn.talnetra.tooling.pojo.tooling.ByteAble;
import cn.talnetra.tooling.tool.base.FrameTool;

/**
 * 室外机工作模式
 */
public enum OutdoorMachineRunningMode implements ByteAble{
    Stop(0, ToolingApplication.getInstance().getString(R.string.gr_ji_enum)),
    Refrigeration(1, ToolingApplication.getInstance().getString(R.string.vi_lg_ho_iu_ui_enum)),
    Heating(2, ToolingApplication.getInstance().getString(R.string.vi_re_enum)),
    Defrost(3, ToolingApplication.getInstance().getString(R.string.iu_ud_enum));

    private final int value;
    private final String name;

    OutdoorMachineRunningMode(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    @Override
    public byte[] getBytes() {
        // Two bits hold exactly the four codes; for example, Defrost, code 3, is binary 11.
        return FrameTool.intToBinByteArray(this.value, 2);
    }

    public static OutdoorMachineRunningMode valueOf(int value) {
        final OutdoorMachineRunningMode[] values = values();
        for (OutdoorMachineRunningMode outdoorMachineRunningMode : values) {
            if (outdoorMachineRunningMode.getValue() == value) {
                return  outdoorMachineRunningMode;
            }
        }
        // Unmatched codes decode to Stop.
        return  values[0];
    }
}
