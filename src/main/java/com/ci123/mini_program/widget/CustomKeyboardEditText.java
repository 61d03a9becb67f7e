/*
 * Replaces the system keyboard with a 4 by 3 key grid for an input. initParams applies the shared
 * input settings and builds the grid; each key edits the text through press. Focus changes attach
 * the grid to the KeyboardListenLayout or remove it. Before initParams runs, there is no grid and
 * focus changes do nothing extra.
 */
package com.ci123.mini_program.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ci123.mini_program.utils.DensityUtil;

import org.json.JSONObject;

/**
 * The input of an "idcard" element: instead of the soft keyboard it shows its own keys (0-9, X,
 * delete) at the bottom of the page while it has focus.
 */
public class CustomKeyboardEditText extends EventEditText {

    /**
     * Read three at a time, the keys form rows 1-2-3, 4-5-6, 7-8-9 and X-0-delete. press
     * identifies delete by its last position in the array.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "X", "0", "\u232B"};

    private LinearLayout mKeyboard;
    private ViewGroup mKeyboardParent;

    public CustomKeyboardEditText(Context context) {
        super(context);
        // Keeps the system soft keyboard from opening when this view gains focus.
        setShowSoftInputOnFocus(false);
    }

    public void initParams(JSONObject params, KeyboardListenLayout keyboardLayout) {
        MPEditText.applyParams(this, params);
        // The grid is later added as the last child of this layout.
        mKeyboardParent = keyboardLayout;
        mKeyboard = new LinearLayout(getContext());
        mKeyboard.setOrientation(LinearLayout.VERTICAL);
        mKeyboard.setBackgroundColor(Color.LTGRAY);
        int height = DensityUtil.dip2px(getContext(), 48);
        for (int row = 0; row < KEYS.length / 3; row++) {
            LinearLayout line = new LinearLayout(getContext());
            for (int i = row * 3; i < row * 3 + 3; i++) {
                final String key = KEYS[i];
                TextView button = new TextView(getContext());
                button.setText(key);
                button.setGravity(Gravity.CENTER);
                button.setTextColor(Color.BLACK);
                button.setBackgroundColor(Color.WHITE);
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        press(key);
                    }
                });
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, height, 1);
                // The 1 px gaps let the grid's light grey background show through as lines between
                // the white keys.
                lp.setMargins(1, 1, 1, 1);
                line.addView(button, lp);
            }
            mKeyboard.addView(line);
        }
    }

    /**
     * A key replaces the selection (or goes in at the cursor); delete removes the selection, or
     * the character before the cursor.
     */
    private void press(String key) {
        Editable text = getText();
        // Selection ends come back as -1 when there is no selection and can be reversed, so they
        // are ordered and clamped. For example, a selection dragged from 5 back to 2 gives start 2
        // and end 5.
        int start = Math.max(0, Math.min(getSelectionStart(), getSelectionEnd()));
        int end = Math.max(0, Math.max(getSelectionStart(), getSelectionEnd()));
        if (!KEYS[KEYS.length - 1].equals(key)) {
            // For example, "123" with the cursor at 3 and key "4" becomes "1234". Over a
            // selection, the key replaces the selected text.
            text.replace(start, end, key);
        } else if (start != end) {
            text.delete(start, end);
        } else if (start > 0) {
            // With the cursor at 0 and nothing selected, delete does nothing.
            text.delete(start - 1, start);
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (mKeyboard == null) {
            return;
        }
        // A view that already has a parent cannot be added again, so repeated focus gains add the
        // grid only once.
        if (focused && mKeyboard.getParent() == null) {
            mKeyboardParent.addView(mKeyboard);
        } else if (!focused) {
            mKeyboardParent.removeView(mKeyboard);
        }
    }
}
