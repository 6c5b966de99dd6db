package com.pelsalio.moyuapp.bean.accost;

/** Answer of switching auto-accost on/off: speed and tip text. */
public class AutoAccostBean {
    /**
     * These fields have no setters, so any value left unfilled stays null.
     */
    private String hit_speed;
    private String hit_tip;

    public String getHit_speed() {
        return hit_speed;
    }

    public String getHit_tip() {
        return hit_tip;
    }
}
