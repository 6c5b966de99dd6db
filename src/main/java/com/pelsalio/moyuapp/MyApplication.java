/*
 * Sets up process-wide services and third-party SDKs for the app. onCreate stores the singleton
 * and initializes MMKV in every process; the database, preference helpers, foreground tracking, a
 * connectivity receiver and the OkGo HTTP client start only in the process whose name equals the
 * package name. SDKs are not started there but by initSDK, which a static ApiUrls flag guards. It
 * runs crash reporting, sharing, OAID, channel lookup, identity verification, one-key login, and
 * then initRongClient, which chains Rong push and IM, the Agora proxy, the beauty filter,
 * OpenInstall and install data. Anti-fraud runs last. Several steps add to the common request
 * parameters that initOkGo creates. The channel starts in ApiUrls, may be replaced by the HumeSDK
 * value and then by OpenInstall install data, and is finally passed to Umeng.
 */
package com.pelsalio.moyuapp;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;

import com.alibaba.security.realidentity.RPVerify;
import com.bytedance.hume.readapk.HumeSDK;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.faceunity.nama.FURenderer;
import com.fm.openinstall.OpenInstall;
import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.google.gson.Gson;
import com.ishumei.smantifraud.SmAntiFraud;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.model.HttpParams;
import com.pelsalio.moyuapp.base.data.ApiUrls;
import com.pelsalio.moyuapp.bean.install.InstallBean;
import com.pelsalio.moyuapp.bean.message.CustomCardBean;
import com.pelsalio.moyuapp.receiver.NetBroadcastReceiver;
import com.pelsalio.moyuapp.bean.message.CustomGiftBean;
import com.pelsalio.moyuapp.bean.message.CustomGiftReceiveBean;
import com.pelsalio.moyuapp.bean.message.CustomImageBean;
import com.pelsalio.moyuapp.bean.message.CustomSystemBean;
import com.pelsalio.moyuapp.bean.message.CustomTellHintBean;
import com.pelsalio.moyuapp.bean.message.CustomVideoHintBean;
import com.pelsalio.moyuapp.bean.message.CustomVideoMessageContent;
import com.pelsalio.moyuapp.bean.message.NoticeBean;
import com.pelsalio.moyuapp.bean.message.OfficialMessageBean;
import com.pelsalio.moyuapp.bean.message.PushMessage;
import com.pelsalio.moyuapp.bean.message.SvgaMessage;
import com.pelsalio.moyuapp.bean.message.SystemHeartBean;
import com.pelsalio.moyuapp.bean.message.SystemIdentifyBean;
import com.pelsalio.moyuapp.callhelper.CallHelper;
import com.pelsalio.moyuapp.callhelper.framework.CameraCallbackHandler;
import com.pelsalio.moyuapp.db.DbManager;
import com.pelsalio.moyuapp.ui.entrance.SplashActivity;
import com.pelsalio.moyuapp.ui.login.LoginManager;
import com.pelsalio.moyuapp.utils.Foreground;
import com.pelsalio.moyuapp.utils.PhoneUtil;
import com.pelsalio.moyuapp.utils.ProcessUtil;
import com.pelsalio.moyuapp.utils.Shareds;
import com.pelsalio.moyuapp.utils.SharedsOtherInfo;
import com.pelsalio.moyuapp.utils.SpUtils;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.socks.library.KLog;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;
import com.umeng.socialize.PlatformConfig;
import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.ios.IosEmojiProvider;
import com.xiaomi.mipush.sdk.MiPushClient;

import com.fm.openinstall.model.AppData;
import com.fm.openinstall.listener.AppInstallAdapter;

import io.agora.capture.video.camera.CameraVideoManager;
import io.rong.imlib.RongIMClient;
import io.rong.push.RongPushClient;
import io.rong.push.pushconfig.PushConfig;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;
import com.heytap.msp.push.HeytapPushManager;
import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

public class MyApplication extends Application {
    public static final int STATE_IDLE = 0;
    public static final int STATE_ACTIVE = 1;
    public static int activeCount = 0;

    /**
     * Assigned in onCreate and null before it, so initRongCloud, initUmSDK, initSmAntiFraud and
     * reInitApp may run only after onCreate.
     */
    private static MyApplication instance;
    /**
     * Held in memory only and null until setNoticeBean is called.
     */
    private NoticeBean noticeBean;
    /**
     * Bound to the main looper when the application object is built, so work posted through
     * getHandler runs on the UI thread from any caller thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Lets only the first accepted anti-fraud device id reach the common parameters;
     * initSmAntiFraud resets it.
     */
    private boolean smIdReported;
    /**
     * Created by initFU; it stays null until then, or for good if that setup throws.
     */
    private CameraVideoManager cameraVideoManager;

