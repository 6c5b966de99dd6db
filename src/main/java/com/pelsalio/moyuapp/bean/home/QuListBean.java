/*
 * Lists question entries with an id, a question and an answer. Only answer has a setter, so an
 * answer can be edited in place while id and question stay as sent.
 */
package com.pelsalio.moyuapp.bean.home;

import java.util.List;

/** The anchor's answered questions. */
public class QuListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /** A question and the anchor's answer. */
    public static class ListBean {
        /**
         * Id of the question, read as 0 when absent.
         */
        private int id;
        private String question;
        private String answer;

        public int getId() {
            return id;
        }

        public String getQuestion() {
            return question;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }
    }
}
