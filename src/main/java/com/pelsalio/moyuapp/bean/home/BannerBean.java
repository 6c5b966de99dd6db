package com.pelsalio.moyuapp.bean.home;

import java.util.List;

/** Banners (api home/banner). */
public class BannerBean {
    private List<ListBean> list;

    /**
     * Null when unset; check it before iterating.
     */
    public List<ListBean> getList() {
        return list;
    }

    /** One banner: picture, title and the link or in-app action it opens. */
    public static class ListBean {
        private String img;
        private String title;
        /**
         * A banner carries a link or an in-app action; check both, since either may be null.
         */
        private String link;
        private String action;

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public String getLink() {
            return link;
        }

        public String getAction() {
            return action;
        }
    }
}
