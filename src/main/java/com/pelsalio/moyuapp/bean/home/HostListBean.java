/*
 * Holds one page of anchors as read-only entries. An absent list key leaves getList returning
 * null, so check for null as well as for an empty list.
 */
package com.pelsalio.moyuapp.bean.home;

import java.util.List;

/** One page of the anchor list. */
public class HostListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /** One anchor on the list. */
    public static class ListBean {
        private int user_id;
        private String nick_name;
        private String avatar;
        private String self_intro;
        /**
         * Online status as a raw int code whose values the server defines. 0 is also the
         * absent-key default.
         */
        private int online_status;

        public int getUser_id() {
            return user_id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getSelf_intro() {
            return self_intro;
        }

        public int getOnline_status() {
            return online_status;
        }
    }
}
