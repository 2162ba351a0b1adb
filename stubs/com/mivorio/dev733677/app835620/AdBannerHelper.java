/*
 * Both overloads act alike: the placement is ignored.
 */
package com.mivorio.dev733677.app835620;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Stand-in for the ad service's banner: no ad service is reached, so no banner is ever loaded.
 * Where the activity's ads are off, its banner area is hidden.
 */
public final class AdBannerHelper {
    public static void showBanner(MivorioActivity activity, LinearLayout layout) {
        showBanner(activity, layout, AdConfig.Placement.CONTENT);
    }

    public static void showBanner(MivorioActivity activity, LinearLayout layout, AdConfig.Placement placement) {
        if (!activity.isAdEnabled()) {
            layout.setVisibility(View.GONE);
        }
    }
}
