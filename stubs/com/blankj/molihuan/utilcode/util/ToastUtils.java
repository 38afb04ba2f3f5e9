/* Stand-in for the molihuan fork of utilcode's ToastUtils (not served by any registry): only the members the app calls. */
package com.blankj.molihuan.utilcode.util;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {
    private ToastUtils() {
    }

    /**
     * Shows the text in a long system toast, from any thread.
     */
    public static void showLong(CharSequence text) {
        final Application application = currentApplication();
        final Runnable show = () -> Toast.makeText(application, text, Toast.LENGTH_LONG).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }

    /* The callers pass no Context: the running Application is looked up from the framework. */
    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no running Application", e);
        }
    }
}
