/* Stand-in for FileSelectorLib's picking screen (not served by any registry): a plain folder browser. */
package com.zlylib.fileselectorlib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zlylib.fileselectorlib.bean.EssFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Lists one folder at a time, starting at external storage. ".." goes up, a folder opens, a file
 * is picked. With onlySelectFolder an OK button picks the folder shown.
 */
public class FileSelectorActivity extends Activity {
    private static final String PARENT = "..";

    private final List<File> entries = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView pathView;
    private File current;
    private boolean onlyShowFolder;
    private boolean onlySelectFolder;
    private int sortType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        onlyShowFolder = intent.getBooleanExtra(FileSelector.EXTRA_ONLY_SHOW_FOLDER, false);
        onlySelectFolder = intent.getBooleanExtra(FileSelector.EXTRA_ONLY_SELECT_FOLDER, false);
        sortType = intent.getIntExtra(FileSelector.EXTRA_SORT_TYPE, 0);

        final LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        pathView = new TextView(this);
        root.addView(pathView);
        if (onlySelectFolder) {
            final Button select = new Button(this);
            select.setText(android.R.string.ok);
            select.setOnClickListener(v -> finishWithFolder(current));
            root.addView(select);
        }
        final ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> open(entries.get(position)));
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        show(Environment.getExternalStorageDirectory());
    }

    private void open(File file) {
        if (file.isDirectory()) {
            show(file);
        } else if (!onlySelectFolder) {
            final ArrayList<EssFile> selection = new ArrayList<>();
            selection.add(new EssFile(file.getAbsolutePath()));
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(FileSelector.EXTRA_RESULT_SELECTION, selection));
            finish();
        }
    }

    private void finishWithFolder(File folder) {
        final ArrayList<String> selection = new ArrayList<>();
        selection.add(folder.getAbsolutePath());
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(FileSelector.EXTRA_RESULT_SELECTION, selection));
        finish();
    }

    private void show(File folder) {
        current = folder;
        pathView.setText(folder.getAbsolutePath());
        entries.clear();
        final List<String> names = new ArrayList<>();
        final File parent = folder.getParentFile();
        if (parent != null) {
            entries.add(parent);
            names.add(PARENT);
        }
        // listFiles gives null where the folder cannot be read: it is then shown empty.
        final File[] children = folder.listFiles();
        if (children != null) {
            if (sortType == 0) {
                Arrays.sort(children, Comparator.comparing((File f) -> !f.isDirectory())
                        .thenComparing(File::getName, String.CASE_INSENSITIVE_ORDER));
            }
            for (File child : children) {
                if (onlyShowFolder && !child.isDirectory()) continue;
                entries.add(child);
                names.add(child.isDirectory() ? child.getName() + File.separator : child.getName());
            }
        }
        adapter.clear();
        adapter.addAll(names);
    }
}
