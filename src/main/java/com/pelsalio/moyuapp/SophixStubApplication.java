/*
 * Stub Application that starts the Sophix hot-patch manager during attachBaseContext, before
 * MyApplication runs. The nested class marked with SophixEntry names MyApplication as the real
 * Application. The version name, with credentials, configures SophixManager, and patch load status
 * goes to onPatchLoadStatus.
 */
package com.pelsalio.moyuapp;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.multidex.MultiDex;

import com.taobao.sophix.SophixApplication;
import com.taobao.sophix.SophixEntry;
import com.taobao.sophix.SophixManager;

public class SophixStubApplication extends SophixApplication {
    //此处SophixEntry需指定真正的Application
    @Keep
    @SophixEntry(MyApplication.class)
    static class RealApplicationStub {
    }

    //热修复账号信息
    protected static String appId = "YOUR_SOPHIX_APP_ID";
    protected static String appSecret = "YOUR_SOPHIX_APP_SECRET";
    protected static String secretKey = "YOUR_SOPHIX_RSA_SECRET";
    private final String tag = "Sophix";

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
        // Runs after MultiDex is installed, still inside attachBaseContext, so patches are set up
        // before any onCreate.
        initSophix(); //初始化 Sophix 热修复
    }

    private void initSophix() {
        String appVersion;
        try {
            appVersion = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (Exception e) {
            // If package info cannot be read, "0.0.0" is reported as the app version.
            appVersion = "0.0.0";
        }
        final SophixManager instance = SophixManager.getInstance();
        instance.setContext(this)
                .setAppVersion(appVersion)
                .setSecretMetaData(appId, appSecret, secretKey)
                .setEnableDebug(false)
                .setEnableFullLog()
                .setPatchLoadStatusStub((mode, code, info, handlePatchVersion) -> onPatchLoadStatus(mode, code, info, handlePatchVersion))
                .initialize();
    }

    private void onPatchLoadStatus(int mode, int code, String info, int handlePatchVersion) {
        new StringBuilder().append("mode=").append(mode).append("\ncode=").append(code).append("\ninfo=").append(info)
                .append("\nhandlePatchVersion=").append(handlePatchVersion);
    }


}
