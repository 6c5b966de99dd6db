/*
 * Chat-list wrapper holding its content already cast; MessageFactory builds it only when the
 * content is a CustomGiftReceiveBean.
 */
package com.pelsalio.moyuapp.bean.message;

/** Chat item of an accepted-gift notice (CustomGiftReceiveBean). */
public class CustomGiftReceiveMessage extends Message {
    private final CustomGiftReceiveBean mMyCustomBean;

    public CustomGiftReceiveMessage(io.rong.imlib.model.Message message) {
        super(message);
        // The cast throws ClassCastException if the content is any other type.
        mMyCustomBean = (CustomGiftReceiveBean) message.getContent();
    }

    public CustomGiftReceiveBean getmMyCustomBean() {
        return mMyCustomBean;
    }
}
