package com.pelsalio.moyuapp.bean.accost;

/** The accost page header (api accost/info): charm, recommendation score, today's income. */
public class AccostMainBean {
    /**
     * These fields have no setters, so only parsing fills them. Any key left unfilled stays null.
     */
    private String charm_value;
    private String rec_score;
    private String today_income;

    public String getCharm_value() {
        return charm_value;
    }

    public String getRec_score() {
        return rec_score;
    }

    public String getToday_income() {
        return today_income;
    }
}
