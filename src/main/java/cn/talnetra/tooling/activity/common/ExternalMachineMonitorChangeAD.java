/*
 * Builds a non-cancelable dialog with three checkbox and text-field pairs, where each field is
 * editable only while its box is ticked. Fields start locked and empty; ticking a box unlocks its
 * field and sets it to "0", and unticking locks it and empties it again. The boxes and fields are
 * public, so the caller's OK listener can read them: getManualControls gives the three tick states
 * in a fixed order, and filterInt turns a field into a clamped integer.
 */
package cn.talnetra.tooling.activity.common;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import cn.talnetra.tooling.R;
import cn.talnetra.tooling.tool.Numbers;

public class ExternalMachineMonitorChangeAD {
    public final CheckBox wl_ji_jm_ks_change_pn_lv_cb;
    public final EditText wl_ji_jm_ks_change_pn_lv_et;
    public final CheckBox wl_ji_jm_ks_change_fg_su_cb;
    public final EditText wl_ji_jm_ks_change_fg_su_et;
    public final CheckBox wl_ji_jm_ks_change_fa_kl_du_cb;
    public final EditText wl_ji_jm_ks_change_fa_kl_du_et;
    private final AlertDialog change_ad;

    public ExternalMachineMonitorChangeAD(Context context, DialogInterface.OnClickListener onOkClickListener) {
        @SuppressLint("InflateParams")
        View ad_view = LayoutInflater.from(context).inflate(R.layout.wl_ji_jm_ks_change_ad_layout, null);
        wl_ji_jm_ks_change_pn_lv_cb = ad_view.findViewById(R.id.wl_ji_jm_ks_change_pn_lv_cb);
        wl_ji_jm_ks_change_pn_lv_et = ad_view.findViewById(R.id.wl_ji_jm_ks_change_pn_lv_et);
        // Each field starts locked and blank, which matches its unticked box.
        setFocusable(wl_ji_jm_ks_change_pn_lv_et, false);

        wl_ji_jm_ks_change_fg_su_cb = ad_view.findViewById(R.id.wl_ji_jm_ks_change_fg_su_cb);
        wl_ji_jm_ks_change_fg_su_et = ad_view.findViewById(R.id.wl_ji_jm_ks_change_fg_su_et);
        setFocusable(wl_ji_jm_ks_change_fg_su_et, false);

        wl_ji_jm_ks_change_fa_kl_du_cb = ad_view.findViewById(R.id.wl_ji_jm_ks_change_fa_kl_du_cb);
        wl_ji_jm_ks_change_fa_kl_du_et = ad_view.findViewById(R.id.wl_ji_jm_ks_change_fa_kl_du_et);
        setFocusable(wl_ji_jm_ks_change_fa_kl_du_et, false);

        // Toggling a box resets the field's text as well as its focus, so a value typed before
        // unticking is lost.
        wl_ji_jm_ks_change_pn_lv_cb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            setFocusable(wl_ji_jm_ks_change_pn_lv_et, isChecked);
        });
        wl_ji_jm_ks_change_fg_su_cb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            setFocusable(wl_ji_jm_ks_change_fg_su_et, isChecked);
        });
        wl_ji_jm_ks_change_fa_kl_du_cb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            setFocusable(wl_ji_jm_ks_change_fa_kl_du_et, isChecked);
        });
        change_ad = new AlertDialog.Builder(context)
                .setTitle(R.string.cj_uu_xq_gl)
                .setView(ad_view)
                .setPositiveButton(R.string.qt_dy, onOkClickListener)
                .setNegativeButton(R.string.qu_xc, null)
                .setCancelable(false)
                .create();
    }

    /**
     * Turns touch and keyboard focus on or off together and resets the text, to "0" when enabled
     * and to empty when disabled.
     */
    private void setFocusable(EditText item, boolean focusable) {
        item.setFocusable(focusable);
        item.setFocusableInTouchMode(focusable);
        item.setText(focusable ? "0" : "");
    }

    public void show() {
        change_ad.show();
    }

    /**
     * Returns min for a null field or empty text. Otherwise it parses in base 10 with
     * Numbers.parseInt, passing min as its third argument, clamps the result into [min, max] and
     * writes it back into the field. Example: "250" with min 0 and max 100 gives 100, and the
     * field then shows "100". Because the max bound is applied last, min wins when min > max.
     */
    public static int filterInt(EditText item, int min, int max) {
        if ( item == null ) {
            return min;
        }
        String intString = item.getText().toString();
        if ("".equals(intString)) {
            return min;
        }
        int anInt = Numbers.parseInt(intString, 10, min);
        anInt = Math.min(max, anInt);
        anInt = Math.max(min, anInt);
        item.setText(String.valueOf(anInt));
        return anInt;
    }

    /**
     * The order is pn_lv, fg_su, fa_kl_du, and callers index the array by that order.
     */
    public boolean[] getManualControls() {
        return new boolean[]{
                wl_ji_jm_ks_change_pn_lv_cb.isChecked(),
                wl_ji_jm_ks_change_fg_su_cb.isChecked(),
                wl_ji_jm_ks_change_fa_kl_du_cb.isChecked(),
        };
    }
}
