package com.pelsalio.moyuapp.bean.message;

/** Chat item of an SVGA gift (SvgaMessage); the gift is in the Rong message's extra and expansion. */
public class CustomSVGAMessage extends Message {

    /**
     * Adds no field; the gift is read from the wrapped message's extra.
     */
    public CustomSVGAMessage(io.rong.imlib.model.Message message) {
        super(message);
    }
}
