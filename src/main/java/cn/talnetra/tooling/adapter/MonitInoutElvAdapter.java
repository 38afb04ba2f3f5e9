/*
 * Shows monitoring data for an indoor and outdoor unit pair as three groups of labelled rows:
 * outdoor always-shown data, outdoor folded data and indoor always-shown data. The constructor
 * fixes the row labels; each update overload copies the fields of one frame type into the rows
 * that frame carries, leaves all other rows untouched and then triggers a redraw.
 * Outdoor-to-indoor frames write groups 0 and 1 and indoor-to-outdoor frames write group 2, so
 * values from both directions accumulate in the same adapter. The two error-code setters write
 * just the error rows and skip null input.
 */
package cn.talnetra.tooling.adapter;

import android.content.Context;

import cn.talnetra.tooling.R;
import cn.talnetra.tooling.pojo.tooling.machine.onedragone.EfficientIndoor2OutFrame;
import cn.talnetra.tooling.pojo.tooling.machine.onedragone.EfficientOutdoor2InFrame;
import cn.talnetra.tooling.pojo.tooling.machine.onedragone.NewEfficientIndoor2OutFrame;
import cn.talnetra.tooling.pojo.tooling.machine.onedragone.NewEfficientOutdoor2InFrame;
import cn.talnetra.tooling.pojo.tooling.machine.selfcombine.In2OutdoorFrame;
import cn.talnetra.tooling.pojo.tooling.machine.selfcombine.Out2IndoorFrame;

import java.util.ArrayList;
import java.util.List;

/**
 * Values persist between calls because each update overwrites only its own rows; a row not covered
 * by the latest frame keeps whatever was last written, or the initial "/" placeholder.
 */
public class MonitInoutElvAdapter extends BaseElvAdapter {

    /**
     * @see #setOutdoorErrorCode(String)
     * @see #setIndoorErrorCode(String)
     */
    public static MonitInoutElvAdapter create(Context context) {
        // Returns a fresh adapter with every value row still at the "/" placeholder set by
        // ParameterItem.
        return new MonitInoutElvAdapter(context);
    }
    public MonitInoutElvAdapter(Context context) {
        super(context);
        // 用来放显示的内容
        List<BiLangString> groups = new ArrayList<>(3);
        // Index-aligned with groups: list i holds the rows under title i, so group 0 is outdoor
        // always-shown, group 1 outdoor folded and group 2 indoor always-shown.
        List<List<ParameterItem>> parameterItems = new ArrayList<>(3);

        {
            groups.add(BiLangString.of("常显数据 - 外机", getString(R.string.ih_xm_uu_ju_wl_ji_adapter)));
            ArrayList<ParameterItem> parameterItem = new ArrayList<>(7);
            // Row (0,0), the outdoor error code, is written both by setOutdoorErrorCode and by
            // every outdoor-frame update.
            parameterItem.add(ParameterItem.of("故障代码", getString(R.string.gu_vh_dl_ma_adapter)));
            parameterItem.add(ParameterItem.of("工作模式", getString(R.string.gs_zo_mo_ui_adapter)));
            parameterItem.add(ParameterItem.of("压机频率", getString(R.string.ya_ji_pn_lv_adapter)));
            parameterItem.add(ParameterItem.of("外风机转速", getString(R.string.wl_fg_ji_vr_su_adapter)));
            parameterItem.add(ParameterItem.of("室外环温", getString(R.string.ui_wl_hr_wf_adapter)));
            parameterItem.add(ParameterItem.of("室外盘管", getString(R.string.ui_wl_pj_gr_adapter)));
            parameterItem.add(ParameterItem.of("压机相电流", getString(R.string.ya_ji_xd_dm_lq_adapter)));
            parameterItems.add(parameterItem);
        }

        {
            groups.add(BiLangString.of("折叠数据 - 外机", getString(R.string.ve_dx_uu_ju_adapter)));
            ArrayList<ParameterItem> parameterItem = new ArrayList<>(6);
            parameterItem.add(ParameterItem.of("阀开度", getString(R.string.fa_kl_du_adapter)));
            parameterItem.add(ParameterItem.of("排气温度", getString(R.string.pl_qi_wf_du_adapter)));
            parameterItem.add(ParameterItem.of("吸气温度", getString(R.string.xi_qi_wf_du_adapter)));
            parameterItem.add(ParameterItem.of("除霜温度", getString(R.string.iu_ud_wf_du_adapter)));
            parameterItem.add(ParameterItem.of("气管温度", getString(R.string.qi_gr_wf_du_adapter)));
            parameterItem.add(ParameterItem.of("液管温度", getString(R.string.ye_gr_wf_du_adapter)));
            parameterItems.add(parameterItem);
        }

        {
            groups.add(BiLangString.of("常显数据 - 内机", getString(R.string.ih_xm_uu_ju_nz_ji_adapter)));
            ArrayList<ParameterItem> parameterItem = new ArrayList<>(6);
            // Row (2,0), the indoor error code, is filled by setIndoorErrorCode and by
            // update(In2OutdoorFrame), but not by the two efficient indoor updates.
            parameterItem.add(ParameterItem.of("故障代码", getString(R.string.gu_vh_dl_ma_adapter)));
            parameterItem.add(ParameterItem.of("工作模式", getString(R.string.gs_zo_mo_ui_adapter)));
            parameterItem.add(ParameterItem.of("设定温度", getString(R.string.ue_dy_wf_du_adapter)));
            parameterItem.add(ParameterItem.of("内风机风速", getString(R.string.nz_fg_ji_fg_su_adapter)));
            parameterItem.add(ParameterItem.of("室内环温", getString(R.string.ui_nz_hr_wf_adapter)));
            parameterItem.add(ParameterItem.of("室内盘管", getString(R.string.ui_nz_pj_gr_adapter)));
            parameterItems.add(parameterItem);
        }

        setGroups(groups);
        setParameterItems(parameterItems);

    }

