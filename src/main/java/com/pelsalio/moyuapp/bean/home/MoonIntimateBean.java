/*
 * Pairs a male and a female user, each holding only a name and avatar, with their intimacy as a
 * string. Either side is null if missing from the response.
 */
package com.pelsalio.moyuapp.bean.home;

/** One pair on the activity's intimacy ranking. */
public class MoonIntimateBean {
    private UserBean male;
    private UserBean female;
    private String intimate;

    public UserBean getMale() {
        return male;
    }

    public UserBean getFemale() {
        return female;
    }

    public String getIntimate() {
        return intimate;
    }

    public static class UserBean {
        private String nick_name;
        private String avatar;

        public String getNick_name() {
            return nick_name;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
