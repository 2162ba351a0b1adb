package android.app.wallpaper;

/**
 * Test host fix: Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class, which the
 * SDK 35 android-all jar lacks, so WallpaperManager cannot load there without it.
 */
public final class WallpaperDescription {
}
