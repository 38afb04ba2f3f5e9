package cn.talnetra.tooling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cn.talnetra.tooling.service.BleFastService;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The start: launcher → login → home. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    static final String MAC = "A1B2C3D4E5F6";

    /** Logs in from the launcher with a MAC and a code, and returns the login screen. */
    static Activity login(String mac, String code) throws Exception {
        Activity login = StartApp.launch();
        ((EditText) login.findViewById(R.id.user_login_mac_tiet)).setText(mac);
        ((EditText) login.findViewById(R.id.user_login_pwd_tiet)).setText(code);
        login.findViewById(R.id.user_login_login_btn).performClick();
        ShadowLooper.idleMainLooper();
        return login;
    }

    /** The next screen of the app that the given one started (permission requests passed over), or null. */
    static Intent started(Activity from) {
        Intent intent;
        do intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null);
        return intent;
    }

    /** Opens the screen the given one started. */
    static Activity next(Activity from) {
        Intent intent = started(from);
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            ShadowLooper.idleMainLooper();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Links BleFastService to the stand-in board at the stored MAC as the wiring screen does (connect, MTU, auth), without its sleeps. */
    static void link() {
        BleFastService.getInstance().connect(MAC);
        ShadowLooper.idleMainLooper();
        BleFastService.getInstance().startSendAuthentication();
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper while pool workers sleep and work, until the condition holds (20 s at most). */
    static void await(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    static int cards(Activity home) {
        RecyclerView cards = home.findViewById(R.id.main_welcome_cv_item_rv);
        return cards.getAdapter().getItemCount();
    }

    @Test
    public void userCodeOpensHomeWithFourCards() throws Exception {
        Activity login = login(MAC, "D4E5F6");
        assertTrue(login.isFinishing());
        Activity home = next(login);
        assertEquals(WelcomeActivity.class, home.getClass());
        assertEquals(4, cards(home));
    }

    @Test
    public void adminCodeOpensHomeWithEightCards() throws Exception {
        assertEquals(8, cards(next(login(MAC, "HRA1B2C3"))));
    }

    @Test
    public void badMacOrWrongCodeIsRefused() throws Exception {
        Activity login = login("A1B2C3", "D4E5F6");
        assertNull(started(login));
        assertEquals(login.getString(R.string.co_wu_de_mac), HomeTest.snack(login));
        login = login(MAC, "000000");
        assertNull(started(login));
        assertEquals(login.getString(R.string.mi_yk_co_wu), HomeTest.snack(login));
        assertEquals("", ((EditText) login.findViewById(R.id.user_login_pwd_tiet)).getText().toString());
        assertTrue(!login.isFinishing());
    }
}
