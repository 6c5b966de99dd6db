package com.pelsalio.moyuapp.base.data;

/**
 * App switches and links from the server's init parameters (SplashActivity.setAppConstant), with
 * the values used until they arrive.
 */
public class AgreementUrls {
    /** 用户协议 / 隐私政策 pages (server: protocol_link / private_link). */
    public static String USER_AGREEMENT = "http://www.appsite.example/protocol.html";
    public static String PRIVACY_POLICY = "http://www.appsite.example/private.html";
    /**
     * Null until the init parameters arrive, and the same holds for the two avatars below.
     */
    public static String RESOURCE_URL;
    public static String AVATAR_WOMAN;
    public static String AVATAR_MEN;
    /** Online heartbeat interval in milliseconds (server: online_callback_time, in seconds). */
    public static int ONLINE_CALLBACK_TIME = 30000;
    /** Show the balance tip before the pay dialog (server: is_balance_tips). */
    public static boolean fastPayEnabled = true;
    /** Photos may be picked freely from the device; otherwise only from the user's album (server: is_freedom_send_photo). */
    public static boolean USE_IMAGE_PICKER = true;
    /**
     * False until the init parameters say otherwise.
     */
    public static boolean youthModeEnabled;
    /** The daily sign-in dialog is due (set by the home dialog queue, cleared when it closes). */
    public static boolean showSignDialog;
}
