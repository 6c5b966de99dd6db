/*
 * Holds a ranking as read-only entries. rank, age and value are strings shown as sent, and the
 * list keeps the order it arrived in, since nothing here sorts it.
 */
package com.pelsalio.moyuapp.bean.home;

import java.util.List;

/** A ranking (api home/rank). */
public class RankListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /** One user on the ranking. */
    public static class ListBean {
        private String nick_name;
        private String avatar;
        /**
         * Gender is the only numeric field: an int code that reads 0 when missing.
         */
        private int gender;
        private String age;
        private String rank;
        private String value;

        public String getNick_name() {
            return nick_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getGender() {
            return gender;
        }

        public String getAge() {
            return age;
        }

        public String getRank() {
            return rank;
        }

        public String getValue() {
            return value;
        }
    }
}
