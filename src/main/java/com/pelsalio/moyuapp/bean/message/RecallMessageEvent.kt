/*
 * Wraps one RongCloud IM Message so it can be passed around as a recall event.
 */
package com.pelsalio.moyuapp.bean.message

import io.rong.imlib.model.Message

data class RecallMessageEvent(
    val msg: Message
)
