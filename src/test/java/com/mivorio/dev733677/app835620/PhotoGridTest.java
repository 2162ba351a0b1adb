/*
 * Robolectric tests of the photo grid screen. Each test builds a fresh activity through start. The
 * tests check the tiles and their thumbnails, the layout across screen sizes, and the intent a tap
 * sends to the pager. They also cover sharing through the asset provider and the wallpaper flow,
 * from the permission request to the ATTACH_DATA chooser or a direct set. Long-press menus and
 * waits on background decodes go through ScreenTestSupport.
 */
package com.mivorio.dev733677.app835620;

import static com.mivorio.dev733677.app835620.ScreenTestSupport.asset;
import static com.mivorio.dev733677.app835620.ScreenTestSupport.assertWallpaperChooser;
import static com.mivorio.dev733677.app835620.ScreenTestSupport.chooseFromContextMenu;
import static com.mivorio.dev733677.app835620.ScreenTestSupport.readSharedStream;
import static com.mivorio.dev733677.app835620.ScreenTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhotoGridTest {
    /**
     * The one permission the wallpaper flow asks for, in the array form that grantPermissions and
     * onRequestPermissionsResult take.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private final Application app = RuntimeEnvironment.getApplication();
    private Photogallery_1597746843_10df1778b3 grid;
    private RecyclerView recycler;

    /**
     * setup runs the activity to resumed and visible, so the recycler has already laid out its
     * children when it is looked up.
     */
    private void start() {
        grid = Robolectric.buildActivity(Photogallery_1597746843_10df1778b3.class).setup().get();
        recycler = grid.findViewById(R.id.recycler);
    }

    /**
     * Child index equals adapter position here, since all five tiles are laid out at once.
     */
    private ImageView thumbnail(int position) {
        return recycler.getChildAt(position).findViewById(R.id.thumbnail);
    }

    @Test
    public void showsOneTileWithItsThumbnailPerPhoto() throws Exception {
        start();
        assertEquals(5, recycler.getChildCount());
        // Title display is off on this screen; it comes from shouldShowTitle through
        // setActivityTitle.
        assertEquals(0, grid.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_SHOW_TITLE);
        // 4dp between tiles, at the default mdpi
        assertEquals(4, recycler.getChildAt(1).getLeft() - recycler.getChildAt(0).getRight());
        // Decodes run on the cache's thread; waitFor idles the main looper so that their posted
        // results reach the views.
        waitFor(() -> {
            for (int i = 0; i < 5; i++) {
                if (thumbnail(i).getDrawable() == null) {
                    return false;
                }
            }
            return true;
        });
    }

    @Test
    public void columnsFillTheWidthWithSquareTiles() {
        // Each row is width dp, height dp, expected columns and expected tile side in px; at mdpi,
        // px equals dp. 1000/4 = 250 and 1080/3 = 360, so the tiles split the width exactly.
        int[][] displays = {{1000, 1600, 4, 250}, {1080, 1920, 3, 360}};
        for (int[] display : displays) {
            // The new qualifiers apply to activities built afterwards, so start follows on each
            // pass.
            RuntimeEnvironment.setQualifiers("w" + display[0] + "dp-h" + display[1] + "dp-mdpi");
            start();
            assertEquals(display[2], ((GridLayoutManager) recycler.getLayoutManager()).getSpanCount());
            assertEquals(display[3], thumbnail(0).getLayoutParams().width);
            assertEquals(display[3], thumbnail(0).getLayoutParams().height);
        }
    }

    @Test
    public void tapOpensThePagerAtThatPhoto() {
        start();
        recycler.getChildAt(2).performClick();
        Intent next = shadowOf(grid).getNextStartedActivity();
        assertEquals(Photogallery_1597746843_10df1778b3_Content.class.getName(), next.getComponent().getClassName());
        // The pager reads the start position from this extra; the flags are compared exactly, so
        // CLEAR_TOP must be the only one.
        assertEquals(2, next.getIntExtra("index_position", -1));
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags());
    }

    @Test
    public void sharedPhotoIsReadableThroughTheAssetProvider() throws Exception {
        start();
        // Position 1 holds forest.jpg, and the stream the receiver reads must equal the asset byte
        // for byte.
        chooseFromContextMenu(recycler.getChildAt(1), "Share");
        assertArrayEquals(asset("forest.jpg"), readSharedStream(shadowOf(grid).getNextStartedActivity()));
    }

    @Test
    public void wallpaperAsksForStorageThenOffersTheCopyToAttachData() {
        start();
        chooseFromContextMenu(recycler.getChildAt(0), "Set as wallpaper");
        // Without the permission, the screen asks for it with request code 2 before offering
        // anything.
        assertEquals(2, shadowOf(grid).getLastRequestedPermission().requestCode);
        // Drains the permission dialog's intent that the request started, so the next check sees
        // only what follows the denial.
        shadowOf(grid).getNextStartedActivity();
        grid.onRequestPermissionsResult(2, STORAGE, new int[] {PackageManager.PERMISSION_DENIED});
        // A denial starts nothing.
        assertNull(shadowOf(grid).getNextStartedActivity());

        // The shadow's grant plus the result callback stand for the user allowing the request.
        shadowOf(app).grantPermissions(STORAGE);
        grid.onRequestPermissionsResult(2, STORAGE, new int[] {PackageManager.PERMISSION_GRANTED});
        // The first copy is wallpaper.jpg. With the permission now held, the fourth tile goes
        // straight to the chooser, and its copy takes the next name, wallpaper1.jpg.
        assertWallpaperChooser(grid, "wallpaper.jpg");
        chooseFromContextMenu(recycler.getChildAt(3), "Set as wallpaper");
        assertWallpaperChooser(grid, "wallpaper1.jpg");
    }

    @Test
    public void wallpaperToastShowsOnlyForAChangeThisScreenMade() {
        // Granted before start, so the first choice needs no request.
        shadowOf(app).grantPermissions(STORAGE);
        // No app answers the chooser, so the screen sets the wallpaper itself.
        shadowOf(app).checkActivities(true);
        start();
        // A change the screen did not make, which must bring no toast.
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getLatestToast());

        chooseFromContextMenu(recycler.getChildAt(0), "Set as wallpaper");
        // The direct set shows up as the system bitmap stored in the shadow.
        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        // The same broadcast now follows the screen's own set, so the success toast appears.
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
    }
}
