package com.pelsalio.moyuapp.bean.redPack;

import java.util.List;

/** Sign-in rewards: the days, whether today is signed (1) and how many days in a row. */
public class RedPackRewardBean {
    private List<SigninListDTO> signin_list;
    private int signin_today;
    private int signin_days;

    public List<SigninListDTO> getSignin_list() {
        return signin_list;
    }

    public int getSignin_today() {
        return signin_today;
    }

    public int getSignin_days() {
        return signin_days;
    }

    /** One day's reward: signined 1 = signed; tips = show the "today" marker (client side). */
    public static class SigninListDTO {
        private int signined;
        private String icon;
        private String num;
        private boolean tips;

        public int getSignined() {
            return signined;
        }

        public String getIcon() {
            return icon;
        }

        public String getNum() {
            return num;
        }

        public boolean isTips() {
            return tips;
        }

        public void setTips(boolean tips) {
            this.tips = tips;
        }
    }
}
