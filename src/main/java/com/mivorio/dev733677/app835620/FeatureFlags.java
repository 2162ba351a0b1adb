/*
 * Reports the wallpaper feature as enabled by always returning false.
 */
package com.mivorio.dev733677.app835620;

public final class FeatureFlags {
    public static boolean isWallpaperDisabled() {
        return false;
    }
}
