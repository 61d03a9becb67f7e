/*
 * Plain holder of a conversation's id, name and avatar, together with a directory path and a long
 * size. The fields are public and are also exposed through getters and setters, and toString
 * prints all five.
 */
package com.cydaza.imsdk.moudule.im.model;

public class IMCacheEntity {

    public String converSationId;
    public String converSationName;
    public String converSationAvatar;
    public String dirPath;
    /**
     * A long that defaults to 0 until setSize is called; the class attaches no unit to it.
     */
    public long size;

    public String getConverSationId() {
        return converSationId;
    }

    public void setConverSationId(String converSationId) {
        this.converSationId = converSationId;
    }

    public String getConverSationName() {
        return converSationName;
    }

    public void setConverSationName(String converSationName) {
        this.converSationName = converSationName;
    }

    public String getConverSationAvatar() {
        return converSationAvatar;
    }

    public void setConverSationAvatar(String converSationAvatar) {
        this.converSationAvatar = converSationAvatar;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getDirPath() {
        return dirPath;
    }

    public void setDirPath(String dirPath) {
        this.dirPath = dirPath;
    }

    @Override
    public String toString() {
        return "IMCacheEntity{" +
                "converSationId='" + converSationId + '\'' +
                ", converSationName='" + converSationName + '\'' +
                ", converSationAvatar='" + converSationAvatar + '\'' +
                ", dirPath='" + dirPath + '\'' +
                ", size=" + size +
                '}';
    }
}
