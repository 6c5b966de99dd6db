package com.pelsalio.moyuapp.utils;

import com.pelsalio.moyuapp.bean.message.MsgTopBean;
import com.pelsalio.moyuapp.bean.message.MsgTopEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

/** Conversations shown at the top of the message list, shared between screens. */
public class MsgHelper {
    /**
     * CopyOnWriteArrayList, so screens can iterate while refresh replaces the contents.
     */
    public static CopyOnWriteArrayList<MsgTopBean> mList = new CopyOnWriteArrayList<>();

    /** Fills mList with the conversations that have unread messages, newest first (name and picture from the peer's latest message), then posts MsgTopEvent. */
    public static void refresh() {
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                List<MsgTopBean> list = new ArrayList<>();
                for (Conversation c : conversations) {
                    // Conversations with no unread messages are left out.
                    if (c.getUnreadMessageCount() <= 0) continue;
                    UserInfo u = c.getLatestMessage() == null ? null : c.getLatestMessage().getUserInfo();
                    // Without sender info, the target id serves as the name and the picture is
                    // null.
                    list.add(new MsgTopBean(c.getTargetId(), u == null || u.getPortraitUri() == null ? null : u.getPortraitUri().toString(),
                            u == null ? c.getTargetId() : u.getName(), c.getUnreadMessageCount()));
                }
                // clear and addAll are two steps, so a reader in between may see an empty list.
                mList.clear();
                mList.addAll(list);
                EventBus.getDefault().post(new MsgTopEvent());
            }

            // On error, mList keeps its last contents and no event is posted.
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        }, Conversation.ConversationType.PRIVATE);
    }
}
