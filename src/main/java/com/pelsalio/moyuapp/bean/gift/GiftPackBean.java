/*
 * Groups three lists: two of HSvgaBean items, bag_list and gift_list, and one of GiftNumBean. Each
 * getter returns the stored list itself, which stays null until its setter runs.
 */
package com.pelsalio.moyuapp.bean.gift;

import java.util.List;

public class GiftPackBean {
    private List<HSvgaBean> bag_list;
    private List<HSvgaBean> gift_list;
    private List<GiftNumBean> gift_num;

    public List<HSvgaBean> getBag_list() {
        return bag_list;
    }

    public List<HSvgaBean> getGift_list() {
        return gift_list;
    }

    public List<GiftNumBean> getGift_num() {
        return gift_num;
    }

    public void setBag_list(List<HSvgaBean> bag_list) {
        this.bag_list = bag_list;
    }

    public void setGift_list(List<HSvgaBean> gift_list) {
        this.gift_list = gift_list;
    }

    public void setGift_num(List<GiftNumBean> gift_num) {
        this.gift_num = gift_num;
    }
}
