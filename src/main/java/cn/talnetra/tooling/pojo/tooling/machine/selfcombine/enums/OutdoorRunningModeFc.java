/*
 * Outdoor running modes with codes 0 to 3 and localised labels.
 * Out2IndoorFrame.getOutdoorRunningModeFc uses them to decode the mode bits at byte 0x02. The code
 * is read through getCode, where the other enums here use getValue.
 */
package cn.talnetra.tooling.pojo.tooling.machine.selfcombine.enums;

import cn.talnetra.tooling.R;
import cn.talnetra.tooling.ToolingApplication;
import cn.talnetra.tooling.pojo.tooling.ByteAble;
import cn.talnetra.tooling.tool.base.FrameTool;

public enum OutdoorRunningModeFc implements ByteAble {
    Stop(0, ToolingApplication.getInstance().getString(R.string.ty_vi_enum)),
    Refrigeration(1, ToolingApplication.getInstance().getString(R.string.vi_lg_enum)),
    Heating(2, ToolingApplication.getInstance().getString(R.string.vi_re_enum)),
    Dehumidification(3, ToolingApplication.getInstance().getString(R.string.iu_ud_enum));
    private final int code;
    private final String name;

    OutdoorRunningModeFc(int code, String name) {
        this.code = code;
        this.name = name;
    }

    public int getCode() {
        return this.code;
    }

    public String getName() {
        return this.name;
    }

    @Override
    public byte[] getBytes() {
        // The two-bit width matches the mode field at byte 0x02, bits 7–6.
        return FrameTool.intToBinByteArray(this.code, 2);
    }

    public static OutdoorRunningModeFc valueOf(int value) {
        final OutdoorRunningModeFc[] values = values();
        for (OutdoorRunningModeFc outdoorRunningModeFc : values) {
            if (outdoorRunningModeFc.getCode() == value) {
                return outdoorRunningModeFc;
            }
        }
        // Any code outside 0 to 3 returns Stop.
        return values[0];
    }
}
