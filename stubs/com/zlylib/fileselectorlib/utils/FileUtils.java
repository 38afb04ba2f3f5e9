/* Stand-in for FileSelectorLib's FileUtils (not served by any registry): only the members the app calls. */
package com.zlylib.fileselectorlib.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public final class FileUtils {
    private FileUtils() {
    }

    public static boolean exist(String path) {
        return new File(path).exists();
    }

    public static boolean delete(String path) {
        return new File(path).delete();
    }

    /**
     * Appends text (UTF-8) to the file, creating the file and its missing folders first.
     *
     * @return false when the file cannot be written
     */
    public static boolean appendText(String path, String text) {
        final File file = new File(path);
        final File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(file, true)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
