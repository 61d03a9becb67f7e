package com.ci123.mini_program.interfaces;

/**
 * Receives the calls a page sends to the mini-program service (Page.invoke).
 */
public interface OnEventListener {

    void notifyServiceSubscribeHandler(String data);
}
