/*
 * Holds the app's analytics event names as string constants grouped by screen: login, home,
 * messages, moments, profile page, voice call, video call, bottom navigation, push and payment.
 * Each event is a trio sharing one suffix: an ID_ ASCII key, a TEXT_ label and a shorter NOTE_
 * label. Fields of an interface are implicitly public static final. Because these are compile-time
 * constants, the compiler copies their values into any class that uses them, so changing a value
 * needs those classes rebuilt.
 */
package com.pelsalio.moyuapp.utils;

/**
 * 数据上报点
 */

public interface ReportPoint {


    /**
     * ==================================
     * 登录
     */

    //登录
    String ID_LOGIN_SUCCESS = "login_success";      //登录
    /**
     * Nothing in the code links an ID_ to its TEXT_ and NOTE_ except the shared suffix. When
     * adding an event, declare all three with the same suffix. Here TEXT and NOTE hold the same
     * label, which is common throughout but not required.
     */
    String TEXT_LOGIN_SUCCESS = "登录成功";         //点击登录
    String NOTE_LOGIN_SUCCESS = "登录成功";

    //进入注册页
    String ID_LOGIN_REGISTER = "login_register";    //输入昵称等个人信息
    String TEXT_LOGIN_REGISTER = "进入注册页";
    String NOTE_LOGIN_REGISTER = "进入注册页";

    //注册成功
    String ID_LOGIN_REGISTER_S = "login_register_s";    //恭喜进入摩语，创建了解你的摩宠儿
    String TEXT_LOGIN_REGISTER_S = "注册成功";
    String NOTE_LOGIN_REGISTER_S = "注册成功";

    //手机号登录
    String ID_LOGIN_PHONE = "login_phone";              //验证码登陆、密码登录
    String TEXT_LOGIN_PHONE = "手机号登录";
    /**
     * NOTE_LOGIN_PHONE and NOTE_LOGIN_ONEKEY both hold 登录, so the note alone cannot tell the two
     * login paths apart; the ID or TEXT can.
     */
    String NOTE_LOGIN_PHONE = "登录";

    //一键登录
    String ID_LOGIN_ONEKEY = "login_onekey";            //一键登录
    String TEXT_LOGIN_ONEKEY = "一键登录";
    String NOTE_LOGIN_ONEKEY = "登录";


    /**
     * ============================================
     * 首页
     */
    //筛选
    String ID_HP_SCREEN = "hp_screen";       //点击首页筛选
    /**
     * Home labels mix separators: this TEXT uses an underscore, while the women and men tabs below
     * use a hyphen. Copy labels exactly rather than normalising them.
     */
    String TEXT_HP_SCREEN = "首页_筛选";
    String NOTE_HP_SCREEN = "筛选";

    //语音速配
    String ID_HP_SPEED_SCALL = "hp_speed_scall";    //点击首页语音速配
    String TEXT_HP_SPEED_SCALL = "首页_语音速配";
    String NOTE_HP_SPEED_SCALL = "语音速配";

    //视频速配
    String ID_HP_SPEED_VCALL = "hp_speed_vcall";    //点击首页视频速配
    String TEXT_HP_SPEED_VCALL = "首页_视频速配";
    String NOTE_HP_SPEED_VCALL = "视频速配";

    //语音随心聊
    String ID_HP_FLLOW_SCALL = "hp_fllow_scall";    //点击首页语音随心聊
    String TEXT_HP_FLLOW_SCALL = "首页_语音随心聊";
    String NOTE_HP_FLLOW_SCALL = "语音随心聊";

    //视频随心聊
    String ID_HP_FLLOW_VCALL = "hp_fllow_vcall";    //点击首页视频随心聊
    String TEXT_HP_FLLOW_VCALL = "首页_视频随心聊";
    String NOTE_HP_FLLOW_VCALL = "视频随心聊";

    //排行榜
    String ID_HP_RANKLIST = "hp_ranklist";      //点击排行榜
    String TEXT_HP_RANKLIST = "首页_排行榜";
    String NOTE_HP_RANKLIST = "排行榜";

    //搭讪打招呼
    String ID_HP_HI = "hp_hi";                  //用户点击添加关注，即打招呼
    String TEXT_HP_HI = "首页_搭讪";
    String NOTE_HP_HI = "搭讪";

    //首页-女-最新
    String ID_HP_WM_LATEST = "hp_wm_latest";
    /**
     * The home tabs form two pairs, women (latest, choicest) and men (new users, choicest). Each
     * pair has its own IDs rather than one ID with a gender field.
     */
    String TEXT_HP_WM_LATEST = "首页女-最新";
    String NOTE_HP_WM_LATEST = "首页女-最新";

