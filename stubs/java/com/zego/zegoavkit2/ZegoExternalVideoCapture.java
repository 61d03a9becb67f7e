/* Stand-in for Zego's LiveRoom audio/video SDK (a device and renderer that can't be had here): the members the app calls, nothing more. It shows no video and carries no sound. */
package com.zego.zegoavkit2;

/** Holds the factory of external capture for a channel; with no camera here nothing asks it for a device. */
public class ZegoExternalVideoCapture {
    static ZegoVideoCaptureFactory factory;

    public static void setVideoCaptureFactory(ZegoVideoCaptureFactory captureFactory, int channelIndex) {
        factory = captureFactory;
    }
}
