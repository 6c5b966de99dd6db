package com.pelsalio.moyuapp.bean.message;

import java.util.List;

/** Quick phrases to send in a chat. */
public class QuickTextBean {
    /**
     * Null when the answer has no auto_list; check before listing phrases.
     */
    private List<String> auto_list;

    public List<String> getAuto_list() {
        return auto_list;
    }
}
