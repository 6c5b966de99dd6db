package com.pelsalio.moyuapp.view.reward;

/**
 * A gift notice shown by RewardLayout. Notices from the same user for the same gift are merged into
 * one banner whose count grows; the banner leaves after its stay time without a new hit.
 */
public interface RewardItem extends Comparable<RewardItem> {
    String getFromIcon();

    void setFromIcon(String icon);

    int getTheCurrentIndex();

    void setTheCurrentIndex(int index);

    /** Total shown on the banner. */
    int getTheGiftCount();

    void setTheGiftCount(int giftCount);

    int getTheGiftId();

    void setTheGiftId(int giftId);

    /** How long the banner stays after its last hit, in ms. */
    long getTheGiftStay();

    void setTheGiftStay(long time);

    long getTheLatestRefreshTime();

    void setTheLatestRefreshTime(long time);

    /** Number of gifts in this one notice. */
    int getTheSendGiftSize();

    void setTheSendGiftSize(int size);

    String getTheUserId();

    void setTheUserId(String userId);
}
