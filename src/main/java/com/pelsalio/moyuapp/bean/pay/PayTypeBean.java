package com.pelsalio.moyuapp.bean.pay;

/** A pay channel (wechat / alipay ...), selected 1 = the default one. */
public class PayTypeBean {
    private String channel;
    private int selected;

    public String getChannel() {
        return channel;
    }

    public int getSelected() {
        return selected;
    }
}
