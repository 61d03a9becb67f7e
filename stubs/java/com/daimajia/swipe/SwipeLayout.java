// Stand-in for SwipeLayout (com.daimajia.swipe, not served): a row whose first child is the menu
// behind and whose last child is the surface; dragging the surface left opens the menu, close()
// slides it back. The menu shows only while the surface is moved aside (the surface may be
// see-through, the row's colour being the layout's own).
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class SwipeLayout extends RelativeLayout {

    private float downX;
    private boolean dragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private View surface() {
        return getChildAt(getChildCount() - 1);
    }

    private int menuWidth() {
        return getChildCount() > 1 ? getChildAt(0).getWidth() : 0;
    }

    public void close() {
        if (getChildCount() > 0) {
            slide(0);
        }
    }

    public void open() {
        if (getChildCount() > 1) {
            slide(-menuWidth());
        }
    }

    private void slide(float dx) {
        surface().setTranslationX(dx);
        if (getChildCount() > 1) getChildAt(0).setVisibility(dx < 0 ? VISIBLE : INVISIBLE);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (getChildCount() > 1) getChildAt(0).setVisibility(surface().getTranslationX() < 0 ? VISIBLE : INVISIBLE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            dragging = false;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > 16) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getChildCount() < 2) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.max(-menuWidth(), Math.min(0, ev.getX() - downX));
                slide(dx);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (surface().getTranslationX() < -menuWidth() / 2f) {
                    open();
                } else {
                    close();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
