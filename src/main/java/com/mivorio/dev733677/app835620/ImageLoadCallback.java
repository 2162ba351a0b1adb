/*
 * ImageCache calls onImageLoaded on the main thread. Through the tag check, a recycled view, or
 * one already served from the cache with its tag cleared, ignores a late decode.
 */
package com.mivorio.dev733677.app835620;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/**
 * Sets a decoded image on its view, unless the view has since been tagged for another path.
 */
public class ImageLoadCallback {
    private final ImageView imageView;
    private final String path;

    public ImageLoadCallback(ImageView imageView, String path) {
        this.imageView = imageView;
        this.path = path;
    }

    public void onImageLoaded(BitmapDrawable drawable) {
        if (path.equals(imageView.getTag())) {
            imageView.setImageDrawable(drawable);
        }
    }
}
