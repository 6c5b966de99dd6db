/** Stand-in for Alibaba real-person verification's RPResult (com.alibaba.security.realidentity): how a check ended. */
package com.alibaba.security.realidentity;

public enum RPResult {
    AUDIT_PASS,
    AUDIT_FAIL,
    /** The check was not done; the code says why. */
    AUDIT_NOT,
    AUDIT_EXCEPTION
}
