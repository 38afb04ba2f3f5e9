/*
 * Shows a short text message in a dialog drawn as a system overlay, then closes it three seconds
 * later. A lazily created shared instance inflates the view and builds the dialog once. Each alert
 * call replaces the text, cancels any pending close, shows the dialog if overlay permission is
 * granted, and schedules a new close on the main-thread handler. Closing the dialog by any route
 * also cancels the pending close.
 */
package cn.talnetra.tooling.activity.test;

import static android.view.WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.talnetra.tooling.R;
import cn.talnetra.tooling.ToolingApplication;
import cn.talnetra.tooling.tool.base.log;

public class AlertPic {
    public static AlertPic instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final TextView image_view_only_info_tv;
    private final AlertDialog alert_dialog;


    public AlertPic() {
        View ad_view = LayoutInflater.from(ToolingApplication.getInstance()).inflate(R.layout.image_view_only, null);
        image_view_only_info_tv = ad_view.findViewById(R.id.image_view_only_info_tv);
        AlertDialog dialog = alert_dialog = new AlertDialog.Builder(ToolingApplication.getInstance())
                .setView(ad_view)
                .setCancelable(true)
                .create();
        // The dismiss listener below reads this field when the dialog closes, so the Runnable must
        // be assigned first.
        dismiss = dialog::dismiss;
        alert_dialog.setOnDismissListener(dialogInterface -> handler.removeCallbacks(dismiss));

        Window window = alert_dialog.getWindow();
        // Built on the application context, the dialog can only show as an overlay, so alert shows
        // it only while the app holds the overlay permission.
        if (window != null) {
            window.setType(TYPE_APPLICATION_OVERLAY);
        }
    }

    public static AlertPic getInstance() {
        if (instance == null) {
            synchronized (AlertPic.class) {
                if (instance == null) {
                    instance = new AlertPic();
                }
            }
        }
        return instance;
    }

    /**
     * The same Runnable object is posted and removed, so removeCallbacks finds exactly the close
     * this instance scheduled.
     */
    Runnable dismiss;

    public void alert(String text) {
        log.d("alert: " + text);

        // Dropping the earlier close makes repeated alerts restart the timer rather than closing
        // the newest text early.
        handler.removeCallbacks(dismiss);

        image_view_only_info_tv.setText(text);

        if (Settings.canDrawOverlays(ToolingApplication.getInstance())) {
            alert_dialog.show();
        }

        // With alerts at 0 ms and 2000 ms, the first close is removed and the dialog closes at
        // 5000 ms.
        handler.postDelayed(dismiss, 3000);
    }
}
