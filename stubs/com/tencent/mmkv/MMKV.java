/**
 * Stand-in for MMKV (com.tencent.mmkv): the native library can't load here. Each store is a
 * properties file named by its id under the root folder; a multi-process store re-reads its file
 * when another process has changed it.
 */
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class MMKV {
    public static final int SINGLE_PROCESS_MODE = 1;
    public static final int MULTI_PROCESS_MODE = 2;

    private static final Map<String, MMKV> OPENED = new HashMap<>();
    private static String rootDir;

    private final File file;
    private final boolean multiProcess;
    private final Properties values = new Properties();
    private long loadedStamp = -1;

    private MMKV(File file, int mode) {
        this.file = file;
        this.multiProcess = mode == MULTI_PROCESS_MODE;
        load();
    }

    /** Keeps the stores in the "mmkv" folder of the app's files dir; returns that folder. */
    public static String initialize(Context context) {
        return initialize(new File(context.getFilesDir(), "mmkv").getAbsolutePath());
    }

    public static synchronized String initialize(String dir) {
        new File(dir).mkdirs();
        rootDir = dir;
        return dir;
    }

    public static synchronized MMKV mmkvWithID(String id, int mode) {
        if (rootDir == null) throw new IllegalStateException("You should Call MMKV.initialize() first.");
        File file = new File(rootDir, id);
        MMKV kv = OPENED.get(file.getAbsolutePath());
        if (kv == null) {
            kv = new MMKV(file, mode);
            OPENED.put(file.getAbsolutePath(), kv);
        }
        return kv;
    }

    /**
     * Returns nothing, whereas MMKV's putInt returns its SharedPreferences.Editor for chaining.
     */
    public void putInt(String key, int value) {
        put(key, String.valueOf(value));
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public void putLong(String key, long value) {
        put(key, String.valueOf(value));
    }

    public void putFloat(String key, float value) {
        put(key, String.valueOf(value));
    }

    public void putBoolean(String key, boolean value) {
        put(key, String.valueOf(value));
    }

    /**
     * Values are stored as text, so a key written by another put method is parsed from that text
     * (putLong of 5 reads back here as 5), and text that does not parse gives the default; MMKV
     * stores untyped bytes instead.
     */
    public int getInt(String key, int defaultValue) {
        String v = get(key);
        try {
            return v == null ? defaultValue : Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public String getString(String key, String defaultValue) {
        String v = get(key);
        return v == null ? defaultValue : v;
    }

    public long getLong(String key, long defaultValue) {
        String v = get(key);
        try {
            return v == null ? defaultValue : Long.parseLong(v);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public float getFloat(String key, float defaultValue) {
        String v = get(key);
        try {
            return v == null ? defaultValue : Float.parseFloat(v);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        String v = get(key);
        return v == null ? defaultValue : Boolean.parseBoolean(v);
    }

    private synchronized String get(String key) {
        if (multiProcess && file.lastModified() != loadedStamp) load();
        return values.getProperty(key);
    }

    /** Writes the whole store to a temp file and moves it over the old one. A null value removes the key. */
    private synchronized void put(String key, String value) {
        if (multiProcess && file.lastModified() != loadedStamp) load();
        if (value == null) values.remove(key);
        else values.setProperty(key, value);
        // Every put rewrites the whole store as a properties file, unlike MMKV, which appends to a
        // memory-mapped file; a failed write or rename throws IllegalStateException here.
        File tmp = new File(file.getPath() + ".tmp");
        try (OutputStream out = new FileOutputStream(tmp)) {
            values.store(out, null);
        } catch (IOException e) {
            throw new IllegalStateException("MMKV write failed: " + file, e);
        }
        if (!tmp.renameTo(file)) throw new IllegalStateException("MMKV write failed: " + file);
        loadedStamp = file.lastModified();
    }

    private void load() {
        values.clear();
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("MMKV read failed: " + file, e);
            }
        }
        loadedStamp = file.lastModified();
    }
}