    //首页-女-精选
    String ID_HP_WM_CHOICEST = "hp_wm_choicest";
    String TEXT_HP_WM_CHOICEST = "首页女-精选";
    String NOTE_HP_WM_CHOICEST = "首页女-精选";

    //首页-男-新人
    String ID_HP_MAN_LATEST = "hp_man_register";
    /**
     * The value of ID_HP_MAN_LATEST is hp_man_register, not a form of the constant's name. When
     * tracing an event, search by the string value.
     */
    String TEXT_HP_MAN_LATEST = "首页男-新人";
    String NOTE_HP_MAN_LATEST = "首页男-新人";

    //首页-男-精选
    String ID_HP_MAN_CHOICEST = "hp_man_choicest";
    String TEXT_HP_MAN_CHOICEST = "首页男-精选";
    String NOTE_HP_MAN_CHOICEST = "精选";



    /**
     * ============================================
     * 消息
     */

    //视频通话记录中的语音通话
    String ID_MSG_CALLOG = "msg_calllog";   //点击视频通电记录上的语音
    /**
     * The value of ID_MSG_CALLOG is msg_calllog, spelled differently from the constant name. A
     * search for one will not find the other.
     */
    String TEXT_MSG_CALLOG = "通话记录";
    String NOTE_MSG_CALLOG = "点击-通话记录";

    //密友详情
    String ID_MSG_FRIEND = "msg_loveclick";       //点击密友卡片，即进入密友详情
    /**
     * The value of ID_MSG_FRIEND is msg_loveclick, so the key shares no word with the constant
     * name.
     */
    String TEXT_MSG_FRIEND = "密友列表";
    String NOTE_MSG_FRIEND = "密友详情";

    //用户视频通电记录
    String ID_MSG_VCALL = "msg_vcall";              //点击通话记录中的视频图标
    String TEXT_MSG_VCALL = "通话记录-视频";
    String NOTE_MSG_VCALL = "通话记录-视频";

    //用户语音通电记录
    String ID_MSG_SCALL = "msg_scall";              //点击通话记录中的语音图标
    String TEXT_MSG_SCALL = "通话记录-语音";
    String NOTE_MSG_SCALL = "通话记录-语音";

    //其它消息-语音通话
    String ID_MSG_CHAT_SCALL = "msg_chat_scall";
    /**
     * The same call action has separate IDs on each screen: msg_chat_scall here, ud_scall on the
     * profile page and hp_speed_scall or hp_fllow_scall on home. NOTE_MSG_CHAT_SCALL and
     * NOTE_UD_SCALL both hold 语音通话, so only the ID or TEXT shows which screen fired.
     */
    String TEXT_MSG_CHAT_SCALL = "消息详情-语音通话";
    String NOTE_MSG_CHAT_SCALL = "语音通话";

    //其它消息-视频通话
    String ID_MSG_CHAT_VCALL = "msg_chat_vcall";
    String TEXT_MSG_CHAT_VCALL = "消息详情-视频通话";
    String NOTE_MSG_CHAT_VCALL = "视频通话";

    //开启摩语打招呼设置
    String ID_MSG_CHAT_HELLO_SET = "msg_hello_set";
    String TEXT_MSG_CHAT_HELLO_SET = "打招呼设置";
    String NOTE_MSG_CHAT_HELLO_SET = "打招呼设置";

    //通知消息
    String ID_MSG_CHAT_SYSTEM = "msg_system";
    String TEXT_MSG_CHAT_SYSTEM = "消息-通知";
    String NOTE_MSG_CHAT_SYSTEM = "通知";

    //恭喜认识新朋友-关注
    String ID_MSG_CARD_ATTENTION = "msg_cardgz";
    String TEXT_MSG_CARD_ATTENTION = "消息名片-关注";
    String NOTE_MSG_CARD_ATTENTION = "关注";

    //恭喜认识新朋友-微信
    String ID_MSG_CARD_WX = "msg_cardwx";
    String TEXT_MSG_CARD_WX = "消息名片-微信";
    String NOTE_MSG_CARD_WX = "微信";

    //恭喜认识新朋友-用户头像
    String ID_MSG_CARD_UD = "msg_cardud";
    String TEXT_MSG_CARD_UD = "消息名片-用户头像";
    String NOTE_MSG_CARD_UD = "用户头像";

