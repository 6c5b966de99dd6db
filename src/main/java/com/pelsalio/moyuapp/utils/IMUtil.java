/*
 * Static helpers for chat screens that keep no state. They build the signed-in user's sender info,
 * format message times, turn message content into a one-line summary, and test conversations and
 * message gaps. getDate asks the platform for a relative day string and picks the output form by
 * whether it contains the app's "today" or "yesterday" text. getMsgSummary dispatches on the
 * content's runtime type, and isSelf chooses first or third person wording.
 */
package com.pelsalio.moyuapp.utils;

import android.net.Uri;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.pelsalio.moyuapp.MyApplication;
import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.bean.login.LoginBean;
import com.pelsalio.moyuapp.bean.message.CustomGiftBean;
import com.pelsalio.moyuapp.bean.message.CustomGiftReceiveBean;
import com.pelsalio.moyuapp.bean.message.CustomImageBean;
import com.pelsalio.moyuapp.bean.message.CustomSystemBean;
import com.pelsalio.moyuapp.bean.message.CustomTellHintBean;
import com.pelsalio.moyuapp.bean.message.CustomVideoHintBean;
import com.pelsalio.moyuapp.bean.message.CustomVideoMessageContent;
import com.pelsalio.moyuapp.bean.message.NomalConversation;
import com.pelsalio.moyuapp.bean.message.SvgaMessage;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.HQVoiceMessage;
import io.rong.message.RecallNotificationMessage;
import io.rong.message.TextMessage;

import java.util.concurrent.TimeUnit;

public class IMUtil {
    /** The sender shown with a message of the signed-in user; without an avatar none is sent. */
    public static UserInfo senderInfo(LoginBean.UserInfoBean myInfo) {
        return new UserInfo(String.valueOf(myInfo.getUser_id()), myInfo.getNick_name(),
                TextUtils.isEmpty(myInfo.getAvatar()) ? null : Uri.parse(myInfo.getAvatar()));
    }

    /**
     * Returns clock time for today, the relative word plus time for yesterday, and month/day
     * otherwise. A match happens only when the app's strings equal the platform's words for the
     * current locale.
     */
    public static String getDate(long time) {
        if (getFormatDate(time).contains(MyApplication.getInstance().getResources().getString(R.string.time_today))) {
            return DateFormat.format("HH:mm", time).toString();
        } else if (getFormatDate(time).contains(MyApplication.getInstance().getResources().getString(R.string.time_yesterday))) {
            return getFormatDate(time) + " " + DateFormat.format("HH:mm", time);
        }
        return DateFormat.format("MM/dd", time).toString();
    }


    /**
     * Day resolution makes the platform answer with a today or yesterday word for those days and a
     * date for older ones.
     */
    private static String getFormatDate(long time) {
        return android.text.format.DateUtils.getRelativeTimeSpanString(time,
                System.currentTimeMillis(), android.text.format.DateUtils.DAY_IN_MILLIS, android.text.format.DateUtils.FORMAT_SHOW_DATE).toString();
    }

    /**
     * Null content, system messages and any type not listed here all yield an empty string.
     */
    public static String getMsgSummary(MessageContent content, boolean isSelf, boolean isPlain) {
        if (content == null) return "";
        if (content instanceof TextMessage) {
            return ((TextMessage) content).getContent();
        } else if (content instanceof CustomImageBean) {
            return "[图片]";
        } else if (content instanceof CustomGiftBean) {
            // isPlain drops the square brackets, so a gift sent by self gives 发出搭讪 instead of
            // [发出搭讪].
            return giftTitle(isSelf, isPlain);
        } else if (content instanceof CustomSystemBean) {
            return "";
        } else if (content instanceof CustomGiftReceiveBean) {
            return "你已收下礼物,可进入账户查看明细或提现";
        } else if (content instanceof HQVoiceMessage) {
            return "[语音]";
        } else if (content instanceof CustomTellHintBean) {
            CustomTellHintBean bean = (CustomTellHintBean) content;
            // Both hint types fall back to an empty string when the extra info or its text is
            // missing.
            if (bean.getExt_info() != null && bean.getExt_info().getContent() != null)
                return bean.getExt_info().getContent();
            else
                return "";
        } else if (content instanceof CustomVideoHintBean) {
            CustomVideoHintBean bean = (CustomVideoHintBean) content;
            if (bean.getExt_info() != null && bean.getExt_info().getContent() != null)
                return bean.getExt_info().getContent();
            else
                return "";
        } else if (content instanceof RecallNotificationMessage) {
            if (isSelf)
                return "你撤回了一条消息";
            else
                return "ta撤回了一条消息";
        } else if (content instanceof SvgaMessage) {
            return isSelf ? "[送出礼物]" : "[收到礼物]";
        } else if (content instanceof CustomVideoMessageContent) {
            return "[小视频]";
        } else {
            return "";
        }
    }

    private static String giftTitle(boolean isSelf, boolean isPlain) {
        if (isPlain) {
            return isSelf ? "发出搭讪" : "回复得红豆";
        } else {
            return isSelf ? "[发出搭讪]" : "[回复得红豆]";
        }
    }

    /**
     * 是否为礼物信息
     */
    public static boolean isGiftMsg(NomalConversation conversation) {
        // The short-circuit order makes any missing link in the chain return false instead of
        // throwing.
        return conversation != null
                && conversation.getConversation() != null
                && conversation.getConversation().getLatestMessage() != null
                && conversation.getConversation().getLatestMessage() instanceof CustomGiftBean;
    }

    /**
     * Returns "1" only when msg1 was sent more than 180000 ms (3 minutes) after msg2. A gap of
     * 200000 ms gives "1", while a gap of exactly 180000 or msg1 being earlier gives "0". Both
     * messages must be non-null.
     */
    public static String isHasTime(Message msg1, Message msg2) {
        if (msg1.getSentTime() - msg2.getSentTime() > TimeUnit.MILLISECONDS.convert(3, TimeUnit.MINUTES))
            return "1";
        return "0";
    }
}
