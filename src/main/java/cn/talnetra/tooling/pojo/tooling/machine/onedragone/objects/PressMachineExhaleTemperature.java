/*
 * Another Temperature subtype with the same two factories: of stores a real value, and resolve
 * converts a bin value to real first. Both end in setRealTemperatureValue, which converts back to
 * bin and may flag an open or short sensor.
 */
package cn.talnetra.tooling.pojo.tooling.machine.onedragone.objects;

import cn.talnetra.tooling.tool.common.TemperatureTool;

public class PressMachineExhaleTemperature extends Temperature {

    public static PressMachineExhaleTemperature of(int temperatureValue) {
        PressMachineExhaleTemperature res = new PressMachineExhaleTemperature();
        res.setRealTemperatureValue(temperatureValue);
        return res;
    }

    public static PressMachineExhaleTemperature resolve(int temperatureBinValue) {
        int realTemperature = TemperatureTool.bin2Real(temperatureBinValue);
        PressMachineExhaleTemperature res = new PressMachineExhaleTemperature();
        res.setRealTemperatureValue(realTemperature);
        return res;
    }

}
