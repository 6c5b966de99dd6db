package com.pelsalio.moyuapp.bean.redPack;

/** Answer of signing in: result 1 = done, and the reward. */
public class RedPackSignBean {
    private int result;

    public int getResult() {
        return result;
    }
}
