/*
 * Returns a flat list of recommended users. ListBean is also the element type of RecListV4Bean's
 * grouped lists, so changing its fields changes both responses.
 */
package com.pelsalio.moyuapp.bean.message;

import java.util.List;

/** Recommended users. */
public class UserRecListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /** One recommended user. */
    public static class ListBean {
        private int user_id;
        private String nick_name;
        private String avatar;
        /**
         * Gender and age are primitive ints, so an absent value shows up as 0, not null.
         */
        private int gender;
        private int age;

        public int getUser_id() {
            return user_id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getGender() {
            return gender;
        }

        public int getAge() {
            return age;
        }
    }
}
