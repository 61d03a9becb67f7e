// Stand-in for BottomBarLayout (com.chaychan.library, not served): a tab bar whose children are
// the tabs; it follows a ViewPager, and shows a red count over a tab that has unread items.
package com.chaychan.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;

public class BottomBarLayout extends LinearLayout {

    private final Map<Integer, Integer> unread = new HashMap<>();
    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;

    public BottomBarLayout(Context context) {
        this(context, null);
    }

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        badgePaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(10 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        for (int i = 0; i < getChildCount(); i++) {
            final int index = i;
            getChildAt(i).setOnClickListener(v -> this.viewPager.setCurrentItem(index));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                BottomBarLayout.this.onPageSelected(position);
            }
        });
    }

    /** Marks the tab of the shown page as selected. */
    public void onPageSelected(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }

    /** The number over a tab; 0 hides it, more than 99 shows 99+. */
    public void setUnread(int position, int count) {
        unread.put(position, count);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float radius = 8 * getResources().getDisplayMetrics().density;
        for (Map.Entry<Integer, Integer> entry : unread.entrySet()) {
            View tab = getChildAt(entry.getKey());
            if (tab == null || entry.getValue() <= 0) {
                continue;
            }
            float cx = tab.getLeft() + tab.getWidth() / 2f + radius * 1.5f;
            float cy = tab.getTop() + radius;
            canvas.drawCircle(cx, cy, radius, badgePaint);
            String text = entry.getValue() > 99 ? "99+" : String.valueOf(entry.getValue());
            canvas.drawText(text, cx, cy - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        }
    }
}
