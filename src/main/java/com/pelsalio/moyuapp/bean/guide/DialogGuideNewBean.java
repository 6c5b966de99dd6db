package com.pelsalio.moyuapp.bean.guide;

import java.util.List;

/** New-anchor guide: the tasks to do. */
public class DialogGuideNewBean {
    private List<TaskListDTO> task_list;

    /**
     * Null when unset; check it before iterating the tasks.
     */
    public List<TaskListDTO> getTask_list() {
        return task_list;
    }

    /** One guide task. */
    public static class TaskListDTO {
        private String title;

        public String getTitle() {
            return title;
        }
    }
}
