/*
 * Checks that the two monitor retrieval settings, the interval and the length, are saved and read
 * back the same way from the settings screen and from the MonitComoutSettingsAD dialog. Each test
 * changes the fields, saves, then reads SettingsTool and a newly built screen or dialog to see
 * that the values come from storage. Per the asserts, the `jm_ge` pair drives the interval in
 * milliseconds and the `ih_du` pair drives the length. An unticked box or an interval out of range
 * falls back to the defaults, 1000 and 5.
 */
package cn.talnetra.tooling;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import cn.talnetra.tooling.activity.SettingsActivity;
import cn.talnetra.tooling.activity.common.MonitComoutSettingsAD;
import cn.talnetra.tooling.tool.SettingsTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Record length and interval, on the settings screen and in the monitor's settings dialog. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * `setup()` runs the activity through create, start and resume. Idling the main looper then
     * runs anything posted during startup, so the fields are filled before a test reads them.
     */
    static Activity settings(Activity from) {
        Activity activity = Robolectric.buildActivity(SettingsActivity.class, new Intent(from, SettingsActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Throws ClassCastException if the id is not an EditText.
     */
    static String text(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    /** Ticks or unticks a box, then types into its field when a value is given. */
    static void set(CheckBox box, EditText field, boolean ticked, String value) {
        box.setChecked(ticked);
        // A null value leaves the field's current text alone, so a caller can change only the
        // tick.
        if (value != null) field.setText(value);
    }

    @Test
    public void settingsScreenSavesLengthAndIntervalAndReadsThemBack() throws Exception {
        Activity home = HomeTest.home("HRA1B2C3");
        Activity screen = settings(home);
        // On a first visit, with nothing saved yet, the fields show the defaults: 1000 for the
        // interval and 5 for the length.
        assertEquals("1000", text(screen, R.id.settings_qu_uu_jm_ge_et));
        assertEquals("5", text(screen, R.id.settings_qu_uu_ih_du_et));

        set(screen.findViewById(R.id.settings_qu_uu_jm_ge_cb), screen.findViewById(R.id.settings_qu_uu_jm_ge_et), true, "3000");
        set(screen.findViewById(R.id.settings_qu_uu_ih_du_cb), screen.findViewById(R.id.settings_qu_uu_ih_du_et), true, "12");
        // Saving reads each box and field pair: a ticked box with "3000" gives an interval of
        // 3000L, and a ticked box with "12" gives a length of 12.
        screen.findViewById(R.id.settings_save_btn).performClick();
        assertEquals(3000L, SettingsTool.getExternalMachineMonitorRetrievalInterval());
        assertEquals(12, SettingsTool.getExternalMachineMonitorRetrievalLength());
        // A new activity instance is built, so the fields must be refilled from what was saved
        // rather than kept from the old views.
        screen = settings(home);
        assertEquals("3000", text(screen, R.id.settings_qu_uu_jm_ge_et));
        assertEquals("12", text(screen, R.id.settings_qu_uu_ih_du_et));

        // Editing one field keeps the other's custom value.
        ((EditText) screen.findViewById(R.id.settings_qu_uu_jm_ge_et)).setText("2000");
        // Only the interval text changed. The length box is still ticked with "12", so 12 is saved
        // again.
        screen.findViewById(R.id.settings_save_btn).performClick();
        assertEquals(2000L, SettingsTool.getExternalMachineMonitorRetrievalInterval());
        assertEquals(12, SettingsTool.getExternalMachineMonitorRetrievalLength());

        // An interval out of bounds and an unticked length save the defaults.
        set(screen.findViewById(R.id.settings_qu_uu_jm_ge_cb), screen.findViewById(R.id.settings_qu_uu_jm_ge_et), true, "700000");
        set(screen.findViewById(R.id.settings_qu_uu_ih_du_cb), screen.findViewById(R.id.settings_qu_uu_ih_du_et), false, "9");
        // 700000 is out of bounds even though its box is ticked, so the interval falls back to
        // 1000. The length box is unticked, so the typed "9" is ignored and 5 is saved.
        screen.findViewById(R.id.settings_save_btn).performClick();
        assertEquals(1000L, SettingsTool.getExternalMachineMonitorRetrievalInterval());
        assertEquals(5, SettingsTool.getExternalMachineMonitorRetrievalLength());
    }

    @Test
    public void monitorSettingsDialogSavesLengthAndIntervalAndReadsThemBack() throws Exception {
        Activity home = HomeTest.home("HRA1B2C3");
        // The dialog is built straight on the home activity and shown. Idling lets its views
        // settle before the boxes and fields are set.
        MonitComoutSettingsAD dialog = new MonitComoutSettingsAD(home);
        dialog.show();
        ShadowLooper.idleMainLooper();
        set(dialog.settings_qu_uu_jm_ge_cb, dialog.settings_qu_uu_jm_ge_et, true, "2500");
        set(dialog.settings_qu_uu_ih_du_cb, dialog.settings_qu_uu_ih_du_et, true, "20");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs whatever the OK click posted to the main looper before the stored values are
        // checked.
        ShadowLooper.idleMainLooper();
        assertEquals(2500L, SettingsTool.getExternalMachineMonitorRetrievalInterval());
        assertEquals(20, SettingsTool.getExternalMachineMonitorRetrievalLength());

        // The fields are read before `show()`, so constructing the dialog already fills them from
        // storage: "2500" and "20".
        MonitComoutSettingsAD again = new MonitComoutSettingsAD(home);
        assertEquals("2500", again.settings_qu_uu_jm_ge_et.getText().toString());
        assertEquals("20", again.settings_qu_uu_ih_du_et.getText().toString());
        // Saved again untouched, the custom values stay.
        again.show();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // With nothing edited, the prefilled fields are saved unchanged, so the custom values
        // survive a second save.
        assertEquals(2500L, SettingsTool.getExternalMachineMonitorRetrievalInterval());
        assertEquals(20, SettingsTool.getExternalMachineMonitorRetrievalLength());
        // The settings screen shows the value the dialog saved, so both paths read the same stored
        // settings.
        assertEquals("2500", text(settings(home), R.id.settings_qu_uu_jm_ge_et));
    }
}
