package com.pelsalio.moyuapp.bean.message;

/** EventBus event: the top-conversation list (MsgHelper.mList) changed. */
public class MsgTopEvent {
}
