package com.pelsalio.moyuapp.bean.home;

import java.util.List;

/** One page of the home video user list. */
public class HomeListBean {
    private List<ItemUserInfoBean> list;

    /**
     * Null when unset; check it before iterating.
     */
    public List<ItemUserInfoBean> getList() {
        return list;
    }
}
