/*
 * Models one reward entry for the RewardItem interface. It holds the gift's icon, id, name and
 * count, and the sender's name, id and avatar. It also keeps display state: a running gift count,
 * a current index, the last refresh time and a stay time. Several interface methods map onto
 * fields with different names; for example, getTheSendGiftSize reads gift_num and getFromIcon
 * reads avatar.
 */
package com.pelsalio.moyuapp.bean.gift;

import androidx.annotation.NonNull;

import com.pelsalio.moyuapp.view.reward.RewardItem;

public class ReWardBean implements RewardItem, Cloneable {
    private String icon;
    private int gift_num;
    private int gift_id;
    private String gift_name;
    private String sender_name;
    private String sender_id;

    private String avatar;


    private int sendGiftCount;
    private int currentIndex;
    private long latestRefreshTime;
    /**
     * Defaults to 3000 for every new instance until setTheGiftStay changes it.
     */
    private long giftStayTime = 3000;


    public ReWardBean() {
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone makes a shallow copy: primitive fields are copied, and string fields share
        // the same immutable instances.
        return super.clone();
    }

    @Override
    public String getFromIcon() {
        return avatar == null ? "" : avatar;
    }

    public String getGift_name() {
        return gift_name;
    }

    public String getIcon() {
        return icon;
    }

    public String getSender_name() {
        return sender_name;
    }

    @Override
    public int getTheCurrentIndex() {
        return currentIndex;
    }

    @Override
    public int getTheGiftCount() {
        return sendGiftCount;
    }

    @Override
    public int getTheGiftId() {
        return gift_id;
    }

    @Override
    public long getTheGiftStay() {
        return giftStayTime;
    }

    @Override
    public long getTheLatestRefreshTime() {
        return latestRefreshTime;
    }

    @Override
    public int getTheSendGiftSize() {
        return gift_num;
    }

    @Override
    public String getTheUserId() {
        // A missing sender id reads as an empty string, so callers can compare ids without null
        // checks.
        return sender_id == null ? "" : sender_id;
    }

    @Override
    public void setFromIcon(String icon) {
        this.avatar = icon;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setSender_name(String sender_name) {
        this.sender_name = sender_name;
    }

    @Override
    public void setTheCurrentIndex(int index) {
        currentIndex = index;
    }

    @Override
    public void setTheGiftCount(int giftCount) {
        sendGiftCount = giftCount;
    }

    @Override
    public void setTheGiftId(int giftId) {
        gift_id = giftId;
    }

    @Override
    public void setTheGiftStay(long time) {
        giftStayTime = time;
    }

    @Override
    public void setTheLatestRefreshTime(long time) {
        latestRefreshTime = time;
    }

    @Override
    public void setTheSendGiftSize(int size) {
        gift_num = size;
    }

    @Override
    public void setTheUserId(String userId) {
        sender_id = userId;
    }

    @Override
    public int compareTo(@NonNull RewardItem o) {
        // Orders entries by latest refresh time, oldest first. With times 100 and 200,
        // Long.compare returns a negative number, so the entry refreshed at 100 sorts ahead.
        return Long.compare(getTheLatestRefreshTime(), o.getTheLatestRefreshTime());
    }
}
