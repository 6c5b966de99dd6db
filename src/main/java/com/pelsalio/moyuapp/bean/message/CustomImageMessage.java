/*
 * Chat-list wrapper that keeps its content cast to CustomImageBean. MessageFactory creates it only
 * for that content; any other content would fail the cast.
 */
package com.pelsalio.moyuapp.bean.message;

/** Chat item of a picture (CustomImageBean). */
public class CustomImageMessage extends Message {
    private final CustomImageBean mMyCustomBean;

    public CustomImageMessage(io.rong.imlib.model.Message message) {
        super(message);
        mMyCustomBean = (CustomImageBean) message.getContent();
    }

    public CustomImageBean getmMyCustomBean() {
        return mMyCustomBean;
    }
}
