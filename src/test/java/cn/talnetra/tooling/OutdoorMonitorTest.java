/*
 * Tests the three outdoor-unit monitor screens, in full and simple form, by feeding them reply
 * frames through StandInBoard and reading back the parameter list, the error detail dialog, the
 * CSV record and the control frames the board received. Each test logs in with the admin or user
 * code first; open then resets the board, links BleFastService through LoginTest.link and builds
 * the monitor, and close tears both down after every test. The frame builders set only the bytes a
 * test reads, plus the length and checksum bytes, and failingCheck spoils a good frame so a test
 * can show that a bad frame leaves "/" in place. Recording and control go through the screen's
 * menu dialogs, with LoginTest.await running the looper while the screen's worker threads poll and
 * write.
 */
package cn.talnetra.tooling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;

import cn.talnetra.tooling.activity.common.ErrorInfoBeanAD;
import cn.talnetra.tooling.activity.wljijmks.MonitComout1008ActivityNew;
import cn.talnetra.tooling.activity.wljijmks.MonitComout1008ActivitySimple;
import cn.talnetra.tooling.activity.wljijmks.MonitComout1039ActivityNew;
import cn.talnetra.tooling.activity.wljijmks.MonitComout1039ActivitySimple;
import cn.talnetra.tooling.activity.wljijmks.MonitComout____Activity;
import cn.talnetra.tooling.activity.wljijmks.MonitComout____ActivitySimple;
import cn.talnetra.tooling.adapter.ParameterItem;
import cn.talnetra.tooling.service.BleFastService;
import cn.talnetra.tooling.standin.StandInBoard;
import cn.talnetra.tooling.tool.SettingsTool;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** The three outdoor-unit monitors (and their simple forms) against the stand-in board. */
@RunWith(RobolectricTestRunner.class)
public class OutdoorMonitorTest {
    /**
     * For the MAC A1B2C3D4E5F6 the admin code is HRA1B2C3 and the user code D4E5F6, the same codes
     * LoginTest uses.
     */
    private static final String MAC = LoginTest.MAC;
    private static final String ADMIN_CODE = "HR" + MAC.substring(0, 6);
    private static final String USER_CODE = MAC.substring(6);

    /**
     * Held so both open and close can destroy the last monitor; a test that destroys it itself
     * sets it to null so close does not destroy it twice.
     */
    private ActivityController<? extends Activity> screen;
    private StandInBoard board;

    @After
    public void close() {
        if (screen != null) screen.pause().stop().destroy();
        // The reset comes after the screen is gone, so no monitor is still polling the board as it
        // is reset.
        StandInBoard.reset();
    }

    /**
     * Links BleFastService to a stand-in board as the wiring screen does (connect, then the
     * authentication, without its 5 s wait) and opens the monitor with the intent
     * enterFunctionPage gives it.
     */
    private Activity open(Class<? extends Activity> type) {
        // Only one monitor is alive at a time, which matters in userGetsTheSimpleMonitors, where
        // three open in turn.
        if (screen != null) screen.pause().stop().destroy();
        StandInBoard.reset();
        // The new board answers at MAC, the address LoginTest.link connects to.
        board = StandInBoard.around("U-CAR", MAC);
        LoginTest.link();
        // A plain intent to the class, with no extras.
        screen = Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup();
        ShadowLooper.idleMainLooper();
        return screen.get();
    }

    // region frames, byte by byte

    private static int sum(byte[] f, int from, int to) {
        int s = 0;
        // An unsigned sum of the bytes from index from to index to, both inclusive, kept to its
        // low byte: D5 and 3A give 213 + 58 = 271, and 271 & 0xFF = 15.
        for (int i = from; i <= to; i++) s += f[i] & 0xFF;
        return s & 0xFF;
    }

    /** 01 C4, error 0, length total-5, status 0, sub-length total-8. */
    private static byte[] head(int total) {
        byte[] f = new byte[total];
        f[0] = 0x01;
        f[1] = (byte) 0xC4;
        // For a 68-byte frame the length byte is 63 and the sub-length 60; bytes 2 to 4 and byte 6
        // stay zero.
        f[5] = (byte) (total - 5);
        f[7] = (byte) (total - 8);
        return f;
    }