    /**
     * A null code is ignored, so the row keeps its previous text.
     */
    public void setIndoorErrorCode(String indoorErrorCode) {
        if (null == indoorErrorCode) {
            return;
        }
        // Only the indoor error row changes; the redraw follows at once because this runs apart
        // from any update call.
        getChild(2, 0).setValue(indoorErrorCode);
        notifyDataSetChanged();
    }
    /**
     * Applies the same null rule as setIndoorErrorCode, but to the outdoor error row (0,0).
     */
    public void setOutdoorErrorCode(String outdoorErrorCode) {
        if (null == outdoorErrorCode) {
            return;
        }
        getChild(0, 0).setValue(outdoorErrorCode);
        notifyDataSetChanged();
    }

    /**
     * Fills the whole indoor group from a self-combine frame; coded fields (error, mode, fan
     * speed) become display text through getErrorCode or getName, while temperatures are written
     * as returned, with no unit added here.
     */
    public void update(In2OutdoorFrame frame) {

        getChild(2, 0).setValue(frame.getErrorCodeFcIn2Outdoor().getErrorCode());
        getChild(2, 1).setValue(frame.getWorkModeFc().getName());
        getChild(2, 2).setValue(frame.getSetTemperature());
        getChild(2, 3).setValue(frame.getFanSpeedFc().getName());

        getChild(2, 4).setValue(frame.getIndoorEnvTemperature());

        getChild(2, 5).setValue(frame.getIndoorCoilTemperature());

        notifyDataSetChanged();
    }

    /**
     * Writes rows 1 to 4 of the indoor group and leaves the error and coil rows as they were; the
     * environment temperature gets a "℃" suffix, so 26 is shown as "26℃".
     */
    public void update(EfficientIndoor2OutFrame frame) {

        getChild(2, 1).setValue(frame.getRunningMode1D1().getName());
        getChild(2, 2).setValue(frame.getSetTemperatureString());
        getChild(2, 3).setValue(frame.getFanSpeed().getName());
        getChild(2, 4).setValue(frame.getIndoorEnvTemperature() + "℃");

        notifyDataSetChanged();
    }


