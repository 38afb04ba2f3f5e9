/*
 * Fixed table of twenty rows for monitoring communication data. The constructor builds the
 * parameter labels and hands them to the base adapter, which draws the rows.
 */
package cn.talnetra.tooling.adapter.old;

import android.content.Context;

import cn.talnetra.tooling.adapter.ParameterItem;

import java.util.ArrayList;
import java.util.List;

public class CommunicationDataMonitorLvAdapter extends BaseLvAdapter {
    public CommunicationDataMonitorLvAdapter(Context context) {
        super(context);

        // A capacity of twenty matches the number of rows added below, so the list never has to
        // grow.
        List<ParameterItem> parameterItems = new ArrayList<>(20);
        // Only this first row, the fault code, gets a preset value; every other row is built with
        // a label only.
        parameterItems.add(ParameterItem.of("故障代码").setValue("E02"));
        parameterItems.add(ParameterItem.of("工作模式"));
        parameterItems.add(ParameterItem.of("压机频率"));
        parameterItems.add(ParameterItem.of("外风机转速FAN）"));
        parameterItems.add(ParameterItem.of("室外环温"));
        parameterItems.add(ParameterItem.of("室外盘管"));
        parameterItems.add(ParameterItem.of("压机相电流"));
        parameterItems.add(ParameterItem.of("阀开度"));
        parameterItems.add(ParameterItem.of("排气温度"));
        parameterItems.add(ParameterItem.of("吸气温度"));
        parameterItems.add(ParameterItem.of("除霜温度"));
        parameterItems.add(ParameterItem.of("气管温度"));
        parameterItems.add(ParameterItem.of("液管温度"));
        parameterItems.add(ParameterItem.of("设定温度"));
        parameterItems.add(ParameterItem.of("内风机风速FAN）"));
        parameterItems.add(ParameterItem.of("室内环温"));
        parameterItems.add(ParameterItem.of("室内盘管"));
        parameterItems.add(ParameterItem.of("地区设置"));
        parameterItems.add(ParameterItem.of("内机能力设定"));
        parameterItems.add(ParameterItem.of("自清洁版本"));

        // Passes this same list object to the base adapter, whose getView reads from it.
        setParameterItems(parameterItems);
    }
}
