/*
 * Four mutable string fields (coin, title, content, task id), each defaulting to empty.
 */
package com.pelsalio.moyuapp.bean.me

data class TaskDoneBean(
    var coin: String  = "",
    var title: String = "",
    var content: String = "",
    var task_id: String = "",
)
