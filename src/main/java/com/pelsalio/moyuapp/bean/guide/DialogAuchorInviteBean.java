package com.pelsalio.moyuapp.bean.guide;

/** Anchor invitation-code dialog text. */
public class DialogAuchorInviteBean {
    private String content;

    /**
     * Null when unset.
     */
    public String getContent() {
        return content;
    }
}
