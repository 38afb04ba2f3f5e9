/*
 * Builds a two-section grouped list, always-shown data and collapsed data, whose headers give both
 * a Chinese label and its English rendering. Both sections' headers and row lists are passed to
 * the base adapter together.
 */
package cn.talnetra.tooling.adapter.old;

import android.content.Context;

import cn.talnetra.tooling.adapter.BaseElvAdapter;
import cn.talnetra.tooling.adapter.BiLangString;
import cn.talnetra.tooling.adapter.ParameterItem;

import java.util.ArrayList;
import java.util.List;

public class SimulationInternalMachineErvAdapter extends BaseElvAdapter {
    public SimulationInternalMachineErvAdapter(Context context) {
        super(context);

        // The starting capacities 2, 7 and 6 match the number of headers and rows added below;
        // they only size the lists and do not limit them.
        List<BiLangString> groups = new ArrayList<>(2);
        List<List<ParameterItem>> parameterItems = new ArrayList<>();

        BiLangString group0 = BiLangString.of("常显数据", "Always displayed data");
        groups.add(group0);

        List<ParameterItem> items0 = new ArrayList<>(7);
        // setValue is chained onto of, and its return value is what enters the list; this is the
        // only row given a preset value.
        items0.add(ParameterItem.of("故障代码").setValue("E02"));
        items0.add(ParameterItem.of("工作模式"));
        items0.add(ParameterItem.of("压机频率"));
        items0.add(ParameterItem.of("外风机转速"));
        items0.add(ParameterItem.of("室外环温"));
        items0.add(ParameterItem.of("室外盘管"));
        items0.add(ParameterItem.of("压机相电流"));
        parameterItems.add(items0);

        BiLangString group1 = BiLangString.of("折叠数据", "Collapse data");
        groups.add(group1);

        List<ParameterItem> items1 = new ArrayList<>(6);
        items1.add(ParameterItem.of("阀开度"));
        items1.add(ParameterItem.of("排气温度"));
        items1.add(ParameterItem.of("吸气温度"));
        items1.add(ParameterItem.of("除霜温度"));
        items1.add(ParameterItem.of("气管温度"));
        items1.add(ParameterItem.of("液管温度"));
        parameterItems.add(items1);

        // Headers and row lists are set together, with each of the two headers at the same index
        // as its row list.
        this.setGroups(groups);
        this.setParameterItems(parameterItems);
    }
}
