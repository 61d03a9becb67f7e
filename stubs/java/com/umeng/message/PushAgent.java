// Plain stand-in for the Umeng push SDK's PushAgent. The served SDK can't run here: it carries
// native libraries and needs further Umeng and Taobao channel libraries that are not served. A
// push service is not rebuilt: this one records whether push is enabled and answers at once.
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static PushAgent instance;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    /** Counts an app start for the push statistics; nothing to count here. */
    public void onAppStart() {
    }

    /** Registers the device for push; there is no push service here to give it a device token. */
    public void register(IUmengRegisterCallback callback) {
        callback.onFailure("", "push is not available here");
    }

    public void enable(IUmengCallback callback) {
        callback.onSuccess();
    }

    public void disable(IUmengCallback callback) {
        callback.onSuccess();
    }
}
