package io.rong.imlib;

import io.rong.imlib.model.Message;

/** Stand-in for Rong IM's send callbacks (see RongIMClient#sendMessage); called on the main thread. */
public interface IRongCallback {

    interface ISendMessageCallback {
        /** The message is stored (it has its message id) and is being sent. */
        void onAttached(Message message);

        void onSuccess(Message message);

        void onError(Message message, RongIMClient.ErrorCode errorCode);
    }
}
