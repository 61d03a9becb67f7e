/*
 * Adapts Zego's response callback to IResponseCallback, forwarding the error code and answer
 * string, while the seq argument Zego supplies is not passed on.
 */
package com.ci123.ilivesdk.zego.adapter;

import com.ci123.ilivesdk.callback.IResponseCallback;
import com.zego.zegoliveroom.callback.IZegoResponseCallback;

public class ZegoResponseCallbackAdapter implements IZegoResponseCallback {

    IResponseCallback callback;

    public ZegoResponseCallbackAdapter(IResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(int error, String answer, String seq) {
        callback.onResponse(error, answer);
    }

}
