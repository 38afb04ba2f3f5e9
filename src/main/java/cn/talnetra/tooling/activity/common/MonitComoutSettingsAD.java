/*
 * Edits two stored monitor settings, a retrieval interval and a retrieval length, and shows the
 * stored save path. Each setting has a checkbox that unlocks its text field, and a box starts
 * ticked only when the stored value differs from its default. On OK, a ticked setting is parsed
 * from its field and stored, while an unticked one is stored as its default, so an unticked box
 * always writes the default back. The dialog is built once here, and show() displays it.
 */
package cn.talnetra.tooling.activity.common;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.talnetra.tooling.R;
import cn.talnetra.tooling.tool.SettingsTool;
import cn.talnetra.tooling.tool.base.Val;
import cn.talnetra.tooling.tool.base.log;

import java.util.Locale;

public class MonitComoutSettingsAD {
    /**
     * Compared with the stored interval to pick the box's first state; it is also stored when the
     * box is unticked or the field text does not parse.
     */
    public static final long DEFAULT_INTERVAL = Val.DEFAULT_EXTERNAL_MACHINE_MONITOR_RETRIEVAL_INTERVAL;
    /**
     * Plays the same role for the length setting as DEFAULT_INTERVAL does for the interval.
     */
    public static final int DEFAULT_LENGTH = 5;

    private final AlertDialog settings_ad;

    public CheckBox settings_qu_uu_jm_ge_cb;
    public EditText settings_qu_uu_jm_ge_et;

    public CheckBox settings_qu_uu_ih_du_cb;
    public EditText settings_qu_uu_ih_du_et;

    public TextView settings_bk_cp_lu_jn_tv;

    public MonitComoutSettingsAD(Context context) {
        @SuppressLint("InflateParams")
        View ad_view = LayoutInflater.from(context).inflate(R.layout.wl_ji_jm_ks_ue_vi_ad_layout, null);
        settings_qu_uu_jm_ge_cb = ad_view.findViewById(R.id.settings_qu_uu_jm_ge_cb);
        settings_qu_uu_jm_ge_et = ad_view.findViewById(R.id.settings_qu_uu_jm_ge_et);

        settings_qu_uu_ih_du_cb = ad_view.findViewById(R.id.settings_qu_uu_ih_du_cb);
        settings_qu_uu_ih_du_et = ad_view.findViewById(R.id.settings_qu_uu_ih_du_et);

        settings_bk_cp_lu_jn_tv = ad_view.findViewById(R.id.settings_bk_cp_lu_jn_tv);

        // The fields are filled from stored settings before any listener exists, so this text
        // stays unless a box is later unticked.
        settings_qu_uu_jm_ge_et.setText(String.format(Locale.CHINA,"%d",SettingsTool.getExternalMachineMonitorRetrievalInterval()));
        settings_qu_uu_ih_du_et.setText(String.format(Locale.CHINA,"%d",SettingsTool.getExternalMachineMonitorRetrievalLength()));
        settings_bk_cp_lu_jn_tv.setText(SettingsTool.getExternalMachineMonitorSavePath());

        settings_bk_cp_lu_jn_tv.setOnClickListener(this::onClick);

        // Both fields start locked; the setChecked calls below unlock a field only when its stored
        // value is not the default.
        setFocusable(settings_qu_uu_jm_ge_et, false);
        setFocusable(settings_qu_uu_ih_du_et, false);

        settings_qu_uu_jm_ge_cb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Unchecking restores the default interval text. The length box below does the same.
            if ( !isChecked ) {
                settings_qu_uu_jm_ge_et.setText(String.format(Locale.CHINA,"%d", Val.DEFAULT_EXTERNAL_MACHINE_MONITOR_RETRIEVAL_INTERVAL));
            }
            setFocusable(settings_qu_uu_jm_ge_et, isChecked);
        });
        settings_qu_uu_ih_du_cb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if ( !isChecked ) {
                settings_qu_uu_ih_du_et.setText(String.format(Locale.CHINA,"%d", DEFAULT_LENGTH));
            }
            setFocusable(settings_qu_uu_ih_du_et, isChecked);
        });
        // The listeners are attached by now, and CompoundButton fires them only on a real change.
        // Example: stored length 8 against DEFAULT_LENGTH 5 ticks the box and unlocks a field
        // showing "8". A stored 5 leaves the box unticked and the field locked, showing "5".
        settings_qu_uu_jm_ge_cb.setChecked(SettingsTool.getExternalMachineMonitorRetrievalInterval() != DEFAULT_INTERVAL);
        settings_qu_uu_ih_du_cb.setChecked(SettingsTool.getExternalMachineMonitorRetrievalLength() != DEFAULT_LENGTH);
        settings_ad = new AlertDialog.Builder(context)
                .setTitle(R.string.cj_uu_xq_gl)
                .setView(ad_view)
                .setPositiveButton(R.string.qt_dy, (dialog, which) -> {
                    // Text that fails to parse falls back to the default. Example: ticked length
                    // with "abc" stores 5, and an unticked length stores 5 whatever the text says.
                    boolean checkedInterval = settings_qu_uu_jm_ge_cb.isChecked();
                    boolean checkedLength = settings_qu_uu_ih_du_cb.isChecked();
                    int length = DEFAULT_LENGTH;
                    try {
                        length = Integer.parseInt(settings_qu_uu_ih_du_et.getText().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    long interval = DEFAULT_INTERVAL;
                    try {
                        interval = Long.parseLong(settings_qu_uu_jm_ge_et.getText().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    log.d("%s => %d %s => %d", checkedInterval, interval , checkedLength, length);
                    // Length is stored before interval.
                    SettingsTool.setExternalMachineMonitorRetrievalLength(checkedLength ? length : DEFAULT_LENGTH);
                    SettingsTool.setExternalMachineMonitorRetrievalInterval(checkedInterval ? interval : DEFAULT_INTERVAL);
                })
                .setNegativeButton(R.string.qu_xc, null)
                .setCancelable(false)
                .create();
    }

    private void onClick(View view) {
    }

    /**
     * Changes only focus and leaves the text alone, so the current value stays visible while the
     * field is locked.
     */
    public static void setFocusable(EditText item, boolean focusable) {
        item.setFocusable(focusable);
        item.setFocusableInTouchMode(focusable);
    }

    public void show() {
        settings_ad.show();
    }
}
