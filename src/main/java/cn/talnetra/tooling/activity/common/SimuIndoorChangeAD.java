/*
 * Shows four switches for simulated indoor-unit settings, seeded from the
 * SimuIndoorSettingParameter singleton, and the caller reads their states through the four boolean
 * getters after OK. Each switch relabels itself when its state flips, choosing between two string
 * resources. The dialog is non-cancelable and has only a positive button, so OK or dismiss()
 * closes it. Nothing is written back to the parameter object here; that is left to the OK
 * listener.
 */
package cn.talnetra.tooling.activity.common;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import cn.talnetra.tooling.R;
import cn.talnetra.tooling.activity.moninzji.pojo.SimuIndoorSettingParameter;
import cn.talnetra.tooling.tool.base.log;

import com.google.android.material.switchmaterial.SwitchMaterial;

public class SimuIndoorChangeAD {
    private final AlertDialog change_ad;

    public final SwitchMaterial mo_ni_nz_ji_change_kl_gr_sm;
    public final SwitchMaterial mo_ni_nz_ji_change_mo_ui_sm;
    public final SwitchMaterial mo_ni_nz_ji_change_fg_su_sm;
    public final SwitchMaterial mo_ni_nz_ji_change_so_ui_sm;

    public SimuIndoorChangeAD(Context context, DialogInterface.OnClickListener onOkClickListener) {
        @SuppressLint("InflateParams")
        View ad_view = LayoutInflater.from(context).inflate(R.layout.mo_ni_nz_ji_change_ad_layout, null);
        mo_ni_nz_ji_change_kl_gr_sm = ad_view.findViewById(R.id.mo_ni_nz_ji_change_kl_gr_sm);
        mo_ni_nz_ji_change_mo_ui_sm = ad_view.findViewById(R.id.mo_ni_nz_ji_change_mo_ui_sm);
        mo_ni_nz_ji_change_fg_su_sm = ad_view.findViewById(R.id.mo_ni_nz_ji_change_fg_su_sm);
        mo_ni_nz_ji_change_so_ui_sm = ad_view.findViewById(R.id.mo_ni_nz_ji_change_so_ui_sm);

        // The listeners are attached before the seeding setChecked calls so a switch seeded to
        // true gets its on-label. A switch seeded to false fires no change and keeps the text from
        // the layout.
        mo_ni_nz_ji_change_kl_gr_sm.setOnCheckedChangeListener((btn , on) -> btn.setText(on ? R.string.nz_ji_kl_gr_kl_ji : R.string.nz_ji_kl_gr_gr_ji));
        mo_ni_nz_ji_change_mo_ui_sm.setOnCheckedChangeListener((btn , heating) -> btn.setText(heating ? R.string.nz_ji_mo_ui_vi_re : R.string.nz_ji_mo_ui_vi_lg));
        mo_ni_nz_ji_change_fg_su_sm.setOnCheckedChangeListener((btn , highSpeed) -> btn.setText(highSpeed ? R.string.nz_ji_fg_su_gk_fg_su : R.string.nz_ji_fg_su_di_fg_su));
        mo_ni_nz_ji_change_so_ui_sm.setOnCheckedChangeListener((btn , open) -> btn.setText(open ? R.string.so_ui_kl : R.string.so_ui_gr));

        mo_ni_nz_ji_change_kl_gr_sm.setChecked(SimuIndoorSettingParameter.getInstance().isSwitchOn());
        mo_ni_nz_ji_change_mo_ui_sm.setChecked(SimuIndoorSettingParameter.getInstance().isRunningModeHeating());
        mo_ni_nz_ji_change_fg_su_sm.setChecked(SimuIndoorSettingParameter.getInstance().isWindSpeedHigh());
        mo_ni_nz_ji_change_so_ui_sm.setChecked(SimuIndoorSettingParameter.getInstance().isRapidRunOn());

        // A null listener is replaced by one that only logs the mo_ui, fg_su and so_ui switch
        // states, so OK still just closes the dialog.
        if ( onOkClickListener == null ) {
            onOkClickListener = (dialog, which) -> {
                log.d("onClick: [%s, %s, %s]", mo_ni_nz_ji_change_mo_ui_sm.isChecked(), mo_ni_nz_ji_change_fg_su_sm.isChecked(), mo_ni_nz_ji_change_so_ui_sm.isChecked());
            };
        }

        change_ad = new AlertDialog.Builder(context)
                .setTitle(R.string.cj_uu_xq_gl)
                .setView(ad_view)
                .setPositiveButton(R.string.qt_dy, onOkClickListener)
                .setCancelable(false)
                .create();
    }

    /**
     * Each getter reads a switch's current state, so it reflects edits made while the dialog is
     * open, not the stored parameters.
     */
    public boolean isSwitchOn() {
        return mo_ni_nz_ji_change_kl_gr_sm.isChecked();
    }

    public boolean isHeating() {
        return mo_ni_nz_ji_change_mo_ui_sm.isChecked();
    }

    public boolean isHighFanSpeed() {
        return mo_ni_nz_ji_change_fg_su_sm.isChecked();
    }

    public boolean isFastStart() {
        return mo_ni_nz_ji_change_so_ui_sm.isChecked();
    }

    public void show() {
        change_ad.show();
    }
    /**
     * Closes the dialog without running the OK listener.
     */
    public void dismiss() {
        change_ad.dismiss();
    }
}