    /** 68 B: byte 8 D5, last byte the sum of 8..66. */
    private static byte[] reply____(int targetHz, int errorBin) {
        byte[] f = head(68);
        // Only the target frequency at 20 and the error at 24 are set, so for 58 Hz and error 2
        // the check is 213 + 58 + 2 = 273, kept as 17.
        f[8] = (byte) 0xD5;
        f[8 + 12] = (byte) targetHz;
        f[8 + 16] = (byte) errorBin;
        f[67] = (byte) sum(f, 8, 66);
        return f;
    }

    /** 97 B: byte 8 D5, byte 48 the sum of 8..47, byte 96 the sum of 49..95. */
    private static byte[] reply1008(int sentHz, int errorBin) {
        byte[] f = head(97);
        f[8] = (byte) 0xD5;
        f[8 + 24] = (byte) sentHz;
        // The error sits one bit up, so 2 is written as 4.
        f[8 + 45] = (byte) (errorBin << 1);
        // There are two checks, one for each half, and byte 48 lies outside the second: for 52 Hz
        // and error 2 the first is 213 + 52 = 265, kept as 9, and the second is 4.
        f[48] = (byte) sum(f, 8, 47);
        f[96] = (byte) sum(f, 49, 95);
        return f;
    }

    /** 56 B outdoor: flags C6 C6 01 30, byte 55 the sum of 10..54; frequency in half hertz, last target opening 7. */
    private static byte[] reply1039Outdoor(int targetHz, int errorBin) {
        byte[] f = head(56);
        f[8] = (byte) 0xC6;
        f[9] = (byte) 0xC6;
        f[10] = 0x01;
        f[11] = 0x30;
        f[8 + 5] = (byte) errorBin;
        // The frequency is in half hertz, so 45 Hz is written as 90 and shown as "45.0Hz"; above
        // 127 Hz the byte wraps.
        f[8 + 19] = (byte) (targetHz * 2);
        f[8 + 27] = 7;
        // The two C6 flag bytes lie outside the check: for 45 Hz, error 2 and opening 7 it is 1 +
        // 48 + 2 + 90 + 7 = 148.
        f[55] = (byte) sum(f, 10, 54);
        return f;
    }

    /** 55 B indoor: flags C6 C6 00 2F, byte 54 the sum of 10..53. */
    private static byte[] reply1039Indoor(int targetHz) {
        byte[] f = head(55);
        f[8] = (byte) 0xC6;
        f[9] = (byte) 0xC6;
        f[10] = 0x00;
        f[11] = 0x2F;
        f[8 + 45] = (byte) targetHz;
        // For 40 Hz the check is 47 + 40 = 87.
        f[54] = (byte) sum(f, 10, 53);
        return f;
    }

    private static byte[] failingCheck(byte[] good) {
        byte[] bad = good.clone();
        // Only the last byte changes, so on a 1008 frame the first-half check at 48 still holds;
        // the one-to-two test spoils byte 48 on its own.
        bad[bad.length - 1]++;
        return bad;
    }

    /** The query: 01, the four head bytes, length 01. */
    private static boolean isQuery(byte[] raw) {
        // Bytes 1 to 4 are not compared, so a query passes whatever its head bytes hold.
        return raw.length == 6 && raw[0] == 0x01 && raw[5] == 0x01;
    }

    /** How often the board got this control: 01, the four head bytes, length 0C, the 11 control bytes. */
    private long sends(byte[] control) {
        // A control write is 17 bytes with the length byte 0C; the 11 bytes from index 6 must
        // match exactly, so a frame with another frequency or check does not count.
        return board.writtenRaw().stream().filter(raw -> raw.length == 17 && raw[0] == 0x01 && raw[5] == 0x0C
                && Arrays.equals(control, Arrays.copyOfRange(raw, 6, 17))).count();
    }

    private boolean boardGot(byte[] control) {
        return sends(control) > 0;
    }

    // endregion

    // region the screen

    private static String value(ExpandableListView list, int group, int child) {
        // Reads the adapter's item, not the drawn row, so the value changes as soon as the model
        // does.
        return ((ParameterItem) list.getExpandableListAdapter().getChild(group, child)).getValue();
    }