    //聊天详情-用户头像
    String ID_MSG_CHAT_AVATAR = "msg_chat_avatar";
    String TEXT_MSG_CHAT_AVATAR = "消息详情-用户头像";
    String NOTE_MSG_CHAT_AVATAR = "用户头像";

    //搭讪-请选择打招呼的语句
    String ID_MSG_CHAT_HELLO = "msg_hello";
    /**
     * msg_hello and msg_hello_set are distinct keys even though one is a prefix of the other.
     * Compare whole strings, not prefixes.
     */
    String TEXT_MSG_CHAT_HELLO = "上线搭讪";
    String NOTE_MSG_CHAT_HELLO = "上线搭讪";

    //引导点击-请选择打招呼的语句
    String ID_MSG_CHAT_QUICK_REPLY = "msg_reply";
    String TEXT_MSG_CHAT_QUICK_REPLY = "消息详情-快捷回复";
    String NOTE_MSG_CHAT_QUICK_REPLY = "快捷回复";

    //用户详情-全部删除
    String ID_MSG_CHAT_DEL = "msg_delete";
    String TEXT_MSG_CHAT_DEL = "消息-全部删除";
    String NOTE_MSG_CHAT_DEL = "全部删除";

    //全部已读
    String ID_MSG_CHAT_READ = "msg_read";
    String TEXT_MSG_CHAT_READ = "消息-全部已读";
    String NOTE_MSG_CHAT_READ = "全部已读";

    //发送语音
    String ID_MSG_CHAT_SOUND = "msg_voice";
    String TEXT_MSG_CHAT_SOUND = "消息详情-发语音";
    String NOTE_MSG_CHAT_SOUND = "发语音";

    //发送图片
    String ID_MSG_CHAT_PIC = "msg_picture";
    String TEXT_MSG_CHAT_PIC = "消息详情-发图片";
    String NOTE_MSG_CHAT_PIC = "发图片";

    //发送视频
    String ID_MSG_CHAT_VIDEO = "msg_video";
    String TEXT_MSG_CHAT_VIDEO = "消息详情-发视频";
    String NOTE_MSG_CHAT_VIDEO = "发视频";

    //发送礼物
    String ID_MSG_CHAT_GIFT = "msg_gift";
    String TEXT_MSG_CHAT_GIFT = "消息详情-送礼";
    /**
     * NOTE 送礼 appears in four groups: message detail, profile page, voice call and video call.
     * Gift events are told apart by ID and TEXT, not by note.
     */
    String NOTE_MSG_CHAT_GIFT = "送礼";

    //亲密值详情
    String ID_MSG_DETAIL_LOVE = "msg_love";
    String TEXT_MSG_DETAIL_LOVE = "亲密值详情";
    String NOTE_MSG_DETAIL_LOVE = "亲密值";

    /**
     * ============================================
     * 动态
     */
    //用户头像
    String ID_MOMENTS_AVATAR = "moments_avatar";
    /**
     * Moments labels use a hyphen between section and action, except TEXT_MOMENTS_HOT below, which
     * uses an underscore.
     */
    String TEXT_MOMENTS_AVATAR = "动态-用户头像";
    String NOTE_MOMENTS_AVATAR = "用户头像";


    //加关注
    String ID_MOMENTS_AFOLLOW = "moments_afollow";
    String TEXT_MOMENTS_AFOLLOW = "动态-加关注";
    String NOTE_MOMENTS_AFOLLOW = "加关注";


    //消息
    String ID_MOMENTS_NEWS = "moments_news";
    String TEXT_MOMENTS_NEWS = "动态-消息";
    String NOTE_MOMENTS_NEWS = "消息";

    //详情
    String ID_MOMENTS_CLICK = "moments_click";
    String TEXT_MOMENTS_CLICK = "动态-详情";
    String NOTE_MOMENTS_CLICK = "详情";

    //同城
    String ID_MOMENTS_HOT = "moments_hot";
    String TEXT_MOMENTS_HOT = "动态_同城";
    String NOTE_MOMENTS_HOT = "同城";

    //点赞
    String ID_MOMENTS_Z = "moments_z";
    /**
     * The IDs moments_z, moments_p and moments_d carry no readable word. Only their TEXT and NOTE
     * values name the action.
     */
    String TEXT_MOMENTS_Z = "动态-点赞";
    String NOTE_MOMENTS_Z = "点赞";


    //评论
    String ID_MOMENTS_P = "moments_p";
    String TEXT_MOMENTS_P = "动态-评论";
    String NOTE_MOMENTS_P = "评论";


