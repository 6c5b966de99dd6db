package com.pelsalio.moyuapp.bean.tree;

import java.util.List;

/** Result of a wish: the gifts won and a tip. */
public class TreeWishBean {
    private List<TreeGiftBean> list;
    private String tip;

    public List<TreeGiftBean> getList() {
        return list;
    }

    public String getTip() {
        return tip;
    }
}
