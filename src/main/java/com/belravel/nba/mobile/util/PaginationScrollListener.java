/*
 * Triggers paging in a RecyclerView. On every scroll it takes the last visible adapter position
 * from the layout manager and calls loadMoreItems once that position is within five items of the
 * end. It skips this while the subclass reports a load in progress or the last page reached.
 */
package com.belravel.nba.mobile.util;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.belravel.common.android.util.DLog;

public abstract class PaginationScrollListener extends RecyclerView.OnScrollListener {
    RecyclerView.LayoutManager layoutManager;

    public PaginationScrollListener(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // The visible count is only logged; the check uses the total and firstVisibleItemPosition,
        // which holds the last visible position.
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItemPosition = findLastVisibleItemPosition();
        int loadThresholdOffset = 5; //offset to kick off load early
        if (!isLoading() && !isLastPage()) {
            DLog.v("Pagination", "jjhdebug visble:" + visibleItemCount + " total:" + totalItemCount + " last:" + firstVisibleItemPosition);
            //when near the end of the list kick off load
            if ((firstVisibleItemPosition) > totalItemCount-loadThresholdOffset ) {
                // With 40 items, a last position of 36 to 39 loads. An empty list also loads,
                // since no visible item gives -1 (0 for staggered), which is above -5. Scroll
                // events keep coming, so isLoading must turn true as soon as a load starts.
                loadMoreItems();
            }
        }
    }

    protected int findLastVisibleItemPosition() {

        // GridLayoutManager extends LinearLayoutManager, so grids take this branch too.
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager lm = (StaggeredGridLayoutManager) layoutManager;
            int numColumns = lm.getSpanCount();
            // Staggered grids report one last position per span; spans reporting 10 and 12 give
            // 12.
            int[] arr = new int[numColumns];
            lm.findLastVisibleItemPositions(arr);
            // highest last visible position across all spans
            int r = 0;
            for (int rv :arr) {
                if (rv>r) {
                    r=rv;
                }
            }
            return (r);
        }
        else if (layoutManager instanceof  StaggeredGridLayoutManager) {
            return ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else {
            throw new IllegalArgumentException("Unsupported LayoutManager (Linear,Grid,StaggeredGrid) type.  You must override findFirstVisibleItemPosition");
        }
    }

    protected abstract void loadMoreItems();

    public abstract boolean isLoading();

    public abstract boolean isLastPage();
}
