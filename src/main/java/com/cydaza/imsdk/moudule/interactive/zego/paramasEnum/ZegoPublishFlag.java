/*
 * Lists the publish modes for starting a stream, each carrying the int code 0, 2 or 4 that getType
 * returns.
 */
package com.cydaza.imsdk.moudule.interactive.zego.paramasEnum;

public enum ZegoPublishFlag {
    JoinPublish(0),//默认，用于在线直播，多人通话等
    MixStream(2),//兼容在线直播、单主播混流（外部输入、海报等）并可单独播放
    SingleAnchor(4),//互动直播单主播（单个主播低延时互动直播），推流者优先推拉流。 开发者不应将此标志用于在线直播或多人聊天;
    ;
    int type;

    ZegoPublishFlag(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