    //电视墙
    String ID_MOMENTS_D = "moments_d";
    String TEXT_MOMENTS_D = "动态-电视墙";
    String NOTE_MOMENTS_D = "电视墙";


    //精选
    String ID_MOMENTS_CHOICEST = "moments_choicest";
    String TEXT_MOMENTS_CHOICEST = "动态-精选";
    String NOTE_MOMENTS_CHOICEST = "精选";

    /**
     * ============================================
     * 用户详情（主页）
     */

    //编辑资料
    String ID_UD_EDIT = "ud_data";
    /**
     * The value of ID_UD_EDIT is ud_data rather than a form of edit, which matters when matching
     * the constant to its key.
     */
    String TEXT_UD_EDIT = "主页-编辑资料";
    String NOTE_UD_EDIT = "编辑资料";

    //加关注
    String ID_UD_ADD_FOLLOW = "ud_addfollow";
    String TEXT_UD_ADD_FOLLOW = "主页-加关注";
    String NOTE_UD_ADD_FOLLOW = "加关注";

    //取消关注
    String ID_UD_CANCEL_FOLLOW = "ud_cancelfollow";
    String TEXT_UD_CANCEL_FOLLOW = "主页-取消关注";
    String NOTE_UD_CANCEL_FOLLOW = "取消关注";

    //微信
    String ID_UD_WX = "ud_wx";
    String TEXT_UD_WX = "主页-微信";
    String NOTE_UD_WX = "微信";

    //搭讪
    String ID_UD_HI = "ud_hi";
    String TEXT_UD_HI = "主页-搭讪";
    String NOTE_UD_HI = "搭讪";

    //语音通话
    String ID_UD_SCALL = "ud_scall";
    String TEXT_UD_SCALL = "主页-语音通话";
    String NOTE_UD_SCALL = "语音通话";

    //视频通话
    String ID_UD_VCALL = "ud_vcall";
    String TEXT_UD_VCALL = "主页-视频通话";
    String NOTE_UD_VCALL = "视频通话";

    //更多动态
    String ID_UD_MOMENTS = "ud_moments";
    String TEXT_UD_MOMENTS = "主页-更多动态";
    String NOTE_UD_MOMENTS = "更多动态";

    //送礼
    String ID_UD_GIFT = "ud_gift";
    String TEXT_UD_GIFT = "主页-送礼";
    String NOTE_UD_GIFT = "送礼";

    //私信
    String ID_UD_CHAT = "ud_chat";
    String TEXT_UD_CHAT = "主页-私信";
    String NOTE_UD_CHAT = "私信";


    /**
     * ============================================
     * 语音通话
     */

    //停留时长
    String ID_SCALL_STAYTIME = "scall_staytime";
    /**
     * Stay-time events have no click action in their labels. The interface holds only the event
     * name; any duration value is not part of these constants.
     */
    String TEXT_SCALL_STAYTIME = "语音页面停留时长";
    String NOTE_SCALL_STAYTIME = "停留时长";

    //最小化
    String ID_SCALL_MINIMIZE = "scall_minimize";
    String TEXT_SCALL_MINIMIZE = "语音最小化";
    String NOTE_SCALL_MINIMIZE = "最小化";

    //点击扬声器，弹出提示，选择扬声器或听筒
    String ID_SCALL_SP_ROPEN = "scall_sp_ropen";
    String TEXT_SCALL_SP_ROPEN = "语音点击扬声器";
    String NOTE_SCALL_SP_ROPEN = "点击扬声器";

    //送礼
    String ID_SCALL_GIFT = "scall_gift";
    String TEXT_SCALL_GIFT = "语音通话中送礼";
    String NOTE_SCALL_GIFT = "送礼";

    //点击去充值
    String ID_SCALL_GOPAY = "scall_gopay";
    String TEXT_SCALL_GOPAY = "语音-去充值";
    String NOTE_SCALL_GOPAY = "去充值";

    /**
     * 视频通话
     */

    //停留时长
    String ID_VCALL_STAYTIME = "vcall_staytime";
    /**
     * The video-call group has the same staytime, minimize, speaker, gift and gopay events as
     * voice, with a vcall_ prefix in place of scall_. It also has vcall_face, which has no voice
     * counterpart here.
     */
    String TEXT_VCALL_STAYTIME = "视频页面停留时长";
    String NOTE_VCALL_STAYTIME = "停留时长";


