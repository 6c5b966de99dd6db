package com.pelsalio.moyuapp.event;

import com.pelsalio.moyuapp.bean.gift.ReWardBean;

/** EventBus event: someone sent a gift (IM command msg_send_gift_tip); shown in the reward banner. */
public class ReWardGiftEvent {
    private final ReWardBean reWardBean;

    /**
     * Wraps the payload unchanged; the banner reads everything it shows from reWardBean.
     */
    public ReWardGiftEvent(ReWardBean reWardBean) {
        this.reWardBean = reWardBean;
    }

    public ReWardBean getReWardBean() {
        return reWardBean;
    }
}
