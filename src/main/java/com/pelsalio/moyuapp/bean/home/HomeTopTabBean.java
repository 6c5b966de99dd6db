package com.pelsalio.moyuapp.bean.home;

/** One entrance tile: type (invite / free_call / rank / voice_match / video_match / daily_task / weekly_star), icon and title. */
public class HomeTopTabBean {
    /**
     * Plain text; match it exactly against the type names listed above.
     */
    private String type;
    private String icon;
    private String title;

    public String getType() {
        return type;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
