/**
 * Stand-in for Umeng share's UMShareAPI (com.umeng.socialize): sign-in goes through the platform's
 * own app, which can't hand a user back here. A platform without an app id, or whose app is not
 * installed ("没有安装应用"), answers onError; otherwise the sign-in answers onCancel.
 * Answers arrive on the main thread.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static final int ACTION_GET_INFO = 2;
    private static UMShareAPI instance;

    private final Handler main = new Handler(Looper.getMainLooper());

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI();
        return instance;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        String appPackage = platform == SHARE_MEDIA.WEIXIN ? "com.tencent.mm" : "com.tencent.mobileqq";
        String problem = !PlatformConfig.isConfigured(platform) ? "错误信息：" + platform + " 未配置 app id"
                : !isInstalled(activity, appPackage) ? "错误码：2008 错误信息：没有安装应用" : null;
        main.post(() -> {
            listener.onStart(platform);
            if (problem == null) listener.onCancel(platform, ACTION_GET_INFO);
            else listener.onError(platform, ACTION_GET_INFO, new Throwable(problem));
        });
    }

    /** No sign-in screen is ever started, so no result comes back to route. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private static boolean isInstalled(Context context, String appPackage) {
        try {
            context.getPackageManager().getPackageInfo(appPackage, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
