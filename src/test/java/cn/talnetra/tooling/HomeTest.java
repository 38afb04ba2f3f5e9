/*
 * Tests the home screen and holds helpers that the other tests in this package call. home() logs
 * in and returns the next screen, and row() and tap() find rows by position or by text, scrolling
 * each into view so it is bound. scan() plays the QR scanner's part by answering the intent the
 * screen started, and snack() waits for a snackbar's text. The tests cover the card targets, QR
 * scans for the MAC and the work order, instructions and about, the double-back exit, and the
 * admin login dialog, which grows the cards from four to eight and adds drawer entries.
 */
package cn.talnetra.tooling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.talnetra.tooling.activity.AboutActivity;
import cn.talnetra.tooling.activity.ErrorInfoActivity;
import cn.talnetra.tooling.activity.FloorTestActivity;
import cn.talnetra.tooling.activity.ScanConnectActivity;
import cn.talnetra.tooling.activity.SettingsActivity;
import cn.talnetra.tooling.activity.ToolingWiringDiagramActivity;
import cn.talnetra.tooling.activity.test.InstructionActivity;
import cn.talnetra.tooling.activity.test.TestActivity;
import cn.talnetra.tooling.adapter.main.MainRvCommonPojo;
import cn.talnetra.tooling.service.DeviceService;
import cn.talnetra.tooling.tool.WorkOrderTool;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.zxing.client.android.Intents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The home screen: cards, drawer, QR scans, admin login, instructions, about, back. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The same MAC LoginTest logs in with.
     */
    static final String MAC = LoginTest.MAC;

    /** The home screen after a login with this code. */
    static Activity home(String code) throws Exception {
        return LoginTest.next(LoginTest.login(MAC, code));
    }

    /** The row shown at this position, scrolled into view. */
    static View row(RecyclerView list, int position) {
        // Scrolling only requests a layout; idling the main looper runs it, so the holder at this
        // position is bound before it is looked up.
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the row of the home screen's list (cards or drawer) whose text is this string. */
    static void tap(Activity home, int listId, int stringId) {
        RecyclerView list = home.findViewById(listId);
        String text = home.getString(stringId);
        // Searches the adapter's data rather than the views, so a row that is off screen is still
        // found and then scrolled to.
        List<?> data = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (((MainRvCommonPojo) data.get(i)).getValue().equals(text)) {
                row(list, i).performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        // No matching row fails the test and names the text that was wanted.
        throw new AssertionError("no row " + text);
    }

    static List<String> texts(Activity home, int listId) {
        List<String> texts = new ArrayList<>();
        RecyclerView list = home.findViewById(listId);
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData())
            texts.add(((MainRvCommonPojo) item).getValue());
        return texts;
    }

    /** The text of the snackbar shown on this screen (once one shown before has slid away), or null. */
    static String snack(Activity activity) {
        TextView text = null;
        // Up to 10 rounds of 100 ms of looper time each, about a second in all. The text view can
        // only be found once a snackbar is attached to the decor view, and null comes back if none
        // appears.
        for (int i = 0; i < 10 && text == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            text = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        }
        return text == null ? null : text.getText().toString();
    }

    /** Answers the QR scanner the screen started, as the scanner does: its text, or a cancel when null. */
    static void scan(Activity activity, String contents) {
        Intent scanner = LoginTest.started(activity);
        assertEquals(Intents.Scan.ACTION, scanner.getAction());
        Intent result = new Intent();
        // A null text becomes RESULT_CANCELED with no extra. Any other text, including an empty
        // string, is sent with RESULT_OK under Intents.Scan.RESULT.
        if (contents != null) result.putExtra(Intents.Scan.RESULT, contents);
        shadowOf(activity).receiveResult(scanner, contents == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, result);
        ShadowLooper.idleMainLooper();
    }

    static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    @Test
    public void cardsOpenTheirScreens() throws Exception {
        Activity home = home("D4E5F6");
        tap(home, R.id.main_welcome_cv_item_rv, R.string.ts_xp_co_wu_ma_ia_xp);
        assertEquals(ErrorInfoActivity.class.getName(), LoginTest.started(home).getComponent().getClassName());
        // All three cards open the wiring screen and differ only in the FROM_KEY extra, which
        // carries the card's own text.
        for (int card : new int[]{R.string.jm_ty_nz_wl_ji_ts_xn, R.string.mo_ni_nz_ji, R.string.mo_ni_wl_ji}) {
            tap(home, R.id.main_welcome_cv_item_rv, card);
            Intent intent = LoginTest.started(home);
            assertEquals(ToolingWiringDiagramActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(home.getString(card), intent.getStringExtra("ToolingWiringDiagramActivity_FROM_KEY"));
        }
    }

    @Test
    public void macByQrStoresAndShowsTheNewMac() throws Exception {
        // Camera permission is granted before any scan entry is tapped.
        grant(Manifest.permission.CAMERA);
        Activity home = home("D4E5F6");
        tap(home, R.id.main_welcome_cv_drawer_rv, R.string.gg_gl_ue_bz_mac);
        // A cancelled scan shows no snackbar.
        scan(home, null);
        assertNull(snack(home));
        tap(home, R.id.main_welcome_cv_drawer_rv, R.string.gg_gl_ue_bz_mac);
        // A lowercase 12-digit hex text is stored uppercase without separators, for example
        // 0A1B2C3D4E5F. It is shown with a colon after every two characters and added to the
        // stored MAC set.
        scan(home, "0a1b2c3d4e5f");
        assertEquals("0A:1B:2C:3D:4E:5F", ((TextView) home.findViewById(R.id.main_welcome_cv_mac_tv)).getText().toString());
        assertEquals("0A1B2C3D4E5F", DeviceService.getCurrentStorageMac());
        assertTrue(DeviceService.getStorageMacSet().contains("0A1B2C3D4E5F"));

        tap(home, R.id.main_welcome_cv_drawer_rv, R.string.gg_gl_ue_bz_mac);
        // Text that is not a MAC is reported with the text appended to the message, and the
        // current MAC keeps its earlier value.
        scan(home, "not a mac");
        assertEquals(home.getString(R.string.co_wu_de_mac) + "not a mac", snack(home));
        assertEquals("0A1B2C3D4E5F", DeviceService.getCurrentStorageMac());
    }

    @Test
    public void instructionsShowSevenPagesAndAboutTheVersion() throws Exception {
        Activity home = home("D4E5F6");
        tap(home, R.id.main_welcome_cv_drawer_rv, R.string.uo_my_uu);
        Activity instructions = LoginTest.next(home);
        assertEquals(InstructionActivity.class, instructions.getClass());
        assertEquals(7, ((RecyclerView) instructions.findViewById(R.id.instruction_rv)).getAdapter().getItemCount());

        tap(home, R.id.main_welcome_cv_drawer_rv, R.string.gr_yu);
        Activity about = LoginTest.next(home);
        assertEquals(AboutActivity.class, about.getClass());
        assertEquals(BuildConfig.VERSION_NAME, ((TextView) about.findViewById(R.id.about_app_version_tv)).getText().toString());
    }

    @Test
    public void backTwiceWithinOneAndAHalfSecondsLeaves() throws Exception {
        Activity home = home("D4E5F6");
        // The first back press only shows the hint. snack() then advances the looper by about a
        // second at most, so the second press lands within the 1.5-second window and finishes the
        // screen.
        home.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(home.getString(R.string.zl_an_yi_ci_tv_iu_ci_yy_ys), snack(home));
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void adminLoginThroughTheDialogOpensTheAdminEntries() throws Exception {
        Activity home = home("D4E5F6");
        // A plain login shows 4 cards, and the drawer lacks the ce_ui entry.
        assertEquals(4, LoginTest.cards(home));
        assertFalse(texts(home, R.id.main_welcome_cv_drawer_rv).contains(home.getString(R.string.ce_ui)));

        tap(home, R.id.main_welcome_cv_drawer_rv, R.string.gr_li_yr_mi_yk_dg_lu);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText code = dialog.findViewById(R.id.admin_login_pwd_et);
        // A wrong admin code keeps the dialog open, shows the failure snackbar and leaves the
        // cards at 4.
        code.setText("HRFFFFFF");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.isShowing());
        assertEquals(home.getString(R.string.dg_lu_ui_bl), snack(home));
        assertEquals(4, LoginTest.cards(home));

        // The right admin code closes the dialog and raises the cards to 8.
        code.setText("HRA1B2C3");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals(8, LoginTest.cards(home));

        // The two arrays are parallel: drawer entry i must start screen i.
        int[] entries = {R.string.ue_bz_sk_mc_lm_jx, R.string.ce_ui, R.string.ue_vi, R.string.di_bj_ce_ui};
        Class<?>[] screens = {ScanConnectActivity.class, TestActivity.class, SettingsActivity.class, FloorTestActivity.class};
        for (int i = 0; i < entries.length; i++) {
            tap(home, R.id.main_welcome_cv_drawer_rv, entries[i]);
            assertEquals(screens[i].getName(), LoginTest.started(home).getComponent().getClassName());
        }
        // Tapping admin login again once logged in only shows a snackbar and starts no screen.
        tap(home, R.id.main_welcome_cv_drawer_rv, R.string.gr_li_yr_mi_yk_dg_lu);
        assertEquals(home.getString(R.string.nn_yi_dg_lu), snack(home));
        assertNull(LoginTest.started(home));
    }

    @Test
    public void workOrderScanIsStoredAndAnEmptyOrCancelledScanLeavesIt() throws Exception {
        grant(Manifest.permission.CAMERA);
        Activity home = home("D4E5F6");
        tap(home, R.id.main_welcome_cv_drawer_rv, R.string.gs_dj_hk);
        // A scanned work order is stored as read.
        scan(home, "WO-2024-0042");
        assertEquals("WO-2024-0042", WorkOrderTool.getWorkOrder());

        tap(home, R.id.main_welcome_cv_drawer_rv, R.string.gs_dj_hk);
        // An empty scan and then a cancelled one both leave the stored work order as it was.
        scan(home, "");
        tap(home, R.id.main_welcome_cv_drawer_rv, R.string.gs_dj_hk);
        scan(home, null);
        assertEquals("WO-2024-0042", WorkOrderTool.getWorkOrder());
    }
}
