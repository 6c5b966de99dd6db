package com.pelsalio.moyuapp.bean.home;

/** One tile of the discount reveal animation: the discount shown on it. */
public class DiscountAnimBean {
    /**
     * Fixed by the constructor; there is no setter.
     */
    private String discount;

    public DiscountAnimBean(String discount) {
        this.discount = discount;
    }

    public String getDiscount() {
        return discount;
    }
}
