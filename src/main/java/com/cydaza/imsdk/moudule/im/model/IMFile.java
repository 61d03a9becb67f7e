package com.cydaza.imsdk.moudule.im.model;

import com.ci123.dbmodule.litepalmannager.DbSupport;

/**
 * A chat file kept on the device: its remote url, the local copy, the conversation it belongs to
 * and its kind ("img" or "file").
 */
public class IMFile extends DbSupport {
    private String url;
    private String localPath;
    private String belongTo;
    private String fileType;

    IMFile() {
    }

    public IMFile(String url, String belongTo, String fileType) {
        this.url = url;
        this.belongTo = belongTo;
        this.fileType = fileType;
    }

    public IMFile(String url, String localPath, String belongTo, String fileType) {
        this(url, belongTo, fileType);
        this.localPath = localPath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getBelongTo() {
        return belongTo;
    }

    public String getFileType() {
        return fileType;
    }
}