    //最小化
    String ID_VCALL_MINIMIZE = "vcall_minimize";
    String TEXT_VCALL_MINIMIZE = "视频最小化";
    /**
     * Unlike NOTE_SCALL_MINIMIZE, which is only 最小化, this NOTE repeats the full TEXT 视频最小化.
     */
    String NOTE_VCALL_MINIMIZE = "视频最小化";

    //点击扬声器，弹出提示，选择扬声器或听筒
    String ID_VCALL_SP_ROPEN = "vcall_sp_ropen";
    String TEXT_VCALL_SP_ROPEN = "视频点击扬声器";
    String NOTE_VCALL_SP_ROPEN = "点击扬声器";


    //打开美颜
    String ID_VCALL_FACE = "vcall_face";
    String TEXT_VCALL_FACE = "视频点击美颜";
    String NOTE_VCALL_FACE = "美颜";

    //送礼
    String ID_VCALL_GIFT = "vcall_gift";
    String TEXT_VCALL_GIFT = "视频通话中送礼";
    String NOTE_VCALL_GIFT = "送礼";

    //点击去充值
    String ID_VCALL_GOPAY = "vcall_gopay";
    String TEXT_VCALL_GOPAY = "视频-去充值";
    String NOTE_VCALL_GOPAY = "去充值";

    /**
     * 底部导航点击
     */

    //语聊
    String ID_NAV_TALK = "nav_talk";
    /**
     * Five bottom-tab events follow, one per tab, all with a nav_ prefix and a 底部- TEXT prefix.
     */
    String TEXT_NAV_TALK = "底部-语聊";
    String NOTE_NAV_TALK = "语聊";

    //搭讪
    String ID_NAV_ACCOST = "nav_accost";
    String TEXT_NAV_ACCOST = "底部-搭讪";
    String NOTE_NAV_ACCOST = "搭讪";

    //动态
    String ID_NAV_MOMENTS = "nav_moments";
    String TEXT_NAV_MOMENTS = "底部-动态";
    String NOTE_NAV_MOMENTS = "动态";

    //消息
    String ID_NAV_MESSAGE = "nav_message";
    String TEXT_NAV_MESSAGE = "底部-消息";
    String NOTE_NAV_MESSAGE = "消息";

    //我的
    String ID_NAV_ME = "nav_me";
    String TEXT_NAV_ME = "底部-我的";
    String NOTE_NAV_ME = "我的";

    /**
     * 推送：有人向你打视频通话，事件
     */
    String ID_PUSH_VCALL = "push_vcall";
    String TEXT_PUSH_VCALL = "视频通话推送";
    /**
     * NOTE_PUSH_VCALL and NOTE_PUSH_SCALL hold the same 通话推送 value. The video and voice push
     * differ only in ID and TEXT.
     */
    String NOTE_PUSH_VCALL = "通话推送";

    /**
     * 推送：有人向你打语音通话，事件
     */
    String ID_PUSH_SCALL = "push_scall";
    String TEXT_PUSH_SCALL = "语音通话推送";
    String NOTE_PUSH_SCALL = "通话推送";

    /**
     * 提交视频通话支付中
     */
    String ID_ME_CALL_PAY_CONFIRM = "vcall_pay_c";
    /**
     * The constant has an ME_ prefix, but its value starts with vcall_. The trailing _c matches
     * the other confirm-payment keys: gift_pay_c, me_pay_c and pay_pay_c.
     */
    String TEXT_ME_CALL_PAY_CONFIRM = "通话-确认支付";
    String NOTE_ME_CALL_PAY_CONFIRM = "通话-确认支付";

    /**
     * 提交礼物支付中
     */
    String ID_ME_GIFT_PAY_CONFIRM = "gift_pay_c";
    String TEXT_ME_GIFT_PAY_CONFIRM = "礼物-确认支付";
    String NOTE_ME_GIFT_PAY_CONFIRM = "礼物-确认支付";

    /**
     * 我的-邀请有奖
     */
    String ID_ME_INVITATION = "me_Invitation";
    /**
     * me_Invitation is the only key here with an uppercase letter. Java string equality is
     * case-sensitive, so me_invitation would be a different key.
     */
    String TEXT_ME_INVITATION = "我的-邀请有奖";
    String NOTE_ME_INVITATION = "邀请有奖";
    /**
     * 我的-认证中心
     */
    String ID_ME_IDENTITY_CENTER = "me_iden_center";
    String TEXT_ME_IDENTITY_CENTER = "我的-认证中心";
    String NOTE_ME_IDENTITY_CENTER = "认证中心";

