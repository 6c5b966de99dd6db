/*
 * Pairs a page number with the HSvgaBean list for that page. The list is kept by reference rather
 * than copied, and setList can replace it.
 */
package com.pelsalio.moyuapp.bean.gift;

import java.util.List;

public class GiftPageBean {
    private int page;
    private List<HSvgaBean> mList;
    public GiftPageBean(int page, List<HSvgaBean> list) {
        this.page = page;
        mList = list;
    }

    public List<HSvgaBean> getList() {
        return mList;
    }

    public int getPage() {
        return page;
    }

    public void setList(List<HSvgaBean> list) {
        mList = list;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
