package com.pelsalio.moyuapp.bean.guide;

/** IM command msg_clear_msg_list: clear the private-message list (posted on EventBus). */
public class ClearMsgBean {
}
