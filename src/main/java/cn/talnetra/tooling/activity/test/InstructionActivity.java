/*
 * Shows the instruction pages as a vertically scrolling list of images under a toolbar with a back
 * button and a watermark. onCreate installs the toolbar and lets UiTool add back navigation. It
 * then feeds seven drawable ids, in order, to InstructionAdapter. Menu selections go to UiTool
 * first and reach default handling only if it declines them.
 */
package cn.talnetra.tooling.activity.test;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.talnetra.tooling.R;
import cn.talnetra.tooling.activity.common.Watermark;
import cn.talnetra.tooling.tool.common.UiTool;

import java.util.Arrays;
import java.util.List;

public class InstructionActivity extends AppCompatActivity {
    public static void start(Context context) {
        Intent intent = new Intent(context, InstructionActivity.class);
        context.startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Short-circuit evaluation calls the superclass only when UiTool returns false.
        return UiTool.onBackSelected(item, this) || super.onOptionsItemSelected(item);
    }

    RecyclerView instruction_rv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_instruction);

        // The toolbar must be installed first so that getSupportActionBar below returns it.
        setSupportActionBar((Toolbar) findViewById(R.id.instruction_mtb));
        UiTool.setBack(this);
        Watermark.getInstance().show(this);

        final ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null, so the title is set only when a bar exists.
        if (actionBar != null) {
            actionBar.setTitle(R.string.uo_my_uu);
        }

        instruction_rv = findViewById(R.id.instruction_rv);
        // List order is display order, top to bottom.
        List<Integer> list = Arrays.asList(
                R.drawable.instruction_page1,
                R.drawable.instruction_page2,
                R.drawable.instruction_page3,
                R.drawable.instruction_page4,
                R.drawable.instruction_page5,
                R.drawable.instruction_page6,
                R.drawable.instruction_page7
        );
        InstructionAdapter adapter = new InstructionAdapter(this, list);
        instruction_rv.setAdapter(adapter);
        instruction_rv.setLayoutManager(new LinearLayoutManager(this));
    }
}
