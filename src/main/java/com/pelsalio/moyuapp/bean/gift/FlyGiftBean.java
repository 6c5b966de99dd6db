/*
 * Holds the data for one gift display: the sender name, the gift icon, the gift name and a count
 * kept as text.
 */
package com.pelsalio.moyuapp.bean.gift;

public class FlyGiftBean {
    private String giftIcon;
    private String giftName;
    private String sendName;
    private String num;


    public FlyGiftBean() {
    }

    /**
     * Getters never return null: the three text fields fall back to an empty string.
     */
    public String getGiftIcon() {
        return giftIcon == null ? "" : giftIcon;
    }

    public String getGiftName() {
        return giftName == null ? "" : giftName;
    }

    public String getNum() {
        // A missing count reads as "1", so a gift with no num set still shows as a single item.
        return num == null ? "1" : num;
    }

    public String getSendName() {
        return sendName == null ? "" : sendName;
    }

    public void setGiftIcon(String giftIcon) {
        this.giftIcon = giftIcon;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public FlyGiftBean(String sendName, String giftIcon, String giftName) {
        this.sendName = sendName;
        this.giftIcon = giftIcon;
        this.giftName = giftName;
    }
}
