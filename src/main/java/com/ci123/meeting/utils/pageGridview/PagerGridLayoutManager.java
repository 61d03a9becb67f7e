/*
 * Places every adapter item in one layout pass. Each item goes into cell (position mod
 * rows*columns) of page (position / rows*columns), and pages sit side by side along the scroll
 * axis. The single scroll state is offset, the pixel distance scrolled from the start of page 0.
 * onLayoutChildren clamps it and places all children; scrolling moves it and shifts the children.
 * Both paths call selectPage, which reports the nearest page to PageListener. The snap helper uses
 * the package-private accessors to compute page edges.
 */
package com.ci123.meeting.utils.pageGridview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays a RecyclerView out as pages of rows x columns cells, filled row by row, and scrolls page by
 * page (PagerGridSnapHelper settles on page edges). Every item stays a child, so child i is the
 * item at adapter position i.
 */
public class PagerGridLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    private final int rows;
    private final int columns;
    private final boolean horizontal;
    /**
     * Pixels scrolled along the scroll axis. It runs from 0 to (pageCount - 1) * pageLength.
     */
    private int offset;
    /**
     * -1 so the first layout always reports the page count and the selected page to the listener.
     */
    private int pageCount = -1;
    private int pageIndex = -1;
    private PageListener pageListener;

    public interface PageListener {
        void onPageSizeChanged(int pageSize);

        void onPageSelect(int pageIndex);
    }

    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        this.rows = rows;
        this.columns = columns;
        this.horizontal = orientation == HORIZONTAL;
    }

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    int pageLength() {
        // One page spans the padded width when horizontal, or the padded height when vertical.
        return horizontal ? getWidth() - getPaddingLeft() - getPaddingRight() : getHeight() - getPaddingTop() - getPaddingBottom();
    }

    int offset() {
        return offset;
    }

    int pageOfPosition(int position) {
        // For example, with 2 rows and 3 columns, position 7 is on page 1 and page 1 starts at
        // position 6.
        return position / (rows * columns);
    }

    int firstPositionOfPage(int page) {
        return page * rows * columns;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = getItemCount();
        // Rounds up: 7 items at 6 per page gives 2 pages, and 0 items gives 0.
        int pages = (count + rows * columns - 1) / (rows * columns);
        // Pulls offset back inside the valid range when items are removed or the view shrinks, so
        // the grid never shows past its last page.
        offset = Math.max(0, Math.min(offset, Math.max(0, pages - 1) * pageLength()));
        // Integer division, so any leftover pixels stay unused at the right or bottom edge.
        int cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / columns;
        int cellHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / rows;
        for (int i = 0; i < count; i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            child.measure(View.MeasureSpec.makeMeasureSpec(cellWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(cellHeight, View.MeasureSpec.EXACTLY));
            int cell = i % (rows * columns);
            // Distance of this item's page start from the visible start, after scrolling.
            int page = pageOfPosition(i) * pageLength() - offset;
            // Example: horizontal, 3 columns, cell width 300, page length 900, offset 900.
            // Position 7 is cell 1 on page 1, so left = padding + 300 + 0.
            int left = getPaddingLeft() + (cell % columns) * cellWidth + (horizontal ? page : 0);
            int top = getPaddingTop() + (cell / columns) * cellHeight + (horizontal ? 0 : page);
            layoutDecorated(child, left, top, left + cellWidth, top + cellHeight);
        }
        // The listener hears about the page count only when it changes.
        if (pages != pageCount) {
            pageCount = pages;
            if (pageListener != null) {
                pageListener.onPageSizeChanged(pages);
            }
        }
        selectPage();
    }

    private void selectPage() {
        int length = pageLength();
        // Rounds to the nearest page. With length 1000, offset 1400 gives page 1 and offset 1600
        // gives page 2.
        int page = length <= 0 ? 0 : (offset + length / 2) / length;
        // No selection is reported while there are no pages.
        if (page != pageIndex && pageCount > 0) {
            pageIndex = page;
            if (pageListener != null) {
                pageListener.onPageSelect(page);
            }
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return horizontal;
    }

    @Override
    public boolean canScrollVertically() {
        return !horizontal;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int moved = scrollBy(dx);
        // Children move opposite to the scroll, by the amount actually allowed after clamping.
        offsetChildrenHorizontal(-moved);
        return moved;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int moved = scrollBy(dy);
        offsetChildrenVertical(-moved);
        return moved;
    }

    private int scrollBy(int delta) {
        // Scrolling stops at the start of the last page.
        int max = Math.max(0, pageCount - 1) * pageLength();
        // The returned distance can be less than asked, or 0 at either end, which tells
        // RecyclerView that the edge was reached.
        int target = Math.max(0, Math.min(offset + delta, max));
        int moved = target - offset;
        offset = target;
        selectPage();
        return moved;
    }
}
