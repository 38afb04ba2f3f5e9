/*
 * Drives the app under Robolectric from an admin login into the test screen, the old monitor's
 * line chart and the crash screen, and checks what each one shows, starts or logs. The helpers
 * build on LoginTest: adminHome logs in and opens the home screen, row finds a list entry by its
 * label, click brings that entry on screen and taps it, and LoginTest.next opens whatever screen
 * the tapped one started. poll waits for work on other threads without running the main looper,
 * while click and the tests idle the looper so posted UI work runs.
 */
package cn.talnetra.tooling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.talnetra.tooling.activity.chart.LineChartActivity;
import cn.talnetra.tooling.activity.test.ColorTestActivity;
import cn.talnetra.tooling.activity.test.TestActivity;
import cn.talnetra.tooling.activity.wljijmks.old.MonitOutActivity;
import cn.talnetra.tooling.adapter.main.MainDrawerRvPojo;
import cn.talnetra.tooling.tool.base.CrashDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.LineChartView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

/** The test screens (drawer entry ce_ui), the line chart of the old monitor screen and the crash screen. */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

    /**
     * The admin code is "HR" plus the first six characters of the MAC, so for A1B2C3D4E5F6 it is
     * HRA1B2C3, the code that gives the eight-card home in LoginTest.
     */
    static Activity adminHome() throws Exception {
        return LoginTest.next(LoginTest.login(LoginTest.MAC, "HR" + LoginTest.MAC.substring(0, 6)));
    }

    /** Scrolls the row into view and taps it. */
    static void click(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // A scrolled row is bound only after a layout pass, so the looper idles first; without it
        // findViewHolderForAdapterPosition can return null for a row that was off screen.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    static int row(RecyclerView list, String label) {
        // Every item is cast to MainDrawerRvPojo, so this works only on BaseQuickAdapter lists of
        // those items, as the drawer and the test list both are; a label that is not found fails
        // with the label as the message.
        List<?> rows = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        for (int i = 0; i < rows.size(); i++)
            if (((MainDrawerRvPojo) rows.get(i)).getValue().equals(label)) return i;
        throw new AssertionError(label);
    }

    static boolean poll(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Checks up to 100 times, 20 ms apart, for about two seconds, and returns the last check
        // instead of failing, so the caller's assertTrue reports the timeout.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) Thread.sleep(20);
        return done.getAsBoolean();
    }

    @Test
    public void testScreenRunsItsLabelledEntriesAndAlertPicNeedsTheOverlayPermission() throws Exception {
        Activity home = adminHome();
        // The more item opens the drawer that holds the test entry.
        shadowOf(home).clickMenuItem(R.id.main_menu_more_item);
        RecyclerView drawer = home.findViewById(R.id.main_welcome_cv_drawer_rv);
        click(drawer, row(drawer, home.getString(R.string.ce_ui)));
        TestActivity test = (TestActivity) LoginTest.next(home);
        RecyclerView list = test.findViewById(R.id.test_rv);
        // The admin's test screen lists 30 entries.
        assertEquals(30, list.getAdapter().getItemCount());

        click(list, row(list, "延迟测试，发送"));
        // The delay test leaves a running Timer in the private effTimer field; cancelling it stops
        // its thread from sending on into later tests.
        Timer timer = ReflectionHelpers.getField(test, "effTimer");
        assertNotNull(timer);
        timer.cancel();

        click(list, row(list, "手动子线程爆错"));
        // An exception thrown off the UI thread is expected to surface only as an error log whose
        // message holds the label, so the test waits for that log rather than for a throw.
        assertTrue(poll(() -> ShadowLog.getLogs().stream()
                .anyMatch(l -> l.type == Log.ERROR && l.msg.contains("手动子线程爆错"))));

        int ui = row(list, "手动UI线程爆错");
        // A throw on the UI thread comes straight out of performClick on the test thread, with the
        // label as its message.
        assertEquals("手动UI线程爆错", assertThrows(IllegalStateException.class, () -> click(list, ui)).getMessage());

        // Without the overlay permission the volume-up key shows no dialog; with it, volume-down
        // shows a dialog whose text starts with a minus sign.
        ShadowSettings.setCanDrawOverlays(false);
        test.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertNull(ShadowDialog.getLatestDialog());
        ShadowSettings.setCanDrawOverlays(true);
        test.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertTrue(((TextView) alert.findViewById(R.id.image_view_only_info_tv)).getText().toString().startsWith("-"));
        // Three seconds of looper time are enough for that dialog to close by itself.
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        assertFalse(alert.isShowing());

        ColorTestActivity.start(test);
        Activity colors = LoginTest.next(test);
        RecyclerView colorList = colors.findViewById(R.id.color_test_rv);
        List<?> alphas = ((BaseQuickAdapter<?, ?>) colorList.getAdapter()).getData();
        // There are 255 colours, from 0x007f7f7f to 0xfe7f7f7f: the grey 7f7f7f, with alpha 00 on
        // the first row and FE on the last.
        assertEquals(255, alphas.size());
        assertEquals(0x007f7f7f, alphas.get(0));
        assertEquals(0xfe7f7f7f, (int) alphas.get(alphas.size() - 1));
    }

    @Test
    public void oldMonitorScreenOpensTheLineChartThatAddsPoints() throws Exception {
        Activity home = adminHome();
        // The old monitor is built straight from an intent rather than reached through the drawer.
        Activity monit = Robolectric.buildActivity(MonitOutActivity.class, new Intent(home, MonitOutActivity.class)).setup().get();
        monit.findViewById(R.id.to_line_chart_btn).performClick();
        Activity chart = LoginTest.next(monit);
        assertEquals(LineChartActivity.class, chart.getClass());

        LineChartView view = chart.findViewById(R.id.heart_rate_lcv);
        LineChartData data = view.getLineChartData();
        // The chart starts with two lines of nine points each.
        assertEquals(2, data.getLines().size());
        assertEquals(9, data.getLines().get(0).getValues().size());
        chart.findViewById(R.id.line_chart_add_btn).performClick();
        chart.findViewById(R.id.line_chart_add_btn).performClick();
        // After two taps on add, each line still has nine points and its ninth lies at x 10, so
        // adding keeps every line at nine points.
        for (Line line : view.getLineChartData().getLines()) {
            List<PointValue> points = line.getValues();
            assertEquals(9, points.size());
            assertEquals(10f, points.get(8).getX(), 0f);
        }
        // The bottom axis follows the points: its ninth value is 10, with the label "11月".
        assertEquals("11月", new String(view.getLineChartData().getAxisXBottom().getValues().get(8).getLabelAsChars()));
        assertEquals(10f, view.getLineChartData().getAxisXBottom().getValues().get(8).getValue(), 0f);
    }

    @Test
    public void uncaughtExceptionOpensTheCrashScreenWithItsTrace() throws Exception {
        Activity home = adminHome();
        // The thread has no handler of its own, so its exception goes to the app's default
        // handler; join waits at most two seconds for it.
        Thread thread = new Thread(() -> { throw new IllegalStateException("board gone"); });
        thread.start();
        thread.join(2000);
        // That handler starts CrashDialog, recorded on the home screen's shadow, and kills the
        // process, which ShadowProcess records.
        Intent intent = LoginTest.started(home);
        assertEquals(CrashDialog.class.getName(), intent.getComponent().getClassName());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));

        Activity crash = Robolectric.buildActivity(CrashDialog.class, intent).setup().get();
        String shown = ((TextView) crash.findViewById(R.id.crash_crash_info_tv)).getText().toString();
        // The crash screen's text begins with the exception's class and message, as
        // Throwable.toString gives them.
        assertTrue(shown, shown.startsWith("java.lang.IllegalStateException: board gone"));
    }
}
