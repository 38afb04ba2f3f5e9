/*
 * Edits the external machine monitor's retrieval interval and retrieval length, and shows its save
 * path. onCreate loads the stored values from SettingsTool into the text fields and ties each
 * checkbox to its field. Unchecking a box writes the default back into its field and passes false
 * to MonitComoutSettingsAD.setFocusable. On save, onClick reads both fields and both checkboxes.
 * It stores each typed value only when its box is checked, and stores the default otherwise.
 */
package cn.talnetra.tooling.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.talnetra.tooling.R;
import cn.talnetra.tooling.activity.common.MonitComoutSettingsAD;
import cn.talnetra.tooling.activity.common.Watermark;
import cn.talnetra.tooling.tool.SettingsTool;
import cn.talnetra.tooling.tool.base.Val;
import cn.talnetra.tooling.tool.base.log;
import cn.talnetra.tooling.tool.common.UiTool;

import java.util.Locale;

public class SettingsActivity extends AppCompatActivity implements View.OnClickListener
{
    /**
     * This is the interval the screen treats as not customised. A stored interval equal to it
     * leaves its checkbox unchecked.
     */
    public static final long DEFAULT_INTERVAL = Val.DEFAULT_EXTERNAL_MACHINE_MONITOR_RETRIEVAL_INTERVAL;
    /**
     * This plays the same role for the retrieval length. It is also the text written into the
     * length field when its checkbox is cleared.
     */
    public static final int DEFAULT_LENGTH = 5;

    /**
     * Opens this screen from any caller holding a Context, with no extras attached.
     */
    public static void start(Context context)
    {
        Intent intent = new Intent(context, SettingsActivity.class);
        context.startActivity(intent);
    }

    CheckBox settings_qu_uu_jm_ge_cb;
    EditText settings_qu_uu_jm_ge_et;

    CheckBox settings_qu_uu_ih_du_cb;
    EditText settings_qu_uu_ih_du_et;

    TextView settings_bk_cp_lu_jn_tv;
    Button settings_save_btn;

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // UiTool gets the first chance to handle the item as a back press. The framework handles
        // the item only when UiTool returns false.
        return UiTool.onBackSelected(item,this) || super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        Watermark.getInstance().show(this);
        UiTool.setBack(this);

        settings_qu_uu_jm_ge_cb = findViewById(R.id.settings_qu_uu_jm_ge_cb);
        settings_qu_uu_jm_ge_et = findViewById(R.id.settings_qu_uu_jm_ge_et);

        settings_qu_uu_ih_du_cb = findViewById(R.id.settings_qu_uu_ih_du_cb);
        settings_qu_uu_ih_du_et = findViewById(R.id.settings_qu_uu_ih_du_et);

        settings_bk_cp_lu_jn_tv = findViewById(R.id.settings_bk_cp_lu_jn_tv);
        settings_save_btn = findViewById(R.id.settings_save_btn);

        // The fields show the stored values even when they equal the defaults, so an unchecked box
        // still displays the number that will be saved.
        settings_qu_uu_jm_ge_et.setText(String.format(Locale.CHINA, "%d", SettingsTool.getExternalMachineMonitorRetrievalInterval()));
        settings_qu_uu_ih_du_et.setText(String.format(Locale.CHINA, "%d", SettingsTool.getExternalMachineMonitorRetrievalLength()));
        settings_bk_cp_lu_jn_tv.setText(SettingsTool.getExternalMachineMonitorSavePath());

        settings_bk_cp_lu_jn_tv.setOnClickListener(this);
        settings_save_btn.setOnClickListener(this);

        // Both fields start with focusability off. setChecked below fires the listeners only when
        // the checked state actually changes, so a box that stays unchecked never reaches its
        // listener.
        MonitComoutSettingsAD.setFocusable(settings_qu_uu_jm_ge_et, false);
        MonitComoutSettingsAD.setFocusable(settings_qu_uu_ih_du_et, false);

        settings_qu_uu_jm_ge_cb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isChecked) settings_qu_uu_jm_ge_et.setText(String.format(Locale.CHINA, "%d", Val.DEFAULT_EXTERNAL_MACHINE_MONITOR_RETRIEVAL_INTERVAL));
            MonitComoutSettingsAD.setFocusable(settings_qu_uu_jm_ge_et, isChecked);
        });
        settings_qu_uu_ih_du_cb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isChecked) settings_qu_uu_ih_du_et.setText(String.format(Locale.CHINA, "%d", DEFAULT_LENGTH));
            MonitComoutSettingsAD.setFocusable(settings_qu_uu_ih_du_et, isChecked);
        });
        // This runs after the listeners are attached, so a box switched on here also makes its
        // field focusable. For example, a stored length of 8 differs from 5, which checks that box
        // and enables its field.
        settings_qu_uu_jm_ge_cb.setChecked(SettingsTool.getExternalMachineMonitorRetrievalInterval() != DEFAULT_INTERVAL);
        settings_qu_uu_ih_du_cb.setChecked(SettingsTool.getExternalMachineMonitorRetrievalLength() != DEFAULT_LENGTH);
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.settings_save_btn)
        {
                // ic and id are read before parsing. An unchecked box makes the saved value its
                // default, whatever the field holds.
                boolean ic = settings_qu_uu_jm_ge_cb.isChecked();
                boolean id = settings_qu_uu_ih_du_cb.isChecked();

                // The literal 5 matches DEFAULT_LENGTH. If parsing fails on text such as "" or
                // "abc", the fallback is kept and the exception is only printed.
                int length = 5;
                try {length = Integer.parseInt(settings_qu_uu_ih_du_et.getText().toString());} catch (Exception e) {e.printStackTrace();}
                long interval = DEFAULT_INTERVAL;
                try {interval = Long.parseLong(settings_qu_uu_jm_ge_et.getText().toString());} catch (Exception e) {e.printStackTrace();}

                log.d("%s => %d %s => %d", ic,interval, id, length);

                // 保存结果
                SettingsTool.setExternalMachineMonitorRetrievalLength(id ? length : DEFAULT_LENGTH);
                SettingsTool.setExternalMachineMonitorRetrievalInterval(ic ? interval : DEFAULT_INTERVAL);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
