/**
 * Stand-in for OkGo's Request (com.lzy.okgo.request.base): collects params, headers, tag and cache
 * settings, then runs the call on OkHttp off the main thread and hands the outcome to the callback
 * on the main thread.
 */
package com.lzy.okgo.request.base;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Protocol;
import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.ByteString;
import okio.Okio;

public abstract class Request<T, R extends Request> {
    protected final String url;
    protected final HttpParams params = new HttpParams();
    private final LinkedHashMap<String, String> headers = new LinkedHashMap<>();
    private Object tag;
    private CacheMode cacheMode = OkGo.getInstance().getCacheMode();
    private String cacheKey;
    private volatile Call call;

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    private R self() {
        return (R) this;
    }

    public R params(String key, String value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return self();
    }

    public R params(String key, int value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return self();
    }

    public R params(String key, long value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return self();
    }

    public R params(String key, File file) {
        params.put(key, file);
        return self();
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return self();
    }

    /** Marks the request, so that OkGo.cancelTag(tag) can cancel it. */
    public R tag(Object tag) {
        this.tag = tag;
        return self();
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return self();
    }

    /** Key of the stored answer; by default the url with this request's own params. */
    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return self();
    }

    /** Method and body (or query) built from the common params merged with this request's params. */
    protected abstract okhttp3.Request.Builder generateRequest(HttpParams allParams);

    public void execute(final AbsCallback<T> callback) {
        Runnable start = () -> {
            callback.onStart(this);
            OkGo.getInstance().getOkHttpClient().dispatcher().executorService().execute(() -> run(callback));
        };
        if (Looper.myLooper() == Looper.getMainLooper()) start.run();
        else OkGo.getInstance().getDelivery().post(start);
    }

    private void run(AbsCallback<T> callback) {
        OkGo okGo = OkGo.getInstance();
        File cacheFile = cacheFile(cacheKey != null ? cacheKey : url + params);
        okhttp3.Request request = null;
        okhttp3.Response raw = null;
        try {
            HttpParams all = new HttpParams();
            all.put(okGo.getCommonParams());
            all.put(params);
            okhttp3.Request.Builder builder = generateRequest(all).tag(tag);
            for (Map.Entry<String, String> h : headers.entrySet()) builder.header(h.getKey(), h.getValue());
            request = builder.build();
            // Only FIRST_CACHE_THEN_REQUEST and REQUEST_FAILED_READ_CACHE read the cache here.
            // IF_NONE_CACHE_REQUEST still sends the request, and DEFAULT follows no HTTP caching
            // rules, unlike OkGo. Every mode but NO_CACHE still writes the answer.
            if (cacheMode == CacheMode.FIRST_CACHE_THEN_REQUEST) deliverCache(callback, request, cacheFile);

            raw = send(okGo, request);
            if (!raw.isSuccessful()) throw new HttpException(raw);
            okhttp3.Response toConvert = raw;
            byte[] bytes = null;
            if (cacheFile != null) {
                bytes = raw.body().bytes();
                toConvert = raw.newBuilder().body(ResponseBody.create(raw.body().contentType(), bytes)).build();
            }
            final T body = callback.convertResponse(toConvert);
            if (bytes != null) writeCache(cacheFile, bytes);
            final okhttp3.Response answer = raw;
            deliver(() -> callback.onSuccess(Response.success(body, answer)));
        } catch (Throwable e) {
            boolean fromCache = cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE && request != null
                    && deliverCache(callback, request, cacheFile);
            if (!fromCache) {
                final okhttp3.Response answer = raw;
                deliver(() -> callback.onError(Response.error(e, answer)));
            }
        } finally {
            if (raw != null) raw.close();
        }
        deliver(callback::onFinish);
    }

    /** Sends the request, again after a network failure, up to the retry count. */
    private okhttp3.Response send(OkGo okGo, okhttp3.Request request) throws IOException {
        for (int attempt = 0; ; attempt++) {
            call = okGo.getOkHttpClient().newCall(request);
            try {
                return call.execute();
            } catch (IOException e) {
                if (call.isCanceled() || attempt >= okGo.getRetryCount()) throw e;
            }
        }
    }

    /** Posts to the main thread; a cancelled request delivers nothing. */
    private void deliver(Runnable r) {
        OkGo.getInstance().getDelivery().post(() -> {
            Call c = call;
            if (c == null || !c.isCanceled()) r.run();
        });
    }

    private File cacheFile(String key) {
        Context context = OkGo.getInstance().getContext();
        if (cacheMode == CacheMode.NO_CACHE || context == null) return null;
        // Answers are kept as files in the app cache directory, named by the MD5 of the key, while
        // OkGo keeps its cache in a database.
        return new File(new File(context.getCacheDir(), "okgo"), ByteString.encodeUtf8(key).md5().hex());
    }

    /** Converts a stored, unexpired answer and hands it to onCacheSuccess; false when there is none. */
    private boolean deliverCache(AbsCallback<T> callback, okhttp3.Request request, File file) {
        long cacheTime = OkGo.getInstance().getCacheTime();
        if (file == null || !file.isFile()
                || (cacheTime >= 0 && System.currentTimeMillis() - file.lastModified() > cacheTime)) return false;
        try (BufferedSource source = Okio.buffer(Okio.source(file))) {
            final okhttp3.Response cached = new okhttp3.Response.Builder().request(request)
                    .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(null, source.readByteArray())).build();
            final T body = callback.convertResponse(cached);
            deliver(() -> callback.onCacheSuccess(Response.success(body, cached)));
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    private static void writeCache(File file, byte[] bytes) {
        file.getParentFile().mkdirs();
        try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
            sink.write(bytes);
        } catch (IOException e) {
            Log.w("OkGo", "cache not written: " + file, e);
        }
    }
}
