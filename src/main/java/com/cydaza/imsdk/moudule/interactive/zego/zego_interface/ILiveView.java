package com.cydaza.imsdk.moudule.interactive.zego.zego_interface;

/**
 * Marker interface with no members. It only types the view arguments of ILiveManager.
 */
public interface ILiveView {
}
