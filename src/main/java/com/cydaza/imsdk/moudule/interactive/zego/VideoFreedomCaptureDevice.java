package com.cydaza.imsdk.moudule.interactive.zego;

import android.media.projection.MediaProjection;

import com.zego.zegoavkit2.ZegoVideoCaptureDevice;

/**
 * External capture device that MyVideoCaptureFactory makes: it takes its pictures from the
 * camera or, for screen sharing, from a MediaProjection.
 */
public class VideoFreedomCaptureDevice extends ZegoVideoCaptureDevice {

    public enum DataSource {
        CAMERA, SCREEN
    }

    private MediaProjection mediaProjection;
    private DataSource dataSource = DataSource.CAMERA;

    public void setMediaProjection(MediaProjection projection) {
        mediaProjection = projection;
    }

    public void changeDateSource(DataSource source) throws Exception {
        dataSource = source;
    }
}
