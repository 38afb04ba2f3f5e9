/* Stand-in for FileSelectorLib's FileSelector (not served by any registry): only the members the app calls. */
package com.zlylib.fileselectorlib;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts {@link FileSelectorActivity} for a result. The picked entry comes back to the starting
 * activity's onActivityResult under the extra "extra_result_selection": a file as an
 * ArrayList of EssFile, a folder (onlySelectFolder) as an ArrayList of path strings. Backing out
 * gives RESULT_CANCELED and no Intent.
 */
public final class FileSelector {
    static final String EXTRA_ONLY_SHOW_FOLDER = "only_show_folder";
    static final String EXTRA_ONLY_SELECT_FOLDER = "only_select_folder";
    static final String EXTRA_SORT_TYPE = "sort_type";
    static final String EXTRA_RESULT_SELECTION = "extra_result_selection";

    private final Activity activity;
    private boolean onlyShowFolder;
    private boolean onlySelectFolder;
    private int sortType;
    private int requestCode;

    private FileSelector(Activity activity) {
        this.activity = activity;
    }

    public static FileSelector from(Activity activity) {
        return new FileSelector(activity);
    }

    /**
     * One entry is picked; this is the only mode the stand-in has.
     */
    public FileSelector isSingle() {
        return this;
    }

    /**
     * Lists folders only.
     */
    public FileSelector onlyShowFolder() {
        onlyShowFolder = true;
        return this;
    }

    /**
     * The shown folder is picked with the OK button; tapping a folder opens it.
     */
    public FileSelector onlySelectFolder() {
        onlySelectFolder = true;
        return this;
    }

    /**
     * 0 lists folders first, then files, each by name; other values keep the file system's order.
     */
    public FileSelector setSortType(int sortType) {
        this.sortType = sortType;
        return this;
    }

    public FileSelector requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public void start() {
        final Intent intent = new Intent(activity, FileSelectorActivity.class)
                .putExtra(EXTRA_ONLY_SHOW_FOLDER, onlyShowFolder)
                .putExtra(EXTRA_ONLY_SELECT_FOLDER, onlySelectFolder)
                .putExtra(EXTRA_SORT_TYPE, sortType);
        activity.startActivityForResult(intent, requestCode);
    }
}
