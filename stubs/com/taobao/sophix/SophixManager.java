/**
 * Stand-in for Sophix's SophixManager (com.taobao.sophix): there is no patch server here, so the
 * account and logging settings are accepted and unused, and every load reports that no patch exists.
 */
package com.taobao.sophix;

import android.app.Application;

import com.taobao.sophix.listener.PatchLoadStatusListener;

public final class SophixManager {
    /** Mode of a report about loading local patches, and of one about asking the server for new ones. */
    private static final int MODE_LOAD = 0;
    private static final int MODE_QUERY = 1;
    private static final int CODE_NO_PATCH = 6;

    private static final SophixManager INSTANCE = new SophixManager();

    private PatchLoadStatusListener statusListener;

    private SophixManager() {
    }

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public SophixManager setContext(Application application) {
        return this;
    }

    public SophixManager setAppVersion(String appVersion) {
        return this;
    }

    public SophixManager setSecretMetaData(String appId, String appSecret, String rsaSecret) {
        return this;
    }

    public SophixManager setEnableDebug(boolean enable) {
        return this;
    }

    public SophixManager setEnableFullLog() {
        return this;
    }

    public SophixManager setPatchLoadStatusStub(PatchLoadStatusListener listener) {
        statusListener = listener;
        return this;
    }

    /** Loads the patches kept on the device: there are none. */
    public void initialize() {
        report(MODE_LOAD, "no local patch");
    }

    /** Asks the patch server for a newer patch: none is found. */
    public void queryAndLoadNewPatch() {
        report(MODE_QUERY, "no new patch");
    }

    private void report(int mode, String info) {
        if (statusListener != null) statusListener.onLoad(mode, CODE_NO_PATCH, info, 0);
    }
}
