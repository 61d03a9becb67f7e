/*
 * Listener with one method that receives each signaling message as a string.
 */
package com.cydaza.imsdk.callback;

public interface SignalingListener {
    void listen(String message);
}
