package com.pelsalio.moyuapp.callback;

/**
 * A reply whose ret is not 0: result code, res_info text and the (decrypted) data of the reply.
 * Extends Exception, not IllegalStateException: JsonCallback.onError ends silently on the latter.
 */
public class MyServerException extends Exception {
    private final int code;
    private final String msg;
    private final Object data;

    public MyServerException(int code, String msg, Object data) {
        super(msg);
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }
}
