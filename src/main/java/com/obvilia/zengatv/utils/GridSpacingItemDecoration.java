/*
 * Computes per-item offsets so a grid of spanCount columns gets equal gaps, with outer margins
 * only when includeEdge is set.
 */
package com.obvilia.zengatv.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Equal spacing between the columns and rows of a grid. The first headerNum items are headers and
 * get no spacing (RecyclerView hands in an empty rect).
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;
    private int headerNum;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge, int headerNum) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.headerNum = headerNum;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A view without an adapter position gives -1 here, so it falls below zero along with the
        // headers and is skipped.
        int position = parent.getChildAdapterPosition(view) - headerNum;

        if (position >= 0) {
            int column = position % spanCount;

            if (includeEdge) {
                // With spanCount 3 and spacing 30, the three columns get left/right offsets of
                // 30/10, 20/20 and 10/30. Each inner gap sums to 30 and both outer edges get 30.
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;

                if (position < spanCount) {
                    outRect.top = spacing;
                }
                outRect.bottom = spacing;
            } else {
                // The same numbers without edges give 0/20, 10/10 and 20/0, so inner gaps stay 30
                // and the outer sides get nothing.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                if (position >= spanCount) {
                    outRect.top = spacing;
                }
            }
        }
    }
}
