/* Stand-in for Zego's LiveRoom audio/video SDK (a device and renderer that can't be had here): the members the app calls, nothing more. It shows no video and carries no sound. */
package com.zego.zegoavkit2;

/** An external capture device; the app's own device extends it. */
public abstract class ZegoVideoCaptureDevice {
}
