/*
 * Receives the JSON text of live messages that MessageClient forwards.
 */
package com.cydaza.wssdk.callback;

public interface SignalingListener {
    void listen(String content);
}
