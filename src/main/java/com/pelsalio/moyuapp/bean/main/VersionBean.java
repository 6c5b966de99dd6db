/*
 * Holds version-update information in seven fields with matching getters and setters, and has no
 * validation or other logic.
 */
package com.pelsalio.moyuapp.bean.main;

public class VersionBean {
    private String desc;
    /**
     * force, new_guide and update are ints rather than booleans, so callers test them against
     * numbers; an unset int reads as 0 and an unset String as null.
     */
    private int force;
    private String link;
    private int new_guide;
    private String title;
    private int update;
    private String version;

    public String getDesc() {
        return desc;
    }
//    更新说明

    public int getForce() {
        return force;
    }
//    是否强制更新

    public String getLink() {
        return link;
    }
//    更新链接

    public int getNew_guide() {
        return new_guide;
    }
//      安卓 新手指引

    public String getTitle() {
        return title;
    }
//    更新标题

    public int getUpdate() {
        return update;
    }
//    是否有版本更新

    public String getVersion() {
        return version;
    }
//        版本号

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setForce(int force) {
        this.force = force;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setNew_guide(int new_guide) {
        this.new_guide = new_guide;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdate(int update) {
        this.update = update;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
