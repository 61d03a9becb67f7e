package com.cydaza.im_component.entity.official_account;

import java.util.List;

/**
 * One push of an official account: the account's avatar and name, when it was pushed, and its
 * articles (at least one).
 */
public class OfficialPushMsg {
    private String avatar;
    private String name;
    private String time;
    private List<PushMsgArticle> articleList;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<PushMsgArticle> getArticleList() {
        return articleList;
    }

    public void setArticleList(List<PushMsgArticle> articleList) {
        this.articleList = articleList;
    }
}
