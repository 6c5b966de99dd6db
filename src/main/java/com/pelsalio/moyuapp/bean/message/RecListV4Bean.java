/*
 * Groups recommended users by recommendation time. Each group reuses UserRecListBean.ListBean, so
 * a user entry has the same fields as in the flat recommended list.
 */
package com.pelsalio.moyuapp.bean.message;

import java.util.List;

/** Recommended users to greet, grouped by recommendation time. */
public class RecListV4Bean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * The time is kept as a string, exactly as received.
         */
        private String rec_time;
        private List<UserRecListBean.ListBean> users;

        public String getRec_time() {
            return rec_time;
        }

        public List<UserRecListBean.ListBean> getUsers() {
            return users;
        }
    }
}
