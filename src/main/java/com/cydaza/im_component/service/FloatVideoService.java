/*
 * Shows a small overlay window for as long as a client stays bound. onBind builds the window and
 * starts its chronometer from the passed base, and onUnbind removes the window. A tap on the
 * overlay reopens the group video screen and removes the window straight away. The unbind that
 * follows then calls removeWindow a second time, and the null check on floatView turns that call
 * into a no-op.
 */
package com.cydaza.im_component.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.cydaza.im_component.UI.group.activity.GroupVideoActivity;
import com.cydaza.im_component.databinding.LayoutFloatVideoBinding;
import com.cydaza.im_component.utils.DensityUtil;

/**
 * The floating window of a group video call sent to the background: it shows the call's running
 * time (the chronometer base comes as "video_time_count"); a tap brings the call back and drops
 * the window. Bound by GroupVideoActivity.
 */
public class FloatVideoService extends Service {
    /**
     * Binding clients get this binder back and can reach the service instance through it.
     */
    private final MyBinder binder = new MyBinder();
    private WindowManager windowManager;
    private LayoutFloatVideoBinding floatView;

    public class MyBinder extends Binder {
        public FloatVideoService getService() {
            return FloatVideoService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // When the extra is missing, the base is 0, so the chronometer counts from that base
        // rather than from the call's start.
        showWindow(intent.getLongExtra("video_time_count", 0));
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        removeWindow();
        return super.onUnbind(intent);
    }

    private void showWindow(long timerBase) {
        windowManager = (WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // From Android O on, overlay windows must use TYPE_APPLICATION_OVERLAY. Older releases use
        // the system-alert type instead.
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        params.format = PixelFormat.RGBA_8888;
        // The window is not focusable, so key input and the keyboard still go to the window
        // underneath.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.gravity = Gravity.LEFT | Gravity.TOP;
        // The window is 100 by 150 dp, converted to pixels for the screen density.
        params.width = DensityUtil.dip2px(this, 100);
        params.height = DensityUtil.dip2px(this, 150);
        floatView = LayoutFloatVideoBinding.inflate(LayoutInflater.from(getApplication()));
        floatView.tvCallDuration.setBase(timerBase);
        floatView.tvCallDuration.start();
        floatView.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent back = new Intent(FloatVideoService.this, GroupVideoActivity.class);
                // NEW_TASK is required to start an activity from a service context.
                // REORDER_TO_FRONT brings an existing call screen forward instead of starting
                // another one.
                back.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(back);
                removeWindow();
            }
        });
        windowManager.addView(floatView.getRoot(), params);
    }

    private void removeWindow() {
        if (floatView != null) {
            // The chronometer is stopped before the view is detached. Setting floatView to null
            // afterwards makes any repeat call do nothing.
            floatView.tvCallDuration.stop();
            windowManager.removeView(floatView.getRoot());
            floatView = null;
        }
    }
}
