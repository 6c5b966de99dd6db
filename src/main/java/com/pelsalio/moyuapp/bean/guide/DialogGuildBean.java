/*
 * Carries the update guide's title and body text, both read-only and null when not sent.
 */
package com.pelsalio.moyuapp.bean.guide;

/** App update guide dialog text. */
public class DialogGuildBean {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
