/*
 * Shows Material Snackbars on a given view in three lengths: short, long and indefinite. Each
 * length has an overload taking a string resource id, which is resolved through the application
 * instance and forwarded to the CharSequence version that builds and shows the bar.
 */
package cn.talnetra.tooling.tool.common;

import android.view.View;

import androidx.annotation.StringRes;

import cn.talnetra.tooling.ToolingApplication;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

/**
 * 快速使用弹窗的工具
 */
public final class SnackbarTool {

    private SnackbarTool() {

    }

    public static void shortShow(View view, @StringRes int content) {
        shortShow(view, ToolingApplication.getInstance().getString(content));
    }

    public static void shortShow(View view, CharSequence content) {
        Snackbar.make(view, content, BaseTransientBottomBar.LENGTH_SHORT).show();
    }

    public static void longShow(View view, @StringRes int content) {
        longShow(view, ToolingApplication.getInstance().getString(content));
    }

    public static void longShow(View view, CharSequence content) {
        Snackbar.make(view, content, BaseTransientBottomBar.LENGTH_LONG).show();
    }

    public static void indefinitelyShow(View view, @StringRes int content) {
        indefinitelyShow(view, ToolingApplication.getInstance().getString(content));
    }

    public static void indefinitelyShow(View view, CharSequence content) {
        // An indefinite bar stays until dismissed or replaced, and since nothing is returned, the
        // caller cannot dismiss it through this method.
        Snackbar.make(view, content, BaseTransientBottomBar.LENGTH_INDEFINITE).show();
    }
}