    /**
     * 我的-每日有奖
     */
    String ID_ME_DAILY_REWARD = "me_daily_reward";
    /**
     * TEXT_ME_DAILY_REWARD lacks the 我的- prefix that the neighbouring me_ TEXT labels carry.
     */
    String TEXT_ME_DAILY_REWARD = "每日有奖";
    String NOTE_ME_DAILY_REWARD = "每日有奖";

    /**
     * 我的-达人技能
     */
    String ID_ME_TALENT_SKILLS = "me_talentskills";
    String TEXT_ME_TALENT_SKILLS = "我的-达人技能";
    String NOTE_ME_TALENT_SKILLS = "达人技能";

    /**
     * 我的-收费设置
     */
    String ID_ME_FEES_SETTINGS = "me_feessettings";
    String TEXT_ME_FEES_SETTINGS = "我的-收费设置";
    String NOTE_ME_FEES_SETTINGS = "收费设置";
    /**
     * 我的-意见投诉
     */
    String ID_ME_FEED_BACK = "me_feed_back";
    String TEXT_ME_FEED_BACK = "我的-意见投诉";
    String NOTE_ME_FEED_BACK = "意见投诉";
    /**
     * 我的-访客
     */
    String ID_ME_VISITORS = "me_visitors";
    String TEXT_ME_VISITORS = "我的-访客";
    String NOTE_ME_VISITORS = "访客";
    /**
     * 我的-粉丝
     */
    String ID_ME_FANS = "me_fans";
    String TEXT_ME_FANS = "我的-粉丝";
    String NOTE_ME_FANS = "粉丝";
    /**
     * 我的-关注
     */
    String ID_ME_FOLLOWERS = "me_followers";
    String TEXT_ME_FOLLOWERS = "我的-关注";
    String NOTE_ME_FOLLOWERS = "关注";
    /*
     * 设置-退出登录*/
    String ID_ME_SET_LOGOUT = "me_set_logout";
    /**
     * The logout event repeats its full label in NOTE, where most me_ NOTEs keep only the part
     * after the hyphen.
     */
    String TEXT_ME_SET_LOGOUT = "设置-退出登录";
    String NOTE_ME_SET_LOGOUT = "设置-退出登录";
    /*
     *去充值选择*/
    String ID_ME_PAY = "me_pay";
    String TEXT_ME_PAY = "我的-充值";
    String NOTE_ME_PAY = "充值";
    /*
     *账户*/
    String ID_ME_ACCOUNT = "me_account";
    String TEXT_ME_ACCOUNT = "我的-账户";
    String NOTE_ME_ACCOUNT = "账户";

    /*
     * （客户端）支付成功
     */
    String ID_ME_PAY_S = "me_pay_s";
    /**
     * The _s suffix marks a success event, as login_register_s does for registration.
     */
    String TEXT_ME_PAY_S = "支付成功";
    String NOTE_ME_PAY_S = "支付成功";
    /*
     * （客户端）支付宝 、微信、确认支付、私信确认支付、取消支付、
     * （客户端）支付宝 、微信、确认支付、语音通话确认支付、取消支付、
     * （客户端）支付宝 、微信、确认支付、视频通话确认支付、取消支付、
     * （客户端）支付宝 、微信、确认支付、礼物确认支付、取消支付、
     */

    String ID_ME_PAY_CONFIRM = "me_pay_c";
    /**
     * me_pay_c is the general confirm key. The chat confirm key follows below, and the video-call
     * and gift confirm keys are declared above.
     */
    String TEXT_ME_PAY_CONFIRM = "确认支付";
    String NOTE_ME_PAY_CONFIRM = "确认支付";
    /**
     * me_pay_c and me_pay_f share the me_pay_ stem and differ only in the last letter, c for
     * confirm and f for cancel, as their TEXT values show.
     */
    String ID_ME_PAY_CONFIRM_F = "me_pay_f";
    String TEXT_ME_PAY_CONFIRM_F = "取消支付";
    String NOTE_ME_PAY_CONFIRM_F = "取消支付";
    /**
     * The value pay_pay_c does not start with msg_ or me_ even though the constant is named for
     * private chat. Match it by its exact value.
     */
    String ID_ME_CHAT_PAY_CONFIRM = "pay_pay_c";
    String TEXT_ME_CHAT_PAY_CONFIRM = "私信-确认支付";
    String NOTE_ME_CHAT_PAY_CONFIRM = "私信-确认支付";

}
