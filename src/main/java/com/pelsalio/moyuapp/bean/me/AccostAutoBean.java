package com.pelsalio.moyuapp.bean.me;

/** IM command msg_hit_loop: auto-accost progress (speed and how many were greeted). */
public class AccostAutoBean {
    /**
     * Both values stay strings as sent; parse them before any arithmetic.
     */
    private String hit_speed;
    private String hit_num;

    public String getHit_speed() {
        return hit_speed;
    }

    public String getHit_num() {
        return hit_num;
    }
}
