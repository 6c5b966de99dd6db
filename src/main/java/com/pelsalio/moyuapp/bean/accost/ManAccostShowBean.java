package com.pelsalio.moyuapp.bean.accost;

/** Stored (JSON in SpUtils) record of a once-a-day tip: which user, which day, and whether it is not to be shown again. */
public class ManAccostShowBean {
    /**
     * The record applies only to the user named here.
     */
    private int userId;
    /**
     * The day the tip was shown. Compare it with today to decide whether the record still applies.
     */
    private String time;
    private boolean remind;

    public ManAccostShowBean(int userId, String time, boolean remind) {
        this.userId = userId;
        this.time = time;
        this.remind = remind;
    }

    public int getUserId() {
        return userId;
    }

    public String getTime() {
        return time;
    }

    public boolean isRemind() {
        return remind;
    }
}
