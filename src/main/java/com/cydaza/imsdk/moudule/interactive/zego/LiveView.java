package com.cydaza.imsdk.moudule.interactive.zego;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.cydaza.imsdk.moudule.interactive.zego.zego_interface.ILiveView;

/**
 * The view a preview or a played stream is shown in. It is handed to the Zego manager as it is.
 */
public class LiveView extends FrameLayout implements ILiveView {

    public LiveView(Context context) {
        super(context);
    }

    public LiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ILiveView getLiveView() {
        return this;
    }
}
