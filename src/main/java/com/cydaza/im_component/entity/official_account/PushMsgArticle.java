package com.cydaza.im_component.entity.official_account;

/**
 * One article of an official account's push: its cover image, title and short description.
 */
public class PushMsgArticle {
    private String cover;
    private String title;
    private String desc;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
