// Stand-in for the maker's photo viewer module (com.ci123.ciphotoview), which can't be had: one
// image of the viewer's list. Written from its callers.
package com.ci123.ciphotoview.model;

public class ShowImageEntity {
    private String url;
    private String originUrl;
    private boolean showOrigin;
    private int size;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getOriginUrl() {
        return originUrl;
    }

    public void setOriginUrl(String originUrl) {
        this.originUrl = originUrl;
    }

    public boolean isShowOrigin() {
        return showOrigin;
    }

    public void setShowOrigin(boolean showOrigin) {
        this.showOrigin = showOrigin;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
