package com.pelsalio.moyuapp.bean.home;

import java.util.List;

/** Entrance tiles at the top of the home page. */
public class HomeTopEntranceBean {
    private List<HomeTopTabBean> list;

    /**
     * Null when unset; check it before iterating.
     */
    public List<HomeTopTabBean> getList() {
        return list;
    }
}
