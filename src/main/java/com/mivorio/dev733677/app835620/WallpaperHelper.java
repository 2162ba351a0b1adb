/*
 * Fixed answers about how a screen may set a wallpaper, plus a start of the system's set-wallpaper
 * action.
 */
package com.mivorio.dev733677.app835620;

import android.app.Activity;
import android.content.Intent;

public final class WallpaperHelper {
    /**
     * Every platform that the app runs on offers the ACTION_ATTACH_DATA chooser.
     */
    public static boolean supportsAttachData() {
        return true;
    }

    /**
     * The app has no wallpaper picker of its own, so where no app answers the chooser the screens
     * set the wallpaper themselves.
     */
    public static boolean hasFallbackPicker() {
        return false;
    }

    public static void openFallbackPicker(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }
}
