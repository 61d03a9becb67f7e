/*
 * Adapts Zego's end-join-live callback to IEndJoinLiveCallback, passing the integer result and the
 * string through as received.
 */
package com.ci123.ilivesdk.zego.adapter;

import com.ci123.ilivesdk.callback.IEndJoinLiveCallback;
import com.zego.zegoliveroom.callback.IZegoEndJoinLiveCallback;

public class ZegoEndJoinLiveCallbackAdapter implements IZegoEndJoinLiveCallback {

    /**
     * Target of every forwarded call, fixed at construction.
     */
    IEndJoinLiveCallback endJoinLiveCallback;
    public ZegoEndJoinLiveCallbackAdapter(IEndJoinLiveCallback endJoinLiveCallback) {

        this.endJoinLiveCallback = endJoinLiveCallback;
    }

    @Override
    public void onEndJoinLive(int i, String s) {
        endJoinLiveCallback.onEndJoinLive(i, s);
    }
}
