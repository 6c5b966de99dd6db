package com.pelsalio.moyuapp.bean.me;

import java.util.List;

/** One entry of the "me" page menu: title, icon, key, the in:// route it opens and its sub-entries. */
public class AppMenuBean {
    private String key;
    private String title;
    private String imgUrl;
    private String route;
    /**
     * Sub-entries use this same type, so menus can nest to any depth; null when the key is absent.
     */
    private List<AppMenuBean> chils;

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getRoute() {
        return route;
    }

    public List<AppMenuBean> getChils() {
        return chils;
    }
}
