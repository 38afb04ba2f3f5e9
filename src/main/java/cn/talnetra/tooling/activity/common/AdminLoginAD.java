/*
 * Builds a non-cancelable alert dialog around an inflated layout that holds a password field. It
 * exposes both the field and the dialog, so the caller can show the dialog and read the entered
 * text from its own positive-button listener.
 */
package cn.talnetra.tooling.activity.common;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import cn.talnetra.tooling.R;

public class AdminLoginAD {
    public final EditText admin_login_pwd_et;
    public final AlertDialog admin_login_ad;


    /**
     * The caller's listener runs on the positive button, while the negative button has no listener
     * and only closes the dialog; callers show admin_login_ad themselves.
     */
    public AdminLoginAD(Context context, DialogInterface.OnClickListener onClickListener) {
        @SuppressLint("InflateParams")
        View ad_view = LayoutInflater.from(context).inflate(R.layout.admin_login_ad_layout, null);
        admin_login_pwd_et = ad_view.findViewById(R.id.admin_login_pwd_et);
        admin_login_ad = new AlertDialog.Builder(context)
                .setTitle(R.string.gr_li_yr_mi_yk_dg_lu)
                .setView(ad_view)
                .setPositiveButton(R.string.qt_dy, onClickListener)
                .setNegativeButton(R.string.qu_xc, null)
                .setCancelable(false)
                .create();
    }
}
