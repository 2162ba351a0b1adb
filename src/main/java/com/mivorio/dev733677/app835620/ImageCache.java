/*
 * Keeps decoded asset images keyed by path in one process-wide instance. On a miss, the decode is
 * queued on a single background thread, which posts the result to the main looper. There the
 * result is stored and handed to the caller's callback. The map is written only in that post, so
 * getDrawable must also be called on the main thread.
 */
package com.mivorio.dev733677.app835620;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's one cache of decoded asset images. Assets are decoded off the main thread, and the
 * cache and the callbacks are only touched on the main thread.
 */
public class ImageCache {
    /**
     * Created by the first getInstance; the synchronized method keeps two threads from each
     * creating one.
     */
    private static ImageCache instance;

    private final Context context;
    private final Map<String, BitmapDrawable> drawables = new HashMap<>();
    /**
     * One thread, so decodes run one at a time in the order they were asked for.
     */
    private final ExecutorService decoder = Executors.newSingleThreadExecutor();

    private ImageCache(Context context) {
        this.context = context;
    }

    public static synchronized ImageCache getInstance(Context context) {
        if (instance == null) {
            // The application context, so the instance keeps no activity alive.
            instance = new ImageCache(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Returns the cached drawable of the asset, or null after starting to decode it; the callback
     * then gets it on the main thread.
     */
    public BitmapDrawable getDrawable(final String assetPath, final ImageLoadCallback callback) {
        BitmapDrawable drawable = drawables.get(assetPath);
        if (drawable != null) {
            return drawable;
        }
        // Two misses for the same path before the first decode lands each decode it. The later put
        // replaces the earlier drawable, and both callbacks still run.
        decoder.execute(() -> {
            try (InputStream in = context.getAssets().open(assetPath)) {
                BitmapDrawable decoded = new BitmapDrawable(context.getResources(), BitmapFactory.decodeStream(in));
                new Handler(Looper.getMainLooper()).post(() -> {
                    drawables.put(assetPath, decoded);
                    callback.onImageLoaded(decoded);
                });
            } catch (IOException e) {
                // A missing asset is only logged: the callback never runs, and the view keeps what
                // it showed.
                e.printStackTrace();
            }
        });
        return null;
    }
}
