/*
 * Builds a two-group expandable parameter list for the indoor-unit simulation screen and fills it
 * from frames sent by the outdoor unit. The constructor fixes the layout: group 0 holds seven
 * always-shown rows and group 1 holds six folded rows, each made of a Chinese label and a
 * localized string resource. Every update overload writes values into rows addressed by (group,
 * child) index, so those indices must follow the order in which the constructor adds rows. The
 * wrappers that take a floor-level simulation object pick the frame overload and call
 * notifyDataSetChanged once; the frame-level overloads never notify on their own.
 */
package cn.talnetra.tooling.adapter;

import android.content.Context;

import cn.talnetra.tooling.R;
import cn.talnetra.tooling.pojo.tooling.floor.SimuIndoor1Drag1;
import cn.talnetra.tooling.pojo.tooling.floor.SimuIndoorFreeCombine;
import cn.talnetra.tooling.pojo.tooling.machine.onedragone.EfficientOutdoor2InFrame;
import cn.talnetra.tooling.pojo.tooling.machine.onedragone.NewEfficientOutdoor2InFrame;
import cn.talnetra.tooling.pojo.tooling.machine.selfcombine.Out2IndoorFrame;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 室内机模拟界面适配器
 */
public class SimuIndoorElvAdapter extends BaseElvAdapter {

    /**
     * Group i in groups pairs with list i in parameterItems, so a new group and its rows must be
     * added at the same position in both lists.
     */
    public SimuIndoorElvAdapter(Context context) {
        super(context);
        List<BiLangString> groups = new ArrayList<>(2);
        List<List<ParameterItem>> parameterItems = new ArrayList<>();

        groups.add(BiLangString.of("常显数据", getString(R.string.ih_xm_uu_ju_adapter)));
        ArrayList<ParameterItem> parameterItems0 = new ArrayList<>();
        parameterItems0.add(ParameterItem.of("故障代码", getString(R.string.gu_vh_dl_ma_adapter)));
        parameterItems0.add(ParameterItem.of("工作模式", getString(R.string.gs_zo_mo_ui_adapter)));
        parameterItems0.add(ParameterItem.of("压机频率", getString(R.string.ya_ji_pn_lv_adapter)));
        parameterItems0.add(ParameterItem.of("外风机转速", getString(R.string.wl_fg_ji_vr_su_adapter)));
        parameterItems0.add(ParameterItem.of("室外环温", getString(R.string.ui_wl_hr_wf_adapter)));
        parameterItems0.add(ParameterItem.of("室外盘管", getString(R.string.ui_wl_pj_gr_adapter)));
        parameterItems0.add(ParameterItem.of("压机相电流", getString(R.string.ya_ji_xd_dm_lq_adapter)));
        parameterItems.add(parameterItems0);

        groups.add(BiLangString.of("折叠数据", getString(R.string.ve_dx_uu_ju_adapter)));
        ArrayList<ParameterItem> parameterItems1 = new ArrayList<>();
        parameterItems1.add(ParameterItem.of("阀开度", getString(R.string.fa_kl_du_adapter)));
        parameterItems1.add(ParameterItem.of("排气温度", getString(R.string.pl_qi_wf_du_adapter)));
        parameterItems1.add(ParameterItem.of("吸气温度", getString(R.string.xi_qi_wf_du_adapter)));
        parameterItems1.add(ParameterItem.of("除霜温度", getString(R.string.iu_ud_wf_du_adapter)));
        parameterItems1.add(ParameterItem.of("气管温度", getString(R.string.qi_gr_wf_du_adapter)));
        parameterItems1.add(ParameterItem.of("液管温度", getString(R.string.ye_gr_wf_du_adapter)));
        parameterItems.add(parameterItems1);

        setGroups(groups);
        setParameterItems(parameterItems);
    }

    /**
     * A null code is ignored, so the previous text stays.
     */
    public void setErrorCode(String errorCode) {
        if (errorCode == null)
            return;

        // Child (0,0) is the fault-code row, which each update overload also writes, so whichever
        // call runs last decides what is shown.
        getChild(0, 0).setValue(errorCode);
        notifyDataSetChanged();
    }

    /**
     * A null object returns before notifying, so the list is not redrawn; otherwise the frame
     * overload fills the rows and one notify follows.
     */
    public void update(SimuIndoorFreeCombine simuIndoorFreeCombine) {
        if (simuIndoorFreeCombine == null) {
            return;
        }

        update(simuIndoorFreeCombine.out2IndoorFrame);
        notifyDataSetChanged();
    }

