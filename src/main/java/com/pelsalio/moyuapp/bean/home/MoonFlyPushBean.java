package com.pelsalio.moyuapp.bean.home;

/** IM command msg_action_moon: a gift flying from one user to another during the activity. */
public class MoonFlyPushBean {
    /**
     * Either user may be null when unset; check it before reading the name or avatar.
     */
    private UserBean send;
    private UserBean receive;
    private String txt;

    public UserBean getSend() {
        return send;
    }

    public UserBean getReceive() {
        return receive;
    }

    public String getTxt() {
        return txt;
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
