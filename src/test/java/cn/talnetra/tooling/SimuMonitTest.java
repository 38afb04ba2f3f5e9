/*
 * Drives the listening screen and the two simulation screens against a StandInBoard that answers
 * their frames. `linkBoard` prepares and links the board, and `open` logs in and builds the
 * screen, keeping its controller in `screen` so `close` can tear it down. Reply handlers set on
 * the board turn each frame the screen sends into an answer built by `simu` or `monit`. The tests
 * then wait until the expandable list shows the unit's mode, or check the last frame sent with
 * `last`. The shared SimuIndoorSettingParameter singleton is switched to heating by some tests and
 * reset in `close`, so frame building depends on test order unless it is reset.
 */
package cn.talnetra.tooling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CompoundButton;
import android.graphics.drawable.ColorDrawable;
import android.widget.ExpandableListView;
import android.widget.TextView;

import cn.talnetra.tooling.activity.moninzji.SimuIndoorActivityNew;
import cn.talnetra.tooling.activity.moninzji.pojo.SimuIndoorSettingParameter;
import cn.talnetra.tooling.activity.moniwlji.SimuOutdoorActivityNew;
import cn.talnetra.tooling.activity.tsxnjmty.MonitInoutActivityNew;
import cn.talnetra.tooling.adapter.BaseElvAdapter;
import cn.talnetra.tooling.pojo.tooling.floor.MonitInout;
import cn.talnetra.tooling.pojo.tooling.machine.onedragone.EfficientOutdoor2InFrame;
import cn.talnetra.tooling.pojo.tooling.machine.onedragone.Indoor2OutFrame;
import cn.talnetra.tooling.pojo.tooling.machine.onedragone.NewEfficientIndoor2OutFrame;
import cn.talnetra.tooling.pojo.tooling.machine.onedragone.NewEfficientOutdoor2InFrame;
import cn.talnetra.tooling.pojo.tooling.machine.onedragone.Outdoor2InFrame;
import cn.talnetra.tooling.pojo.tooling.machine.onedragone.enums.RunningMode1D1;
import cn.talnetra.tooling.service.BleFastService;
import cn.talnetra.tooling.standin.StandInBoard;
import cn.talnetra.tooling.tool.common.ColorTool;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Listening to and playing indoor and outdoor units, with the stand-in board passing the frames. */
@RunWith(RobolectricTestRunner.class)
public class SimuMonitTest {
    /**
     * Holds the controller of the screen under test so `close` can destroy it. It is null before
     * `open`, and `closeWithinTheMinute` sets it back to null after destroying the screen itself.
     */
    private ActivityController<? extends Activity> screen;

    /** Links BleFastService to a stand-in board as the wiring screen does (connect, MTU, auth), without its sleeps. */
    static StandInBoard linkBoard() {
        // Clears what an earlier test left on the board before a new one is made.
        StandInBoard.reset();
        StandInBoard board = StandInBoard.around("U-CAR-T", LoginTest.MAC);
        LoginTest.link();
        return board;
    }

