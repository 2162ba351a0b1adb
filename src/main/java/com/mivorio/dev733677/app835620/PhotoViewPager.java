/*
 * ViewPager that remembers the page asked for through showPage until the screen clears the field.
 */
package com.mivorio.dev733677.app835620;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class PhotoViewPager extends ViewPager {
    /**
     * The page asked for by showPage and not yet reached; the screen clears it when a page is
     * selected.
     */
    Integer pendingScroll;

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showPage(int position, boolean smoothScroll) {
        // Set before setCurrentItem, since ViewPager reports the page selection from within that
        // call, and the screen's listener must find the field already set.
        pendingScroll = position;
        setCurrentItem(position, smoothScroll);
    }
}
