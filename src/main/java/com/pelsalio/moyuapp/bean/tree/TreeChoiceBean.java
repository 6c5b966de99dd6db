package com.pelsalio.moyuapp.bean.tree;

/** A wish-tree draw choice: how many times, for how many coins. */
public class TreeChoiceBean {
    private int times;
    private String coin;

    public int getTimes() {
        return times;
    }

    public String getCoin() {
        return coin;
    }
}
