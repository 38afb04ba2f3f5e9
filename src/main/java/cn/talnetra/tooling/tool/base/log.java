/*
 * Wraps android.util.Log so each message goes out under the single tag Val.TAG, with plain,
 * Throwable and printf-style forms for each level. The format forms run String.format with
 * Locale.CHINA, so numbers format the same whatever the device locale is. A mismatch between
 * format and arguments throws from String.format before anything is logged. The int results are
 * Log's own return values.
 */
package cn.talnetra.tooling.tool.base;

import android.util.Log;

import java.util.Arrays;
import java.util.Locale;

public final class log {
    public static int v(String msg) {
        return Log.v(Val.TAG, msg);
    }

    /**
     * A call with only a string and no arguments binds to v(String) rather than this varargs form,
     * so a bare message such as 50% is never run through the formatter.
     */
    public static int v(String Fmt, Object... objects) {
        String msg = String.format(Locale.CHINA, Fmt, objects);
        return Log.v(Val.TAG, msg);
    }

    public static int v(String msg, Throwable tr) {
        return Log.v(Val.TAG, msg, tr);
    }

    public static int v(Throwable tr, String Fmt, Object... objects) {
        String msg = String.format(Locale.CHINA, Fmt, objects);
        return Log.v(Val.TAG, msg, tr);
    }

    /**
     * Chooses a rendering by runtime type. Null logs the text null. Integer and Long print hex
     * then decimal, so 255 gives 0xFF : 255 and Integer -1 gives 0xFFFFFFFF : -1. Int, byte and
     * long arrays go to FrameTool, and other object arrays go to Arrays.toString. An argument
     * whose static type is String binds to d(String) instead.
     */
    public static void d(Object obj) {
        if (obj == null) {
            Log.d(Val.TAG, "null");
        } else if (obj instanceof String) {
            Log.d(Val.TAG, obj.toString());
        } else if (obj instanceof Integer) {
            Log.d(Val.TAG, String.format(Locale.CHINA, "0x%X : %d", obj, obj));
        } else if (obj instanceof Long) {
            Log.d(Val.TAG, String.format(Locale.CHINA, "0x%X : %d", obj, obj));
        } else if (obj instanceof int[]) {
            Log.d(Val.TAG, FrameTool.toString((int[]) obj));
        } else if (obj instanceof byte[]) {
            Log.d(Val.TAG, FrameTool.toString((byte[]) obj));
        } else if (obj instanceof long[]) {
            Log.d(Val.TAG, FrameTool.toString((long[]) obj));
        } else if (obj instanceof Object[]) {
            Log.d(Val.TAG, Arrays.toString((Object[]) obj));
        } else {
            Log.d(Val.TAG, obj.toString());
        }
    }

    public static int d(String msg) {
        // Prefixing an empty string turns a null message into the text null before it reaches Log.
        return Log.d(Val.TAG, "" + msg);
    }

    public static int d(String Fmt, Object... objects) {
        String msg = String.format(Locale.CHINA, Fmt, objects);
        return Log.d(Val.TAG, msg);
    }

    /**
     * When the second argument is a Throwable, overload resolution picks this over d(String,
     * Object...), so the stack trace is logged rather than formatted into the text.
     */
    public static int d(String msg, Throwable tr) {
        return Log.d(Val.TAG, msg, tr);
    }

    public static int d(Throwable tr, String Fmt, Object... objects) {
        String msg = String.format(Locale.CHINA, Fmt, objects);
        return Log.d(Val.TAG, msg, tr);
    }

    public static int i(String msg) {
        return Log.i(Val.TAG, msg);
    }

    public static int i(String Fmt, Object... objects) {
        String msg = String.format(Locale.CHINA, Fmt, objects);
        return Log.i(Val.TAG, msg);
    }

    public static int i(String msg, Throwable tr) {
        return Log.i(Val.TAG, msg, tr);
    }

    public static int i(Throwable tr, String Fmt, Object... objects) {
        String msg = String.format(Locale.CHINA, Fmt, objects);
        return Log.i(Val.TAG, msg, tr);
    }

    public static int w(String msg) {
        return Log.w(Val.TAG, msg);
    }

    public static int w(String Fmt, Object... objects) {
        String msg = String.format(Locale.CHINA, Fmt, objects);
        return Log.w(Val.TAG, msg);
    }

    public static int w(String msg, Throwable tr) {
        return Log.w(Val.TAG, msg, tr);
    }

    public static int w(Throwable tr, String Fmt, Object... objects) {
        String msg = String.format(Locale.CHINA, Fmt, objects);
        return Log.w(Val.TAG, msg, tr);
    }

    public static int w(Throwable tr) {
        return Log.w(Val.TAG, tr);
    }

    public static int e(String msg) {
        return Log.e(Val.TAG, msg);
    }

    public static int e(String Fmt, Object... objects) {
        String msg = String.format(Locale.CHINA, Fmt, objects);
        return Log.e(Val.TAG, msg);
    }

    /**
     * Unlike w(Throwable), which logs the throwable with no text, this adds the fixed text Error:
     * before the stack trace.
     */
    public static int e(Throwable tr) {
        return Log.e(Val.TAG, "Error: ", tr);
    }

    public static int e(String msg, Throwable tr) {
        return Log.e(Val.TAG, msg, tr);
    }

    public static int e(Throwable tr, String Fmt, Object... objects) {
        String msg = String.format(Locale.CHINA, Fmt, objects);
        return Log.e(Val.TAG, msg, tr);
    }

    public static int wtf(String msg) {
        return Log.wtf(Val.TAG, msg);
    }

    public static int wtf(String Fmt, Object... objects) {
        String msg = String.format(Locale.CHINA, Fmt, objects);
        return Log.wtf(Val.TAG, msg);
    }

    public static int wtf(String msg, Throwable tr) {
        return Log.wtf(Val.TAG, msg, tr);
    }

    public static int wtf(Throwable tr, String Fmt, Object... objects) {
        String msg = String.format(Locale.CHINA, Fmt, objects);
        return Log.wtf(Val.TAG, msg, tr);
    }
}
