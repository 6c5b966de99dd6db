/*
 * Holds the endpoint URLs plus the SDK keys, flags and IM account names that other code reads and
 * writes. Each endpoint is a static final that joins BASE_URL to a path once, when the class is
 * initialized. From then on an endpoint is fixed, and a later change to BASE_URL does not reach
 * it. Many endpoints go by more than one name, and those names hold one string. The remaining
 * fields are plain mutable statics without setters.
 */
package com.pelsalio.moyuapp.base.data;

/**
 * Server endpoints and third-party keys. The server's base address is a setting: system property
 * "moyu.api" (default http://127.0.0.1:8089/); every endpoint is built from it when this class is
 * loaded. Names that stand for the same endpoint share one path. The keys and IM accounts come
 * from the server's init parameters (SplashActivity.setAppConstant).
 */
public class ApiUrls {
    public static String BASE_URL = System.getProperty("moyu.api", "http://127.0.0.1:8089/");

    // ---- SDK state and keys ----
    public static boolean isSdkInit;
    public static boolean isJiYanInit;
    public static boolean isUmInit;
    /** Install channel (HumeSDK / OpenInstall), used until one is known. */
    public static String channel = "official";
    public static String rongAppKey = "";
    public static String wxAppId = "";
    public static String wxAppSecret = "";
    public static String qqAppId = "";
    public static String qqAppKey = "";
    public static String umAppKey = "";
    public static String shanYanAppId = "";
    public static String smOrganization = "";
    /**
     * SW_APP_ID and the IM account names below start as null, unlike the keys above. Readers must
     * handle null until these are assigned.
     */
    public static String SW_APP_ID;
    /** IM accounts: official notices, customer service. */
    public static String officialAccount;
    public static String IM_KEFU_ACCOUNT;
    public static String RY_SYSTEM_PUSH;
    public static String RY_WX_PUSH;
    public static String RY_KEFU_MSG;

    // ---- app and login ----
    public static final String INIT_PARAM = BASE_URL + "api/app/init";
    /**
     * The endpoints are computed in declaration order while the class is initialized.
     */
    public static final String FIRST_INSTALL = BASE_URL + "api/app/install";
    public static final String FLASH_LOGIN = BASE_URL + "api/login/flash";
    /**
     * Both names hold one string. An alias must be declared after its target, because Java rejects
     * a forward reference to a static field in its initializer.
     */
    public static final String ONE_KEY_LOGIN = FLASH_LOGIN;
    public static final String SOCIAL_LOGIN = BASE_URL + "api/login/social";
    public static final String PHONE_CHECK = BASE_URL + "api/login/phone_check";
    public static final String SEND_CODE = BASE_URL + "api/login/send_code";
    public static final String PHONE_LOGIN = BASE_URL + "api/login/phone";
    public static final String CANCEL_LOGOUT = BASE_URL + "api/login/cancel_logout";

    // ---- user and account ----
    public static final String USER_INFO = BASE_URL + "api/user/info";
    /**
     * USER_INFO_URL is the same endpoint as USER_INFO.
     */
    public static final String USER_INFO_URL = USER_INFO;
    public static final String SUBMIT_USER_INFO_URL = BASE_URL + "api/user/complete";
    public static final String UPDATE_USER_INFO = BASE_URL + "api/user/update";
    /**
     * UPDATE_USER_INFO_URL is the same endpoint as UPDATE_USER_INFO. SUBMIT_USER_INFO_URL is a
     * different path (complete, not update).
     */
    public static final String UPDATE_USER_INFO_URL = UPDATE_USER_INFO;
    public static final String BIND_ACCOUNT_URL = BASE_URL + "api/user/bind_social";
    public static final String UNBIND_ACCOUNT_URL = BASE_URL + "api/user/unbind_social";
    public static final String ACCOUNT_BIND = BASE_URL + "api/user/bind_account";
    public static final String UPLOAD_FILE = BASE_URL + "api/user/upload";
    public static final String ANSWER_QUESTION = BASE_URL + "api/user/answer";
    public static final String userAlbums = BASE_URL + "api/user/albums";
    public static final String USER_COIN = BASE_URL + "api/user/coin";
    /**
     * Three names share api/user/coin: USER_COIN, MY_COIN_INFO and MY_ACCOUNT_INFO_URL.
     */
    public static final String MY_COIN_INFO = USER_COIN;
    public static final String MY_ACCOUNT_INFO_URL = USER_COIN;
    public static final String WITHDRAW_CHECK = BASE_URL + "api/account/withdraw_check";
    public static final String ACCOUNT_RANK = BASE_URL + "api/account/rank";
    public static final String AUTHOR_DAY_DETAIL = BASE_URL + "api/account/day_detail";
    public static final String YOUTH_MODE_STATUS = BASE_URL + "api/youth/status";
    /**
     * The lowercase name is the same endpoint as YOUTH_MODE_STATUS.
     */
    public static final String youthModeStatus = YOUTH_MODE_STATUS;
    public static final String MENU_CONFIG = BASE_URL + "api/me/menu";

