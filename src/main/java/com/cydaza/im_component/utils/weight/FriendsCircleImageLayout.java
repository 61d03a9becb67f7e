/*
 * Lays out one ImageView per picture URL as square cells: a single cell two thirds of the width
 * when there is one picture, otherwise rows of three with a gap between cells. setImageUrls
 * rebuilds the children and starts their loads. onMeasure and onLayout both derive the same cell
 * size from the width, and the height follows from the row count.
 */
package com.cydaza.im_component.utils.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cydaza.im_component.R;
import com.cydaza.im_component.utils.ImageUtils;

import java.util.List;

/**
 * The pictures of a work-circle post: one shown large, several in a grid of three columns.
 */
public class FriendsCircleImageLayout extends ViewGroup {

    private static final int COLUMNS = 3;
    private final int gap;

    public FriendsCircleImageLayout(Context context) {
        this(context, null);
    }

    public FriendsCircleImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    public void setImageUrls(List<String> urls) {
        removeAllViews();
        for (String url : urls) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(image);
            ImageUtils.getInstance().showUrl(url, R.drawable.ease_default_image, R.drawable.ease_default_image, image);
        }
        requestLayout();
    }

    private int cellSize(int width) {
        // With a width of 300 at density 1 (gap 4), one picture gives a cell of 200, and several
        // give (300 - 8) / 3 = 97.
        return getChildCount() == 1 ? width * 2 / 3 : (width - gap * (COLUMNS - 1)) / COLUMNS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = cellSize(width);
        int count = getChildCount();
        // Rows are rounded up, so 4 pictures give (4 + 2) / 3 = 2 rows.
        int rows = (count + COLUMNS - 1) / COLUMNS;
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(spec, spec);
        }
        // No pictures measure to zero height; two rows of 97 give 2 * 97 + 4 = 198.
        setMeasuredDimension(width, rows == 0 ? 0 : rows * cell + (rows - 1) * gap);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The column is i % 3 and the row is i / 3: index 4 sits in column 1, row 1, at left
            // and top 101 with a cell of 97.
            int left = (i % COLUMNS) * (cell + gap);
            int top = (i / COLUMNS) * (cell + gap);
            child.layout(left, top, left + cell, top + cell);
        }
    }
}
