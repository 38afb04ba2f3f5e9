/*
 * Launches the app from the package manager's launch intent and prints the visible text of the
 * resulting screen. `screen` is also used by other tests to flatten a view tree into one string.
 */
package cn.talnetra.tooling;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as the launcher does (the manifest's Application, then its MAIN/LAUNCHER activity)
 * and prints what the screen shows: `mvn -q test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /** Starts the launcher activity of the manifest. */
    public static Activity launch() throws ClassNotFoundException {
        // The launch intent is null if the package has no launcher activity, which would fail on
        // the next line.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        // Loads the component's class by name. `asSubclass` throws ClassCastException if it is not
        // an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** The texts, hints and descriptions of the shown views, one a line. */
    public static String screen(View view) {
        StringBuilder out = new StringBuilder();
        // Views that are not VISIBLE are skipped together with their whole subtree.
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) {
                TextView text = (TextView) view;
                // Text takes precedence over the hint. A field that is empty but has a hint prints
                // the hint in square brackets.
                if (text.getText().length() > 0) out.append(text.getText()).append('\n');
                else if (text.getHint() != null) out.append('[').append(text.getHint()).append("]\n");
            }
            // Children are walked depth first in child order, so the lines follow the layout
            // order.
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                    out.append(screen(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    @Test
    public void start() throws ClassNotFoundException {
        Activity activity = launch();
        System.out.println("== " + activity.getClass().getName() + " (" + activity.getTitle() + ")");
        System.out.print(screen(activity.getWindow().getDecorView()));
        // The launcher opens UserLoginActivity, running under ToolingApplication.
        assertEquals("cn.talnetra.tooling.activity.UserLoginActivity", activity.getClass().getName());
        assertEquals(ToolingApplication.class, activity.getApplication().getClass());
    }
}
