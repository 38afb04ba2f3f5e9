/*
 * Wraps a non-cancelable dialog without buttons, holding a title and one text line that callers
 * update through setText while work runs. Callers close it with dismiss(). Both show and dismiss
 * check the showing state first, so repeated calls in either direction do nothing.
 */
package cn.talnetra.tooling.activity.common;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.talnetra.tooling.R;

public class ProgressBarAD {
    private final TextView progress_bar_ad_info_pb;
    private final AlertDialog change_ad;

    public ProgressBarAD(Context context, int titleId) {
        @SuppressLint("InflateParams")
        View ad_view = LayoutInflater.from(context).inflate(R.layout.progress_bar_ad_layout, null);
        progress_bar_ad_info_pb = ad_view.findViewById(R.id.progress_bar_ad_info_pb);
        change_ad = new AlertDialog.Builder(context)
                .setTitle(titleId)
                .setView(ad_view)
                .setCancelable(false)
                .create();
    }

    /**
     * Takes a string resource id; the String overload sets literal text.
     */
    public void setText(int textId) {
        progress_bar_ad_info_pb.setText(textId);
    }

    public void setText(String text) {
        progress_bar_ad_info_pb.setText(text);
    }

    public void show() {
        if (change_ad.isShowing()){
            return;
        }
        change_ad.show();
    }

    public void dismiss() {
        if (!change_ad.isShowing()){
            return;
        }
        change_ad.dismiss();
    }
}
