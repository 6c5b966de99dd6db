/*
 * Wraps one nullable text string, the element type of the voice text list.
 */
package com.pelsalio.moyuapp.bean.message

data class AutoVoiceTextItem(
    val text: String? = null
)
