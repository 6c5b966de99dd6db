package com.pelsalio.moyuapp.bean.message;

import io.rong.imlib.MessageTag;

/** SVGA gift message: an empty body; the gift travels in the Message's extra and expansion. */
@MessageTag("VC:SVGA_MSG")
public class SvgaMessage extends JsonMessageContent {

    /**
     * Sender side: no fields, so encode writes an empty JSON object.
     */
    public SvgaMessage() {
    }

    public SvgaMessage(byte[] data) {
        super(data);
    }
}