    static {
        // The lists end their load-more with finishLoadMoreWithNoMoreData, which needs a footer.
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }

    /**
     * Runs before onCreate: MultiDex is installed before other app code so that classes in
     * secondary dex files can load, and the emoji provider is ready before any view uses it.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
        EmojiManager.install(new IosEmojiProvider());
    }

    public Handler getHandler() {
        return mainHandler;
    }

    /**
     * 公告数据
     */
    public NoticeBean getNoticeBean() {
        return noticeBean;
    }

    public void setNoticeBean(NoticeBean noticeBean) {
        this.noticeBean = noticeBean;
    }

    /**
     * 美颜初始化
     */
    public void initFU() {
        // Beauty filter and camera manager setup. Any exception is logged, and
        // cameraVideoManager then stays null, so videoManager callers must handle null.
        try {
            FURenderer.getInstance().setup(this);
            CameraCallbackHandler cameraCallbackHandler = new CameraCallbackHandler(this);
            cameraVideoManager = new CameraVideoManager(this, cameraCallbackHandler);
        } catch (Exception e) {
            KLog.d(" 美颜初始化失败 =  " + e.toString());
        }
    }



    /**
     * 初始化 工具SDK
     */
    public void initSDK() {

        // The flag is set only after crash reporting and sharing setup. If either of them throws,
        // a later call repeats them; if a later step throws, the flag stays true and no later call
        // retries.
        KLog.d(" initSDK  =  " + ApiUrls.isSdkInit);
        if (ApiUrls.isSdkInit) return;//避免多次初始化

        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        //初始化分享
        initSocialPlatforms();
        ApiUrls.isSdkInit = true;
        //初始化 OAID
        DeviceIdentifier.register(this);
        //初始化渠道
        loadChannelFromApk();
        //阿里云
        initRpVerify();
        //初始化 闪验 一键登录
        initJiYan();
        //初始化融云
        initRongClient();

        //数美反欺诈
        initSmAntiFraud();
    }

    /**
     * 阿里云实名初始化
     */
    private void initRpVerify() {
        // A failure is only logged, so initSDK goes on to the later SDKs.
        try {
            RPVerify.init(this);
        } catch (Exception e) {
            KLog.d(" 阿里云 Exception = " + e.getMessage());
        }
    }

    /**
     * 融云sdk初始化
     */
    public void initRongClient() {
        // Has no guard of its own, so a direct call outside initSDK repeats every step.
        // OpenInstall.init comes before initCommonParamsAndInstall because that method asks
        // OpenInstall for install data.
        KLog.d(" initRongClient -->> ");
        initRongCloud();
        CallHelper.getInstance().initAgoraProxy();
        initFU();
        initOpenInstall();
        initCommonParamsAndInstall();
    }




