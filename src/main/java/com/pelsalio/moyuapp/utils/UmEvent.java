/*
 * Holds the Umeng custom-event ids and display names, and one helper that sends them. Each event
 * id is paired with a *_NAME constant and a screen name such as LOGIN_ACTIVITY_NAME, and callers
 * pass all three to onEventObject. Most ids and names are taken from ReportPoint, so changing a
 * ReportPoint constant changes what reaches Umeng.
 */
package com.pelsalio.moyuapp.utils;

import com.pelsalio.moyuapp.MyApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Umeng custom events. Each event is sent as (id, page, name), like the ID/TEXT/NOTE triples of
 * ReportPoint; the page and name go along as event attributes.
 */
public class UmEvent {
    public static final String LOGIN_ACTIVITY_NAME = "登录";
    public static final String LOGIN_AUTO = ReportPoint.ID_LOGIN_ONEKEY;
    public static final String LOGIN_AUTO_NAME = ReportPoint.TEXT_LOGIN_ONEKEY;
    public static final String LOGIN_SUCCESS = ReportPoint.ID_LOGIN_SUCCESS;
    public static final String LOGIN_SUCCESS_NAME = ReportPoint.TEXT_LOGIN_SUCCESS;

    public static final String MESSAGE_FRAGMENT_NAME = "消息详情";
    public static final String MESSAGE_CHAT_DETI_CALL_VIDEO = ReportPoint.ID_MSG_CHAT_VCALL;
    public static final String MESSAGE_CHAT_DETI_CALL_VIDEO_NAME = ReportPoint.NOTE_MSG_CHAT_VCALL;
    public static final String MESSAGE_CHAT_DETI_CALL_VOICE = ReportPoint.ID_MSG_CHAT_SCALL;
    public static final String MESSAGE_CHAT_DETI_CALL_VOICE_NAME = ReportPoint.NOTE_MSG_CHAT_SCALL;
    public static final String MESSAGE_RDM_VOICE = ReportPoint.ID_HP_SPEED_SCALL;
    public static final String MESSAGE_RDM_VOICE_NAME = ReportPoint.NOTE_HP_SPEED_SCALL;

    public static final String PUSH_DIALOG_NAME = "首页弹窗";
    /**
     * This id and its name are literals rather than ReportPoint values, so they change only here.
     */
    public static final String PD_DAY_GIFS = "pd_day_gifs";
    public static final String PD_DAY_GIFS_NAME = "每日礼包";

    public static final String RECHARGE_ACTIVITY_NAME = "充值";
    public static final String PAY_BUTTION = ReportPoint.ID_ME_PAY_CONFIRM;
    public static final String PAY_BUTTION_NAME = ReportPoint.NOTE_ME_PAY_CONFIRM;

    public static final String USER_INFO_ACTIVITY_NAME = "主页";
    public static final String USER_HPAGE_VIDEO_CALL = ReportPoint.ID_UD_VCALL;
    public static final String USER_HPAGE_VIDEO_CALL_NAME = ReportPoint.NOTE_UD_VCALL;

    /**
     * Builds a new map on each call with exactly two attributes, "page" and "name". It reports
     * through the application instance, so it can be called from any screen once the application
     * has been created.
     */
    public static void onEventObject(String eventId, String page, String name) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("page", page);
        attrs.put("name", name);
        MobclickAgent.onEventObject(MyApplication.getInstance(), eventId, attrs);
    }
}
