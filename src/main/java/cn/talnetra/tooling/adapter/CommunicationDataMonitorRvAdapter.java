/*
 * Preloads a flat name/value list with twenty fixed Chinese labels for fault code, operating mode,
 * compressor frequency, fan speeds, temperatures, valve opening and unit settings. Each label's
 * position in this list is its row position on screen, so inserting or reordering entries shifts
 * every row after it.
 */
package cn.talnetra.tooling.adapter;

import java.util.ArrayList;
import java.util.List;

public class CommunicationDataMonitorRvAdapter extends BaseRvAdapter {
    public CommunicationDataMonitorRvAdapter() {
        super();
        // The capacity of 20 matches the twenty labels added below.
        List<ParameterItem> parameterItems = new ArrayList<>(20);
        parameterItems.add(ParameterItem.of("故障代码"));
        parameterItems.add(ParameterItem.of("工作模式"));
        parameterItems.add(ParameterItem.of("压机频率"));
        parameterItems.add(ParameterItem.of("外风机转速"));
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
        parameterItems.add(ParameterItem.of("内风机风速"));
        parameterItems.add(ParameterItem.of("室内环温"));
        parameterItems.add(ParameterItem.of("室内盘管"));
        parameterItems.add(ParameterItem.of("地区设置"));
        parameterItems.add(ParameterItem.of("内机能力设定"));
        parameterItems.add(ParameterItem.of("自清洁版本"));
        // Passed through to addData, so the rows appear in exactly this order.
        setParameterItems(parameterItems);
    }
}
