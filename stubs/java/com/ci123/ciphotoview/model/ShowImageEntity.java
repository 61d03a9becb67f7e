/*
 * Stand-in for the maker's image viewer module com.ci123.ciphotoview (can't be had): its model of
 * one image to show, with the members its callers set (MPShowImageEntity, XMessageAdapter).
 */
package com.ci123.ciphotoview.model;

public class ShowImageEntity {

    private String url;
    private int size;
    private boolean showOrigin;
    private String originUrl;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setShowOrigin(boolean showOrigin) {
        this.showOrigin = showOrigin;
    }

    public void setOriginUrl(String originUrl) {
        this.originUrl = originUrl;
    }
}
