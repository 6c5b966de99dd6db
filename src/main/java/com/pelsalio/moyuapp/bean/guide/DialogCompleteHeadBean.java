/*
 * Holds the avatar prompt's title and body as read-only strings, null when absent.
 */
package com.pelsalio.moyuapp.bean.guide;

/** "Upload your avatar" dialog text. */
public class DialogCompleteHeadBean {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
