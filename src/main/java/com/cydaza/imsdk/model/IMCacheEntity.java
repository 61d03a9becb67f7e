/*
 * Plain holder for one cached conversation entry: an id, a display name, an avatar, a directory
 * path and a size. Each value can be read and written through its public field or its getter and
 * setter, which store and return it with no checks.
 */
package com.cydaza.imsdk.model;

public class IMCacheEntity {

    public String converSationId;
    public String converSationName;
    public String converSationAvatar;
    public String dirPath;
    /**
     * This is a primitive long, so an entry whose size was never set reads 0 rather than null.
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

    /**
     * Prints all five fields in declaration order. A null string shows as the text null inside
     * quotes, e.g. converSationId='null'.
     */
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
