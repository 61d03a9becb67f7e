package com.cydaza.imsdk.utils;

/**
 * A call the SDK can't make yet, e.g. before init or login.
 */
public class SDKException extends RuntimeException {
    public SDKException(String message) {
        super(message);
    }
}
