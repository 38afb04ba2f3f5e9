package cn.talnetra.tooling;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.talnetra.tooling.activity.ToolingWiringDiagramActivity;
import cn.talnetra.tooling.activity.ee.EeOperateActivity;
import cn.talnetra.tooling.activity.ee.EeOperateActivityNew;
import cn.talnetra.tooling.adapter.main.MainRvAdapter;
import cn.talnetra.tooling.service.BleFastService;
import cn.talnetra.tooling.standin.StandInBoard;
import cn.talnetra.tooling.tool.SettingsTool;

import com.zlylib.fileselectorlib.FileSelectorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

/**
 * The admin card's EE read and write against the stand-in board's EE image, on the smallest chip
 * (position 0: 128 bytes, two blocks of 96 and 32).
 */
@RunWith(RobolectricTestRunner.class)
public class EeTest {
    /**
     * Size in bytes of the chip at spinner position 0; tests that leave the spinner alone size
     * their images and expected arrays with it.
     */
    private static final int CHIP = 128;

    /**
     * Registered in setUp; each test seeds its image and reply handler before open() links to it.
     */
    private StandInBoard board;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // Read and write are both granted: reading saves a file under the EE download path, and
        // writing reads the chosen file.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // All-files access, which the admin cards and the EE screen ask for (of the first external dir).
        ShadowEnvironment.addExternalDir("emulated");
        // Sets the manage-external-storage app op to allowed for this app's uid and package, so an
        // all-files check passes.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // Registered under the same MAC that open() logs in with.
        board = StandInBoard.around("U-CAR", LoginTest.MAC);
    }

    @After
    public void tearDown() {
        // Clears the registered boards so no image or reply handler carries into the next test.
        StandInBoard.reset();
    }

    /** Admin login, the EE card, a link to the board, then the EE screen as the wiring screen opens it. */
    private EeOperateActivityNew open() throws Exception {
        // The admin code is "HR" followed by the first six characters of the MAC.
        Activity home = LoginTest.next(LoginTest.login(LoginTest.MAC, "HR" + LoginTest.MAC.substring(0, 6)));
        RecyclerView cards = home.findViewById(R.id.main_welcome_cv_item_rv);
        MainRvAdapter adapter = (MainRvAdapter) cards.getAdapter();
        int card = 0;
        while (!home.getString(R.string.ee_du_xx_gs_ng).equals(adapter.getItem(card).getValue())) card++;
        cards.scrollToPosition(card);
        // A RecyclerView binds no view holders until it is measured and laid out; the 1080x1920
        // frame gives the scrolled-to card room, so the lookup below is not null.
        cards.measure(0, 0);
        cards.layout(0, 0, 1080, 1920);
        cards.findViewHolderForAdapterPosition(card).itemView.performClick();
        // The card only starts the wiring screen, carrying the card text as its FROM_KEY extra;
        // the test checks that intent and then builds the EE screen itself.
        Intent wiring = LoginTest.started(home);
        assertEquals(ToolingWiringDiagramActivity.class.getName(), wiring.getComponent().getClassName());
        assertEquals(home.getString(R.string.ee_du_xx_gs_ng), wiring.getStringExtra("ToolingWiringDiagramActivity_FROM_KEY"));

        // The board is linked before the EE screen is built.
        LoginTest.link();
        EeOperateActivityNew ee = Robolectric.buildActivity(EeOperateActivityNew.class,
                new Intent(home, EeOperateActivityNew.class)).setup().get();
        // Runs the work posted during setup, so the screen is settled before the caller taps
        // anything.
        ShadowLooper.idleMainLooper();
        return ee;
    }

    /** Picks the file in the chooser the screen opens. */
    private static void choose(EeOperateActivityNew ee, File file) {
        ee.findViewById(R.id.ee_operate_write_path_tv).performClick();
        // The tap on the write path asks for ACTION_GET_CONTENT; the answer is a file URI, whose
        // plain path the field should then show.
        Intent get = shadowOf(ee).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, get.getAction());
        shadowOf(ee).receiveResult(get, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        ShadowLooper.idleMainLooper();
        assertEquals(file.getPath(), ((TextView) ee.findViewById(R.id.ee_operate_write_path_tv)).getText().toString());
    }

    /** Lets the main looper take the board's answers until a dialog with this title shows. */
    private static AlertDialog awaitDialog(Activity activity, int title) throws InterruptedException {
        String wanted = activity.getString(title);
        // Only the latest alert dialog counts, so an older dialog with the same title that was
        // replaced or dismissed does not end the wait.
        BooleanSupplier shown = () -> {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            return dialog != null && dialog.isShowing() && wanted.equals(String.valueOf(shadowOf(dialog).getTitle()));
        };
        // 20 seconds of wall-clock time; after that assertTrue fails with the wanted title in its
        // message.
        long end = System.currentTimeMillis() + 20_000;
        while (!shown.getAsBoolean()) {
            assertTrue("no dialog " + wanted, System.currentTimeMillis() < end);
            // The sleep lets work on other threads, such as the board's replies, post to the main
            // looper before it is drained again.
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static byte[] random(int length) {
        byte[] bytes = new byte[length];
        // Seeding with the length makes the bytes repeatable: random(128) gives the same 128 bytes
        // on every run.
        new Random(length).nextBytes(bytes);
        return bytes;
    }

    private static File binFile(byte[] content) throws Exception {
        // Always the same name in the cache dir, so each call overwrites the last file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ee.bin");
        Files.write(file.toPath(), content);
        return file;
    }

    /** The first answer to the second block is garbled: it is asked again and the file holds the image. */
    @Test
    public void readWritesTheImageToAFile() throws Exception {
        byte[] image = random(CHIP);
        board.eeImage(image);
        // One-element array so the lambda can set the flag, since captured locals must be
        // effectively final.
        boolean[] garbled = {false};
        board.setReplyHandler(raw -> {
            // Returning null lets the board answer normally. Only the first frame that is at least
            // 9 bytes long, with 0xC5 as its second byte and 12 as its eighth, is intercepted.
            if (garbled[0] || raw.length < 9 || raw[1] != (byte) 0xC5 || raw[7] != 12) return null;
            garbled[0] = true;
            // Answers that one frame with its first 12 bytes, zero-padded if it is shorter. The
            // set flag means the repeated request gets the board's normal answer.
            return Arrays.copyOf(raw, 12);
        });
        EeOperateActivityNew ee = open();

        ee.findViewById(R.id.ee_operate_read_btn).performClick();
        AlertDialog ok = awaitDialog(ee, R.string.ee_du_qu_wj_ig);

        // The success dialog's message is the full path of the saved file.
        File file = new File(String.valueOf(shadowOf(ok).getMessage()));
        assertEquals(new File(SettingsTool.getEeDownloadPath()), file.getParentFile());
        // For example, 24C01_YYYY-MM-DD_HH-MM-SS.bin, the chip name followed by the time to the
        // second.
        assertTrue(file.getName(), file.getName().matches("24C01_\\d{4}-\\d\\d-\\d\\d_\\d\\d-\\d\\d-\\d\\d\\.bin"));
        assertArrayEquals(image, Files.readAllBytes(file.toPath()));
        // Counts the 0xC5 frames sent: one per block plus the one repeat makes 3.
        long asked = board.writtenRaw().stream().filter(raw -> raw.length > 1 && raw[1] == (byte) 0xC5).count();
        assertEquals(3, asked);
    }

    /** A file shorter than the chip is written with 0xFF after it, and read back alike. */
    @Test
    public void writeReachesTheImageAndReadBackPasses() throws Exception {
        // The board writes into this same array, which is why it is compared directly after the
        // write.
        byte[] image = new byte[CHIP];
        board.eeImage(image);
        byte[] content = random(100);
        EeOperateActivityNew ee = open();
        choose(ee, binFile(content));

        ee.findViewById(R.id.ee_operate_write_btn).performClick();
        awaitDialog(ee, R.string.ee_uk_xx_wj_ig);

        // Worked case: 100 bytes of content are copied into 128, and bytes 100 to 127 are then set
        // to 0xFF instead of the zero padding copyOf leaves.
        byte[] expected = Arrays.copyOf(content, CHIP);
        Arrays.fill(expected, content.length, CHIP, (byte) 0xFF);
        assertArrayEquals(expected, image);
    }

    /** A 300-byte file preselects the 512-byte chip (24C04), and is written to it. */
    @Test
    public void fileBetweenTwoSizesPicksTheChipThatHoldsIt() throws Exception {
        // 512 bytes, so the image matches the chip the spinner should select.
        byte[] image = new byte[512];
        board.eeImage(image);
        byte[] content = random(300);
        EeOperateActivityNew ee = open();
        choose(ee, binFile(content));
        // Position 2 is the 512-byte chip named in the test's comment.
        assertEquals(2, ((Spinner) ee.findViewById(R.id.ee_operate_specs_sp)).getSelectedItemPosition());

        ee.findViewById(R.id.ee_operate_write_btn).performClick();
        awaitDialog(ee, R.string.ee_uk_xx_wj_ig);
        // Only the first 300 bytes are compared; the rest of the image is not checked.
        assertArrayEquals(content, Arrays.copyOf(image, 300));
    }

    /** A chip that acks writes but keeps nothing: the read-back differs and the write fails. */
    @Test
    public void writeWhoseReadBackDiffersFails() throws Exception {
        byte[] image = new byte[CHIP];
        board.eeImage(image);
        // Frames with 0xC6 as their second byte are answered here with their first nine bytes and
        // byte 5 set to 4. All other frames reach the board, so the image stays all zero and the
        // read-back differs.
        board.setReplyHandler(raw -> {
            if (raw[1] != (byte) 0xC6) return null;
            byte[] ack = Arrays.copyOf(raw, 9);
            ack[5] = 4;
            return ack;
        });
        EeOperateActivityNew ee = open();
        choose(ee, binFile(random(CHIP)));

        ee.findViewById(R.id.ee_operate_write_btn).performClick();
        AlertDialog fail = awaitDialog(ee, R.string.ee_uk_xx_ui_bl);

        // The message is the read-back failure text, and the last check confirms the image was
        // never changed.
        assertEquals(ee.getString(R.string.ee_jc_yj_ui_bl_qy_is_xn_uk_xx), String.valueOf(shadowOf(fail).getMessage()));
        assertArrayEquals(new byte[CHIP], image);
    }

    /** The older EE screen: tapping the read path opens a folder picker, whose pick becomes the read path. */
    @Test
    public void readPathOpensAFolderPicker() throws Exception {
        // Logs in as admin, then builds the older screen directly rather than through the home
        // cards.
        LoginTest.next(LoginTest.login(LoginTest.MAC, "HR" + LoginTest.MAC.substring(0, 6)));
        EeOperateActivity ee = Robolectric.buildActivity(EeOperateActivity.class).setup().get();
        while (shadowOf(ee).getNextStartedActivityForResult() != null) ;
        ee.findViewById(R.id.ee_operate_read_path_tv).performClick();
        Intent pick = shadowOf(ee).getNextStartedActivityForResult().intent;
        assertEquals(FileSelectorActivity.class.getName(), pick.getComponent().getClassName());
        // The picker's answer carries the chosen folders as a string list under
        // "extra_result_selection".
        shadowOf(ee).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("extra_result_selection", new ArrayList<>(List.of("/sdcard/ee"))));
        assertEquals("/sdcard/ee", ((TextView) ee.findViewById(R.id.ee_operate_read_path_tv)).getText().toString());
    }
}
