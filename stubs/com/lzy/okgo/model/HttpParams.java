/** Stand-in for OkGo's HttpParams (com.lzy.okgo.model): ordered request parameters, for this app's calls. */
package com.lzy.okgo.model;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HttpParams {
    /** Values per key, in insertion order. */
    public final LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();
    /** Files to upload per key; a POST with files goes out as multipart. */
    public final LinkedHashMap<String, List<File>> fileParamsMap = new LinkedHashMap<>();

    /** Stores value under key; it replaces earlier values unless isReplace is given as false. Nulls are skipped. */
    public synchronized void put(String key, String value, boolean... isReplace) {
        if (key == null || value == null) return;
        List<String> values = urlParamsMap.get(key);
        if (values == null || isReplace.length == 0 || isReplace[0]) {
            values = new ArrayList<>();
            urlParamsMap.put(key, values);
        }
        values.add(value);
    }

    public void put(String key, int value, boolean... isReplace) {
        put(key, String.valueOf(value), isReplace);
    }

    public void put(String key, long value, boolean... isReplace) {
        put(key, String.valueOf(value), isReplace);
    }

    public synchronized void put(String key, File file) {
        if (key == null || file == null) return;
        // Replaces any files held under key; OkGo's HttpParams adds the file to the ones already
        // there.
        List<File> files = new ArrayList<>();
        files.add(file);
        fileParamsMap.put(key, files);
    }

    /** Copies every key of params into this set, replacing the values held for the same key. */
    public void put(HttpParams params) {
        if (params == null) return;
        synchronized (params) {
            synchronized (this) {
                for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
                    urlParamsMap.put(e.getKey(), new ArrayList<>(e.getValue()));
                }
                for (Map.Entry<String, List<File>> e : params.fileParamsMap.entrySet()) {
                    fileParamsMap.put(e.getKey(), new ArrayList<>(e.getValue()));
                }
            }
        }
    }

    @Override
    public synchronized String toString() {
        return fileParamsMap.isEmpty() ? urlParamsMap.toString() : urlParamsMap + " " + fileParamsMap;
    }
}
