// Stand-in for BubbleLayout (com.daasuu:BubbleLayout, not served): the bubble around a chat
// message, here a FrameLayout on a rounded background.
package com.daasuu.bl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BubbleLayout extends FrameLayout {

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            GradientDrawable bubble = new GradientDrawable();
            bubble.setColor(Color.WHITE);
            bubble.setCornerRadius(8 * context.getResources().getDisplayMetrics().density);
            setBackground(bubble);
        }
    }
}
