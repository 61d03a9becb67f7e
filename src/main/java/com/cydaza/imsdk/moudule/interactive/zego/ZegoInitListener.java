/*
 * Signals the result of Zego setup: success, which may throw SDKException, or fail with an
 * SdkError.
 */
package com.cydaza.imsdk.moudule.interactive.zego;

import com.cydaza.imsdk.utils.SDKException;
import com.cydaza.imsdk.utils.SdkError;

public interface ZegoInitListener {
    void success() throws SDKException;
    void fail(SdkError zegoInitError);
}
