/*
 * Lists beauty filter options; NONE is 0, and the others carry the distinct powers of two 1, 2, 4
 * and 8.
 */
package com.cydaza.imsdk.moudule.interactive.zego.paramasEnum;

public enum ZegoBeautyParama {
    NONE(0),//关闭
    POLISH(1),//磨皮
    SHARREN(8),//锐化
    SKIN_WHITEN(4),//肤色美白
    WHITEN(2),//美白
    ;
    int vale;

    ZegoBeautyParama(int vale) {
        this.vale = vale;
    }

    public int getVale() {
        return vale;
    }
}
