package com.pelsalio.moyuapp.bean.home;

/** Which home prompts to show: new-user gift, apply to be an anchor, complete the profile. */
public class VoicePopDetailBean {
    private ShowBean new_gift;
    private ShowBean apply_host;
    private ShowBean fix_profile;
    private String cancel_info;

    /**
     * Each prompt object may be null when unset; check it before reading show.
     */
    public ShowBean getNew_gift() {
        return new_gift;
    }

    public ShowBean getApply_host() {
        return apply_host;
    }

    public ShowBean getFix_profile() {
        return fix_profile;
    }

    public String getCancel_info() {
        return cancel_info;
    }

    public static class ShowBean {
        /**
         * 0 when unset, as int fields default to 0.
         */
        private int show;

        public int getShow() {
            return show;
        }
    }
}
