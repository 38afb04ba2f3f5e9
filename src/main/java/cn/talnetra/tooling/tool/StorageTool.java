/*
 * Builds timestamped CSV file names, writes whole text files under a vendor_tooling folder at the
 * external storage root, and creates a file along with its missing parent folders.
 */
package cn.talnetra.tooling.tool;

import android.Manifest;
import android.os.Environment;

import com.zlylib.fileselectorlib.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public class StorageTool {
    private StorageTool() {
    }

    /**
     * Resolved once, when the class is loaded. Every filename passed to writeIn is taken relative
     * to this folder.
     */
    private static final String location = Environment.getExternalStorageDirectory().toString()
            + "/vendor_tooling/";


    /**
     * 生成外机监控文件文件名
     *
     * @param eeSpecs 文件命名规范
     * @return 外机监控数据保存文件名
     */
    public static String generateMonitComoutFileName(String eeSpecs) {
        LocalDateTime localDateTime = LocalDateTime.now();
        // Produces "spec-yyyy-MM-dd_HH-mm-ss.csv" from the current local time, with second
        // precision.
        return String.format("%s-%s.csv", eeSpecs,
                localDateTime.format(DateTimeFormatter.ofPattern("yyyy-MM-dd_HH-mm-ss")));
    }

    /**
     * Returns false when the write permission is missing or the old file cannot be deleted.
     * Deleting before appending makes the write a full overwrite, and the result is whatever
     * appendText returns.
     */
    public static boolean writeIn(String filename, String text) {
        // WRITE_EXTERNAL_STORAGE
        if (!PermissionTool.wasPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE))
            return false;

        filename = location + filename;
        if (FileUtils.exist(filename)) {
            boolean success = FileUtils.delete(filename);
            if (!success) return false;
        }

        return FileUtils.appendText(filename, text);
    }

    /**
     * Creates missing parent folders and an empty file, then marks the file readable and writable.
     * An existing file is left untouched. Each failed step throws an IOException naming that step.
     */
    public static void genePath(File file) throws IOException {
        if (file.getParentFile() == null)
            throw new IOException("parent null");

        if (!file.getParentFile().exists()) {
            boolean success = file.getParentFile().mkdirs();
            if (!success) throw new IOException("mkdirs failed");
        }

        if (!file.exists()) {
            boolean success = file.createNewFile();
            if (!success) throw new IOException("create failed");

            success = file.setReadable(true);
            if (!success) throw new IOException("readable failed");

            success = file.setWritable(true);
            if (!success) throw new IOException("writable failed");
        }
    }
}
