package com.cydaza.im_component.entity;

/**
 * A mini-program app as the app list gives it (Gson): its id, name, the address of its package
 * and its version.
 */
public class MiniProgramEntity {
    private String appid;
    private String name;
    private String url;
    private String version;

    public String getAppid() {
        return appid;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }
}