    // ---- identity ----
    public static final String IDENTITY_DATA = BASE_URL + "api/identity/info";
    public static final String IDENTITY_CHECK_URL = BASE_URL + "api/identity/check";
    public static final String IDENTITY_TOKEN = BASE_URL + "api/identity/card_token";
    public static final String IDENTITY_RESULT = BASE_URL + "api/identity/card_result";
    /**
     * These are two endpoints despite similar names: IDENTITY_TOKEN asks for card_token and
     * IDENTITY_TOKEN_URL for face_token.
     */
    public static final String IDENTITY_TOKEN_URL = BASE_URL + "api/identity/face_token";
    public static final String WECHAT_SUBMIT_URL = BASE_URL + "api/identity/wechat";
    /** Manual real-name check: name, ID number and a photo holding the ID card (IdentityManMadeFragment). */
    public static final String IDENTITY_MANUAL_URL = BASE_URL + "api/identity/manual";
    /**
     * Grouped with identity, but its path is api/share/info.
     */
    public static final String SHARE_URL = BASE_URL + "api/share/info";

    // ---- home ----
    public static final String BANNER = BASE_URL + "api/home/banner";
    public static final String HOME_ENTRANCE_LIST = BASE_URL + "api/home/entrance";
    public static final String HOST_LIST = BASE_URL + "api/home/host_list";
    public static final String MAN_USER_LIST = BASE_URL + "api/home/man_list";
    public static final String WOMAN_USER_LIST = BASE_URL + "api/home/woman_list";
    public static final String RANK_LIST = BASE_URL + "api/home/rank";
    public static final String REC_LIST = BASE_URL + "api/home/recommend";
    /**
     * RECOMMEND_LIST and REC_LIST are one endpoint. recList in the chat group is a different one
     * (api/chat/rec_list).
     */
    public static final String RECOMMEND_LIST = REC_LIST;
    public static final String MAN_ACCOST_LIST = BASE_URL + "api/home/accost_list";
    public static final String WALL_LIST = BASE_URL + "api/home/wall";
    public static final String WELFARE = BASE_URL + "api/home/welfare";
    public static final String INDEX_POP_DETAIL = BASE_URL + "api/home/pop_detail";
    /**
     * The dialog endpoints are grouped with home, but their paths are under api/dialog.
     */
    public static final String ALL_DIALOG = BASE_URL + "api/dialog/list";
    public static final String DIALOG_DETAIL = BASE_URL + "api/dialog/detail";
    /**
     * POP_DIALOG equals DIALOG_DETAIL, not INDEX_POP_DETAIL. The two "pop" names reach different
     * paths.
     */
    public static final String POP_DIALOG = DIALOG_DETAIL;
    public static final String GET_DISCOUNT_DATA = BASE_URL + "api/dialog/discount";

    // ---- sign-in and tasks ----
    public static final String SIGN_IN = BASE_URL + "api/sign/in";
    /**
     * RED_PACK_SIGN and SIGN_IN are one endpoint.
     */
    public static final String RED_PACK_SIGN = SIGN_IN;
    public static final String SIGN_IN_DATA = BASE_URL + "api/sign/list";
    /**
     * RED_PACK_SIGN_LIST and SIGN_IN_DATA are one endpoint.
     */
    public static final String RED_PACK_SIGN_LIST = SIGN_IN_DATA;
    public static final String RED_PACK_TASK_LIST = BASE_URL + "api/task/list";
    public static final String TASK_REWARD = BASE_URL + "api/task/reward";

