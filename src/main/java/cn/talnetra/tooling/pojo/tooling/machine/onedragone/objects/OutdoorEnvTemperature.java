/*
 * Holds the outdoor ambient temperature reading. of takes a real temperature, while resolve first
 * converts a raw bin value with TemperatureTool.bin2Real and then stores it through the same
 * real-temperature path.
 */
package cn.talnetra.tooling.pojo.tooling.machine.onedragone.objects;

import cn.talnetra.tooling.tool.common.TemperatureTool;

public class OutdoorEnvTemperature extends Temperature {

    public static OutdoorEnvTemperature of(int realTemperatureValue) {
        OutdoorEnvTemperature res = new OutdoorEnvTemperature();
        res.setRealTemperatureValue(realTemperatureValue);
        return res;
    }

    public static OutdoorEnvTemperature resolve(int temperatureBinValue) {
        int realTemperature = TemperatureTool.bin2Real(temperatureBinValue);
        OutdoorEnvTemperature res = new OutdoorEnvTemperature();
        res.setRealTemperatureValue(realTemperature);
        return res;
    }

}
