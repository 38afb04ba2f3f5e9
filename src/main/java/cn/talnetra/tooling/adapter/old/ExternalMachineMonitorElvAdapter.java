/*
 * Fills the base adapter with a fixed catalogue of air-conditioner monitoring parameters. It
 * defines nine titled groups covering indoor-unit data, outdoor-unit state, frequency limits, PFC
 * and torque, the electronic expansion valve, temperature sensors and communication data, with 62
 * items in total. The constructor builds two parallel lists in step, so the title at index i of
 * groups names the item list at index i of parameterItems. It hands both lists to the base class
 * only once they are complete. Each item is created from its display name alone, and no values are
 * set here.
 */
package cn.talnetra.tooling.adapter.old;

import android.content.Context;

import cn.talnetra.tooling.adapter.BaseElvAdapter;
import cn.talnetra.tooling.adapter.BiLangString;
import cn.talnetra.tooling.adapter.ParameterItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 外机监控参数适配器
 */
public class ExternalMachineMonitorElvAdapter extends BaseElvAdapter {
    /**
     * 构造函数，在此填充分组及各组参数项
     * @param context 上下文
     */
    public ExternalMachineMonitorElvAdapter(Context context) {
        // The Context is passed only to the base class; this constructor uses it for nothing else.
        super(context);

        // Group titles, each wrapped in a BiLangString; each title is added just before its child
        // list, so both lists stay the same length and aligned by index.
        List<BiLangString> groups = new ArrayList<>();
        // One inner list per group, in the same order as groups; adding a title without its list,
        // or the reverse, would shift every later group onto the wrong items.
        List<List<ParameterItem>> parameterItems = new ArrayList<>();

        // 内机 - 常显数据
        groups.add(BiLangString.of("内机 - 常显数据", ""));
        // The initial capacity equals the number of items added below (9); it only avoids resizing
        // and does not cap the list.
        List<ParameterItem> childItems = new ArrayList<>(9);
        childItems.add(ParameterItem.of("运行模式"));
        childItems.add(ParameterItem.of("能力"));
        childItems.add(ParameterItem.of("目标频率"));
        childItems.add(ParameterItem.of("设定温度"));
        childItems.add(ParameterItem.of("风速"));
        childItems.add(ParameterItem.of("环境温度"));
        childItems.add(ParameterItem.of("盘管温度"));
        childItems.add(ParameterItem.of("强力"));
        childItems.add(ParameterItem.of("安静"));
        parameterItems.add(childItems);

        // 内机 - 折叠数据
        groups.add(BiLangString.of("内机 - 折叠数据", ""));
        // A fresh list is created for each group because the previous one is still referenced from
        // parameterItems; clearing and reusing it would change the group already added.
        childItems = new ArrayList<>(8);
        childItems.add(ParameterItem.of("额定"));
        childItems.add(ParameterItem.of("最小能力"));
        childItems.add(ParameterItem.of("低温制热"));
        childItems.add(ParameterItem.of("额定 25%"));
        childItems.add(ParameterItem.of("中间能力"));
        childItems.add(ParameterItem.of("最大能力"));
        childItems.add(ParameterItem.of("缩时"));
        childItems.add(ParameterItem.of("速热"));
        parameterItems.add(childItems);

        // 外机
        groups.add(BiLangString.of("外机", ""));
        // Thirteen entries for the outdoor unit's operating state, compressor frequencies and run
        // times, currents and fault flag.
        childItems = new ArrayList<>(13);
        childItems.add(ParameterItem.of("工作模式"));
        childItems.add(ParameterItem.of("外风机风速"));
        childItems.add(ParameterItem.of("PTC"));
        childItems.add(ParameterItem.of("四通阀"));
        childItems.add(ParameterItem.of("除霜标志"));
        childItems.add(ParameterItem.of("压机目标频率"));
        childItems.add(ParameterItem.of("压机实时运行频率"));
        childItems.add(ParameterItem.of("相电流有效值"));
        childItems.add(ParameterItem.of("故障"));
        childItems.add(ParameterItem.of("压机连续运行时间"));
        childItems.add(ParameterItem.of("压机累计运行时间"));
        childItems.add(ParameterItem.of("总电流有效值"));
        childItems.add(ParameterItem.of("预热"));
        parameterItems.add(childItems);

        // 外机 - 限频
        groups.add(BiLangString.of("外机 - 限频", ""));
        childItems = new ArrayList<>(5);
        childItems.add(ParameterItem.of("吐气限频"));
        childItems.add(ParameterItem.of("总电流限频"));
        childItems.add(ParameterItem.of("相电流限频"));
        childItems.add(ParameterItem.of("防冻结限频"));
        childItems.add(ParameterItem.of("制热过载限频"));
        parameterItems.add(childItems);

        // 外机 - PFC 与力矩
        groups.add(BiLangString.of("外机 - PFC与力矩", ""));
        childItems = new ArrayList<>(2);
        childItems.add(ParameterItem.of("PFC使能"));
        childItems.add(ParameterItem.of("力矩控制"));
        parameterItems.add(childItems);

        // 外机 - 电子膨胀阀 - 常显数据
        groups.add(BiLangString.of("外机 - 电子膨胀阀 - 常显数据", ""));
        // Valve data is split across two groups: this one holds the single always-shown opening
        // value, and the next holds the folded details.
        childItems = new ArrayList<>(1);
        childItems.add(ParameterItem.of("阀当前开度"));
        parameterItems.add(childItems);

        // 外机 - 电子膨胀阀 - 折叠数据
        groups.add(BiLangString.of("外机 - 电子膨胀阀 - 折叠数据", ""));
        childItems = new ArrayList<>(17);
        // The first entry repeats the wording of the group title as an item name; it counts toward
        // the 17 entries sized here.
        childItems.add(ParameterItem.of("外机-电子膨胀阀-折叠"));
        childItems.add(ParameterItem.of("Dn"));
        childItems.add(ParameterItem.of("PID输出"));
        childItems.add(ParameterItem.of("上次目标开度"));
        childItems.add(ParameterItem.of("目标吐气温度"));
        childItems.add(ParameterItem.of("Dn-1"));
        childItems.add(ParameterItem.of("微分项"));
        childItems.add(ParameterItem.of("防止阀超调"));
        childItems.add(ParameterItem.of("Pn"));
        childItems.add(ParameterItem.of("比例项"));
        childItems.add(ParameterItem.of("积分项小数"));
        childItems.add(ParameterItem.of("制热吐气阀修正"));
        childItems.add(ParameterItem.of("Pn-1"));
        childItems.add(ParameterItem.of("积分项"));
        childItems.add(ParameterItem.of("上积分项小数"));
        childItems.add(ParameterItem.of("制冷吐气阀修正"));
        childItems.add(ParameterItem.of("CP"));
        parameterItems.add(childItems);

        // 外机 - 温度传感器
        groups.add(BiLangString.of("外机 - 温度传感器", ""));
        childItems = new ArrayList<>(5);
        childItems.add(ParameterItem.of("室外环温"));
        childItems.add(ParameterItem.of("外盘管温度"));
        childItems.add(ParameterItem.of("吐气温度"));
        childItems.add(ParameterItem.of("吸气温度"));
        childItems.add(ParameterItem.of("模块温度"));
        parameterItems.add(childItems);

        // 通讯数据
        groups.add(BiLangString.of("通讯数据", ""));
        childItems = new ArrayList<>(2);
        childItems.add(ParameterItem.of("接收内机数据区"));
        childItems.add(ParameterItem.of("外机发送数据"));
        parameterItems.add(childItems);

        // By this point both lists hold nine entries, so every group title has exactly one item
        // list; 9+8+13+5+2+1+17+5+2 gives 62 items.
        setGroups(groups);
        setParameterItems(parameterItems);
    }
}
