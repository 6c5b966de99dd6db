/** Stand-in for OPPO (HeyTap) push's ICallBackResultService (com.heytap.msp.push.callback): hears the registration result. */
package com.heytap.msp.push.callback;

public interface ICallBackResultService {
    /**
     * Only onRegister is declared here; HeyTap's interface also declares onUnRegister and other
     * result callbacks.
     */
    void onRegister(int responseCode, String registerId);
}
