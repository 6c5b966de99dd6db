/*
 * Chat-list wrapper that keeps its content cast to CustomGiftBean. In the shown code,
 * MessageFactory creates it only for that content type.
 */
package com.pelsalio.moyuapp.bean.message;

/** Chat item of an accost gift (CustomGiftBean). */
public class CustomGiftMessage extends Message {
    private final CustomGiftBean mMyCustomBean;

    public CustomGiftMessage(io.rong.imlib.model.Message message) {
        super(message);
        // The cast throws ClassCastException if the content is any other type.
        mMyCustomBean = (CustomGiftBean) message.getContent();
    }

    public CustomGiftBean getmMyCustomBean() {
        return mMyCustomBean;
    }
}
