package com.cydaza.imsdk.moudule.ws.utils;

/**
 * An error of the socket layer: code (e.g. 201 not logged in, 202 refused, 206 timeout) and message.
 */
public class Error extends Exception {
    public final int code;
    public final String msg;

    public Error(int code, String msg) {
        super(code + ": " + msg);
        this.code = code;
        this.msg = msg;
    }
}
