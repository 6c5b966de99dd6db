package com.pelsalio.moyuapp.event;

import com.pelsalio.moyuapp.bean.me.AccostAutoBean;

/** EventBus event: auto-accost state (IM command msg_hit_loop): running with its progress, or stopped. */
public class AccostAutoEvent {
    private final AccostAutoBean bean;
    /**
     * false means stopped; bean is the progress only while this is true.
     */
    private final boolean auto;

    public AccostAutoEvent(AccostAutoBean bean, boolean auto) {
        this.bean = bean;
        this.auto = auto;
    }

    public AccostAutoBean getBean() {
        return bean;
    }

    public boolean isAuto() {
        return auto;
    }
}
