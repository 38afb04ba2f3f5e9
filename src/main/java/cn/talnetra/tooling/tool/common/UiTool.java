/*
 * Static helpers for activity chrome and global alerts. setBack turns on the action-bar up button,
 * and onBackSelected finishes the activity when that button's menu item arrives, so the two are
 * used as a pair. showAlertDialog raises a non-cancelable overlay alert built on the application
 * instance.
 */
package cn.talnetra.tooling.tool.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import cn.talnetra.tooling.R;
import cn.talnetra.tooling.ToolingApplication;
import cn.talnetra.tooling.tool.base.log;

/**
 * 快捷设置用户界面
 */
public final class UiTool {

    private UiTool() {

    }

    /**
     * 启用指定{@linkplain Activity activity}的返回按钮，并显示按钮
     */
    public static void setBack(AppCompatActivity activity) {
        ActionBar actionBar = activity.getSupportActionBar();
        // An activity without a support action bar is left unchanged.
        if (actionBar == null) {
            return;
        }
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
    }

    /**
     * 当在指定位置点击返回按钮时的处理
     *
     * @param item 返回按钮
     * @return 返回结果，判断返回按钮是否点击了
     */
    public static boolean onBackSelected(MenuItem item, Activity activity) {
        // Any other item returns false, so the caller's own menu handling can continue;
        // android.R.id.home is the id the up button reports.
        if (item.getItemId() != android.R.id.home) {
            return false;
        }
        activity.finish();
        return true;
    }

    public static void showAlertDialog(String title, String warning) {
        log.i("全局弹窗");

        // Built on the application context rather than an activity, so the window needs the
        // overlay type set below before it can be shown.
        AlertDialog alert_dialog = new AlertDialog.Builder(ToolingApplication.getInstance())
                .setTitle(title)
                .setPositiveButton(ToolingApplication.getInstance().getString(R.string.qt_dy), null)
                .setCancelable(false)
                .setMessage(warning).create();

        // 窗口弹出
        Window window = alert_dialog.getWindow();
        // If there is no window or no overlay permission, the dialog is built but never shown; the
        // method only logs and returns.
        if (window == null || !Settings.canDrawOverlays(ToolingApplication.getInstance())) {
            log.e("window为空 或者无权限");
            return;
        }
        // 设置窗口显示方式
        window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        alert_dialog.show();
    }
}
