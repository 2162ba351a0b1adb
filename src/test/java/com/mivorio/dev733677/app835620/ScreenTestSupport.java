/*
 * Static helpers shared by both screen tests. waitFor and chooseFromContextMenu advance the main
 * looper themselves, so callers need no idle of their own. readSharedStream and
 * assertWallpaperChooser inspect what a screen started. asset and read load the expected bytes
 * from the gallery's asset folder.
 */
package com.mivorio.dev733677.app835620;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver.InsertStatement;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the screen tests share: waiting for the image cache, and the long-press menu as a user
 * sees it.
 */
final class ScreenTestSupport {
    /**
     * Folder of the gallery's photos within the assets; photo names passed to asset are relative
     * to it.
     */
    private static final String GALLERY = "Photogallery_1597746843_10df1778b3/gallery_0/";

    /**
     * Runs the main looper until the condition holds, while the image cache decodes off it.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 250 rounds of 20 ms, about five seconds. The condition is checked before each
        // sleep, so one that already holds costs nothing.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more, so a timeout fails here.
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Long-presses the view and picks the entry with that label from the menu that opens.
     */
    static void chooseFromContextMenu(View view, String label) {
        // True only when the long press was handled, as by a context menu that the screen
        // registered.
        assertTrue(view.performLongClick());
        // The menu appears as a dialog once the looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog menu = ShadowDialog.getLatestDialog();
        ListView entries = findList(menu.getWindow().getDecorView());
        for (int i = 0; i < entries.getCount(); i++) {
            // Labels must match exactly each adapter item's toString, which for a menu item is its
            // title.
            if (label.equals(entries.getAdapter().getItem(i).toString())) {
                shadowOf(entries).performItemClick(i);
                // Runs the screen's handling of the pick before returning.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no entry " + label);
    }

    /**
     * Depth-first search in which the first ListView found wins. It returns null when there is
     * none, and the caller then fails on it.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        // The instanceof test sits in the loop condition, so a view that is no ViewGroup ends the
        // loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = findList(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    /**
     * The stream that a share chooser hands on, as the receiving app reads it.
     */
    static byte[] readSharedStream(Intent chooser) throws IOException {
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // Opened through the content resolver, so the provider behind the URI, such as
        // FileAssetProvider, serves the bytes.
        return read(RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri));
    }

    /**
     * The next activity that the screen started is an ATTACH_DATA chooser for the media-store entry
     * of the photo's copy in the wallpaper folder.
     */
    static void assertWallpaperChooser(Activity screen, String copyName) {
        // The started activity is a chooser wrapping the ATTACH_DATA intent.
        Intent attach = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        // The data must be an entry under the external images URI.
        assertTrue(attach.getData().toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/"));
        File copy = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Silver Wallpapers HD/" + copyName);
        assertTrue(copy.exists());
        List<InsertStatement> inserts = shadowOf(screen.getContentResolver()).getInsertStatements();
        // The latest media-store insert must record that copy's path, which ties the entry to the
        // file.
        assertEquals(copy.getAbsolutePath(),
                inserts.get(inserts.size() - 1).getContentValues().getAsString(MediaStore.Images.Media.DATA));
    }

    static byte[] asset(String photo) throws IOException {
        return read(RuntimeEnvironment.getApplication().getAssets().open(GALLERY + photo));
    }

    private static byte[] read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            // Closes the stream even when reading fails.
            return stream.readAllBytes();
        }
    }
}
