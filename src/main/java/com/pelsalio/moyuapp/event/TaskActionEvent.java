package com.pelsalio.moyuapp.event;

/** EventBus event: go do a task ("video_once", "msg_back", "moment", "home_user_list", "main"). */
public class TaskActionEvent {
    private final String action;

    /**
     * action is one of the keys listed above; an unknown key is not rejected here.
     */
    public TaskActionEvent(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