    /**
     * 初始化 闪验 一键登录 SDK
     */
    public void initJiYan() {
        // The flag is set before init runs, so an init that throws is not retried.
        if (ApiUrls.isJiYanInit) return;
        try {
            ApiUrls.isJiYanInit = true;
            OneKeyLoginManager.getInstance().setDebug(true);
            OneKeyLoginManager.getInstance().
                    init(getApplicationContext(), ApiUrls.shanYanAppId, new InitListener() {
                        @Override
                        public void getInitStatus(int code, String result) {
                            KLog.d("initJiYan -->> ", "code=" + code + "  result=" + result);
                            // Only status 1022 starts the phone-info pre-fetch; the pre-fetch
                            // result is ignored.
                            if (code == 1022) {
                                //授权页预取号，加速授权页的加载
                                OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
                                    @Override
                                    public void getPhoneInfoStatus(int code, String result) {
                                    }
                                });
                            }
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化 OpenInstall
     */
    public void initOpenInstall() {
        KLog.d(" initOpenInstall ");
        OpenInstall.init(MyApplication.this);
    }

    /**
     * Not guarded, and called from onCreate in the main process only. The three parameters here go
     * with every OkGo request, and later steps add device, OAID, channel and anti-fraud parameters
     * to the same set.
     */
    public void initOkGo() {
        HttpParams params = new HttpParams();
        params.put("appid", 1);
        params.put("platform", 2);
        params.put("version", "1.2.0");

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
        loggingInterceptor.setColorLevel(Level.INFO);
        builder.addInterceptor(loggingInterceptor);
        // Read, write and connect timeouts are each 60 000 ms, that is 60 seconds.
        builder.readTimeout(60000L, TimeUnit.MILLISECONDS);
        builder.writeTimeout(60000, TimeUnit.MILLISECONDS);
        builder.connectTimeout(60000, TimeUnit.MILLISECONDS);
        builder.proxy(Proxy.NO_PROXY); // 此处禁抓包

        //必须调用初始化
        OkGo.getInstance().init(this)
                .setOkHttpClient(builder.build())
                .setCacheMode(CacheMode.NO_CACHE)
                .setCacheTime(-1L)
                .setRetryCount(3)
                .addCommonParams(params);
    }

    /**
     * Clears Mi notifications and registers Oppo push, then builds the push channel config. That
     * config is handed to RongPushClient before RongIMClient.init.
     */
    private void initRongCloud() {
        KLog.d("  融云 初始化 -->> ");
        MiPushClient.clearNotification(getApplicationContext());

        HeytapPushManager.init(this, true);
        HeytapPushManager.register(this, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET", null);
        /**
         * 推送配置
         */
        PushConfig config = new PushConfig
                .Builder()
                .enableHWPush(true)//华为推送
                .enableMiPush("YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY")
                .enableMeiZuPush("YOUR_MEIZU_APP_ID", "YOUR_MEIZU_APP_KEY")
                .enableFCM(true)//谷歌推送
                .enableOppoPush("YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET")
                .enableVivoPush(true)
                .build();

        RongPushClient.setPushConfig(config);

        // Uses the singleton, which is set only in onCreate.
        RongIMClient.init(getInstance(), ApiUrls.rongAppKey);

        // Registration lets incoming messages of these custom types be parsed into these classes.
        // If one registration throws, the catch skips every type listed after it.
        try {
            //自定义消息类型
            RongIMClient.registerMessageType(CustomGiftBean.class);//礼物消息
            RongIMClient.registerMessageType(CustomSystemBean.class);//系统消息
            RongIMClient.registerMessageType(CustomGiftReceiveBean.class);//礼物消息回复
            RongIMClient.registerMessageType(CustomImageBean.class);//图片消息
            RongIMClient.registerMessageType(CustomVideoMessageContent.class);//视频
            RongIMClient.registerMessageType(CustomTellHintBean.class);//语音通话 提示消息
            RongIMClient.registerMessageType(CustomVideoHintBean.class);//视频通话 提示消息
            RongIMClient.registerMessageType(OfficialMessageBean.class);//官方消息
            RongIMClient.registerMessageType(PushMessage.class);//推送消息
            RongIMClient.registerMessageType(SvgaMessage.class);//Svga礼物消息
            RongIMClient.registerMessageType(CustomCardBean.class);//名片消息
            RongIMClient.registerMessageType(SystemHeartBean.class);//系统心动消息
            RongIMClient.registerMessageType(SystemIdentifyBean.class);//系统认证消息

        } catch (Exception exception) {
            Log.getStackTraceString(exception);
        }
    }

    /**
     * 初始化UmSDK
     */
    public void initUmSDK(String channel) {
        // Guarded by ApiUrls.isUmInit, so only the first channel passed is used. It is called from
        // the OpenInstall install callback. Manual page mode means page views are not recorded
        // automatically.
        if (!ApiUrls.isUmInit) {
            /**
             * 预初始化
             */
            UMConfigure.preInit(MyApplication.getInstance(), ApiUrls.umAppKey, channel);
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
            UMConfigure.init(MyApplication.getInstance(), ApiUrls.umAppKey, channel, UMConfigure.DEVICE_TYPE_PHONE, "");
            ApiUrls.isUmInit = true;
            KLog.d(" isInitUmSDK = ");
        }
    }

    /**
     * 获取渠道号
     */
    private void loadChannelFromApk() {
        // Only a non-empty HumeSDK channel replaces ApiUrls.channel. On an empty result or an
        // exception the existing value is kept.
        try {
            if (!TextUtils.isEmpty(HumeSDK.getChannel(this))) {
                ApiUrls.channel = HumeSDK.getChannel(this);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Adds device parameters to the OkGo common parameters, starts the asynchronous OAID lookup,
     * then asks OpenInstall for install data.
     */
    private void initCommonParamsAndInstall() {

        /**
         * 公共请求参数
         */
        HttpParams httpParams = new HttpParams();
        httpParams.put("cid", PhoneUtil.getAndroidID());//唯一标识号
        httpParams.put("imei", PhoneUtil.getIMEI());
        httpParams.put("sys_version", PhoneUtil.getSystemVersion());  // 系统版本
        httpParams.put("device", Build.MODEL);  //机型
        OkGo.getInstance().addCommonParams(httpParams);

        initOaid();

        /**
         * 获取安装数据：渠道号和邀请码
         */
        OpenInstall.getInstall(new AppInstallAdapter() {
            @Override
            public void onInstall(AppData installData) {
                // Example: HumeSDK gives "a" and the install channel is empty, so the "channel"
                // parameter and Umeng both get "a". A non-empty install channel replaces it and is
                // also saved under the key "channel".
                String channelCode = installData.getChannel();
                String bindData = installData.getData();
                if (!TextUtils.isEmpty(channelCode)) {
                    ApiUrls.channel = channelCode;
                    SpUtils.put("channel", channelCode);
                }
                OkGo.getInstance().getCommonParams().put("channel", ApiUrls.channel);
                initUmSDK(ApiUrls.channel);//初始化 友盟SDK
                if (!TextUtils.isEmpty(bindData)) {
                    // Malformed JSON makes Gson throw here, inside the callback. An invite code is
                    // stored only when it is present and non-empty.
                    InstallBean installBean = new Gson().fromJson(bindData, InstallBean.class);
                    if (null != installBean && !TextUtils.isEmpty(installBean.getInvite_code())) {
                        LoginManager.getInstance().setInvitationCode(installBean.getInvite_code());
                    }
                }
                KLog.d("onWakeUp -->> ", " channelCode = " + channelCode + "  ,bindData = " + bindData);
            }
        });
    }

    /**
     * 获取Oaid
     */
    private void initOaid() {
        // The OAID arrives in a callback, so requests sent before it arrives carry no "oaid"
        // parameter.
        UMConfigure.getOaid(this, new OnGetOaidListener() {
            @Override
            public void onGetOaid(String idString) {
                new StringBuilder().append("oaid: ").append(idString);
                OkGo.getInstance().getCommonParams().put("oaid", idString);
            }
        });
    }

    /**
     * 友盟分享
     */
    private void initSocialPlatforms() {
        //友盟分享
        UMConfigure.setLogEnabled(true);
        // Each platform is configured only when its app id is non-empty; both use the same
        // FileProvider authority.
        if (!TextUtils.isEmpty(ApiUrls.wxAppId)) {
            PlatformConfig.setWeixin(ApiUrls.wxAppId, ApiUrls.wxAppSecret);
            PlatformConfig.setWXFileProvider("com.pelsalio.moyuapp.fileprovider");
        }
        if (!TextUtils.isEmpty(ApiUrls.qqAppId)) {
            PlatformConfig.setQQZone(ApiUrls.qqAppId, ApiUrls.qqAppKey);
            PlatformConfig.setQQFileProvider("com.pelsalio.moyuapp.fileprovider");
        }
    }

    public static MyApplication getInstance(){
        return instance;
    }


    /**
     * 初始化 数美反欺诈，设备标识加入公共请求参数
     */
    private void initSmAntiFraud() {
        // Reset so that a new init can again add a device id.
        smIdReported = false;
        SmAntiFraud.SmOption option = new SmAntiFraud.SmOption();
        option.setOrganization(ApiUrls.smOrganization);
        option.setAppId("default");
        option.setPublicKey("MIIDLzCCAhegAwIBAgIBMDANBgkqhkiG9w0BAQUFADAyMQswCQYDVQQGEwJDTjELMAkGA1UECwwCU00xFjAUBgNVBAMMDWUuaXNodW1laS5jb20wHhcNMjIwNjA3MTAzMDIyWhcNNDIwNjAyMTAzMDIyWjAyMQswCQYDVQQGEwJDTjELMAkGA1UECwwCU00xFjAUBgNVBAMMDWUuaXNodW1laS5jb20wggEiMA0GCSqGSIb3DQEBAQUAA4IBDwAwggEKAoIBAQCDnpK16llbH3E1Nx0HnyfMmyc2Zn8etqTiojRAWCYd0p/Is3YrADpBZ8rIaMi2RxbtyACs5tB1exVf4iyjXhg5kxguLWDuAdpoQcwxaW2eColkry7t5bMplSqU4fZshpBRfylTjTX4ejhPcVFq/QAu1lDF3D0oYMVW5Ck88kTY8QvHj44475WtGmAue38NQFvitfjhAdKFYNFQ7IpQoDXY2FmB24/+tHIuHzrYr9QgoQLiqfqmoMBlfalJTHLtST1w1INwDdWkfWGMDCh3TCofQsVdcLYzrd7VeM9zq6u805sZgakyayoraN8w7XV6OZpCD0001oOkgQMV0i0CAtd7AgMBAAGjUDBOMB0GA1UdDgQWBBSxoXpMJPQZP6YldCfowd7XlwM8bzAfBgNVHSMEGDAWgBSxoXpMJPQZP6YldCfowd7XlwM8bzAMBgNVHRMEBTADAQH/MA0GCSqGSIb3DQEBBQUAA4IBAQArrQs5xrHvpq2OFkDptYiLVWtiM+dmb4w6cFDLENlVrdnnjZRvMOgtdFlco9AhMhXktzL9gj+01/H1HH6ufPuJCbS1SnECsULNNVptHpFOQM2tIpS2ViFRQ00nziOz298qfN1AokDxA/CXpJ+oBMSNBFxKKMunUDN66Ebu6XFFT0DeNRkgek88b7VdbVL3DdReo5LoFiyoNstXpvBh8TPEQCW9sLhTsZ47WAb4MYpjBW+sMPELnq1UP5X6AEqCn/yCqL8bMNCKsxMTRMFu4h5uuZ+JcJa9nu5gADEUDhxdBIDQPxINgx4Caqew4uMXmpGLsURUOkW/WzefPLk1YCo0");
        SmAntiFraud.registerServerIdCallback(new SmAntiFraud.IServerSmidCallback() {
            @Override
            public void onError(int code) {
                KLog.d("SmAntiFraud  onError  = " + code);
            }

            @Override
            public void onSuccess(String smid) {
                KLog.d(" SmAntiFraud  onSuccess  " + smid);
                // Accepts only the first non-empty id shorter than 100 characters. An id of 100 or
                // more characters leaves the flag false, so a later shorter one can still be
                // added.
                if (!smIdReported && !TextUtils.isEmpty(smid) && smid.length() < 100) {
                    HttpParams httpParams = new HttpParams();
                    httpParams.put("sm_deviceId", smid);//唯一标识号
                    OkGo.getInstance().addCommonParams(httpParams);
                    smIdReported = true;
                }
            }
        });
        // The result is only logged; a failed create does not stop anything else.
        boolean created = SmAntiFraud.create(MyApplication.getInstance(), option);
        KLog.d("  SmAntiFraud    =  " + created);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        KLog.d(" MyApplication onCreate ");
        instance = this;
        // Any other process, such as one named "package:suffix", skips the database, preferences,
        // receiver and OkGo setup below.
        String processName = ProcessUtil.getCurrentProcessName(this);
        KLog.d(" processName = "+processName);

        // MMKV is initialized in every process, before the main-process check.
        MMKV.initialize(this);
        // 仅主进程初始化
        if (TextUtils.equals(processName, getPackageName())) {
            DbManager.getInstance().init(this);
            // SharedPreferenceUtils init
            Shareds.getInstance().initContext(this);

            SharedsOtherInfo.getInstance().initContext(this);

            Foreground.init(this);
            // Registered on the Application, so the receiver lasts for the whole process.
            registerReceiver(new NetBroadcastReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            //初始化网络
            initOkGo();
        }

        // 视频播放内核使用 Exo2
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);
    }

    /**
     * Returns null until initFU succeeds.
     */
    public CameraVideoManager videoManager() {
        return cameraVideoManager;
    }

    /**
     * 软重启应用，清空任务栈后重新打开启动页，不杀死进程
     */
    public static void reInitApp() {
        // Needs the singleton set by onCreate.
        Intent intent = new Intent(getInstance(), SplashActivity.class);
        // NEW_TASK is needed because the start comes from the Application context, not an
        // Activity; CLEAR_TASK removes the existing activities first.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        getInstance().startActivity(intent);
    }

}
