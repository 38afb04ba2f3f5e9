package cn.talnetra.tooling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.talnetra.tooling.activity.ToolingWiringDiagramActivity;
import cn.talnetra.tooling.activity.tsxnjmty.MonitInoutActivityNew;
import cn.talnetra.tooling.activity.wljijmks.MonitComout____Activity;
import cn.talnetra.tooling.service.DeviceService;
import cn.talnetra.tooling.service.FloorFrameParser;
import cn.talnetra.tooling.standin.StandInBoard;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** A card on the home screen → the wiring screen connects to the stored board over BLE → the card's screen. */
@RunWith(RobolectricTestRunner.class)
public class ConnectTest {
    private static final long FRAME = 20;
    private StandInBoard board;

    @Before
    public void boardAround() {
        // The wiring screen's colour loop reposts itself after each fade. Frames that move the clock
        // on by themselves would keep an idle main looper busy for ever: here only the tests move it.
        ShadowChoreographer.setPaused(true);
        StandInBoard.reset();
        board = StandInBoard.around(DeviceService.getExpectedDeviceName(LoginTest.MAC), LoginTest.MAC);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.VIBRATE, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        LocationManager location = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // The admin cards first ask whether the app may manage the external storage: there must be one.
        ShadowEnvironment.addExternalDir("sdcard");
    }

    @After
    public void boardAway() {
        ShadowChoreographer.setPaused(false);
        StandInBoard.reset();
    }

    /** Opens the home screen's card with this title. */
    static Activity card(Activity home, int title) {
        RecyclerView cards = home.findViewById(R.id.main_welcome_cv_item_rv);
        cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        cards.layout(0, 0, 1080, cards.getMeasuredHeight());
        for (int i = 0; i < cards.getChildCount(); i++) {
            if (StartApp.screen(cards.getChildAt(i)).contains(home.getString(title))) {
                cards.getChildAt(i).performClick();
                return LoginTest.next(home);
            }
        }
        throw new AssertionError("no card " + home.getString(title));
    }

    /** Taps the diagram and confirms the dialog: the pool worker connects and enters test mode. */
    static void enterTestMode(Activity wiring) {
        wiring.findViewById(R.id.gs_vs_jx_xm_tu_tv).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper(FRAME, TimeUnit.MILLISECONDS);
    }

    /** Runs the main looper while the pool worker sleeps and works, until the condition holds. */
    static void await(BooleanSupplier condition, long millis) throws InterruptedException {
        long deadline = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            ShadowLooper.idleMainLooper(FRAME, TimeUnit.MILLISECONDS);
            Thread.sleep(FRAME);
        }
    }

    /** Whether a thread is still running the wiring screen's connect job. */
    static boolean connectJobRunning() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().startsWith(ToolingWiringDiagramActivity.class.getName())) return true;
            }
        }
        return false;
    }

    static boolean noDialogShowing() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) return false;
        }
        return true;
    }

    /** The type bytes of the frames the app wrote that carry no floor frame (enter and exit test). */
    private List<String> testModeFrames() {
        List<String> types = new ArrayList<>();
        for (byte[] frame : board.written()) {
            if (FloorFrameParser.getInstance().bytes2Read(frame).length == 0) types.add(String.format("%02X %02X %02X", frame[9], frame[10], frame[11]));
        }
        return types;
    }

    private int probes() {
        int n = 0;
        for (byte[] raw : board.writtenRaw()) {
            if (raw.length > 1 && raw[1] == 0x2A) n++;
        }
        return n;
    }

    @Test
    public void cardConnectsAuthenticatesEntersTestModeAndOpensItsMonitor() throws Exception {
        Activity home = LoginTest.next(LoginTest.login(LoginTest.MAC, "D4E5F6"));
        Activity wiring = card(home, R.string.jm_ty_nz_wl_ji_ts_xn);
        assertEquals(ToolingWiringDiagramActivity.class, wiring.getClass());
        enterTestMode(wiring);
        await(wiring::isFinishing, 15_000);

        assertEquals(Arrays.asList("88 02 00", "88 02 00", "88 02 00", "88 01 00", "88 01 00", "88 01 00"), testModeFrames());
        // Connected for 8 s: the app's 3 s probe went out to the board on the data characteristic.
        assertTrue(probes() >= 2);
        assertEquals(MonitInoutActivityNew.class.getName(), LoginTest.started(wiring).getComponent().getClassName());
    }

    @Test
    public void adminCardOpensTheFullMonitor() throws Exception {
        Activity home = LoginTest.next(LoginTest.login(LoginTest.MAC, "HRA1B2C3"));
        Activity wiring = card(home, R.string.yi_to_yi_wl_ji_jm_ks);
        enterTestMode(wiring);
        await(wiring::isFinishing, 15_000);
        assertEquals(MonitComout____Activity.class.getName(), LoginTest.started(wiring).getComponent().getClassName());
    }

    @Test
    public void refusedOrDroppedLinkFreesTheWorkerAndTheScreenStays() throws Exception {
        Activity home = LoginTest.next(LoginTest.login(LoginTest.MAC, "D4E5F6"));
        Activity wiring = card(home, R.string.mo_ni_nz_ji);
        TextView mac = wiring.findViewById(R.id.gs_vs_jx_xm_tu_wifi_mac_tv);
        int disconnected = wiring.getColor(R.color.color_disconnected);
        assertNotEquals(disconnected, mac.getCurrentTextColor());

        board.refuseAuth(true);
        enterTestMode(wiring);
        await(() -> !connectJobRunning() && mac.getCurrentTextColor() == disconnected, 15_000);
        assertTrue(noDialogShowing());
        assertTrue(testModeFrames().isEmpty());

        // Tried again, the board goes away while the worker waits to authenticate.
        board.refuseAuth(false);
        board.drop();
        enterTestMode(wiring);
        await(board::isConnected, 5_000);
        board.drop();
        await(() -> !connectJobRunning(), 15_000);
        ShadowLooper.idleMainLooper();

        assertTrue(noDialogShowing());
        assertEquals(disconnected, mac.getCurrentTextColor());
        assertTrue(testModeFrames().isEmpty());
        assertFalse(wiring.isFinishing());
        assertNull(LoginTest.started(wiring));

        // Tried once more, the board stays linked but never answers the authentication.
        enterTestMode(wiring);
        await(board::isConnected, 5_000);
        StandInBoard.reset();
        await(() -> !connectJobRunning() && noDialogShowing(), 25_000);
        assertFalse(wiring.isFinishing());
    }
}
