package com.cydaza.imsdk.moudule.message.model;

/**
 * One entry of getResAccessAddr: a resource id and the address it can be read from.
 */
public class ResAccess {
    private String resource_id;
    private String url;

    public String getResource_id() {
        return resource_id;
    }

    public String getUrl() {
        return url;
    }
}
