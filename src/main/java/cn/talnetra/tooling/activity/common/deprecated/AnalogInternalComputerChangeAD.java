/*
 * Builds a modal dialog with two checkbox-and-spinner pairs, each pair enabling and choosing one
 * setting. The constructor inflates the layout, binds the four widgets, then creates the dialog
 * with the given positive-button listener. Without a listener it uses a default one that only logs
 * the choices. show displays the dialog.
 */
package cn.talnetra.tooling.activity.common.deprecated;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;

import cn.talnetra.tooling.R;
import cn.talnetra.tooling.tool.base.Val;
import cn.talnetra.tooling.tool.base.log;

import java.util.HashMap;
import java.util.Map;

/**
 * 模拟内置电脑设置弹框
 */
public class AnalogInternalComputerChangeAD {

    private final AlertDialog change_ad;

    /**
     * Public, so a caller's own listener can read the widget states when the positive button is
     * pressed.
     */
    public final CheckBox mo_ni_nz_ji_change_gs_zo_mo_ui_cb;

    public final Spinner mo_ni_nz_ji_change_gs_zo_mo_ui_sp;

    public final CheckBox mo_ni_nz_ji_change_fg_su_cb;

    public final Spinner mo_ni_nz_ji_change_fg_su_sp;

    public AnalogInternalComputerChangeAD(Context context,
                                DialogInterface.OnClickListener clickListener) {
        View ad_view = LayoutInflater.from(context)
                .inflate(R.layout.mo_ni_nz_ji_change_ad_layout1, null);
        mo_ni_nz_ji_change_gs_zo_mo_ui_cb = ad_view.findViewById(R.id.mo_ni_nz_ji_change_gs_zo_mo_ui_cb);
        mo_ni_nz_ji_change_gs_zo_mo_ui_sp = ad_view.findViewById(R.id.mo_ni_nz_ji_change_gs_zo_mo_ui_sp);
        mo_ni_nz_ji_change_fg_su_cb = ad_view.findViewById(R.id.mo_ni_nz_ji_change_fg_su_cb);
        mo_ni_nz_ji_change_fg_su_sp = ad_view.findViewById(R.id.mo_ni_nz_ji_change_fg_su_sp);

        // The default listener puts exactly two entries in the map. An unchecked box gives a fixed
        // fallback value instead of the spinner's selection.
        if (clickListener == null) {
            clickListener = (dialog, which) -> {
                Map<String, String> result
                        = new HashMap<>(2);
                result.put("PRESS_FREQUENCY_KEY", mo_ni_nz_ji_change_gs_zo_mo_ui_cb.isChecked()
                        ? mo_ni_nz_ji_change_gs_zo_mo_ui_sp.getSelectedItem().toString()
                        : "停止"
                );
                result.put("WIND_SPEED_KEY", mo_ni_nz_ji_change_fg_su_cb.isChecked()
                        ? mo_ni_nz_ji_change_fg_su_sp.getSelectedItem().toString()
                        : Val.WIND_SPEED_DEFAULT_VALUE.getName()
                );
                log.d("onClick: " + result);
            };
        }

        // The dialog cannot be cancelled by back press or outside touch. Only the two buttons
        // close it, and the negative button has no listener, so it just dismisses.
        change_ad = new AlertDialog.Builder(context)
                .setTitle(R.string.cj_uu_xq_gl)
                .setView(ad_view)
                .setPositiveButton(R.string.qt_dy, clickListener)
                .setNegativeButton(R.string.qu_xc, null)
                .setCancelable(false).create();
    }

    public void show() {
        change_ad.show();
    }

}
