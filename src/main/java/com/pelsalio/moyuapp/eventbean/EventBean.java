/*
 * Plain holder of event flags and payloads with no logic: each setter writes exactly one field,
 * and each getter reads it back. Booleans start false, the int starts at 0 and the objects start
 * null, so a fresh instance reports nothing until a setter marks a case. Setting one flag never
 * clears another, so several can be true at once. The maleOnline flag and the maleOnlineInfo
 * payload are separate fields that share the setter name setMaleOnline.
 */
package com.pelsalio.moyuapp.eventbean;

import com.pelsalio.moyuapp.bean.message.MaleOnline;

/**
 * What MessageEvent tells its observers (IM commands, pay results, manual refreshes): the flags that
 * are set say what happened. maleOnline is both a flag and its payload (setMaleOnline has two forms).
 */
public class EventBean {
    /**
     * Starts false. Like every flag below, it only changes when its setter is called.
     */
    private boolean msg_lack_coin;
    private boolean msg_leave;
    private boolean msg_enough_coin;
    private boolean change_host_for_new;
    private boolean msg_change_host_for_quick;
    private boolean msg_chat_limit;
    private boolean new_user_msg_call_over;
    private boolean msg_call_over;
    private boolean msg_keep_waiting;
    private boolean msg_new_notice;
    private boolean msg_user_coin_change;
    private boolean handUpdate;
    private boolean outLineMessage;
    private boolean one_key_hi_finish;
    private boolean pay_success;
    private boolean is_ref_dynamic;
    /**
     * Written only by setMaleOnline(boolean). Setting the payload does not touch it.
     */
    private boolean maleOnline;
    /**
     * Written only by setMaleOnline(MaleOnline). It stays null when only the boolean flag is set.
     */
    private MaleOnline maleOnlineInfo;
    /**
     * Null until set. Receivers cannot tell an unset value from an explicit null.
     */
    private String chatRoomSystemTips;
    /**
     * An int, so an unset id reads as 0 and cannot be told apart from an id of 0.
     */
    private int chat_user_id;

    public boolean isMsg_lack_coin() {
        return msg_lack_coin;
    }

    public void setMsg_lack_coin(boolean msg_lack_coin) {
        this.msg_lack_coin = msg_lack_coin;
    }

    public boolean isMsg_leave() {
        return msg_leave;
    }

    public void setMsg_leave(boolean msg_leave) {
        this.msg_leave = msg_leave;
    }

    public boolean isMsg_enough_coin() {
        return msg_enough_coin;
    }

    public void setMsg_enough_coin(boolean msg_enough_coin) {
        this.msg_enough_coin = msg_enough_coin;
    }

    public boolean isChange_host_for_new() {
        return change_host_for_new;
    }

    public void setChange_host_for_new(boolean change_host_for_new) {
        this.change_host_for_new = change_host_for_new;
    }

    public boolean isMsg_change_host_for_quick() {
        return msg_change_host_for_quick;
    }

    public void setMsg_change_host_for_quick(boolean msg_change_host_for_quick) {
        this.msg_change_host_for_quick = msg_change_host_for_quick;
    }

    public boolean isMsg_chat_limit() {
        return msg_chat_limit;
    }

    public void setMsg_chat_limit(boolean msg_chat_limit) {
        this.msg_chat_limit = msg_chat_limit;
    }

    public boolean isNew_user_msg_call_over() {
        return new_user_msg_call_over;
    }

    public void setNew_user_msg_call_over(boolean new_user_msg_call_over) {
        this.new_user_msg_call_over = new_user_msg_call_over;
    }

    public boolean isMsg_call_over() {
        return msg_call_over;
    }

    public void setMsg_call_over(boolean msg_call_over) {
        this.msg_call_over = msg_call_over;
    }

    public boolean isMsg_keep_waiting() {
        return msg_keep_waiting;
    }

    public void setMsg_keep_waiting(boolean msg_keep_waiting) {
        this.msg_keep_waiting = msg_keep_waiting;
    }

    public boolean isMsg_new_notice() {
        return msg_new_notice;
    }

    public void setMsg_new_notice(boolean msg_new_notice) {
        this.msg_new_notice = msg_new_notice;
    }

    public boolean isMsg_user_coin_change() {
        return msg_user_coin_change;
    }

    public void setMsg_user_coin_change(boolean msg_user_coin_change) {
        this.msg_user_coin_change = msg_user_coin_change;
    }

    public boolean isHandUpdate() {
        return handUpdate;
    }

    public void setHandUpdate(boolean handUpdate) {
        this.handUpdate = handUpdate;
    }

    public boolean isOutLineMessage() {
        return outLineMessage;
    }

    public void setOutLineMessage(boolean outLineMessage) {
        this.outLineMessage = outLineMessage;
    }

    public boolean isOne_key_hi_finish() {
        return one_key_hi_finish;
    }

    public void setOne_key_hi_finish(boolean one_key_hi_finish) {
        this.one_key_hi_finish = one_key_hi_finish;
    }

    public boolean isPay_success() {
        return pay_success;
    }

    public void setPay_success(boolean pay_success) {
        this.pay_success = pay_success;
    }

    public boolean isIs_ref_dynamic() {
        return is_ref_dynamic;
    }

    public void setIs_ref_dynamic(boolean is_ref_dynamic) {
        this.is_ref_dynamic = is_ref_dynamic;
    }

    public boolean isMaleOnline() {
        return maleOnline;
    }

    /**
     * Changes only the flag; maleOnlineInfo keeps whatever it held.
     */
    public void setMaleOnline(boolean maleOnline) {
        this.maleOnline = maleOnline;
    }

    /**
     * Returns the payload, not the flag. It is null unless setMaleOnline(MaleOnline) was called,
     * even when isMaleOnline() is true.
     */
    public MaleOnline getMaleOnline() {
        return maleOnlineInfo;
    }

    /**
     * Java picks the overload by argument type. setMaleOnline(true) reaches the boolean form,
     * setMaleOnline(info) reaches this one, and setMaleOnline(null) also resolves here because a
     * primitive boolean cannot take null. This form leaves the maleOnline flag false unless the
     * boolean form is also called.
     */
    public void setMaleOnline(MaleOnline maleOnlineInfo) {
        this.maleOnlineInfo = maleOnlineInfo;
    }

    public String getChatRoomSystemTips() {
        return chatRoomSystemTips;
    }

    public void setChatRoomSystemTips(String chatRoomSystemTips) {
        this.chatRoomSystemTips = chatRoomSystemTips;
    }

    public int getChat_user_id() {
        return chat_user_id;
    }

    public void setChat_user_id(int chat_user_id) {
        this.chat_user_id = chat_user_id;
    }
}
