/*
 * Carries the intimacy answer as read-only fields. close_value is text, not a number. user_info
 * holds only the partner's avatar and gender code, and detail holds titled groups of strings.
 */
package com.pelsalio.moyuapp.bean.base;

import java.util.List;

/** Intimacy with a chat partner (api chat/heart_detail): value, the partner and what each level unlocks. */
public class HeartDetailBean {
    private String close_value;
    private UserInfoBean user_info;
    private List<DetailBean> detail;

    public String getClose_value() {
        return close_value;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public List<DetailBean> getDetail() {
        return detail;
    }

    public static class UserInfoBean {
        private String avatar;
        private int gender;

        public String getAvatar() {
            return avatar;
        }

        public int getGender() {
            return gender;
        }
    }

    public static class DetailBean {
        private String title;
        /**
         * Each entry unlocked under this title. If the key is absent the list stays null rather
         * than empty, because nothing here assigns a default.
         */
        private List<String> value;

        public String getTitle() {
            return title;
        }

        public List<String> getValue() {
            return value;
        }
    }
}
