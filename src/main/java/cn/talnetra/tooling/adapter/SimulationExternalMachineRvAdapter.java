/*
 * Shows a flat list of nine parameter rows for the simulated outdoor screen, filled from the
 * indoor-to-outdoor frame of the one-drag-one setup. Rows are addressed by position 0 to 8, in the
 * order the constructor adds them. The wrapper update casts the frame by isNewEfficient, lets the
 * matching overload write all nine rows, then notifies once. Rows that a frame type does not
 * supply are set to "/".
 */
package cn.talnetra.tooling.adapter;

import cn.talnetra.tooling.pojo.tooling.floor.SimuOutdoor1Drag1;
import cn.talnetra.tooling.pojo.tooling.machine.onedragone.EfficientIndoor2OutFrame;
import cn.talnetra.tooling.pojo.tooling.machine.onedragone.NewEfficientIndoor2OutFrame;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 模拟室外机界面 适配器
 */
public class SimulationExternalMachineRvAdapter extends BaseRvAdapter {

    public SimulationExternalMachineRvAdapter() {
        List<ParameterItem> parameterItems = new ArrayList<>(9);
        // Row 0 starts with this preset value and keeps it until the first update, which clears it
        // to an empty string.
        parameterItems.add(ParameterItem.of("故障代码").setValue("E02"));
        parameterItems.add(ParameterItem.of("工作模式"));
        parameterItems.add(ParameterItem.of("设定温度"));
        parameterItems.add(ParameterItem.of("内风机风速"));
        parameterItems.add(ParameterItem.of("室内环温"));
        parameterItems.add(ParameterItem.of("室内盘管"));
        parameterItems.add(ParameterItem.of("地区设置"));
        parameterItems.add(ParameterItem.of("内机能力设定"));
        parameterItems.add(ParameterItem.of("自清洁版本"));
        setParameterItems(parameterItems);
    }

    public void update(SimuOutdoor1Drag1 simuOutdoor1Drag1) {
        if (simuOutdoor1Drag1 == null) {
            return;
        }

        // The flag must match the runtime class of indoor2OutFrame, or the cast throws
        // ClassCastException.
        if (simuOutdoor1Drag1.isNewEfficient()) {
            update((NewEfficientIndoor2OutFrame) simuOutdoor1Drag1.indoor2OutFrame);
        } else {
            update((EfficientIndoor2OutFrame) simuOutdoor1Drag1.indoor2OutFrame);
        }
        notifyDataSetChanged();
    }

    public void update(EfficientIndoor2OutFrame indoor2OutFrame) {
        // The fault-code row is always cleared, so after any update it shows nothing.
        getItem(0).setValue(""); // 故障代码
        getItem(1).setValue(indoor2OutFrame.getRunningMode1D1().getName()); // 工作模式
        getItem(2).setValue(indoor2OutFrame.getSetTemperatureString()); // 设定温度
        getItem(3).setValue(indoor2OutFrame.getFanSpeed().getName()); // 内风机风速
        // Concatenating with "" only turns the temperature into text, with no unit suffix.
        getItem(4).setValue("" + indoor2OutFrame.getIndoorEnvTemperature()); // 室内环温
        getItem(5).setValue("/"); // 室内盘管
        getItem(6).setValue("/"); // 地区设定
        getItem(7).setValue(indoor2OutFrame.getIndoorAbility().getName()); // 内机能力设定
        getItem(8).setValue("/"); // 自清洁版本
    }

    public void update(NewEfficientIndoor2OutFrame indoor2OutFrame) {
        getItem(0).setValue(""); // 故障代码
        getItem(1).setValue(indoor2OutFrame.getRunningMode1D1().getName()); // 工作模式
        getItem(2).setValue(indoor2OutFrame.getSetTemperatureString()); // 设定温度
        getItem(3).setValue(indoor2OutFrame.getFanSpeed().getName()); // 内风机风速
        getItem(4).setValue("" + indoor2OutFrame.getIndoorEnvTemperature()); // 室内环温
        // The inner coil temperature exists only on the new frame; the plain efficient overload
        // shows "/" in this row.
        getItem(5).setValue(indoor2OutFrame.getInnerCoilTemperature() + ""); // 室内盘管
        getItem(6).setValue("/"); // 地区设定
        getItem(7).setValue(indoor2OutFrame.getIndoorAbility().getName()); // 内机能力设定
        getItem(8).setValue("/"); // 自清洁版本
    }
}
