/**
 * Stand-in for OkGo's FileCallback (com.lzy.okgo.callback): saves the answer into the app's download
 * folder, named after the last segment of the url; the body handed to onSuccess is that File.
 */
package com.lzy.okgo.callback;

import android.content.Context;
import android.os.Environment;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.exception.StorageException;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.Okio;

public abstract class FileCallback extends AbsCallback<File> {

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        Context context = OkGo.getInstance().getContext();
        File folder = context == null ? null : context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (folder == null || !(folder.isDirectory() || folder.mkdirs())) {
            throw new StorageException("no writable download folder");
        }
        // The name comes from the url only; OkGo's FileCallback first tries the
        // Content-Disposition header.
        List<String> segments = response.request().url().pathSegments();
        String name = segments.get(segments.size() - 1);
        if (name.isEmpty()) name = "download_" + System.currentTimeMillis();
        File file = new File(folder, name);
        try (ResponseBody body = response.body(); BufferedSink sink = Okio.buffer(Okio.sink(file))) {
            sink.writeAll(body.source());
        } catch (IOException e) {
            file.delete();
            throw e;
        }
        return file;
    }
}
