/*
 * Holds the welfare dialog's title and body as read-only strings, null when absent.
 */
package com.pelsalio.moyuapp.bean.home;

/** The new-user welfare dialog text. */
public class WelfareBean {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
