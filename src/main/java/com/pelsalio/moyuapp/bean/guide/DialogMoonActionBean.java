/*
 * Holds the pop-up's picture and link as read-only strings, null when absent.
 */
package com.pelsalio.moyuapp.bean.guide;

/** Activity pop-up: picture and link. */
public class DialogMoonActionBean {
    private String image;
    private String link;

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }
}
