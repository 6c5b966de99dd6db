/*
 * Describes one listed user with read-only profile fields and int flags. tags is the only field
 * with a setter, so it alone can be replaced after parsing, for instance with an empty list when
 * the response left it null.
 */
package com.pelsalio.moyuapp.bean.home;

import java.util.List;

/** One user on the home video list. */
public class ItemUserInfoBean {
    private int user_id;
    private String nick_name;
    private String avatar;
    private String self_intro;
    private int online_status;
    /**
     * Avatar and person checks are int flags that read 0 when absent. Their other values come from
     * the server.
     */
    private int real_avatar;
    private int person_vrfy;
    private List<String> tags;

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

    public int getReal_avatar() {
        return real_avatar;
    }

    public int getPerson_vrfy() {
        return person_vrfy;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
