/*
 * Builds the fixed labels for a grouped parameter list that covers both an indoor and an outdoor
 * unit: nine section headers, three indoor and six outdoor, each followed by its own list of named
 * rows. Headers and row lists are appended in lockstep to two parallel lists, then both are passed
 * to the base adapter once all sections exist. Each header's text tags its section as always shown
 * or collapsed, but nothing in this constructor acts on that tag; it exists only as part of the
 * label.
 */
package cn.talnetra.tooling.adapter.old;

import android.content.Context;

import cn.talnetra.tooling.adapter.BaseElvAdapter;
import cn.talnetra.tooling.adapter.BiLangString;
import cn.talnetra.tooling.adapter.ParameterItem;

import java.util.ArrayList;
import java.util.List;

public class FreeCombineExternalMachineMonitorElvAdapter extends BaseElvAdapter {
	public FreeCombineExternalMachineMonitorElvAdapter(Context context) {
		super(context);

		// Index n of groups titles index n of parameterItems, so adding or removing a section
		// means changing both lists at the same position.
		List<BiLangString> groups = new ArrayList<>();
		List<List<ParameterItem>> parameterItems = new ArrayList<>();
		BiLangString biLangString;
		List<ParameterItem> items;
		ParameterItem parameterItem;

		// Section 0 holds 11 always-shown indoor rows, including mode, capacity, target frequency,
		// set temperature, fan speed and fault.
		biLangString = BiLangString.of("内机 - 常显", "");
		groups.add(biLangString);

		items = new ArrayList<>();
		parameterItem = ParameterItem.of("运行模式");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("能力");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("目标频率");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("设定温度");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("风速");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("环境温度");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("安静");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("盘管温度");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("强力");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("自清洁");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("故障");
		items.add(parameterItem);

		parameterItems.add(items);

		// Section 1 holds five indoor rows under a collapsed header.
		biLangString = BiLangString.of("内机 - 折叠", "");
		groups.add(biLangString);

		items = new ArrayList<>();
		parameterItem = ParameterItem.of("定频");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("机型");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("手动除霜");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("缩时");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("定时除霜");
		items.add(parameterItem);

		parameterItems.add(items);

		biLangString = BiLangString.of("内机 - 室内PID - 折叠", "");
		groups.add(biLangString);

		items = new ArrayList<>();
		parameterItem = ParameterItem.of("Pn");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("Pn-1");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("Dn");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("Dn-1");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("P-ITEM");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("I-ITEM");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("D-ITEM");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("△Fn");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("G*△Fn-1");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("G*△Fn");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("△Fn’");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("Fn-1");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("Fn");
		items.add(parameterItem);

		parameterItems.add(items);

		// Section 3 holds 13 always-shown outdoor rows; the blank line after the fault row is
		// visual only, and the four rows after it still belong to this section.
		biLangString = BiLangString.of("外机 - 常显", "");
		groups.add(biLangString);

		items = new ArrayList<>();
		parameterItem = ParameterItem.of("工作模式");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("外风机风速");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("PTC");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("四通阀");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("低温制冷");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("压机目标频率");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("压机实际运行频率");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("相电流有效值");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("故障");
		items.add(parameterItem);

		parameterItem = ParameterItem.of("压机连续运行时间");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("压机累计运行时间");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("总电流有效值");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("预热");
		items.add(parameterItem);

		parameterItems.add(items);

		// Section 4 lists five frequency-limit causes: discharge, total current, phase current,
		// anti-freeze and heating overload.
		biLangString = BiLangString.of("外机 - 限频 - 常显", "");
		groups.add(biLangString);

		items = new ArrayList<>();
		parameterItem = ParameterItem.of("吐气限频");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("总电流限频");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("相电流限频");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("防冻结限频");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("制热过载限频");
		items.add(parameterItem);

		parameterItems.add(items);

		biLangString = BiLangString.of("外机 - PFC与力矩 - 常显", "");
		groups.add(biLangString);

		// The capacity of 2 matches the two rows added; it is only a starting size, so a third row
		// would still fit as the list grows.
		items = new ArrayList<>(2);
		parameterItem = ParameterItem.of("PFC使能");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("力矩控制");
		items.add(parameterItem);

		parameterItems.add(items);

		// Section 6 holds a single always-shown row, the valve's current opening, and its detail
		// rows follow in the collapsed section 7.
		biLangString = BiLangString.of("外机 - 电子膨胀阀 - 常显", "");
		groups.add(biLangString);

		items = new ArrayList<>();
		parameterItem = ParameterItem.of("阀当前开度");
		items.add(parameterItem);

		parameterItems.add(items);

		biLangString = BiLangString.of("外机 - 电子膨胀阀 - 折叠", "");
		groups.add(biLangString);

		//Dn, PID输出, 上次目标开度, 目标吐气温度, Dn-1, 微分项, 防止阀超调, Pn, 比例项, 积分项小数, 制热吐气阀修正, Pn-1, 积分项, 上积分项小数, 制冷吐气阀修正, CP
		items = new ArrayList<>();
		// The comment above follows this add order exactly, so it serves as a quick index of row
		// positions in section 7's 16 rows.
		parameterItem = ParameterItem.of("Dn");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("PID输出");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("上次目标开度");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("目标吐气温度");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("Dn-1");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("微分项");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("防止阀超调");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("Pn");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("比例项");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("积分项小数");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("制热吐气阀修正");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("Pn-1");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("积分项");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("上积分项小数");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("制冷吐气阀修正");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("CP");
		items.add(parameterItem);

		parameterItems.add(items);

		// Section 8, the last one, holds five temperature-sensor rows: outdoor ambient, outdoor
		// coil, discharge, suction and module.
		biLangString = BiLangString.of("外机 - 温度传感器 - 常显", "");
		groups.add(biLangString);

		items = new ArrayList<>();
		parameterItem = ParameterItem.of("室外环温");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("外盘管温度");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("吐气温度");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("吸气温度");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("模块温度");
		items.add(parameterItem);

		parameterItems.add(items);

		// Nine headers and nine row lists are handed to the base adapter together, only after
		// every section is complete.
		this.setGroups(groups);
		this.setParameterItems(parameterItems);
	}
}
