/*
 * Gathers what a chat screen needs about its partner in one response: the partner's record,
 * profile card, block state, send limits with their tips, call permissions, locked functions, a
 * free-call ticket and a notice bar. Flags are ints, except is_online, which comes as a string and
 * must be compared as text. Apart from freeTelTicket's setter and the public chat_user_id, nothing
 * here can be changed once the object is filled.
 */
package com.pelsalio.moyuapp.bean.message;

import com.pelsalio.moyuapp.bean.db.ConversationBean;
import java.util.List;

/** Chat info with a user (api chat/info). */
public class ChatBean {
    private String is_online;
    private ConversationBean user_info;
    private int profile_card_show;
    private ChatCardBean profile_card;
    /**
     * The same value also sits inside profile_card (ChatCardBean), which has its own setter, so
     * the two copies can drift apart.
     */
    private String close_value;
    private int is_blocking;
    private int is_blocked;
    private String tip_code;
    /**
     * Paired with msg_limit_tip; pic_limit and pic_limit_tip follow the same pattern for pictures.
     */
    private int msg_limit;
    private String msg_limit_tip;
    private int pic_limit;
    private String pic_limit_tip;
    private int can_video;
    private int can_call;
    private List<ChatLockBean> functions;
    /**
     * Camel-cased unlike its neighbours and settable, so a ticket can be swapped on an existing
     * object, for example with one from the free_call_tip command.
     */
    private FreeTelTicket freeTelTicket;
    private TopTipBean top_tip;
    /**
     * Public and without accessors, so other code reads and writes it directly; no method here
     * sets it.
     */
    public int chat_user_id;

    public String getIs_online() {
        return is_online;
    }

    public ConversationBean getUser_info() {
        return user_info;
    }

    public int getProfile_card_show() {
        return profile_card_show;
    }

    public ChatCardBean getProfile_card() {
        return profile_card;
    }

    public String getClose_value() {
        return close_value;
    }

    public int getIs_blocking() {
        return is_blocking;
    }

    public int getIs_blocked() {
        return is_blocked;
    }

    public String getTip_code() {
        return tip_code;
    }

    public int getMsg_limit() {
        return msg_limit;
    }

    public String getMsg_limit_tip() {
        return msg_limit_tip;
    }

    public int getPic_limit() {
        return pic_limit;
    }

    public String getPic_limit_tip() {
        return pic_limit_tip;
    }

    public int getCan_video() {
        return can_video;
    }

    public int getCan_call() {
        return can_call;
    }

    public List<ChatLockBean> getFunctions() {
        return functions;
    }

    public FreeTelTicket getFreeTelTicket() {
        return freeTelTicket;
    }

    public void setFreeTelTicket(FreeTelTicket freeTelTicket) {
        this.freeTelTicket = freeTelTicket;
    }

    public TopTipBean getTop_tip() {
        return top_tip;
    }

    /** A notice bar above the chat: text and the link it opens. */
    public static class TopTipBean {
        private String text;
        private String link;

        public String getText() {
            return text;
        }

        public String getLink() {
            return link;
        }
    }
}
