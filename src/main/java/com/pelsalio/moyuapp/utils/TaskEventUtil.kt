/*
 * Finishes the activity when action is one of five fixed names; any other action is ignored.
 */
package com.pelsalio.moyuapp.utils

import android.app.Activity

/**
 * 任务事件处理
 */
fun taskEvent(activity: Activity, action: String) {
    when (action) {
        "video_once", "msg_back", "moment", "home_user_list", "main" -> activity.finish()
    }
}
