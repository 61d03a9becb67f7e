package com.cydaza.imsdk.moudule.im.model;

/**
 * One post of the work circle, as getFriendCircleList returns it (Gson).
 */
public class IMWorkCircleEntity {
    private String id;
    private String account_id;
    private String show_name;
    private String show_avatar;
    private String content;
    private String created_at;
    private String resource_url;
    private String resource_size;

    /** The post's id, the cursor of the next page. */
    public String getId() {
        return id;
    }

    public String getAccount_id() {
        return account_id;
    }

    public String getShow_name() {
        return show_name;
    }

    public String getShow_avatar() {
        return show_avatar;
    }

    public String getContent() {
        return content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getResource_url() {
        return resource_url;
    }

    public String getResource_size() {
        return resource_size;
    }
}
