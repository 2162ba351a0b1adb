/*
 * Converts the dp gap to pixels once, from the display density. It then gives every item the same
 * inset on all four sides, including items at the list's edges.
 */
package com.mivorio.dev733677.app835620;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * Leaves the given dp between tiles: half of it on each side of every tile.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int halfSpace;

    public SpacingItemDecoration(Context context, float dp) {
        // For example, 4dp at mdpi is 4px and halves to 2, so neighbours sit 2+2 = 4px apart; 3dp
        // gives 1.5, which rounds to 2, so the gap is 4px, not 3.
        halfSpace = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()) / 2);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(halfSpace, halfSpace, halfSpace, halfSpace);
    }
}
