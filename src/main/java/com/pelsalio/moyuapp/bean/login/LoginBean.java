/*
 * Holds what the sign-in call returns: the session token, the signed-in user's profile, the IM
 * token and account, and a profile-completion flag. Fields have getters only, except the avatar
 * pair in the user profile, so the token and IM data stay as received. An absent object comes back
 * null, so check user_info and im_info before use.
 */
package com.pelsalio.moyuapp.bean.login;

/** Answer of signing in: token, the user, IM credentials, fix_profile 0 = profile complete. */
public class LoginBean {
    private String token;
    private UserInfoBean user_info;
    private ImInfoBean im_info;
    /**
     * 0 means the profile is complete, and 0 is also what a missing key gives. Any other value
     * marks a profile still to fill in.
     */
    private int fix_profile;

    public String getToken() {
        return token;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public ImInfoBean getIm_info() {
        return im_info;
    }

    public int getFix_profile() {
        return fix_profile;
    }

    /** The signed-in user (also stored as JSON by Shareds). */
    public static class UserInfoBean {
        private int user_id;
        private String nick_name;
        private String avatar;
        /**
         * avatar and avatar_status are the only fields with setters. These two can change on a
         * parsed or stored user object while every other field keeps its sign-in value.
         */
        private int avatar_status;
        private int gender;
        /**
         * role, level and the check flags are int codes whose meaning the server defines. Missing
         * keys read as 0.
         */
        private int role;
        private int level;
        private String user_profile_id;
        private String invite_link;
        /**
         * Counters for coins shown, follows, fans, visits and trends. This class never changes
         * them, so they hold the values from the last parse.
         */
        private int show_coin;
        private int follow_num;
        private int fans_num;
        private int visit_num;
        private int trends_num;
        private int real_avatar;
        private int real_person;
        private String reward_img;

        public int getUser_id() {
            return user_id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getAvatar_status() {
            return avatar_status;
        }

        public void setAvatar_status(int avatar_status) {
            this.avatar_status = avatar_status;
        }

        public int getGender() {
            return gender;
        }

        public int getRole() {
            return role;
        }

        public int getLevel() {
            return level;
        }

        public String getUser_profile_id() {
            return user_profile_id;
        }

        public String getInvite_link() {
            return invite_link;
        }

        public int getShow_coin() {
            return show_coin;
        }

        public int getFollow_num() {
            return follow_num;
        }

        public int getFans_num() {
            return fans_num;
        }

        public int getVisit_num() {
            return visit_num;
        }

        public int getTrends_num() {
            return trends_num;
        }

        public int getReal_avatar() {
            return real_avatar;
        }

        public int getReal_person() {
            return real_person;
        }

        public String getReward_img() {
            return reward_img;
        }
    }

    /**
     * IM credentials kept apart from the user profile. Both are strings passed on as received and
     * are null if the key is absent.
     */
    public static class ImInfoBean {
        private String im_token;
        private String im_account;

        public String getIm_token() {
            return im_token;
        }

        public String getIm_account() {
            return im_account;
        }
    }
}
