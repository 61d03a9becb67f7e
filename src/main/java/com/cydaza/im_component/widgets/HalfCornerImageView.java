/*
 * Clips the image's drawing to a rectangle with rounded top corners and a radius of 6dp, rebuilt
 * at the current size on each draw.
 */
package com.cydaza.im_component.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image with its two top corners rounded (an article cover on top of its card).
 */
public class HalfCornerImageView extends AppCompatImageView {

    private final Path clip = new Path();
    private final float radius;

    public HalfCornerImageView(Context context) {
        this(context, null);
    }

    public HalfCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 6 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()),
                new float[]{radius, radius, radius, radius, 0, 0, 0, 0}, Path.Direction.CW);
        // save and restore keep the clip from reaching anything drawn on the canvas after this
        // view.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
