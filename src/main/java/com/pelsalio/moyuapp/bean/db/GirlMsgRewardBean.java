package com.pelsalio.moyuapp.bean.db;

/** A reply-reward window (IM command girl_msg_reward) kept in the local database: replying to rece_userid between star_time and end_time (epoch seconds) earns the reward; content is the tip, formatted with the seconds left. */
public class GirlMsgRewardBean {
    private String rece_userid;
    /**
     * Both bounds are epoch seconds, not milliseconds, so compare them with currentTimeMillis() /
     * 1000. For example, star_time 1000 and end_time 1300 give a 300-second window, and at second
     * 1100 the tip shows 200 seconds left.
     */
    private long star_time;
    private long end_time;
    private String content;

    public GirlMsgRewardBean(String rece_userid, long star_time, long end_time, String content) {
        this.rece_userid = rece_userid;
        this.star_time = star_time;
        this.end_time = end_time;
        this.content = content;
    }

    public String getRece_userid() {
        return rece_userid;
    }

    public long getStar_time() {
        return star_time;
    }

    /**
     * Only the two bounds can change after creation; rece_userid and content stay as the
     * constructor set them.
     */
    public void setStar_time(long star_time) {
        this.star_time = star_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public String getContent() {
        return content;
    }
}
