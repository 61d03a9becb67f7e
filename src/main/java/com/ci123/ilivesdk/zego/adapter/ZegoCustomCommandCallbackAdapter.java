/*
 * Forwards Zego's custom-command send result to the library's own ICustomMsgCallback, passing the
 * integer and string through unchanged.
 */
package com.ci123.ilivesdk.zego.adapter;

import com.ci123.ilivesdk.callback.ICustomMsgCallback;
import com.zego.zegoliveroom.callback.IZegoCustomCommandCallback;

public class ZegoCustomCommandCallbackAdapter implements  IZegoCustomCommandCallback{

    /**
     * Set once by the constructor, and each Zego callback is delegated straight to it.
     */
    ICustomMsgCallback customMsgCallback;

    public ZegoCustomCommandCallbackAdapter(ICustomMsgCallback customMsgCallback) {
        this.customMsgCallback = customMsgCallback;
    }

    @Override
    public void onSendCustomCommand(int i, String s) {
            customMsgCallback.onSendCustomCommand(i, s);
    }
}