    /** Logs in, then opens the card's screen as the wiring screen does. */
    <T extends Activity> T open(Class<T> type) throws Exception {
        LoginTest.login(LoginTest.MAC, "D4E5F6");
        ActivityController<T> controller = Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type));
        // Stored before `setup()` so `close` can still tear the screen down if setup throws.
        screen = controller;
        return controller.setup().get();
    }

    @After
    public void close() {
        // Runs the screen's teardown callbacks in lifecycle order before the board is reset.
        if (screen != null) screen.pause().stop().destroy();
        StandInBoard.reset();
        // Some tests switch the singleton to heating, at 292 and 310. Resetting it keeps the next
        // test building cooling frames.
        SimuIndoorSettingParameter.getInstance().setRunningModeHeating(false);
    }

    /** The last frame the board got with this function byte, or null. */
    static byte[] last(StandInBoard board, int function) {
        byte[] found = null;
        // The loop keeps overwriting `found`, so the last matching frame wins. Requiring length >
        // 1 avoids indexing past a one-byte frame. Masking with 0xFF compares the function byte
        // unsigned: a byte 0xC3 reads as -61 signed but 195 after the mask.
        for (byte[] raw : board.writtenRaw()) if (raw.length > 1 && (raw[1] & 0xFF) == function) found = raw;
        return found;
    }

    /** A simulation answer: the head of the screen's frame, the length, then the unit's frame. */
    static byte[] simu(byte[] sent, byte[] unit) {
        // `copyOf` keeps the first six bytes of the sent frame, padding with zeros if it is
        // shorter, and sizes the answer for the unit frame. Any later bytes of `sent` are then
        // overwritten. For a 20-byte unit frame the answer is 26 bytes, and byte 5 becomes 21:
        // itself plus the 20 unit bytes.
        byte[] frame = Arrays.copyOf(sent, 6 + unit.length);
        frame[5] = (byte) (frame.length - 5);
        System.arraycopy(unit, 0, frame, 6, unit.length);
        return frame;
    }

    /** A listening answer: the head of the probe, the length, "captured", the unit frame's length, the unit's frame. */
    static byte[] monit(byte[] probe, byte[] unit) {
        // Same head as `simu`, but two extra bytes come before the unit frame. For a 20-byte unit
        // the answer is 28 bytes, byte 5 is 23, byte 6 is 0x01 and byte 7 is 20. The length byte
        // holds unit sizes up to 255 when read unsigned.
        byte[] frame = Arrays.copyOf(probe, 8 + unit.length);
        frame[5] = (byte) (frame.length - 5);
        frame[6] = 0x01;
        frame[7] = (byte) unit.length;
        System.arraycopy(unit, 0, frame, 8, unit.length);
        return frame;
    }

    static String shown(Activity screen, int list, int group, int child) {
        ExpandableListView view = screen.findViewById(list);
        return ((BaseElvAdapter) view.getExpandableListAdapter()).getChild(group, child).getValue();
    }

    static int colour(Activity screen, int view) {
        // Throws ClassCastException unless the view's background is a plain ColorDrawable.
        return ((ColorDrawable) screen.findViewById(view).getBackground()).getColor();
    }

    @Test
    public void monitInoutShowsTheIndoorAndOutdoorFramesTheBoardPasses() throws Exception {
        StandInBoard board = linkBoard();
        // Built from the singleton while it is still on cooling, so the indoor unit reports
        // Refrigeration.
        byte[] indoor = Indoor2OutFrame.createNewEfficientIndoor2OutFrame(SimuIndoorSettingParameter.getInstance()).getBytes();
        byte[] outdoor = Outdoor2InFrame.createNewEfficientOutdoor2InFrame(RunningMode1D1.Heating).getBytes();
        // Every 0x43 probe gets the indoor frame back, and other frames get null from the handler.
        board.setReplyHandler(probe -> probe[1] == 0x43 ? monit(probe, indoor) : null);
        MonitInoutActivityNew screen = open(MonitInoutActivityNew.class);
        int list = R.id.ts_xn_uu_ju_jm_ks_elv;

        // the first answer picks the kind of link, the next ones are shown
        LoginTest.await(() -> RunningMode1D1.Refrigeration.getName().equals(shown(screen, list, 2, 1)));
        // The probe the screen sends matches the bytes of `MonitInout.createOneDragOne()`.
        assertArrayEquals(MonitInout.createOneDragOne().getBytes(), last(board, 0x43));
        assertTrue("the answers ask for a faster pace", screen.getSleepTime() < 2000);

        // With the handler cleared, the next answer is the single one sent by hand below.
        board.setReplyHandler(null);
        board.reply(monit(last(board, 0x43), outdoor));
        ShadowLooper.idleMainLooper();
        // Indoor data sits in group 2 of the list and outdoor data in group 0.
        assertEquals(RunningMode1D1.Heating.getName(), shown(screen, list, 0, 1));
        assertEquals("45", shown(screen, list, 0, 2));
        // the receive light: on at once, off 150 ms later
        assertEquals(ColorTool.getColor(ColorTool.BEFORE), colour(screen, R.id.receive_status_v));
        // Moving the looper clock 150 ms runs the delayed task that resets the light.
        ShadowLooper.idleMainLooper(150, TimeUnit.MILLISECONDS);
        assertEquals(ColorTool.getColor(ColorTool.AFTER), colour(screen, R.id.receive_status_v));
    }

    @Test
    public void monitInoutWarnsWhenValidFramesStop() throws Exception {
        StandInBoard board = linkBoard();
        byte[] outdoor = Outdoor2InFrame.createNewEfficientOutdoor2InFrame(RunningMode1D1.Heating).getBytes();
        board.setReplyHandler(probe -> probe[1] == 0x43 ? monit(probe, outdoor) : null);
        MonitInoutActivityNew screen = open(MonitInoutActivityNew.class);
        // The board answers with outdoor frames only until the first probe arrives. After that it
        // stays silent, so the timeouts below start counting.
        LoginTest.await(() -> last(board, 0x43) != null);
        board.setReplyHandler(null);
        ShadowLooper.idleMainLooper();

        // 60 s without a valid outdoor frame: E7 for the outdoor unit, in a dialog and in the list
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        // Exactly one dialog has been shown, carrying the `ts_xp_gu_vh` text followed by "
        // E7-OUT".
        assertEquals(Arrays.asList(screen.getString(R.string.ts_xp_gu_vh) + " E7-OUT"), messages());
        // The list shows the code 100 ms after the dialog, so the clock moves on before it is
        // read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(StartApp.screen(screen.findViewById(R.id.ts_xn_uu_ju_jm_ks_elv)).contains("E7\n"));
        // 120 s without any frame
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        // The second 60 s brings the total to 120 s with no frame, which adds the `wu_lm_jx`
        // dialog.
        assertTrue(messages().contains(screen.getString(R.string.wu_lm_jx)));
    }

    @Test
    public void simuIndoorSendsWhatItsSettingsSayAndShowsTheOutdoorUnit() throws Exception {
        StandInBoard board = linkBoard();
        SimuIndoorActivityNew screen = open(SimuIndoorActivityNew.class);
        // Opens the settings dialog through the menu item. Per the assert at 274, ticking the
        // switch makes the sent frames carry Heating.
        shadowOf(screen).clickMenuItem(R.id.simu_indoor_edit_item);
        AlertDialog settings = (AlertDialog) ShadowDialog.getLatestDialog();
        ((CompoundButton) settings.findViewById(R.id.mo_ni_nz_ji_change_mo_ui_sm)).setChecked(true);
        settings.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        byte[] outdoor = Outdoor2InFrame.createNewEfficientOutdoor2InFrame(RunningMode1D1.Heating).getBytes();
        // Each 0x41 frame the screen sends is answered with a heating outdoor frame.
        board.setReplyHandler(sent -> sent[1] == 0x41 ? simu(sent, outdoor) : null);
        int list = R.id.mo_ni_nz_ji_elv;
        LoginTest.await(() -> RunningMode1D1.Heating.getName().equals(shown(screen, list, 0, 1)));
        assertEquals("45", shown(screen, list, 0, 2));
        byte[] sent = last(board, 0x41);
        // In sent frames, byte 6 is the unit frame's head and the unit frame's body starts at
        // index 7, which is what `resolve` takes.
        assertEquals(RunningMode1D1.Heating, NewEfficientIndoor2OutFrame.resolve(Arrays.copyOfRange(sent, 7, sent.length)).getRunningMode1D1());

        closeWithinTheMinute(board);
        // The screen was closed before its minute was up, so the `wl_ji_ts_xp_vg_ih` dialog never
        // appears.
        assertFalse(messages().contains(screen.getString(R.string.wl_ji_ts_xp_vg_ih)));
    }

    /** Closes the screen before the OK dialog, due a minute after the protocol was found, and lets the minute pass. */
    private void closeWithinTheMinute(StandInBoard board) {
        board.setReplyHandler(null);
        // Destroyed here and set to null so `close` does not destroy it a second time.
        screen.pause().stop().destroy();
        screen = null;
        // 61 s carries the clock one second past the minute in which the dialog would be due.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
    }

    @Test
    public void simuOutdoorShowsTheIndoorUnitAndFollowsItsMode() throws Exception {
        StandInBoard board = linkBoard();
        byte[] cooling = Indoor2OutFrame.createNewEfficientIndoor2OutFrame(SimuIndoorSettingParameter.getInstance()).getBytes();
        byte[] heating = Indoor2OutFrame.createNewEfficientIndoor2OutFrame(SimuIndoorSettingParameter.getInstance().setRunningModeHeating(true)).getBytes();
        board.setReplyHandler(sent -> sent[1] == 0x42 ? simu(sent, cooling) : null);
        SimuOutdoorActivityNew screen = open(SimuOutdoorActivityNew.class);
        int list = R.id.mo_ni_wl_ji_elv;
        LoginTest.await(() -> RunningMode1D1.Refrigeration.getName().equals(shown(screen, list, 0, 1)));
        assertEquals(RunningMode1D1.Refrigeration, outdoorMode(last(board, 0x42)));

        // Swapping the handler mid-run checks that the screen shows the new mode and also switches
        // the mode of its own frames to match.
        board.setReplyHandler(sent -> sent[1] == 0x42 ? simu(sent, heating) : null);
        LoginTest.await(() -> RunningMode1D1.Heating.getName().equals(shown(screen, list, 0, 1)));
        LoginTest.await(() -> outdoorMode(last(board, 0x42)) == RunningMode1D1.Heating);

        closeWithinTheMinute(board);
        assertFalse(messages().contains(screen.getString(R.string.nz_ji_ts_xp_vg_ih)));
    }

    @Test
    public void simuOutdoorPicksTheProtocolOfTheFirstValidReply() throws Exception {
        StandInBoard board = linkBoard();
        // Built with the older efficient indoor frame, not the new one. The screen is expected to
        // answer with EfficientOutdoor2InFrame frames after this reply.
        byte[] eff = Indoor2OutFrame.createEfficientIndoor2OutFrame(SimuIndoorSettingParameter.getInstance().setRunningModeHeating(true)).getBytes();
        board.setReplyHandler(sent -> sent[1] == 0x42 ? simu(sent, eff) : null);
        SimuOutdoorActivityNew screen = open(SimuOutdoorActivityNew.class);
        // Checks for null first, since nothing may have been sent yet. It then waits until byte 6
        // carries the EfficientOutdoor2InFrame head.
        LoginTest.await(() -> last(board, 0x42) != null && last(board, 0x42)[6] == EfficientOutdoor2InFrame.HEAD);
        byte[] sent = last(board, 0x42);
        assertEquals(RunningMode1D1.Heating, EfficientOutdoor2InFrame.resolve(Arrays.copyOfRange(sent, 7, sent.length)).getRunningMode1D1());
    }

    static RunningMode1D1 outdoorMode(byte[] sent) {
        // The head is checked first, so a frame of the other protocol fails here instead of being
        // misread by `resolve`.
        assertEquals(NewEfficientOutdoor2InFrame.HEAD, sent[6]);
        return NewEfficientOutdoor2InFrame.resolve(Arrays.copyOfRange(sent, 7, sent.length)).getRunningMode1D1();
    }

    /** The messages of the dialogs shown so far. */
    static List<String> messages() {
        List<String> res = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Dialogs without a standard message view, or with an empty message, are skipped, so
            // custom-layout dialogs add nothing.
            TextView message = dialog.findViewById(android.R.id.message);
            if (message != null && message.getText().length() > 0) res.add(message.getText().toString());
        }
        return res;
    }
}
