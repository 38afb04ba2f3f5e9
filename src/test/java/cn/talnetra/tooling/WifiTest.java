/*
 * Tests the Wi-Fi screens against a WifiBoardStandIn listening on a local address. Before each
 * test, the `tooling.wifi.board` system property is pointed at that board and the app's socket is
 * freed. After each test, the board is stopped, the socket freed and the property restored. Tests
 * reach the screens through the home drawer after logging in, except one that builds the floor
 * test screen directly. The board records each frame it receives and answers through its reply
 * handler, so the asserts check the command sequence and the payloads that arrived.
 */
package cn.talnetra.tooling;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.talnetra.tooling.activity.FloorTestActivity;
import cn.talnetra.tooling.activity.ScanConnectActivity;
import cn.talnetra.tooling.adapter.main.MainDrawerRvPojo;
import cn.talnetra.tooling.pojo.WifiFrame;
import cn.talnetra.tooling.service.WifiSocketService;
import cn.talnetra.tooling.standin.WifiBoardStandIn;
import cn.talnetra.tooling.tool.base.FrameTool;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowScanResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Pattern;

/** The Wi-Fi jobs: the floor test over the socket and the scan-and-connect list, from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class WifiTest {
    private WifiBoardStandIn board;
    /**
     * The property's value before the test, put back in `stopStandIn`.
     */
    private String address;

    @Before
    public void pointAtStandIn() throws Exception {
        board = WifiBoardStandIn.start();
        address = System.getProperty("tooling.wifi.board");
        System.setProperty("tooling.wifi.board", board.getAddress());
        // Freeing the socket makes the screen open a new connection to this test's board instead
        // of reusing one from an earlier test.
        WifiSocketService.freeSocket();
    }

    @After
    public void stopStandIn() throws Exception {
        board.stop();
        WifiSocketService.freeSocket();
        System.setProperty("tooling.wifi.board", address);
    }

    /** Logs in as admin, taps the drawer entry with the given title and opens the screen it starts. */
    private static Activity openFromDrawer(int title) throws Exception {
        // Logs in with the test MAC and a password built from "HR" plus the MAC's first six
        // characters, then takes the home activity that starts next.
        Activity home = LoginTest.next(LoginTest.login(LoginTest.MAC, "HR" + LoginTest.MAC.substring(0, 6)));
        RecyclerView drawer = home.findViewById(R.id.main_welcome_cv_drawer_rv);
        List<?> entries = ((BaseQuickAdapter<?, ?>) drawer.getAdapter()).getData();
        int position = 0;
        while (!((MainDrawerRvPojo) entries.get(position)).getValue().equals(home.getString(title))) position++;
        drawer.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        // The scroll and the idle lay out the row first, because
        // `findViewHolderForAdapterPosition` returns null for a row that is not laid out.
        drawer.findViewHolderForAdapterPosition(position).itemView.performClick();
        return LoginTest.next(home);
    }

    private static int count(String text, String part) {
        // A limit of -1 keeps trailing empty strings, so a match at the very end still counts. For
        // example, "ab x ab" split on "ab" gives ["", " x ", ""], a count of 2. `Pattern.quote`
        // treats the part as literal text.
        return text.split(Pattern.quote(part), -1).length - 1;
    }

    @Test
    public void floorTestHandshakesThenSendsTypedFrameAndShowsReplies() throws Exception {
        byte[] typed = {0x01, 0x2A, 0x00, 0x00, 0x00};
        byte[] reply = {0x01, 0x2A, 0x00, 0x00, 0x01, 0x00};
        board.setReplyHandler(data -> reply);
        Activity floor = openFromDrawer(R.string.di_bj_ce_ui);
        assertEquals(FloorTestActivity.class, floor.getClass());
        TextView messages = floor.findViewById(R.id.floor_test_msg_tv);

        ((EditText) floor.findViewById(R.id.floor_test_data_et)).setText("01 2a 00 00 00");
        floor.findViewById(R.id.floor_test_send_btn).performClick();
        try {
            // Two copies of the reply in the log mean the send loop has gone through at least two
            // rounds.
            LoginTest.await(() -> count(messages.getText().toString(), FrameTool.toString(reply)) >= 2);
        } finally {
            floor.findViewById(R.id.floor_test_send_btn).performLongClick();
        }

        List<Integer> cmds = new ArrayList<>();
        // Every frame the board received is decoded to its command, in arrival order.
        for (byte[] frame : board.received()) cmds.add(WifiFrame.resolve(frame).getCmd());
        // Version, random exchange, user auth, enter test mode; then the two data frames.
        assertEquals(Arrays.asList(0x65B1, 0x65B7, 0x65B8, 0x65BA, 0x65BA, 0x65BA), cmds.subList(0, 6));
        assertArrayEquals(typed, board.receivedData().get(0));
        assertArrayEquals(typed, board.receivedData().get(1));
    }

    @Test
    public void closedFloorTestStopsSending() throws Exception {
        board.setReplyHandler(data -> new byte[]{0x01, 0x2A, 0x00, 0x00, 0x01, 0x00});
        // Built directly with no login or drawer, since only the send loop is under test.
        ActivityController<FloorTestActivity> floor = Robolectric.buildActivity(FloorTestActivity.class).setup();
        ((EditText) floor.get().findViewById(R.id.floor_test_data_et)).setText("01 2a 00 00 00");
        floor.get().findViewById(R.id.floor_test_send_btn).performClick();
        LoginTest.await(() -> !board.receivedData().isEmpty());

        floor.pause().stop().destroy();
        // Counted after destroy. The 4 s wait is longer than one 3 s round, so a loop still
        // running would add a frame.
        int sent = board.receivedData().size();
        // One round of the send loop lasts 3 s.
        Thread.sleep(4_000);
        assertEquals(sent, board.receivedData().size());
    }

    @Test
    public void floorTestRefusesNonHexInput() throws Exception {
        Activity floor = openFromDrawer(R.string.di_bj_ce_ui);
        // "+1" parses as hex 1 but is not two hex digits.
        ((EditText) floor.findViewById(R.id.floor_test_data_et)).setText("01 +1");
        // The dialog shown before the click, kept so a newly shown one can be told apart from it.
        Dialog before = ShadowDialog.getLatestDialog();
        floor.findViewById(R.id.floor_test_send_btn).performClick();
        ShadowLooper.idleMainLooper();

        Dialog error = ShadowDialog.getLatestDialog();
        // Compared by identity: the error dialog must be a new dialog and still showing.
        assertTrue(error != before && error.isShowing());
        // The send loop did not start: it would have written its first line at once.
        assertEquals("", ((TextView) floor.findViewById(R.id.floor_test_msg_tv)).getText().toString());
    }

    @Test
    public void scanListShowsBoardNetworksStrongestFirst() throws Exception {
        // The permission is granted before the scan results are set and the screen reads them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // "Office" is expected to be left out. The other three are expected in order of signal
        // level: -40, then -55, then -70.
        shadowOf(wifi).setScanResults(Arrays.asList(
                scan("U-4SHGZ0A1B", "02:00:00:00:0a:1b", -70),
                scan("Office", "02:00:00:00:00:01", -30),
                scan("U-4SHGZ9F8E", "02:00:00:00:9f:8e", -40),
                scan("U-4SHGZ5C6D", "02:00:00:00:5c:6d", -55)));

        Activity screen = openFromDrawer(R.string.ue_bz_sk_mc_lm_jx);
        assertEquals(ScanConnectActivity.class, screen.getClass());
        // As the pull gesture does: the spinner shows, then the listener is told.
        SwipeRefreshLayout refresh = screen.findViewById(R.id.scan_connect_srl);
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) screen).onRefresh();
        ShadowLooper.idleMainLooper();

        RecyclerView list = screen.findViewById(R.id.scan_connect_wifi_rv);
        List<String> shown = new ArrayList<>();
        // Reads only the rows currently laid out, which here hold all three networks.
        for (int i = 0; i < list.getChildCount(); i++)
            shown.add(((TextView) list.getChildAt(i).findViewById(R.id.wifi_name_tv)).getText().toString());
        assertEquals(Arrays.asList("U-4SHGZ9F8E", "U-4SHGZ5C6D", "U-4SHGZ0A1B"), shown);
        // After the refresh completes, the spinner is off again.
        assertTrue(!refresh.isRefreshing());

        // Send asks the board for its version.
        screen.findViewById(R.id.scan_connect_send_btn).performClick();
        LoginTest.await(() -> !board.received().isEmpty());
        assertEquals(0x65B1, WifiFrame.resolve(board.received().get(0)).getCmd());

        // A board that closed the link is connected again on the next send.
        board.stop();
        board = WifiBoardStandIn.start();
        System.setProperty("tooling.wifi.board", board.getAddress());
        // The half-second sleep and the idle let work started by the closed link run before the
        // next send.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.scan_connect_send_btn).performClick();
        LoginTest.await(() -> !board.received().isEmpty());
        assertEquals(0x65B1, WifiFrame.resolve(board.received().get(0)).getCmd());
    }

    private static ScanResult scan(String ssid, String bssid, int level) {
        // 2412 is the frequency in MHz of 2.4 GHz channel 1.
        return ShadowScanResult.newInstance(ssid, bssid, "[WPA2-PSK-CCMP][ESS]", level, 2412);
    }
}
