/*
 * Holds one sensor temperature as a raw bin value with two exclusive fault states, sensor open and
 * sensor short. Real temperatures pass through TemperatureTool.real2Bin on the way in and bin2Real
 * on the way out. getBytes and toString check the open flag first, then the short flag, then the
 * bin value.
 */
package cn.talnetra.tooling.pojo.tooling.machine.onedragone.objects;

import cn.talnetra.tooling.R;
import cn.talnetra.tooling.ToolingApplication;
import cn.talnetra.tooling.pojo.tooling.ByteAble;
import cn.talnetra.tooling.tool.base.FrameTool;
import cn.talnetra.tooling.tool.common.TemperatureTool;

import java.util.Locale;

public abstract class Temperature implements ByteAble {

    /**
     * At most one of these flags is set at a time: each fault setter clears the other flag and
     * zeroes the bin value, and setTemperatureBinValue clears both flags.
     */
    private boolean isSensorCircuitOpen;
    private boolean isSensorCircuitShort;

    private int temperatureBinValue;

    protected Temperature() {
    }


    public Temperature setSensorCircuitOpen() {
        isSensorCircuitOpen = true;
        this.isSensorCircuitShort = false;
        this.temperatureBinValue = 0;
        return this;
    }

    public Temperature setSensorCircuitShort() {
        isSensorCircuitShort = true;
        this.isSensorCircuitOpen = false;
        this.temperatureBinValue = 0;
        return this;
    }

    protected void setTemperatureBinValue(int temperatureBinValue) {
        this.temperatureBinValue = temperatureBinValue;
        this.isSensorCircuitOpen = false;
        this.isSensorCircuitShort = false;
    }

    public int getRealTemperature() {
        return TemperatureTool.bin2Real(temperatureBinValue);
    }

    /**
     * A converted bin of 0 is taken as an open circuit and 255 as a short, so those two bin values
     * are never stored as readings.
     */
    public Temperature setRealTemperatureValue(int realTemperatureValue) {
        int binTemp = TemperatureTool.real2Bin(realTemperatureValue);
        if (binTemp == 0) {
            setSensorCircuitOpen();
        } else if (binTemp == 255) {
            setSensorCircuitShort();
        } else {
            setTemperatureBinValue(binTemp);
        }
        return this;
    }

    @Override
    public String toString() {
        if (isSensorCircuitOpen) {
            return ToolingApplication.getInstance().getString(R.string.kl_lu_protocol);
        }
        if (isSensorCircuitShort) {
            return ToolingApplication.getInstance().getString(R.string.dr_lu_protocol);
        }

        return String.format(Locale.CHINA, "%d℃", getRealTemperature());
    }

    @Override
    public byte[] getBytes() {
        if (isSensorCircuitOpen) {
            return FrameTool.intToBinByteArray(0, 8);
        }
        if (isSensorCircuitShort) {
            return FrameTool.intToBinByteArray(255, 8);
        }

        // The mask keeps the low 8 bits, so a bin of 300 would encode as 44 and -1 as 255.
        return FrameTool.intToBinByteArray(temperatureBinValue & 0xff, 8);
    }
}
