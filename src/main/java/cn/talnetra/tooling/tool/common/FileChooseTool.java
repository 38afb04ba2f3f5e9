/*
 * Opens the FileSelector library's picker for a single file or a single folder under fixed request
 * codes, then pulls the chosen item out of the result intent. The activity receives the result in
 * onActivityResult. It must pass the intent to getFile for BIN_FILE_REQUEST_CODE or to
 * getDirectory for DIRECTORY_REQUEST_CODE, because the two read the same extra as different types.
 */
package cn.talnetra.tooling.tool.common;

import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import cn.talnetra.tooling.tool.SettingsTool;

import com.zlylib.fileselectorlib.FileSelector;
import com.zlylib.fileselectorlib.bean.EssFile;

import java.io.File;
import java.util.ArrayList;

/**
 * 打开文件资源管理器选择参数文件
 *
 * @deprecated {@link  FileChooseToolNew}
 */
@Deprecated
public final class FileChooseTool {
    @Deprecated
    public static final int BIN_FILE_REQUEST_CODE = 0x8888;
    @Deprecated
    public static final int DIRECTORY_REQUEST_CODE = 0x9999;

    @Deprecated
    private FileChooseTool() {
    }

    /**
     * @deprecated {@link  FileChooseToolNew}
     */
    @Deprecated
    public static void chooseBinFile(AppCompatActivity context) {
        FileSelector
                .from(context)
                .isSingle()
                .setSortType(0)
                .requestCode(BIN_FILE_REQUEST_CODE)
                .start();
    }

    /**
     * @deprecated {@link  FileChooseToolNew}
     */
    @Deprecated
    public static void chooseDirectory(AppCompatActivity context) {
        FileSelector
                .from(context)
                .isSingle()
                .onlyShowFolder()
                .onlySelectFolder()
                .setSortType(0)
                .requestCode(DIRECTORY_REQUEST_CODE)
                .start();
    }

    /**
     * @deprecated {@link  FileChooseToolNew}
     */
    @Deprecated
    public static File getFile(@Nullable Intent data) {
        // With no result intent, the EE download path from SettingsTool is returned as a File in
        // place of a chosen one.
        if (data == null) {
            return new File(SettingsTool.getEeDownloadPath());
        }
        // The extra must hold a non-empty list, since get(0) is taken unchecked; the picker was
        // opened with isSingle, so the first entry is the selection.
        ArrayList<EssFile> arrayList = data.getParcelableArrayListExtra("extra_result_selection");
        EssFile file = arrayList.get(0);
        return file.getFile();
    }

    /**
     * @deprecated {@link  FileChooseToolNew}
     */
    @Deprecated
    public static String getDirectory(@Nullable Intent data) {
        if (data == null) {
            return SettingsTool.getEeDownloadPath();
        }
        // Folder results arrive as path strings rather than EssFile objects, so this reads a
        // string list under the same key.
        ArrayList<String> arrayList = data.getStringArrayListExtra("extra_result_selection");
        return arrayList.get(0);
    }
}
