/*
 * Snaps a RecyclerView driven by PagerGridLayoutManager to page boundaries. It reads the manager's
 * offset, page length and the mapping between positions and pages. It uses them to choose a target
 * page and the pixel distance to scroll so that page's start lines up with the view's start.
 */
package com.ci123.meeting.utils.pageGridview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * Settles a PagerGridLayoutManager on the edge of a page: a fling goes one page on in its
 * direction, a slow drag to the nearest page.
 */
public class PagerGridSnapHelper extends SnapHelper {

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        PagerGridLayoutManager grid = (PagerGridLayoutManager) layoutManager;
        // The target view is the first item of a page, so its page start is page * pageLength.
        int page = grid.pageOfPosition(grid.getPosition(targetView));
        // A positive value scrolls forward. For example, with page 2, length 1000 and offset 1400,
        // it scrolls 600.
        int distance = page * grid.pageLength() - grid.offset();
        return grid.canScrollHorizontally() ? new int[]{distance, 0} : new int[]{0, distance};
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        PagerGridLayoutManager grid = (PagerGridLayoutManager) layoutManager;
        int length = grid.pageLength();
        if (length <= 0 || grid.getItemCount() == 0) {
            return null;
        }
        // The first item of the page nearest to the current offset, as in the manager's
        // selectPage.
        return grid.findViewByPosition(grid.firstPositionOfPage((grid.offset() + length / 2) / length));
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        PagerGridLayoutManager grid = (PagerGridLayoutManager) layoutManager;
        int length = grid.pageLength();
        if (length <= 0 || grid.getItemCount() == 0) {
            return RecyclerView.NO_POSITION;
        }
        int velocity = grid.canScrollHorizontally() ? velocityX : velocityY;
        // With length 1000 and offset 1400: a forward fling picks page 2, a backward fling page 1,
        // and no velocity the nearest page, which is 1.
        int page = velocity > 0 ? grid.offset() / length + 1 : velocity < 0 ? grid.offset() / length : (grid.offset() + length / 2) / length;
        // Keeps a forward fling on the last page from asking for a page past the end.
        page = Math.max(0, Math.min(page, grid.pageOfPosition(grid.getItemCount() - 1)));
        return grid.firstPositionOfPage(page);
    }
}
