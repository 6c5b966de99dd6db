package com.pelsalio.moyuapp.bean.account;

import java.util.List;

/** An anchor's income for one day (api account/day_detail): tip and the income lines. */
public class AccountAuthorBean {
    /**
     * The tip may be null when unset.
     */
    private String tip;
    private List<AuthorDetailBean> list;

    public String getTip() {
        return tip;
    }

    /**
     * Null when unset, so check it before iterating; an empty list is also possible.
     */
    public List<AuthorDetailBean> getList() {
        return list;
    }
}