    // ---- accost and chat ----
    public static final String ACCOST_INFO = BASE_URL + "api/accost/info";
    public static final String AUTO_ACCOST = BASE_URL + "api/accost/auto";
    public static final String accostChatUrl = BASE_URL + "api/chat/accost";
    public static final String chatUserPriceUrl = BASE_URL + "api/chat/price";
    public static final String CHAT_INFO = BASE_URL + "api/chat/info";
    public static final String CHAT_START_URL = BASE_URL + "api/chat/start";
    public static final String CHAT_QUICK_URL = BASE_URL + "api/chat/quick";
    /**
     * chatQuick and CHAT_QUICK_URL are one endpoint.
     */
    public static final String chatQuick = CHAT_QUICK_URL;
    public static final String recList = BASE_URL + "api/chat/rec_list";
    public static final String heartDetail = BASE_URL + "api/chat/heart_detail";
    /** Quick topics of a chat (ChatPresenter): chat_im_account -> QuickTextBean. */
    public static final String CHAT_TOPIC = BASE_URL + "api/chat/topic";
    /** Blacklist a user / take them off it (ChatPresenter): black_user_id. */
    public static final String USER_BLACK_ADD = BASE_URL + "api/user/black_add";
    /**
     * Grouped with chat, but both blacklist paths are under api/user.
     */
    public static final String USER_BLACK_REMOVE = BASE_URL + "api/user/black_remove";

    // ---- calls ----
    public static final String CALL_VIDEO = BASE_URL + "api/call/video";
    public static final String callVideoUrl = CALL_VIDEO;
    /**
     * CALL_VIDEO, callVideoUrl and REQUEST_CALL are one endpoint.
     */
    public static final String REQUEST_CALL = CALL_VIDEO;
    /**
     * INDEX_CALL points at the voice path, not the video one.
     */
    public static final String INDEX_CALL = BASE_URL + "api/call/voice";
    /** Places a call (CallHelper): the media channel to join. */
    public static final String CALL_DIAL = BASE_URL + "api/call/dial";
    public static final String FAST_MATCH = BASE_URL + "api/call/match";
    /**
     * FAST_MATCH_CALL and FAST_MATCH are one endpoint.
     */
    public static final String FAST_MATCH_CALL = FAST_MATCH;
    /** A man's 随心聊 (FllowHeartCallActivity): call_type -> the matched host and her price (FllowHeartCallBean). */
    public static final String FLLOW_HEART_CALL = BASE_URL + "api/call/heart";
    public static final String CALL_COUPON = BASE_URL + "api/call/coupon";
    public static final String freeCallCouponUrl = CALL_COUPON;
    /**
     * CALL_COUPON, freeCallCouponUrl and HAS_CALL_COUPON share one path. GET_CALL_COUPON is
     * written out in full, so changing CALL_COUPON's path would not move it.
     */
    public static final String HAS_CALL_COUPON = CALL_COUPON;
    public static final String GET_CALL_COUPON = BASE_URL + "api/call/coupon/receive";

    // ---- gifts ----
    public static final String GIFT_SEND = BASE_URL + "api/gift/send";
    public static final String GIFT_PACK_LIST = BASE_URL + "api/gift/pack";
    /**
     * Grouped with gifts, but the wish-tree paths are under api/tree.
     */
    public static final String TREE_INFO = BASE_URL + "api/tree/info";
    public static final String TREE_WISH = BASE_URL + "api/tree/wish";

    // ---- pay ----
    public static final String COIN_SUBJECTS_URL = BASE_URL + "api/pay/subjects";
    public static final String CREATE_ORDER_URL = BASE_URL + "api/pay/order";
    /**
     * CREATE_PAY_ORDER and CREATE_ORDER_URL are one endpoint.
     */
    public static final String CREATE_PAY_ORDER = CREATE_ORDER_URL;
    public static final String ORDER_QUERY_URL = BASE_URL + "api/pay/query";
    /**
     * QUERY_PAY_RESULT and ORDER_QUERY_URL are one endpoint.
     */
    public static final String QUERY_PAY_RESULT = ORDER_QUERY_URL;

    // ---- moments ----
    public static final String DYNAMIC_LIST = BASE_URL + "api/moment/list";
    /**
     * Reporting a moment shares the api/moment prefix with the list.
     */
    public static final String REPORT_MOMENT = BASE_URL + "api/moment/report";
}
