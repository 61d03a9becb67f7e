package com.cydaza.imsdk.moudule.interactive.zego.zego_interface;

/**
 * Types the view arguments of ILiveManager. A wrapper view hands out the view it shows video in.
 */
public interface ILiveView {
    ILiveView getLiveView();
}
