/*
 * When text is set, draws a filled disc in the middle of the view with the text centred on it in
 * white, instead of the image; with empty text it draws the image as usual. The disc colour is
 * picked from six by the text's hash, so equal texts get the same colour.
 */
package com.cydaza.im_component.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A user's or group's avatar: the picture when there is one, else the name's text on a coloured
 * disc (ImageUtils.setUserAvatar chooses).
 */
public class IMAvatarImage extends AppCompatImageView {

    private static final int[] COLORS = {0xFF5B8FF9, 0xFF5AD8A6, 0xFFF6BD16, 0xFFE8684A, 0xFF6DC8EC, 0xFF9270CA};

    private final Paint discPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";

    public IMAvatarImage(Context context) {
        this(context, null);
    }

    public IMAvatarImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setTextSize(14);
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        // floorMod keeps the index in 0..5 even when hashCode is negative, which % would not do.
        discPaint.setColor(COLORS[Math.floorMod(this.text.hashCode(), COLORS.length)]);
        invalidate();
    }

    /** Size of the name text in sp. */
    public void setTextSize(int sp) {
        textPaint.setTextSize(sp * getResources().getDisplayMetrics().scaledDensity);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (TextUtils.isEmpty(text)) {
            super.onDraw(canvas);
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius is half of the shorter side, so the disc fits a view that is not square.
        canvas.drawCircle(cx, cy, Math.min(cx, cy), discPaint);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Shifting the baseline by half of ascent plus descent puts the text's vertical middle on
        // the view's centre.
        canvas.drawText(text, cx, cy - (metrics.ascent + metrics.descent) / 2, textPaint);
    }
}
