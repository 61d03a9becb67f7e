/*
 * Measures the soft keyboard on every layout pass of the activity's decor view. The height is the
 * root view's height minus the bottom of the visible frame. Only a change in that height acts: the
 * bound layout is shifted up, or back down, and the listener is told. bind and offset take effect
 * at the next change, so they should be set before the keyboard opens.
 */
package com.ci123.mini_program.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches an activity's window for the soft keyboard: reports each change of its height, and
 * moves a bound layout up so that the bound input stays offset dp above the keyboard.
 */
public class InputManagerHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface IKeyboardHeightChange {
        void onKeyboardHeightChange(int height);
    }

    private final View mRoot;
    private IKeyboardHeightChange mKeyboardHeightChange;
    /**
     * Last height acted on. It starts at 0, so the first visible keyboard counts as a change.
     */
    private int mKeyboardHeight;
    private View mLayout;
    private View mInput;
    private int mOffset;

    private InputManagerHelper(View root) {
        mRoot = root;
    }

    public static InputManagerHelper attachToActivity(Activity activity) {
        InputManagerHelper helper = new InputManagerHelper(activity.getWindow().getDecorView());
        helper.mRoot.getViewTreeObserver().addOnGlobalLayoutListener(helper);
        return helper;
    }

    public void setKeyboardHeightChange(IKeyboardHeightChange keyboardHeightChange) {
        mKeyboardHeightChange = keyboardHeightChange;
    }

    public InputManagerHelper bind(View layout, View input) {
        mLayout = layout;
        mInput = input;
        return this;
    }

    public InputManagerHelper offset(int offset) {
        mOffset = offset;
        return this;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        mRoot.getWindowVisibleDisplayFrame(visible);
        // For example, a root of 2000 px with a visible bottom at 1200 gives 800. The result is
        // clamped at 0 so it can never be negative.
        int height = Math.max(0, mRoot.getRootView().getHeight() - visible.bottom);
        if (height == mKeyboardHeight) {
            return;
        }
        mKeyboardHeight = height;
        if (mLayout != null) {
            // When the keyboard closes (height 0), the shift returns to 0 and the layout goes back
            // to its place.
            float shift = 0;
            if (height > 0 && mInput != null) {
                int[] location = new int[2];
                mInput.getLocationOnScreen(location);
                // Measures where the input's bottom would be with no shift. Its screen top has the
                // current translation removed, then the input height and the offset in pixels are
                // added, minus the visible bottom. For example: top 1000 with translation -100
                // gives 1100, plus 100 height, plus 16 px (8 dp at density 2) makes 1216; minus
                // 1200 leaves 16.
                int below = location[1] - Math.round(mLayout.getTranslationY()) + mInput.getHeight() + DensityUtil.dip2px(mInput.getContext(), mOffset) - visible.bottom;
                // Moves the layout up only by the overlap (-16 in the example above). An input
                // that already fits gives 0.
                shift = Math.min(0, -below);
            }
            mLayout.setTranslationY(shift);
        }
        if (mKeyboardHeightChange != null) {
            mKeyboardHeightChange.onKeyboardHeightChange(height);
        }
    }
}
