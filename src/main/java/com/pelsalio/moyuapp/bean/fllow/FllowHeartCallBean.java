/*
 * Carries four integer settings plus one nested user record. The user record extends
 * ConversationBean with a role, a video coin setting, an online status and an optional voice clip.
 * The nested VoiceDTO keeps the clip's duration and link as strings. All values are plain fields
 * with no checks, so unset ints read as 0 and unset objects as null.
 */
package com.pelsalio.moyuapp.bean.fllow;

import com.pelsalio.moyuapp.bean.db.ConversationBean;

public class FllowHeartCallBean {
    private int check_break;
    private int coin;
    private int coin_setting;
    private int support_face;
    /**
     * Null until setUser_info is called, so check it before reading through getUser_info.
     */
    private UserInfoDTO user_info;

    public int getCheck_break() {
        return check_break;
    }

    public int getCoin() {
        return coin;
    }

    public int getCoin_setting() {
        return coin_setting;
    }

    public int getSupport_face() {
        return support_face;
    }

    public UserInfoDTO getUser_info() {
        return user_info;
    }

    public void setCheck_break(int check_break) {
        this.check_break = check_break;
    }

    public void setCoin_setting(int coin_setting) {
        this.coin_setting = coin_setting;
    }

    public void setSupport_face(int support_face) {
        this.support_face = support_face;
    }

    public void setUser_info(UserInfoDTO user_info) {
        this.user_info = user_info;
    }

    /**
     * Inherits all ConversationBean members, so an instance can be passed wherever a
     * ConversationBean is expected.
     */
    public static class UserInfoDTO extends ConversationBean {
        private int role;
        private int video_coin_setting;
        private int online_status;

        public int getOnline_status() {
            return online_status;
        }

        public int getRole() {
            return role;
        }

        public int getVideo_coin_setting() {
            return video_coin_setting;
        }

        public void setOnline_status(int online_status) {
            this.online_status = online_status;
        }

        public void setRole(int role) {
            this.role = role;
        }

        public void setVideo_coin_setting(int video_coin_setting) {
            this.video_coin_setting = video_coin_setting;
        }

        /**
         * Stays null when no voice is attached; test it before reading duration or link.
         */
        private VoiceDTO voice;

        public VoiceDTO getVoice() {
            return voice;
        }

        public void setVoice(VoiceDTO voice) {
            this.voice = voice;
        }

        public static class VoiceDTO {
            private String duration;
            private String link;

            public String getDuration() {
                return duration;
            }

            public String getLink() {
                return link;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }

            public void setLink(String link) {
                this.link = link;
            }
        }
    }
}
