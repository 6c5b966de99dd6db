package top.zibin.luban;

import java.io.File;

/** Stand-in for Luban's OnCompressListener, in the variant whose results carry the index of the loaded path. */
public interface OnCompressListener {
    void onStart();

    void onSuccess(int index, File file);

    void onError(int index, Throwable e);
}
