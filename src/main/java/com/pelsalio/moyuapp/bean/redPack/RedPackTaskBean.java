/*
 * Holds two task lists of the same DailyTaskDTO shape, one for daily tasks and one for new-user
 * tasks. Each task has its progress as task_done out of task_total, a reward text, an action
 * string and a button state with its label. Only the button state and label have setters, so they
 * are the only values a screen can change after parsing.
 */
package com.pelsalio.moyuapp.bean.redPack;

import java.util.List;

/** Daily and new-user tasks. */
public class RedPackTaskBean {
    /**
     * There are no setters, so both lists are filled only by reflection-based parsing; a reply
     * without the key leaves the list null.
     */
    private List<DailyTaskDTO> daily_task;
    private List<DailyTaskDTO> newly_task;

    public List<DailyTaskDTO> getDaily_task() {
        return daily_task;
    }

    public List<DailyTaskDTO> getNewly_task() {
        return newly_task;
    }

    /** One task: progress, reward and its button (buttong_status 0 go, 1 claim, 2 claimed). */
    public static class DailyTaskDTO {
        private int id;
        private String icon;
        private String name;
        private String reward_desc;
        private String task_unit;
        private String action;
        /**
         * Progress reads as task_done of task_total, e.g. 2 of 5; nothing here keeps done at or
         * below total.
         */
        private int task_done;
        private int task_total;
        private int buttong_status;
        private String buttong_text;

        public int getId() {
            return id;
        }

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public String getReward_desc() {
            return reward_desc;
        }

        public String getTask_unit() {
            return task_unit;
        }

        public String getAction() {
            return action;
        }

        public int getTask_done() {
            return task_done;
        }

        public int getTask_total() {
            return task_total;
        }

        public int getButtong_status() {
            return buttong_status;
        }

        /**
         * The button state can be changed locally, e.g. from 1 to 2 after a claim, without parsing
         * a new reply.
         */
        public void setButtong_status(int buttong_status) {
            this.buttong_status = buttong_status;
        }

        public String getButtong_text() {
            return buttong_text;
        }

        public void setButtong_text(String buttong_text) {
            this.buttong_text = buttong_text;
        }
    }
}
