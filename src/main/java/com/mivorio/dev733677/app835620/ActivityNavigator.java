/*
 * Starts the intent from the given activity, with no checks of its own.
 */
package com.mivorio.dev733677.app835620;

import android.app.Activity;
import android.content.Intent;

public final class ActivityNavigator {
    public static void start(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }
}
