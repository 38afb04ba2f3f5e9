/*
 * Builds one flat, ungrouped list of nine named parameter rows and passes it to the base class;
 * only the first row, the fault code, is given a preset value here.
 */
package cn.talnetra.tooling.adapter.old;

import android.content.Context;

import cn.talnetra.tooling.adapter.ParameterItem;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseLvAdapter has no import, so it resolves to a class in this same package.
 */
public class SimulationExternalMachineLvAdapter extends BaseLvAdapter {
	public SimulationExternalMachineLvAdapter(Context context) {
		super(context);

		List<ParameterItem> parameterItems = new ArrayList<>(10);
		parameterItems.add(ParameterItem.of("故障代码").setValue("E02"));
		parameterItems.add(ParameterItem.of("工作模式"));
		parameterItems.add(ParameterItem.of("设定温度"));
		parameterItems.add(ParameterItem.of("内风机风速"));
		parameterItems.add(ParameterItem.of("室内环温"));
		parameterItems.add(ParameterItem.of("室内盘管"));
		parameterItems.add(ParameterItem.of("地区设置"));
		parameterItems.add(ParameterItem.of("内机能力设定"));
		parameterItems.add(ParameterItem.of("自清洁版本"));

		this.setParameterItems(parameterItems);
	}
}
