package com.pelsalio.moyuapp.callback;

/** Result of copying an asset file out (FilesUtils.copyAssetsFile): the copy's path, or an error. */
public interface CopyCallback {
    void onSuccess(String path);

    void onError();
}
