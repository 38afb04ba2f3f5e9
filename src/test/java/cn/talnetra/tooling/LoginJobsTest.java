package cn.talnetra.tooling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.location.LocationManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.talnetra.tooling.activity.DiscoveryActivity;
import cn.talnetra.tooling.standin.StandInBoard;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The login screen's jobs besides the login itself: remember, history, QR, and discovery from its menu. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    @After
    public void noBoards() {
        StandInBoard.reset();
    }

    /**
     * Plain text of the view with this id, for comparing field contents.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Logs in from a fresh launch, with "remember" ticked or not. */
    static void login(String mac, String code, boolean remember) throws Exception {
        // Every call is a new launch, so prefilled fields show what earlier logins saved.
        Activity login = StartApp.launch();
        ((EditText) login.findViewById(R.id.user_login_mac_tiet)).setText(mac);
        ((EditText) login.findViewById(R.id.user_login_pwd_tiet)).setText(code);
        ((CheckBox) login.findViewById(R.id.user_login_remember_pwd_cb)).setChecked(remember);
        login.findViewById(R.id.user_login_login_btn).performClick();
        ShadowLooper.idleMainLooper();
        // A finishing screen is taken as the sign that the login was accepted.
        assertTrue(login.isFinishing());
    }

    @Test
    public void rememberPrefillsTheCodeNextTime() throws Exception {
        // With remember ticked, the next launch prefills the MAC and the code and keeps the box
        // ticked.
        login(LoginTest.MAC, "D4E5F6", true);
        Activity next = StartApp.launch();
        assertEquals(LoginTest.MAC, text(next, R.id.user_login_mac_tiet));
        assertEquals("D4E5F6", text(next, R.id.user_login_pwd_tiet));
        assertTrue(((CheckBox) next.findViewById(R.id.user_login_remember_pwd_cb)).isChecked());

        // A later remembered login replaces the saved code.
        login(LoginTest.MAC, "HRA1B2C3", true);
        assertEquals("HRA1B2C3", text(StartApp.launch(), R.id.user_login_pwd_tiet));

        // An unticked login leaves the next launch with an empty code field and an unticked box.
        login(LoginTest.MAC, "HRA1B2C3", false);
        next = StartApp.launch();
        assertEquals("", text(next, R.id.user_login_pwd_tiet));
        assertFalse(((CheckBox) next.findViewById(R.id.user_login_remember_pwd_cb)).isChecked());
    }

    @Test
    public void historyListsTheLoggedInMacsAndFillsThePickedOne() throws Exception {
        // Three logins leave two entries in the history, so the third MAC is not listed.
        login("b1b2b3b4b5b6", "B4B5B6", false);
        login(LoginTest.MAC, "D4E5F6", false);
        LoginTest.login("C1C2C3C4C5C6", "000000");

        Activity login = StartApp.launch();
        login.findViewById(R.id.user_login_forgot_mac_tv).performClick();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView macs = dialog.findViewById(R.id.history_mac_dialog_mac_rv);
        assertEquals(2, macs.getAdapter().getItemCount());
        TextView second = HomeTest.row(macs, 1).findViewById(R.id.common_single_name_tv);
        // Row 1 holds the earlier of the two, which was typed in lower case and is listed in upper
        // case.
        assertEquals("B1B2B3B4B5B6", second.getText().toString());

        // Picking a row fills the MAC field with it and closes the dialog.
        HomeTest.row(macs, 1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("B1B2B3B4B5B6", text(login, R.id.user_login_mac_tiet));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void scannedMacFillsTheFieldAndAnythingElseIsReported() throws Exception {
        HomeTest.grant(Manifest.permission.CAMERA);
        Activity login = StartApp.launch();
        // The end icon of the MAC input starts the scanner; a cancelled scan shows no snackbar.
        login.findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        ShadowLooper.idleMainLooper();
        HomeTest.scan(login, null);
        assertNull(HomeTest.snack(login));
        login.findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        ShadowLooper.idleMainLooper();
        // A lowercase scan fills the field in upper case and without colons.
        HomeTest.scan(login, "a1b2c3d4e5f6");
        assertEquals("A1B2C3D4E5F6", text(login, R.id.user_login_mac_tiet));

        login.findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        ShadowLooper.idleMainLooper();
        // Other text is reported with the text appended to the message, and the field keeps its
        // earlier MAC.
        HomeTest.scan(login, "WIFI:S:x;;");
        assertEquals(login.getString(R.string.co_wu_de_mac) + "WIFI:S:x;;", HomeTest.snack(login));
        assertEquals("A1B2C3D4E5F6", text(login, R.id.user_login_mac_tiet));
    }

    @Test
    public void discoveryListsTheBoardsAroundAndCopiesAMac() throws Exception {
        // Three boards are registered. The one named "Phone" never appears, leaving two rows, and
        // U-CAR-0001, registered last, is listed first.
        StandInBoard.around("U-CAR-0002", "0A0B0C0D0E02");
        StandInBoard.around("Phone", "0A0B0C0D0E03");
        StandInBoard.around("U-CAR-0001", "0A0B0C0D0E01");
        // Grants the scan and vibrate permissions and turns on the GPS provider before the
        // discovery screen opens.
        HomeTest.grant(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.VIBRATE);
        LocationManager location = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        Activity login = StartApp.launch();
        shadowOf(login).clickMenuItem(R.id.common_login_menu_discovery_item);
        Activity discovery = LoginTest.next(login);
        assertEquals(DiscoveryActivity.class, discovery.getClass());

        SwipeRefreshLayout pull = discovery.findViewById(R.id.discovery_devices_srl);
        // Plays a pull-to-refresh by hand: it sets the spinner and calls the activity, which is
        // its own refresh listener.
        pull.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) discovery).onRefresh();
        ShadowLooper.idleMainLooper();
        RecyclerView devices = discovery.findViewById(R.id.discovery_devices_rv);
        assertEquals(2, devices.getAdapter().getItemCount());
        assertTrue(pull.isRefreshing());
        // Ten seconds of looper time end the refresh, and the list still holds two rows.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertFalse(pull.isRefreshing());
        assertEquals(2, devices.getAdapter().getItemCount());
        assertEquals("U-CAR-0001", ((TextView) HomeTest.row(devices, 0).findViewById(R.id.ble_name_tv)).getText().toString());

        // Row 1 is U-CAR-0002; a long press copies its MAC to the clipboard.
        HomeTest.row(devices, 1).performLongClick();
        ShadowLooper.idleMainLooper();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("0A0B0C0D0E02", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
