package com.pelsalio.moyuapp.callback;

import java.io.Serializable;

/**
 * Used for LzyResponse<Void> replies, which carry no data payload.
 */
public class SimpleResponse implements Serializable {
    private static final long serialVersionUID = -1477609349345966116L;

    public int ret;  //0正确
    public int result;
    public String res_info;

    /**
     * Only ret, result and res_info are carried over. data stays null.
     */
    public LzyResponse toLzyResponse() {
        LzyResponse lzyResponse = new LzyResponse();
        lzyResponse.ret = ret;
        lzyResponse.result = result;
        lzyResponse.res_info = res_info;
        return lzyResponse;
    }
}