    /** The row as drawn: group expanded, list laid out, then the row's text. */
    private static String shown(ExpandableListView list, int group, int child) {
        list.expandGroup(group);
        list.setSelectedChild(group, child, true);
        list.measure(0, 0);
        // measure(0, 0) is unspecified, and the large layout box lets the list create the row's
        // view so it can be found by its flat position.
        list.layout(0, 0, 1080, 20000);
        ShadowLooper.idleMainLooper();
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        // Child views are numbered from the first visible one, hence the subtraction.
        return StartApp.screen(list.getChildAt(flat - list.getFirstVisiblePosition()));
    }

    private static boolean clickRow(ExpandableListView list, int group, int child) {
        list.expandGroup(group);
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        // With a null view this returns whether a click listener took the tap, which the tests
        // assert.
        boolean handled = list.performItemClick(null, flat, 0);
        ShadowLooper.idleMainLooper();
        return handled;
    }

    private static void assertErrorDetailShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ErrorInfoBeanAD);
        assertTrue(dialog.isShowing());
        // Dismissed so a later dialog check does not find it still showing.
        dialog.dismiss();
    }

    private static AlertDialog menuDialog(Activity monitor, int item) {
        shadowOf(monitor).clickMenuItem(item);
        ShadowLooper.idleMainLooper();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Settings dialog: the record length, checked and stored. */
    private static void setRecordLength(Activity monitor, int length) {
        AlertDialog settings = menuDialog(monitor, R.id.common_external_machine_monitor_menu_settings_item);
        ((CheckBox) settings.findViewById(R.id.settings_qu_uu_ih_du_cb)).setChecked(true);
        ((EditText) settings.findViewById(R.id.settings_qu_uu_ih_du_et)).setText(String.valueOf(length));
        settings.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The stored setting must equal the length typed, so the positive button saves what the
        // dialog holds.
        assertEquals(length, SettingsTool.getExternalMachineMonitorRetrievalLength());
    }

    /** Edit dialog: target frequency, manual. */
    private static void sendFrequency(Activity monitor, int hz) {
        // The check box selects manual mode, the text field holds the frequency, and the positive
        // button sends it.
        AlertDialog edit = menuDialog(monitor, R.id.common_external_machine_monitor_menu_edit_item);
        ((CheckBox) edit.findViewById(R.id.wl_ji_jm_ks_change_pn_lv_cb)).setChecked(true);
        ((EditText) edit.findViewById(R.id.wl_ji_jm_ks_change_pn_lv_et)).setText(String.valueOf(hz));
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Starts recording into a new CSV file in the monitor folder. */
    private static void startRecording(Activity monitor) {
        shadowOf(monitor).clickMenuItem(R.id.common_external_machine_monitor_menu_save_item);
        ShadowLooper.idleMainLooper();
    }

    /** The newest CSV file whose name starts with prefix in the monitor folder, or null. */
    private static File newest(String prefix) {
        File[] files = new File(SettingsTool.getExternalMachineMonitorSavePath())
                .listFiles((dir, name) -> name.startsWith(prefix) && name.endsWith(".csv"));
        if (files == null || files.length == 0) return null;
        // The newest file is the last one in path-name order, which matches creation order only
        // while the names sort that way.
        Arrays.sort(files);
        return files[files.length - 1];
    }

    /** The rows of the newest CSV file whose name starts with prefix in the monitor folder. */
    private static String[] rows(String prefix) {
        File file = newest(prefix);
        if (file == null) return new String[0];
        try {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            // Rows end in CR LF; an empty file gives no rows, so a file that is not yet written
            // counts as zero rows.
            return text.isEmpty() ? new String[0] : text.split("\r\n");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Records with a length of one row and sends 45 Hz from the edit dialog; returns the CSV rows
     * once the board got the control frame and the row is written.
     */
    private String[] recordAndControl(Activity monitor, String prefix, byte[] control) throws InterruptedException {
        // A length of one row gives the header plus one data row, which is what the second await
        // waits for; the length is set before recording starts.
        setRecordLength(monitor, 1);
        startRecording(monitor);
        sendFrequency(monitor, 45);
        // Waits for the control frame and then for the finished file; each wait fails the test
        // after 20 s.
        LoginTest.await(() -> boardGot(control));
        LoginTest.await(() -> rows(prefix).length == 2);
        return rows(prefix);
    }

    // endregion

    @Test
    public void oneToOneMonitorShowsRecordsAndControls() throws Exception {
        LoginTest.login(MAC, ADMIN_CODE);
        Activity monitor = open(MonitComout____Activity.class);
        ExpandableListView list = monitor.findViewById(R.id.monit_comout______elv);
        // Target 58 Hz with error byte 2, which the list shows as "F1".
        byte[] reply = reply____(58, 2);

        board.reply(failingCheck(reply));
        ShadowLooper.idleMainLooper();
        // A frame with a bad check leaves the frequency row at "/".
        assertEquals("/", value(list, 2, 5));

        // From here every query is answered with the good frame, and other writes get no reply.
        board.setReplyHandler(raw -> isQuery(raw) ? reply : null);
        LoginTest.await(() -> "58Hz".equals(value(list, 2, 5)));
        assertTrue(shown(list, 2, 5).contains("58Hz"));
        assertEquals("F1", value(list, 2, 8));
        assertTrue(clickRow(list, 2, 8));
        assertErrorDetailShown();

        // The control check is the sum of the bytes before it: 1 + 45 = 46.
        String[] rows = recordAndControl(monitor, "mc1424", new byte[]{0, 0, 0x01, 45, 0, 0, 0, 0, 0, 0, 46});
        assertTrue(rows[1].contains("58Hz,") && rows[1].contains("F1,"));
        // The data row has as many fields as the header.
        assertEquals(rows[0].split(",").length, rows[1].split(",").length);

        board.reply(reply);
        ShadowLooper.idleMainLooper();
        // After the control, group 0 row 2 shows 45 Hz while the reply still carries 58 at its
        // target byte, so that row shows the sent value, not the frame's.
        assertEquals("45Hz", value(list, 0, 2));
    }

    @Test
    public void freeCombineOneToOneMonitorShowsRecordsAndControls() throws Exception {
        LoginTest.login(MAC, ADMIN_CODE);
        Activity monitor = open(MonitComout1039ActivityNew.class);
        ExpandableListView list = monitor.findViewById(R.id.monit_comout_1039_elv);
        byte[] outdoor = reply1039Outdoor(45, 2);

        board.reply(failingCheck(outdoor));
        board.reply(failingCheck(reply1039Indoor(40)));
        ShadowLooper.idleMainLooper();
        assertEquals("/", value(list, 3, 5));
        // A spoiled outdoor frame and a spoiled indoor frame both leave their rows at "/".
        assertEquals("/", value(list, 0, 2));

        board.setReplyHandler(raw -> isQuery(raw) ? outdoor : null);
        LoginTest.await(() -> "45.0Hz".equals(value(list, 3, 5)));
        assertTrue(shown(list, 3, 5).contains("45.0Hz"));
        // Group 7 row 2 shows the 7 written at byte 35.
        assertEquals("7", value(list, 7, 2));
        board.reply(reply1039Indoor(40));
        ShadowLooper.idleMainLooper();
        assertEquals("40Hz", value(list, 0, 2));
        assertTrue(clickRow(list, 3, 8));
        assertErrorDetailShown();

        // 45 Hz goes out in half hertz as 90, and the check is 1 + 90 = 91.
        String[] rows = recordAndControl(monitor, "mc1039", new byte[]{0, 0, 0, 0, 0x01, 90, 0, 0, 0, 0, 91});
        assertTrue(rows[1].contains("45.0Hz,") && rows[1].contains("40Hz,"));

        // Closed while recording: the file keeps what was recorded.
        File done = newest("mc1039");
        // A longer record starts a second file; once that file exists, destroying the screen
        // mid-record must leave its header as written.
        setRecordLength(monitor, 60);
        startRecording(monitor);
        LoginTest.await(() -> !done.equals(newest("mc1039")));
        screen.pause().stop().destroy();
        // The screen is already destroyed, so close must not destroy it again.
        screen = null;
        assertEquals(rows[0], rows("mc1039")[0]);
    }

    @Test
    public void freeCombineOneToTwoMonitorShowsRecordsAndControls() throws Exception {
        LoginTest.login(MAC, ADMIN_CODE);
        Activity monitor = open(MonitComout1008ActivityNew.class);
        ExpandableListView list = monitor.findViewById(R.id.monit_comout_1008_elv);
        byte[] reply = reply1008(52, 2);

        byte[] badFirstHalf = reply.clone();
        // This spoils only the first-half check and the next frame only the last byte; neither may
        // show.
        badFirstHalf[48]++;
        board.reply(badFirstHalf);
        board.reply(failingCheck(reply));
        ShadowLooper.idleMainLooper();
        assertEquals("/", value(list, 0, 4));

        board.setReplyHandler(raw -> isQuery(raw) ? reply : null);
        LoginTest.await(() -> "52Hz".equals(value(list, 0, 4)));
        assertTrue(shown(list, 0, 4).contains("52Hz"));
        assertEquals("F1", value(list, 0, 8));
        assertTrue(clickRow(list, 0, 8));
        assertErrorDetailShown();

        // Here the frequency is the third byte, 0x80 the ninth, and the check 45 + 128 = 173, or
        // 0xAD.
        byte[] control = {0, 0, 45, 0, 0, 0, 0, 0, (byte) 0x80, 0x00, (byte) 0xAD};
        String[] rows = recordAndControl(monitor, "mc1008", control);
        assertTrue(rows[1].contains("52Hz,"));

        // An edit confirmed in the pause after the fifth send is still sent.
        LoginTest.await(() -> sends(control) == 5);
        sendFrequency(monitor, 46);
        LoginTest.await(() -> boardGot(new byte[]{0, 0, 46, 0, 0, 0, 0, 0, (byte) 0x80, 0x00, (byte) 0xAE}));
    }

    @Test
    public void userGetsTheSimpleMonitors() throws Exception {
        // The user code opens the simple forms, whose rows sit at other positions than in the full
        // forms.
        LoginTest.login(MAC, USER_CODE);

        ExpandableListView list = open(MonitComout____ActivitySimple.class).findViewById(R.id.monit_comout______elv);
        // With no reply handler the frame is pushed once, not sent in answer to a query.
        board.reply(reply____(58, 2));
        ShadowLooper.idleMainLooper();
        assertEquals("58Hz", value(list, 1, 4));
        assertTrue(clickRow(list, 1, 8));
        assertErrorDetailShown();

        list = open(MonitComout1039ActivitySimple.class).findViewById(R.id.monit_comout_1039_elv);
        board.reply(reply1039Outdoor(45, 2));
        board.reply(reply1039Indoor(40));
        ShadowLooper.idleMainLooper();
        // The half-hertz 90 again shows as 45.0Hz, and the indoor 40 Hz appears at group 0 row 1.
        assertEquals("45.0Hz", value(list, 1, 3));
        assertEquals("40Hz", value(list, 0, 1));
        assertTrue(clickRow(list, 1, 6));
        assertErrorDetailShown();

        list = open(MonitComout1008ActivitySimple.class).findViewById(R.id.monit_comout_1008_elv);
        board.reply(reply1008(52, 2));
        ShadowLooper.idleMainLooper();
        // The one-to-two simple form keeps the full form's row positions for frequency and error.
        assertEquals("52Hz", value(list, 0, 4));
        assertTrue(clickRow(list, 0, 8));
        assertErrorDetailShown();
    }

    @Test
    public void onlyFailingRepliesForAMinuteEndTheMonitor() throws Exception {
        LoginTest.login(MAC, ADMIN_CODE);
        Activity monitor = open(MonitComout____Activity.class);
        // Every query gets a frame with a bad check.
        board.setReplyHandler(raw -> isQuery(raw) ? failingCheck(reply____(58, 2)) : null);
        // Waits for the first query so the failing replies are flowing before the clock is
        // advanced.
        LoginTest.await(() -> board.writtenRaw().stream().anyMatch(OutdoorMonitorTest::isQuery));
        // After 59 s of looper time no dialog is showing yet; one more second brings the timeout
        // dialog with the ts_xp_gu_vh message.
        ShadowLooper.idleMainLooper(59, TimeUnit.SECONDS);
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Dialog timeout = ShadowDialog.getLatestDialog();
        assertTrue(timeout.isShowing());
        assertEquals(monitor.getString(R.string.ts_xp_gu_vh), 
                ((android.widget.TextView) timeout.findViewById(android.R.id.message)).getText().toString());
    }
}
