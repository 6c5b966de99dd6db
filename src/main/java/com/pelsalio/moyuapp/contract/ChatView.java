/*
 * Declares what a chat screen must handle for its presenter, on top of the composer actions it
 * inherits from ChatActions. It covers partner info, each kind of message event, drafts, history
 * pages, quick topics, message counts, call guides and the results of sends.
 */
package com.pelsalio.moyuapp.contract;

import com.pelsalio.moyuapp.bean.db.ConversationBean;
import com.pelsalio.moyuapp.bean.guide.DialogGuideWomanCallBean;
import com.pelsalio.moyuapp.bean.message.ChatBean;
import com.pelsalio.moyuapp.bean.message.Message;
import com.pelsalio.moyuapp.bean.message.QuickTextBean;
import com.pelsalio.moyuapp.chatview.ChatActions;

import java.util.List;

import io.rong.imlib.RongIMClient;

/** The chat screen as its presenter and composer see it. */
public interface ChatView extends ChatActions {
    /**
     * There are two overloads, because partner info can arrive as a ConversationBean or as a
     * ChatBean, so an implementer must handle both.
     */
    void getUserInfoSuccess(ConversationBean info);

    void getUserInfoSuccess(ChatBean bean);

    void showSendMessage(io.rong.imlib.model.Message message);

    void showBackMessage(io.rong.imlib.model.Message message);

    void showReceiveMessage(io.rong.imlib.model.Message message);

    void showDraft(String draft);

    void showSendMessageList(List<Message> list);

    void noHistoryMessage(boolean hasEnd);

    void getChatTopicSuccess(QuickTextBean bean);

    void getMessageCount(int count);

    void showGuideCallEvent(DialogGuideWomanCallBean bean);

    /**
     * A failed send comes with the RongIM error code and the message's id, not the message itself,
     * so the screen has to find the row by that id.
     */
    void onSendMessageFail(RongIMClient.ErrorCode errorCode, int messageId);

    void removeSendMessage(io.rong.imlib.model.Message message);

    void replaceSendMessage(io.rong.imlib.model.Message message);

    void onSendMessageSuccess(io.rong.imlib.model.Message message);

    void delErrorImage(io.rong.imlib.model.Message message);
}
