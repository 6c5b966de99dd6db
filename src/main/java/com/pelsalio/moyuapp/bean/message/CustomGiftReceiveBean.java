/*
 * Rong custom message read from its JSON body by JsonMessageContent. ext_info reuses
 * CustomGiftBean.ExtInfo, so gift fields and state text match an accost gift's.
 */
package com.pelsalio.moyuapp.bean.message;

import io.rong.imlib.MessageTag;

/** Server notice that the user accepted a gift ("你已收下礼物..."). */
@MessageTag("VC:GIFT_RECEIVE_MSG")
public class CustomGiftReceiveBean extends JsonMessageContent {
    private String content;
    private CustomGiftBean.ExtInfo ext_info;

    public CustomGiftReceiveBean(byte[] data) {
        super(data);
    }

    public String getContent() {
        return content;
    }

    public CustomGiftBean.ExtInfo getExt_info() {
        return ext_info;
    }
}
