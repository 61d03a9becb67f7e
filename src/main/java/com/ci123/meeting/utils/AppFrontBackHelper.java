/*
 * Tracks whether the app is in the foreground by counting started activities through one
 * ActivityLifecycleCallbacks instance registered on the Application. When the count goes from 0 to
 * 1 it reports onFront and, if InMeetingActivity.meetingObject is set, sends a live status for
 * that room. When the count drops back to 0 it reports onBack. register must come first to supply
 * the listener; unRegister stops the counting.
 */
package com.ci123.meeting.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.cydaza.imsdk.moudule.im.listener.ResultListener;
import com.cydaza.imsdk.moudule.interactive.live.client.LiveApi;
import com.ci123.meeting.activity.meeting.InMeetingActivity;

public class AppFrontBackHelper {
    private OnAppStatusListener mOnAppStatusListener;

    private Application.ActivityLifecycleCallbacks activityLifecycleCallbacks
            = new Application.ActivityLifecycleCallbacks() {
        // Example: A starts (1, front), B starts (2), A stops (1), B stops (0, back). Android
        // starts the next activity before stopping the previous one, so moving between screens
        // never reaches 0.
        private int activityStartCount = 0;

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            activityStartCount++;

            if (activityStartCount == 1) {
                // The listener may be null, and then only the room status update below still runs.
                if (mOnAppStatusListener != null) {
                    mOnAppStatusListener.onFront();
                }
                if (InMeetingActivity.meetingObject != null) {
                    // Both callbacks are empty, so a failed status update is neither reported nor
                    // retried.
                    LiveApi.getInstance().setOwnLiveStatus(InMeetingActivity.meetingObject.getRoom_id(), "3", new ResultListener() {
                        @Override
                        public void onSuccess(String object) {

                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {

                        }
                    });

                }

            }


        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            activityStartCount--;
            if (activityStartCount == 0) {
                if (mOnAppStatusListener != null) {
                    mOnAppStatusListener.onBack();
                }
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };

    public void register(Application application, OnAppStatusListener onAppStatusListener) {
        mOnAppStatusListener = onAppStatusListener;
        application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }

    /**
     * Keeps mOnAppStatusListener and the current count, so registering again continues from that
     * count.
     */
    public void unRegister(Application application) {
        application.unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }

    public interface OnAppStatusListener {
        void onFront();

        void onBack();
    }
}
