/*
 * Each instance adds a global-layout listener to the activity's content view when it is built. On
 * every layout pass it compares the visible window height with the height from the previous pass,
 * and reports any change to the listener set afterwards. The first pass only records a height, so
 * no event fires until a second, different height appears.
 */
package com.cydaza.im_component.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells a screen when the soft keyboard opens or closes, from the visible height of its content.
 */
public class KeyboardStateObserver {

    public interface OnKeyboardVisibilityListener {
        void onKeyboardShow();

        void onKeyboardHide();
    }

    private final View content;
    private OnKeyboardVisibilityListener listener;
    private int lastVisibleHeight;

    public static KeyboardStateObserver getKeyboardStateObserver(Activity activity) {
        return new KeyboardStateObserver(activity);
    }

    private KeyboardStateObserver(Activity activity) {
        content = activity.findViewById(android.R.id.content);
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                onLayout();
            }
        });
    }

    public void setKeyboardVisibilityListener(OnKeyboardVisibilityListener listener) {
        this.listener = listener;
    }

    private void onLayout() {
        Rect visible = new Rect();
        content.getWindowVisibleDisplayFrame(visible);
        int visibleHeight = visible.height();
        if (lastVisibleHeight != 0 && visibleHeight != lastVisibleHeight && listener != null) {
            // The keyboard takes more than a quarter of the screen; smaller changes are bars.
            int fullHeight = content.getRootView().getHeight();
            // For example, with a root height of 2000 px and a visible height of 1200, 800 px is
            // hidden, which is more than 500, so show is reported. With a visible height of 1900,
            // only 100 px is hidden, so hide is reported.
            if (fullHeight - visibleHeight > fullHeight / 4) {
                listener.onKeyboardShow();
            } else {
                listener.onKeyboardHide();
            }
        }
        // The height is stored even when no listener is set, so a listener added later compares
        // against the latest height.
        lastVisibleHeight = visibleHeight;
    }
}
