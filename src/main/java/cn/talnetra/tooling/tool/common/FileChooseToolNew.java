/*
 * Opens the system content picker for any file type and reports a filesystem path for the picked
 * item to an optional callback. The constructor registers the result launcher, so an instance must
 * be created before the activity reaches STARTED. chooseBinFile then launches the picker, and the
 * callback runs when the result returns. When no path can be resolved, the callback receives
 * Val.DEFAULT_EE_DOWNLOAD_PATH, not the SettingsTool path that FileChooseTool falls back to.
 */
package cn.talnetra.tooling.tool.common;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;

import cn.talnetra.tooling.activity.test.FileUtils;
import cn.talnetra.tooling.tool.base.Val;
import cn.talnetra.tooling.tool.base.log;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.function.Consumer;

public final class FileChooseToolNew {

    /**
     * Set once in the constructor; every chooseBinFile call reuses it.
     */
    ActivityResultLauncher<Intent> launcherForFile;

    public FileChooseToolNew(ComponentActivity activity, @Nullable Consumer<String> callBack) {
        /* 注册ActivityResultLauncher */
        this.launcherForFile = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), res -> {
            // The zxing helper only wraps the result here; its original intent is the returned
            // data, so a pick that returns no data takes the default-path branch.
            IntentResult intentResult = IntentIntegrator.parseActivityResult(res.getResultCode(), res.getData());
            log.i(intentResult.toString());

            Intent originalIntent = intentResult.getOriginalIntent();
            if (originalIntent == null) {
                log.d("intent 为空");
                if (callBack != null) {
                    callBack.accept(Val.DEFAULT_EE_DOWNLOAD_PATH);
                }
            } else {
                Uri uri = originalIntent.getData();

                // Only getPath sets path; if it throws or finds nothing, path stays null and the
                // default path is reported.
                String path = null;
                try {
                    path = FileUtils.getPath(activity, uri);
                    log.d("1:::: " + path);
                } catch (Exception e) {
                    log.e(e.getMessage());
                }

                // These three resolvers only log their answers for comparison. Each sits in its
                // own try, so one throwing still lets the rest run and the callback fire.
                try {
                    log.d("2:::: " + FileUtils.getRealPathFromUri(activity, uri));
                } catch (Exception e) {
                    log.e(e.getMessage());
                }

                try {
                    log.d("3:::: " + FileUtils.getFileAbsolutePath(activity, uri));
                } catch (Exception e) {
                    log.e(e.getMessage());
                }

                try {
                    log.d("4:::: " + FileUtils.getFileFromContentUri(activity, uri));
                } catch (Exception e) {
                    log.e(e.getMessage());
                }

                if (callBack != null) {
                    /* 未读到路径时返回默认路径 */
                    callBack.accept(path == null ? Val.DEFAULT_EE_DOWNLOAD_PATH : path);
                }
            }
        });
    }

    /**
     * 不限制文件类型
     */
    public void chooseBinFile() {
        Intent data = new Intent(Intent.ACTION_GET_CONTENT);
        data.setType("*" + "/" + "*");
        data.addCategory(Intent.CATEGORY_OPENABLE);
        launcherForFile.launch(data);
    }
}
