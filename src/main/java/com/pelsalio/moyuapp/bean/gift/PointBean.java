package com.pelsalio.moyuapp.bean.gift;

/** One page indicator dot of the gift pager. */
public class PointBean {
    private boolean select;

    public boolean isSelect() {
        return select;
    }

    /**
     * The only mutable state; it starts false, as boolean fields default to false.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }
}
