// Stand-in for the maker's camera module (com.ci123.cicamera), which can't be had: the bytes of a
// shot taken with CameraManager.takePhoto. Written from its caller (MineAvatarFragment).
package com.ci123.cicamera.model;

public class TakePhoto {
    private final byte[] data;

    public TakePhoto(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
