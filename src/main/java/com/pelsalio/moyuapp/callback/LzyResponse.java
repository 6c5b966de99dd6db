/*
 * Generic server envelope: ret 0 marks success, result and res_info carry the error code and
 * message, and data holds the decoded payload.
 */
package com.pelsalio.moyuapp.callback;

import java.io.Serializable;

public class LzyResponse<T> implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;

    public int ret;  //0正确
    public int result;
    public String res_info;

    public T data;

    @Override
    public String toString() {
        return "LzyResponse{" +
                "\n\tret=" + ret +
                "\n\tdata=" + data +
                "\n}";
    }
}
