// Stand-in for the maker's WebSocket module (com.ci123.wsclient), which can't be had: the events of
// a WsClient. An abstract class, as callers call super.onOpen(..) etc. Written from its callers.
package com.ci123.wsclient;

import okhttp3.Response;

import okio.ByteString;

public abstract class WsStatusListener {
    public void onOpen(Response response) {
    }

    public void onMessage(String text) {
    }

    public void onMessage(ByteString bytes) {
    }

    /** A new connection attempt is about to start after a failure. */
    public void onReconnect() {
    }

    public void onClosing(int code, String reason) {
    }

    public void onClosed(int code, String reason) {
    }

    public void onFailure(Throwable t, Response response) {
    }
}
