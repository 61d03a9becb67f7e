/*
 * Draws 27 index letters, A to Z then "#", in equal bands down the view's height, and maps the y
 * of a touch to a band. A down, or a move into another band, highlights that band and reports its
 * letter to the listener; setTouchIndex moves the highlight without reporting anything.
 * touchIndex, -1 for none, is the state that drawing and touch share.
 */
package com.cydaza.im_component.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The A-Z index beside a contact list: touching a letter reports it, and the list's current
 * letter is shown highlighted.
 */
public class WordsNavigation extends View {

    static final String[] WORDS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public interface onWordsChangeListener {
        void wordsChange(String words);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private onWordsChangeListener listener;
    private int touchIndex = -1;

    public WordsNavigation(Context context) {
        this(context, null);
    }

    public WordsNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnWordsChangeListener(onWordsChangeListener listener) {
        this.listener = listener;
    }

    /** Highlights the given letter (the one the list shows at its top); other text clears it. */
    public void setTouchIndex(String word) {
        touchIndex = indexOf(word);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each letter's baseline sits three quarters of the way down its band: a height of 540
        // gives bands of 20, and "B" is drawn at y 35.
        float cellHeight = getHeight() / (float) WORDS.length;
        for (int i = 0; i < WORDS.length; i++) {
            paint.setColor(i == touchIndex ? Color.parseColor("#1E88E5") : Color.parseColor("#666666"));
            canvas.drawText(WORDS[i], getWidth() / 2f, cellHeight * (i + 0.75f), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // On a view 540 tall, y 45 gives 45 / 540 * 27 = 2.25, so index 2, which is "C"; a
                // y at or past the height gives 27 or more and is skipped.
                int index = (int) (event.getY() / getHeight() * WORDS.length);
                if (index >= 0 && index < WORDS.length
                        && (index != touchIndex || event.getAction() == MotionEvent.ACTION_DOWN)) {
                    touchIndex = index;
                    invalidate();
                    if (listener != null) {
                        listener.wordsChange(WORDS[index]);
                    }
                }
                // Returning true on every action keeps the rest of the gesture coming to this
                // view.
                return true;
            default:
                return true;
        }
    }

    static int indexOf(String word) {
        for (int i = 0; i < WORDS.length; i++) {
            if (WORDS[i].equals(word)) {
                return i;
            }
        }
        return -1;
    }
}
