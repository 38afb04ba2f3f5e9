/*
 * Shows a screen whose layout is inflated through view binding. It sets the binding's toolbar as
 * the action bar, passes itself to UiTool.setBack and to the Watermark singleton, sets the title
 * from a string resource, and writes the build's version name into the version view.
 */
package cn.talnetra.tooling.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import cn.talnetra.tooling.BuildConfig;
import cn.talnetra.tooling.R;
import cn.talnetra.tooling.activity.common.Watermark;
import cn.talnetra.tooling.databinding.ActivityAboutBinding;
import cn.talnetra.tooling.tool.common.UiTool;

/**
 * Shows the app's icon, name, version and copyright. Only the version is filled in here; the rest
 * comes from the layout.
 */
public class AboutActivity extends AppCompatActivity {

    /**
     * Starts the screen with a plain Intent and no extras, so it needs nothing from the caller.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // UiTool.onBackSelected sees the item first, and the default handling runs only when it
        // returns false.
        return UiTool.onBackSelected(item, this) || super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityAboutBinding binding = ActivityAboutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The toolbar must become the support action bar before getSupportActionBar is called
        // below, so that the title is set on this toolbar.
        setSupportActionBar(binding.aboutMtb);
        UiTool.setBack(this);
        Watermark.getInstance().show(this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.gr_yu);
        }

        // VERSION_NAME is fixed in BuildConfig at build time.
        binding.aboutAppVersionTv.setText(BuildConfig.VERSION_NAME);
    }
}
