/* Stand-in for MMKV (its native library cannot load on a desktop JVM): only the members the app calls. */
package com.tencent.mmkv;

import android.content.Context;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * Key-value store kept as one properties file per store under the folder that
 * {@link #initialize(Context)} sets up. Every put or remove rewrites the file, so values survive a
 * restart of the app. Not encrypted, and shared by one process only.
 */
public final class MMKV {
    public static final int SINGLE_PROCESS_MODE = 1;

    private static final String DEFAULT_ID = "mmkv.default";
    private static final Map<String, MMKV> OPEN = new HashMap<>();
    private static File rootDir;

    /* Each value is stored with a type tag, so a key read as another type gives the default. */
    private static final String STRING = "s:";
    private static final String INT = "i:";
    private static final String LONG = "l:";
    private static final String BOOL = "b:";
    private static final String STRING_SET = "S:";

    private final File file;
    private final Properties values = new Properties();

    private MMKV(File file) {
        this.file = file;
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("cannot read " + file, e);
            }
        }
    }

    /**
     * Sets up the storage folder (files/mmkv of the app) and returns its path.
     */
    public static synchronized String initialize(Context context) {
        rootDir = new File(context.getFilesDir(), "mmkv");
        if (!rootDir.isDirectory() && !rootDir.mkdirs()) {
            throw new IllegalStateException("cannot create " + rootDir);
        }
        return rootDir.getAbsolutePath();
    }

    /**
     * Opens the default store. Only SINGLE_PROCESS_MODE is supported; cryptKey is accepted but the
     * stand-in does not encrypt.
     */
    public static synchronized MMKV defaultMMKV(int mode, String cryptKey) {
        if (rootDir == null) {
            throw new IllegalStateException("MMKV.initialize must be called first");
        }
        final File file = new File(rootDir, DEFAULT_ID + ".properties");
        return OPEN.computeIfAbsent(file.getAbsolutePath(), path -> new MMKV(file));
    }

    public synchronized String getString(String key, String defaultValue) {
        final String value = get(key, STRING);
        return value == null ? defaultValue : value;
    }

    public synchronized void putString(String key, String value) {
        put(key, STRING, value);
    }

    public synchronized int getInt(String key, int defaultValue) {
        final String value = get(key, INT);
        return value == null ? defaultValue : Integer.parseInt(value);
    }

    public synchronized void putInt(String key, int value) {
        put(key, INT, Integer.toString(value));
    }

    public synchronized long getLong(String key, long defaultValue) {
        final String value = get(key, LONG);
        return value == null ? defaultValue : Long.parseLong(value);
    }

    public synchronized void putLong(String key, long value) {
        put(key, LONG, Long.toString(value));
    }

    public synchronized boolean getBoolean(String key, boolean defaultValue) {
        final String value = get(key, BOOL);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    public synchronized void putBoolean(String key, boolean value) {
        put(key, BOOL, Boolean.toString(value));
    }

    /**
     * Returns a new set holding the stored strings, or defaultValue itself when the key is absent.
     */
    public synchronized Set<String> getStringSet(String key, Set<String> defaultValue) {
        final String value = get(key, STRING_SET);
        if (value == null) {
            return defaultValue;
        }
        final Set<String> set = new HashSet<>();
        // Each element ends with a comma, so an empty element and an empty set stay apart.
        final String[] items = value.split(",", -1);
        for (int i = 0; i < items.length - 1; i++) {
            set.add(new String(Base64.decode(items[i], Base64.NO_WRAP), StandardCharsets.UTF_8));
        }
        return set;
    }

    public synchronized void putStringSet(String key, Set<String> value) {
        if (value == null) {
            remove(key);
            return;
        }
        final StringBuilder encoded = new StringBuilder();
        for (String item : value) {
            encoded.append(Base64.encodeToString(item.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP)).append(',');
        }
        put(key, STRING_SET, encoded.toString());
    }

    public synchronized void remove(String key) {
        if (values.remove(key) != null) {
            save();
        }
    }

    private String get(String key, String type) {
        final String stored = values.getProperty(key);
        return stored != null && stored.startsWith(type) ? stored.substring(type.length()) : null;
    }

    private void put(String key, String type, String value) {
        if (value == null) {
            remove(key);
            return;
        }
        values.setProperty(key, type + value);
        save();
    }

    /* Writes a temporary file and renames it over the old one, so a crash leaves one whole copy. */
    private void save() {
        final File tmp = new File(file.getPath() + ".tmp");
        try (OutputStream out = new FileOutputStream(tmp)) {
            values.store(out, null);
        } catch (IOException e) {
            throw new IllegalStateException("cannot write " + tmp, e);
        }
        if (!tmp.renameTo(file)) {
            throw new IllegalStateException("cannot replace " + file);
        }
    }
}