    /**
     * isNewEfficient decides the cast, so the flag must agree with the runtime class of
     * outdoor2InFrame or the cast throws ClassCastException.
     */
    public void update(SimuIndoor1Drag1 simuIndoor1Drag1) {
        if (simuIndoor1Drag1 == null) {
            return;
        }

        if (simuIndoor1Drag1.isNewEfficient()) {
            update((NewEfficientOutdoor2InFrame) simuIndoor1Drag1.outdoor2InFrame);
        } else {
            update((EfficientOutdoor2InFrame) simuIndoor1Drag1.outdoor2InFrame);
        }
        notifyDataSetChanged();
    }

    /**
     * Rows this overload does not set keep whatever value they held before.
     */
    public void update(Out2IndoorFrame out2IndoorFrame) {
        // 0 -> group id, 1 -> child id
        // 常显数据部分
        getChild(0, 0).setValue(out2IndoorFrame.getErrorCodeFcOut2Indoor().getErrorCode()); // 故障代码
        getChild(0, 1).setValue(out2IndoorFrame.getOutdoorRunningModeFc().getName()); // 工作模式
        // The frequency gets an "Hz" suffix, so a frequency of 45 shows as "45Hz".
        getChild(0, 2).setValue(out2IndoorFrame.getPressMachineRunningFrequency() + "Hz"); // 压机频率
        getChild(0, 4).setValue(out2IndoorFrame.getOutdoorEnvTemperature()); // 室外环温
        getChild(0, 5).setValue(out2IndoorFrame.getOutdoorCoilTemperature()); // 室外盘管

        // 折叠数据部分
        getChild(1, 0).setValue(out2IndoorFrame.getOutdoorMachineValueOpening()); // 阀开度
        getChild(1, 1).setValue(out2IndoorFrame.getExhaustTemperature()); // 排气温度
        getChild(1, 2).setValue(out2IndoorFrame.getSuctionTemperature()); // 吸气温度
        getChild(1, 3).setValue(out2IndoorFrame.getDefrostTemperature()); // 除霜温度
        getChild(1, 4).setValue(out2IndoorFrame.getIndoorMachineAirPipeTemperature()); // 气管温度
        getChild(1, 5).setValue(out2IndoorFrame.getIndoorMachineLiquidPipeTemperature()); // 液管温度
    }

    /**
     * Only five rows are written here; every other row keeps its earlier value.
     */
    public void update(EfficientOutdoor2InFrame outdoor2InFrame) {
        // 0 -> group id, 1 -> child id
        // 常显数据部分
        getChild(0, 0).setValue(outdoor2InFrame.getErrorCode().getErrorCode()); // 故障代码
        getChild(0, 1).setValue(outdoor2InFrame.getRunningMode1D1().getName()); // 工作模式
        // Concatenating with "" only turns the frequency into text, with no unit, unlike the "Hz"
        // suffix added for Out2IndoorFrame.
        getChild(0, 2).setValue("" + outdoor2InFrame.getPressMachineOperatingFrequency()); // 压机频率
        getChild(0, 4).setValue(outdoor2InFrame.getOutdoorEnvTemperature().toString()); // 室外环温

        // 折叠数据部分
        getChild(1, 1).setValue(outdoor2InFrame.getPressMachineExhaleTemperature().toString()); // 排气温度
    }

    /**
     * Writes more rows than the plain efficient overload and appends "℃" to the temperatures it
     * reads as bare values.
     */
    public void update(NewEfficientOutdoor2InFrame outdoor2InFrame) {
        // 0 -> group id, 1 -> child id
        // 常显数据部分
        getChild(0, 0).setValue(outdoor2InFrame.getErrorCode().getErrorCode()); // 故障代码
        getChild(0, 1).setValue(outdoor2InFrame.getRunningMode1D1().getName()); // 工作模式
        getChild(0, 2).setValue("" + outdoor2InFrame.getPressMachineOperatingFrequency()); // 压机频率
        getChild(0, 4).setValue(outdoor2InFrame.getOutdoorEnvTemperature().toString()); // 室外环温
        getChild(0, 5).setValue(outdoor2InFrame.getOutdoorCoilTemperature() + "℃"); // 室外盘管

        // 折叠数据部分
        getChild(1, 0).setValue("" + outdoor2InFrame.getExpansionValveOpening()); // 阀开度
        getChild(1, 1).setValue(outdoor2InFrame.getPressMachineExhaleTemperature().toString()); // 排气温度
        getChild(1, 2).setValue(outdoor2InFrame.getOutdoorSuctionTemperature() + "℃"); // 吸气温度
        // Row (1,3) is filled from the same getOutdoorCoilTemperature value as row (0,5), so the
        // two always match after this call.
        getChild(1, 3).setValue(outdoor2InFrame.getOutdoorCoilTemperature() + "℃"); // 除霜温度(盘管温度)
    }

}