    /**
     * Same as the efficient variant, plus the indoor coil temperature in row 5; both temperatures
     * get a "℃" suffix.
     */
    public void update(NewEfficientIndoor2OutFrame frame) {

        getChild(2, 1).setValue(frame.getRunningMode1D1().getName());
        getChild(2, 2).setValue(frame.getSetTemperatureString());
        getChild(2, 3).setValue(frame.getFanSpeed().getName());

        getChild(2, 4).setValue(frame.getIndoorEnvTemperature() + "℃");
        getChild(2, 5).setValue(frame.getInnerCoilTemperature() + "℃");

        notifyDataSetChanged();
    }

    /**
     * Fills the outdoor always-shown group and the whole folded group from a self-combine outdoor
     * frame; the temperature rows are written as returned, without an added unit.
     */
    public void update(Out2IndoorFrame frame) {
//      外机常显到这里来

        getChild(0, 0).setValue(frame.getErrorCodeFcOut2Indoor().getErrorCode());

        getChild(0, 1).setValue(frame.getOutdoorRunningModeFc().getName());

        // The frequency is joined with "Hz", so 45 is shown as "45Hz".
        getChild(0, 2).setValue(frame.getPressMachineRunningFrequency() + "Hz");

        getChild(0, 4).setValue(frame.getOutdoorEnvTemperature());

        getChild(0, 5).setValue(frame.getOutdoorCoilTemperature());

//      折叠数据到这里来

        getChild(1, 0).setValue(frame.getOutdoorMachineValueOpening());

        getChild(1, 1).setValue(frame.getExhaustTemperature());

        getChild(1, 2).setValue(frame.getSuctionTemperature());

        getChild(1, 3).setValue(frame.getDefrostTemperature());

        getChild(1, 4).setValue(frame.getIndoorMachineAirPipeTemperature());

        getChild(1, 5).setValue(frame.getIndoorMachineLiquidPipeTemperature());

        notifyDataSetChanged();
    }

    /**
     * Writes the error, mode, frequency and environment temperature rows of group 0, plus the
     * exhaust temperature in the folded group; joining with an empty string turns the frequency
     * into text with no unit.
     */
    public void update(EfficientOutdoor2InFrame frame) {
//      外机常显到这里来
        getChild(0, 0).setValue(frame.getErrorCode().getErrorCode());

        getChild(0, 1).setValue(frame.getRunningMode1D1().getName());

        getChild(0, 2).setValue(frame.getPressMachineOperatingFrequency() + "");

        // toString is called on the temperature object itself, so the text format comes from that
        // type.
        getChild(0, 4).setValue(frame.getOutdoorEnvTemperature().toString());

        getChild(1, 1).setValue(frame.getPressMachineExhaleTemperature().toString());

        notifyDataSetChanged();

    }

    /**
     * Extends the efficient variant with coil temperature, valve opening and suction temperature;
     * these added values get a "℃" suffix except the valve opening, which is shown as a bare
     * number.
     */
    public void update(NewEfficientOutdoor2InFrame frame) {
//      外机常显到这里来
        getChild(0, 0).setValue(frame.getErrorCode().getErrorCode());

        getChild(0, 1).setValue(frame.getRunningMode1D1().getName());

        getChild(0, 2).setValue(frame.getPressMachineOperatingFrequency() + "");

        getChild(0, 4).setValue(frame.getOutdoorEnvTemperature().toString());
        getChild(0, 5).setValue(frame.getOutdoorCoilTemperature() + "℃");


        getChild(1, 0).setValue(frame.getExpansionValveOpening() + "");

        getChild(1, 1).setValue(frame.getPressMachineExhaleTemperature().toString());

        getChild(1, 2).setValue(frame.getOutdoorSuctionTemperature() + "℃");
        getChild(1, 3).setValue(frame.getOutdoorCoilTemperature() + "℃");


        notifyDataSetChanged();
    }

}
