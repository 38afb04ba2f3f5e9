/*
 * Shows a searchable list of error-code entries from ErrorService. The adapter starts with the
 * full list from getFreeCombineErrorInfoBeans. Each change to the search text is trimmed,
 * uppercased and passed to the adapter's filter, and tapping a row hands that entry to
 * ErrorService to show in a dialog.
 */
package cn.talnetra.tooling.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.talnetra.tooling.R;
import cn.talnetra.tooling.activity.common.Watermark;
import cn.talnetra.tooling.adapter.ErrorInfoBeanRvAdapter;
import cn.talnetra.tooling.bean.ErrorCodeInfo;
import cn.talnetra.tooling.service.ErrorService;
import cn.talnetra.tooling.tool.common.UiTool;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.Locale;

public class ErrorInfoActivity extends AppCompatActivity implements OnItemClickListener, View.OnClickListener {
    RecyclerView error_info_rv;
    ErrorInfoBeanRvAdapter errorInfoBeanRvAdapter;
    SearchView error_info_search_sv;

    public static void start(Context context) {
        Intent intent = new Intent(context, ErrorInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // UiTool handles the toolbar back item; any other item falls through to the default
        // handling.
        return UiTool.onBackSelected(item, this) || super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_info);

        Toolbar error_info_mtb = findViewById(R.id.error_info_mtb);
        setSupportActionBar(error_info_mtb);
        UiTool.setBack(this);
        Watermark.getInstance().show(this);
        ActionBar supportActionBar = this.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(R.string.ts_xp_co_wu_ma_ia_xp);
        }

        error_info_search_sv = findViewById(R.id.error_info_search_sv);

        // Filled once here; searching narrows what this adapter shows through filter and does not
        // build a new adapter.
        errorInfoBeanRvAdapter = new ErrorInfoBeanRvAdapter(ErrorService.getFreeCombineErrorInfoBeans());
        error_info_rv = findViewById(R.id.error_info_rv);
        error_info_rv.setAdapter(errorInfoBeanRvAdapter);
        error_info_rv.setLayoutManager(new LinearLayoutManager(this));
        error_info_rv.addItemDecoration(new DividerItemDecoration(this, RecyclerView.VERTICAL));

        // Row taps go to onItemClick in this activity.
        errorInfoBeanRvAdapter.setOnItemClickListener(this);

        error_info_search_sv.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            // 键盘上的'search'按钮通过这个执行动作
            public boolean onQueryTextSubmit(String q) {
                // Returning false lets the SearchView carry out its default submit action;
                // filtering has already happened as the text changed.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (newText == null) {
                    return false;
                }
                // Locale.ROOT keeps the case rules independent of the device language, so " e12 "
                // becomes "E12"; cleared text passes "" to the filter.
                String query = newText.trim().toUpperCase(Locale.ROOT);
                errorInfoBeanRvAdapter.filter(query);
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The entry is read from the adapter at the tapped position, so it matches the row shown
        // there.
        ErrorCodeInfo errorCodeInfo = errorInfoBeanRvAdapter.getItem(position);
        ErrorService.showErrorInfoDialog(this, errorCodeInfo);
    }
}
