/*
 * Builds a single-group list of six always-shown rows for the outdoor-unit simulation screen and
 * fills it from frames sent by the indoor unit. Every row is addressed as child (0, i), where i
 * follows the order set in the constructor. The free-combine path goes through a private overload
 * that writes all six rows. The one-drag-one path casts the frame by isNewEfficient and writes a
 * subset. Both public wrappers call notifyDataSetChanged once after writing.
 */
package cn.talnetra.tooling.adapter;

import android.content.Context;

import cn.talnetra.tooling.R;
import cn.talnetra.tooling.pojo.tooling.floor.SimuOutdoor1Drag1;
import cn.talnetra.tooling.pojo.tooling.floor.SimuOutdoorFreeCombine;
import cn.talnetra.tooling.pojo.tooling.machine.onedragone.EfficientIndoor2OutFrame;
import cn.talnetra.tooling.pojo.tooling.machine.onedragone.NewEfficientIndoor2OutFrame;
import cn.talnetra.tooling.pojo.tooling.machine.selfcombine.In2OutdoorFrame;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 室外机模拟界面适配器
 */
public class SimuOutdoorElvAdapter extends BaseElvAdapter {

    /**
     * The capacity of 6 matches the six rows added, and because there is only group 0, every
     * getChild call in this class uses group 0.
     */
    public SimuOutdoorElvAdapter(Context context) {
        super(context);
        List<BiLangString> groups = new ArrayList<>(2);
        List<List<ParameterItem>> parameterItems = new ArrayList<>();

        groups.add(BiLangString.of("常显数据", getString(R.string.ih_xm_uu_ju_adapter)));
        ArrayList<ParameterItem> parameterItems0 = new ArrayList<>(6);
        parameterItems0.add(ParameterItem.of("故障代码", getString(R.string.gu_vh_dl_ma_adapter)));
        parameterItems0.add(ParameterItem.of("工作模式", getString(R.string.gs_zo_mo_ui_adapter)));
        parameterItems0.add(ParameterItem.of("设定温度", getString(R.string.ue_dy_wf_du_adapter)));
        parameterItems0.add(ParameterItem.of("内风机风速", getString(R.string.nz_fg_ji_fg_su_adapter)));
        parameterItems0.add(ParameterItem.of("室内环温", getString(R.string.ui_nz_hr_wf_adapter)));
        parameterItems0.add(ParameterItem.of("室内盘管", getString(R.string.ui_nz_pj_gr_adapter)));
        parameterItems.add(parameterItems0);

        setGroups(groups);
        setParameterItems(parameterItems);
    }

    /**
     * A null code leaves the error row unchanged.
     */
    public void setErrorCode(String errorCode) {
        if (errorCode == null)
            return;

        // Child (0,0) is also written by the free-combine update, so a later update replaces the
        // code set here.
        getChild(0, 0).setValue(errorCode);
        notifyDataSetChanged();
    }

    /**
     * Delegates to the private frame overload, then notifies once so the view redraws after all
     * rows change.
     */
    public void update(SimuOutdoorFreeCombine simuOutdoorFreeCombine) {
        update(simuOutdoorFreeCombine.in2OutdoorFrame);
        notifyDataSetChanged();
    }

    /**
     * Writes all six rows in constructor order, from the fault code at index 0 to the indoor coil
     * at index 5.
     */
    private void update(In2OutdoorFrame in2OutdoorFrame) {
        getChild(0, 0).setValue(in2OutdoorFrame.getErrorCodeFcIn2Outdoor().getErrorCode()); // 故障代码
        getChild(0, 1).setValue(in2OutdoorFrame.getWorkModeFc().getName()); // 工作模式
        getChild(0, 2).setValue(in2OutdoorFrame.getSetTemperature()); // 设定温度
        getChild(0, 3).setValue(in2OutdoorFrame.getFanSpeedFc().getName()); // 内风机风速
        getChild(0, 4).setValue(in2OutdoorFrame.getIndoorEnvTemperature()); // 室内环温
        getChild(0, 5).setValue(in2OutdoorFrame.getIndoorCoilTemperature()); // 室内盘管
    }

    /**
     * A null object returns without a redraw; isNewEfficient must match the runtime class of
     * indoor2OutFrame or the cast throws ClassCastException.
     */
    public void update(SimuOutdoor1Drag1 simuOutdoor1Drag1) {
        if (simuOutdoor1Drag1 == null) {
            return;
        }

        if (simuOutdoor1Drag1.isNewEfficient()) {
            update((NewEfficientIndoor2OutFrame) simuOutdoor1Drag1.indoor2OutFrame);
        } else {
            update((EfficientIndoor2OutFrame) simuOutdoor1Drag1.indoor2OutFrame);
        }
        notifyDataSetChanged();
    }

    /**
     * Leaves rows 0 and 5 untouched, so they keep their earlier values.
     */
    public void update(EfficientIndoor2OutFrame indoor2OutFrame) {
        // 0 -> group id, 1 -> child id

        getChild(0, 1).setValue(indoor2OutFrame.getRunningMode1D1().getName()); // 工作模式
        getChild(0, 2).setValue(indoor2OutFrame.getSetTemperatureString()); // 设定温度
        getChild(0, 3).setValue(indoor2OutFrame.getFanSpeed().getName()); // 内风机风速
        // "℃" is appended to the value, so a temperature of 26 shows as "26℃".
        getChild(0, 4).setValue(indoor2OutFrame.getIndoorEnvTemperature() + "℃"); // 室内环温
    }

    /**
     * Differs from the plain efficient overload only in also filling row 5 with the inner coil
     * temperature.
     */
    public void update(NewEfficientIndoor2OutFrame indoor2OutFrame) {
        // 0 -> group id, 1 -> child id

        getChild(0, 1).setValue(indoor2OutFrame.getRunningMode1D1().getName()); // 工作模式
        getChild(0, 2).setValue(indoor2OutFrame.getSetTemperatureString()); // 设定温度
        getChild(0, 3).setValue(indoor2OutFrame.getFanSpeed().getName()); // 内风机风速
        getChild(0, 4).setValue(indoor2OutFrame.getIndoorEnvTemperature() + "℃"); // 室内环温
        getChild(0, 5).setValue(indoor2OutFrame.getInnerCoilTemperature() + "℃"); // 室内盘管
    }

}
