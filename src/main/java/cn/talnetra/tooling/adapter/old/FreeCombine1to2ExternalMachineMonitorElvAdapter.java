/*
 * Builds the fixed labels for a two-level grouped parameter list with six section headers: outdoor
 * unit status, frequency limits, indoor units A, B and C, and communication display. Each header
 * is paired with its own list of named rows. The constructor fills two parallel lists in lockstep,
 * adding a header and then the row list that belongs under it, and passes both to the base adapter
 * once every section exists. No value is set on any row here.
 */
package cn.talnetra.tooling.adapter.old;

import android.content.Context;

import cn.talnetra.tooling.adapter.BaseElvAdapter;
import cn.talnetra.tooling.adapter.BiLangString;
import cn.talnetra.tooling.adapter.ParameterItem;

import java.util.ArrayList;
import java.util.List;

public class FreeCombine1to2ExternalMachineMonitorElvAdapter extends BaseElvAdapter {
	public FreeCombine1to2ExternalMachineMonitorElvAdapter(Context context) {
		super(context);

		// groups and parameterItems are kept index-aligned: the n-th header added to groups titles
		// the n-th list added to parameterItems, so each groups.add must be followed by exactly
		// one parameterItems.add before the next header.
		List<BiLangString> groups = new ArrayList<>();
		List<List<ParameterItem>> parameterItems = new ArrayList<>();
		// These three locals are reused for every section; only items is re-created per section,
		// because each section needs its own list object.
		BiLangString biLangString;
		List<ParameterItem> items;
		ParameterItem parameterItem;

		// Section 0, outdoor unit status, holds 23 rows; the blank line after the sixth row only
		// groups the code visually and does not start a new section.
		biLangString = BiLangString.of("外机状态", "");
		groups.add(biLangString);

		items = new ArrayList<>();
		parameterItem = ParameterItem.of("工作模式");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("相电流有效值");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("总电流有效值");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("室内有效能力");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("室外目标频率");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("实际运行频率");
		items.add(parameterItem);

		parameterItem = ParameterItem.of("压缩机连续运行");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("压缩机累计运行");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("故障代码");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("室外风速");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("功率继电器");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("四通阀");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("外环温度");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("外盘温度");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("吐气温度");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("强制");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("安静");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("额定");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("缩时");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("除霜");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("额定频率");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("温差权重");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("风速权重");
		items.add(parameterItem);

		// Appending the list here closes section 0; from now on items is only reassigned, never
		// cleared, so the list already stored under section 0 stays intact.
		parameterItems.add(items);

		// Section 1 holds seven rows, one per frequency-limit cause: discharge temperature,
		// anti-freeze, heat overload, total current, phase current, cooling outdoor coil and
		// outdoor-ambient capacity.
		biLangString = BiLangString.of("频率限制", "");
		groups.add(biLangString);

		items = new ArrayList<>();
		parameterItem = ParameterItem.of("吐气温度限频");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("防冻结限频");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("热过载限频");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("总电流限频");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("相电流限频");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("制冷外盘限频");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("能力外环温限频");
		items.add(parameterItem);

		parameterItems.add(items);

		// Sections 2 to 4 share one 19-row layout: only the first five labels carry the unit
		// letter, and the other fourteen are identical across A, B and C, so those rows are told
		// apart only by the section they sit in.
		biLangString = BiLangString.of("A 机状态", "");
		groups.add(biLangString);

		// A fresh list is required here; appending to the previous one would put unit A's rows
		// into the frequency-limit list, and both sections would then hold the same list object.
		items = new ArrayList<>();
		parameterItem = ParameterItem.of("A 机细管温度");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("A 机粗管温度");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("A 机室内温度");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("A 机内盘温度");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("A 机设定温度");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("阀开当前度");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("阀过热度");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("过热度调阀值");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("调阀时间");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("过热度差值");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("吐气过热度修正");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("制冷吐气阀修正");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("制热吐气阀修正");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("防止调阀震荡");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("防止阀超调");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("低温制冷调阀");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("制冷SH<TSH");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("回气传感器温度");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("回气过热度修正");
		items.add(parameterItem);

		parameterItems.add(items);

		// Unit B repeats unit A's labels in the same order, so a given row index names the same
		// field in sections 2, 3 and 4.
		biLangString = BiLangString.of("B 机状态", "");
		groups.add(biLangString);

		items = new ArrayList<>();
		parameterItem = ParameterItem.of("B 机细管温度");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("B 机粗管温度");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("B 机室内温度");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("B 机内盘温度");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("B 机设定温度");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("阀开当前度");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("阀过热度");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("过热度调阀值");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("调阀时间");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("过热度差值");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("吐气过热度修正");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("制冷吐气阀修正");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("制热吐气阀修正");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("防止调阀震荡");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("防止阀超调");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("低温制冷调阀");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("制冷SH<TSH");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("回气传感器温度");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("回气过热度修正");
		items.add(parameterItem);

		parameterItems.add(items);

		// Unit C is the third copy of the same 19-row layout; changing a label or its position in
		// one unit section without the other two breaks that shared row order.
		biLangString = BiLangString.of("C 机状态", "");
		groups.add(biLangString);

		items = new ArrayList<>();
		parameterItem = ParameterItem.of("C 机细管温度");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("C 机粗管温度");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("C 机室内温度");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("C 机内盘温度");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("C 机设定温度");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("阀开当前度");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("阀过热度");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("过热度调阀值");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("调阀时间");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("过热度差值");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("吐气过热度修正");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("制冷吐气阀修正");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("制热吐气阀修正");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("防止调阀震荡");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("防止阀超调");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("低温制冷调阀");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("制冷SH<TSH");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("回气传感器温度");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("回气过热度修正");
		items.add(parameterItem);

		parameterItems.add(items);

		// The last section, communication display, has four rows: one receive row for each of
		// units A, B and C, and one send row for indoor data.
		biLangString = BiLangString.of("通讯显示", "");
		groups.add(biLangString);

		items = new ArrayList<>();
		parameterItem = ParameterItem.of("接收A机数据");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("接收B机数据");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("接收C机数据");
		items.add(parameterItem);
		parameterItem = ParameterItem.of("发送室内数据");
		items.add(parameterItem);

		parameterItems.add(items);

		// Both lists are handed over only after all six sections are built, so the base adapter
		// gets six headers and six row lists together.
		this.setGroups(groups);
		this.setParameterItems(parameterItems);
	}
}
