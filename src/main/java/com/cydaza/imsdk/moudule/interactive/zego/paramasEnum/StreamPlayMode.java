/*
 * Names three video scaling modes and exposes each one's int code, 0 to 2, through getMode.
 */
package com.cydaza.imsdk.moudule.interactive.zego.paramasEnum;

public enum StreamPlayMode {
    ScaleAspectFit(0),//不放大，缩放不失真（画面可能不填充整个屏幕）。
    ScaleAspectFill(1),//放大缩放不失真（画面可能不填充整个屏幕）。
    ScaleToFill(2)//放大缩放完全填充（画面可能失真）
    ;
    int mode;
    StreamPlayMode(int mode) {
        this.mode = mode;
    }
    public int getMode() {
        return mode;
    }

}
