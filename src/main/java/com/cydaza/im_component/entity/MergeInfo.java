/*
 * Pairs a title string with a content string. Both are set in the constructor and can be replaced
 * through setters, and neither is checked, so either may be null.
 */
package com.cydaza.im_component.entity;

public class MergeInfo {
    private String mergeTitle;
    private String mergeContent;

    public MergeInfo(String mergeTitle, String mergeContent) {
        this.mergeTitle = mergeTitle;
        this.mergeContent = mergeContent;
    }

    public String getMergeTitle() {
        return mergeTitle;
    }

    public void setMergeTitle(String mergeTitle) {
        this.mergeTitle = mergeTitle;
    }

    public String getMergeContent() {
        return mergeContent;
    }

    public void setMergeContent(String mergeContent) {
        this.mergeContent = mergeContent;
    }
}
