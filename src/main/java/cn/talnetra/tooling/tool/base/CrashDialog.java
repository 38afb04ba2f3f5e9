/*
 * Activity that shows an error message in a scrollable text view, with an action-bar back button
 * handled through UiTool. start puts the message in an intent under the crash_msg key, and
 * onCreate reads that key back. A fixed text is used when the activity has no intent.
 */
package cn.talnetra.tooling.tool.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.talnetra.tooling.R;
import cn.talnetra.tooling.tool.common.UiTool;

public class CrashDialog extends AppCompatActivity {
    static final String crash_msg = "msg";
    TextView crash_crash_info_tv;

    public static void start(Context context, String msg) {
        Intent intent = new Intent(context, CrashDialog.class);
        // Starting an activity from a Context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK, so the flag lets any context, such as an Application, open this
        // screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(crash_msg, msg);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crash);
        UiTool.setBack(this);
        Intent intent = getIntent();
        String msg;
        if (intent != null) {
            msg = getIntent().getStringExtra(crash_msg);
        } else msg = "Error happened. ";

        crash_crash_info_tv = findViewById(R.id.crash_crash_info_tv);
        // The scrolling movement method lets a long message scroll inside the TextView.
        crash_crash_info_tv.setMovementMethod(ScrollingMovementMethod.getInstance());
        crash_crash_info_tv.setText(msg);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return UiTool.onBackSelected(item, this) || super.onOptionsItemSelected(item);
    }
}
