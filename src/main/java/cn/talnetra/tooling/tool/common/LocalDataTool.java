/*
 * Keeps app settings in one MMKV store behind typed static getters and setters. It also reads raw
 * resources into lists and creates the app's working directories. initialize must run before any
 * other store call, because every accessor goes through the static mmkv it sets. readAllFromFile
 * turns each line of a raw resource into one object through a caller-supplied function.
 * createIndeedPath lays out folders under DEFAULT_ROOT_PATH through createPath, but only when
 * storage write permission is granted.
 */
package cn.talnetra.tooling.tool.common;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static cn.talnetra.tooling.tool.base.Val.DEFAULT_EE_DOWNLOAD_PATH;
import static cn.talnetra.tooling.tool.base.Val.DEFAULT_ROOT_PATH;

import android.content.Context;

import cn.talnetra.tooling.ToolingApplication;
import cn.talnetra.tooling.tool.PermissionTool;
import cn.talnetra.tooling.tool.base.log;

import com.tencent.mmkv.MMKV;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.function.Function;

/**
 * 本地存储数据的工具类
 */
public final class LocalDataTool {

    /**
     * Null until initialize runs, so any get, put or remove before that throws
     * NullPointerException.
     */
    private static MMKV mmkv;

    private static final String SEPARATOR = ",";

    /**
     * Default that getStrings returns for a missing key; every such caller receives this same
     * instance, so it must not be modified.
     */
    private static final HashSet<String> emptyStringSet = new HashSet<>();

    /**
     * 完成 MMKV 的初始化并打开默认存储
     *
     * @param context 上下文资源
     */
    public static void initialize(final Context context) {
        // MMKV.initialize must come before defaultMMKV; its return value is the storage root
        // directory, which is only logged here.
        log.v("MMKV.PATH: " + MMKV.initialize(context.getApplicationContext()));
        mmkv = MMKV.defaultMMKV(MMKV.SINGLE_PROCESS_MODE, "ToolingStore");
    }

    public static void removeKey(String key) {
        mmkv.remove(key);
    }

    public static String getString(String key) {
        return mmkv.getString(key, "");
    }

    public static void putString(String key, String value) {
        mmkv.putString(key, value);
    }

    /**
     * An absent key returns -1, so a stored -1 cannot be told apart from a missing key; getInt
     * behaves the same way.
     */
    public static long getLong(String key) {
        return mmkv.getLong(key, -1);
    }

    public static void putLong(String key, long value) {
        mmkv.putLong(key, value);
    }

    public static int getInt(String key) {
        return mmkv.getInt(key, -1);
    }

    public static void putInt(String key, int value) {
        mmkv.putInt(key, value);
    }

    public static boolean getBool(String key) {
        return mmkv.getBoolean(key, false);
    }

    public static void putBool(String key, boolean value) {
        mmkv.putBoolean(key, value);
    }

    public static void putStrings(String key, Set<String> strings) {
        mmkv.putStringSet(key, strings);
    }

    public static Set<String> getStrings(String key) {
        return mmkv.getStringSet(key, emptyStringSet);
    }

    /**
     * 可将文件中的数据存储到列表中
     *
     * @param <TYPE> 每行数据根据 separator 处理后的存储的数据
     */
    public static <TYPE> List<TYPE> readAllFromFile(int resId, Function<String[], TYPE> function, String separator) {
        List<TYPE> data = new LinkedList<>();
        // 用完之后需要关闭流
        InputStream inputStream = ToolingApplication.getInstance().getResources().openRawResource(resId);
        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

        // 每行插入到列表头部，结果顺序与文件相反
        try {
            // ready() ends the loop once no buffered input is immediately available, and an empty
            // resource yields an empty list.
            while (bufferedReader.ready()) {
                final String line = bufferedReader.readLine();
                // split treats separator as a regular expression, so characters such as '.' or '|'
                // must be escaped. For example, lines "a,b" then "c,d" give the list [f(c,d),
                // f(a,b)].
                data.add(0, function.apply(line.split(separator)));
            }
        } catch (Exception e) {
            // Read errors and any exception thrown by function are wrapped together with the
            // resource id, and no partial list is returned.
            throw new IllegalStateException("Failed to read resource " + resId, e);
        } finally {
            // Each close sits in its own try, so a failure on one still lets the others run.
            try {
                bufferedReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                inputStreamReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    public static <TYPE> List<TYPE> readAllFromFile(int resId, Function<String[], TYPE> function) {
        return readAllFromFile(resId, function, SEPARATOR);
    }

    /**
     * Existing paths are skipped. Otherwise missing parents are made with mkdirs and the path
     * itself with mkdir, and a failure is only logged, never thrown.
     */
    private static void createPath(File path) {
        if (path.exists()) {
            return;
        }
        File parent_path = path.getParentFile();
        // mkdirs 创建 path(目录) 的所有父目录(目录/文件)
        if (parent_path != null && !parent_path.exists()) {
            if (!parent_path.mkdirs()) {
                log.e("mkdirs %s 出错", parent_path.getPath());
            }
        }
        // mkdir 创建此(目录/文件)
        if (!path.mkdir()) {
            log.e("mkdir %s 出错", path.getPath());
        }
        final File ee_down = new File(DEFAULT_EE_DOWNLOAD_PATH);
    }

    /**
     * 创建程序使用的目录，如日志等
     */
    public static void createIndeedPath() {
        // Without write permission nothing is created and no error reaches the caller.
        if (!PermissionTool.wasPermissionGranted(WRITE_EXTERNAL_STORAGE)) {
            return;
        }

        // 创建程序文件目录
        File itoa = new File(DEFAULT_ROOT_PATH + "vendor_tooling/");
        // The paths are built by plain concatenation, so DEFAULT_ROOT_PATH must end with a
        // separator for these folders to sit inside it.
        createPath(itoa);

        // 创建EE文件目录
        File ee = new File(DEFAULT_ROOT_PATH + "vendor_tooling/ee/");
        createPath(ee);

        // 创建监控文件目录
        File monit_simu = new File(DEFAULT_ROOT_PATH + "vendor_tooling/monit/");
        createPath(monit_simu);

        // 创建日志文件目录
        File syslog = new File(DEFAULT_ROOT_PATH + "vendor_tooling/log/");
        createPath(syslog);
    }
}
