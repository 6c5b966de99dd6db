/*
 * Carries auto message text, voice and duration, plus a nullable list of voice text items.
 */
package com.pelsalio.moyuapp.bean.message

data class AutoVoiceTextBean(
    var auto_msg_text : String? = null,
    var auto_msg_voice : String? = null,
    var auto_voice_duration: String? = null,
    val voice_text: List<AutoVoiceTextItem>? = null
) {
    /**
     * A null duration reads as "0", so this getter never actually returns null.
     */
    fun getDuration() : String? = auto_voice_duration ?: "0"

    fun setDuration(value: String?) { auto_voice_duration = value }
}
