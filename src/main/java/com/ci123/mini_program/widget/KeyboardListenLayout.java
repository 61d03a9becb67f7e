package com.ci123.mini_program.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The page's body (navigation bar, web views, tab bar, and an input's own keyboard). When the
 * soft keyboard opens, InputManagerHelper moves it up so the focused input stays visible.
 */
public class KeyboardListenLayout extends LinearLayout {

    public KeyboardListenLayout(Context context) {
        super(context);
    }

    public KeyboardListenLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
