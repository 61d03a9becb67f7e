package com.cydaza.im_component;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Finds what a window shows, popups included, and taps it as a user would. */
public final class Ui {
    private Ui() {
    }

    /** Every window's root view, the newest last. */
    public static List<View> roots() {
        List<View> roots = new ArrayList<>();
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        for (String name : global.getViewRootNames()) {
            roots.add(global.getRootView(name));
        }
        return roots;
    }

    /** The shown text view with exactly this text, in the newest window that has one, or null. */
    public static TextView find(String text) {
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            TextView found = find(roots.get(i), text);
            if (found != null) return found;
        }
        return null;
    }

    public static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static void tap(String text) {
        TextView view = find(text);
        if (view == null) throw new AssertionError("nothing shows " + text);
        view.performClick();
    }

    /** A user's tap on this view: it must show on screen with a size (a 0 px row can't be tapped). */
    public static void tap(View view) {
        requireArea(view);
        view.performClick();
    }

    private static void requireArea(View view) {
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0 || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            throw new AssertionError("can't be tapped, shows no area: " + view);
        }
    }

    /** Taps the cell of a grid or list (an extend-menu action) that shows this text; it must show with a size. */
    public static void tapItem(String text) {
        View cell = find(text);
        if (cell == null) throw new AssertionError("nothing shows " + text);
        while (!(cell.getParent() instanceof android.widget.AdapterView)) cell = (View) cell.getParent();
        requireArea(cell);
        android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) cell.getParent();
        int position = list.getPositionForView(cell);
        list.performItemClick(cell, position, list.getItemIdAtPosition(position));
    }

    /** A finger's tap: pressed, then released on the view (what a check box's own listener looks for). */
    public static void touch(View view) {
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** The list row (a direct child of a RecyclerView or list) that holds this view. */
    public static View row(View view) {
        View v = view;
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView || v.getParent() instanceof android.widget.AdapterView)) v = (View) v.getParent();
        return v;
    }

    /** Long-presses the nearest view around this one that takes long presses (a message's bubble). */
    public static void longPress(View view) {
        View v = view;
        while (!v.isLongClickable()) v = (View) v.getParent();
        v.performLongClick();
    }
}
