/*
 * Supplies Zego with a VideoFreedomCaptureDevice and forwards media projection and data source
 * changes to it. create keeps the device it returns, and destroy clears both that device and the
 * stored projection. setMediaProjection and changeDateSource therefore work only between those two
 * calls.
 */
package com.cydaza.imsdk.moudule.interactive.zego;

import android.media.projection.MediaProjection;

import com.zego.zegoavkit2.ZegoVideoCaptureDevice;
import com.zego.zegoavkit2.ZegoVideoCaptureFactory;

public class MyVideoCaptureFactory extends ZegoVideoCaptureFactory {
    private VideoFreedomCaptureDevice freedomCaptureDevice = null;
    private volatile MediaProjection mMediaProjection = null;

    @Override
    protected ZegoVideoCaptureDevice create(String deviceId) {
        freedomCaptureDevice = new VideoFreedomCaptureDevice();
        return freedomCaptureDevice;
    }

    @Override
    protected void destroy(ZegoVideoCaptureDevice device) {
        mMediaProjection = null;
        freedomCaptureDevice = null;
    }

    public void setMediaProjection(MediaProjection projection) {
        // Passing null stops the previously stored projection before it is replaced.
        if (projection == null) {
            if (mMediaProjection != null) {
                mMediaProjection.stop();
            }
        }
        mMediaProjection = projection;
        freedomCaptureDevice.setMediaProjection(projection);
    }

    public void changeDateSource(VideoFreedomCaptureDevice.DataSource source) throws Exception {
        freedomCaptureDevice.changeDateSource(source);
    }
}
