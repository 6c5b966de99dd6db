package com.pelsalio.moyuapp.bean.account;

import java.util.List;

/** Income ranking (api account/rank): rules, my place, time range and the list. */
public class AccountRankInfoBean {
    private String rules;
    /**
     * Null when unset; check it before reading my place.
     */
    private InfoBean my_info;
    /**
     * The range is plain text for display, not a pair of timestamps.
     */
    private String time_range;
    private List<AccountRankBean> list;

    public String getRules() {
        return rules;
    }

    public InfoBean getMy_info() {
        return my_info;
    }

    public String getTime_range() {
        return time_range;
    }

    /**
     * Null when unset; check it before iterating.
     */
    public List<AccountRankBean> getList() {
        return list;
    }

    /** My place in the ranking. */
    public static class InfoBean {
        /**
         * Both are display text, not numbers.
         */
        private String rank_text;
        private String extra_tip;

        public String getRank_text() {
            return rank_text;
        }

        public String getExtra_tip() {
            return extra_tip;
        }
    }
}
