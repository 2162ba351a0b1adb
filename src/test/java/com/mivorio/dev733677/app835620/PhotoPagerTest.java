/*
 * Robolectric tests of the photo pager screen, opened at a chosen position through open. They
 * cover the start position, the caption toggle across live pages and recreation, and the theme
 * variant. They also cover sharing a copy with a read grant, the share failing when the files
 * folder cannot hold a copy, and the wallpaper flow starting from a rationale dialog.
 */
package com.mivorio.dev733677.app835620;

import static com.mivorio.dev733677.app835620.ScreenTestSupport.asset;
import static com.mivorio.dev733677.app835620.ScreenTestSupport.assertWallpaperChooser;
import static com.mivorio.dev733677.app835620.ScreenTestSupport.chooseFromContextMenu;
import static com.mivorio.dev733677.app835620.ScreenTestSupport.readSharedStream;
import static com.mivorio.dev733677.app835620.ScreenTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PhotoPagerTest {
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so a test can recreate the activity; pager must be read again after that.
     */
    private ActivityController<Photogallery_1597746843_10df1778b3_Content> controller;
    private Photogallery_1597746843_10df1778b3_Content pager;

    private void open(int position) {
        Intent intent = new Intent(app, Photogallery_1597746843_10df1778b3_Content.class).putExtra("index_position", position);
        controller = Robolectric.buildActivity(Photogallery_1597746843_10df1778b3_Content.class, intent).setup();
        pager = controller.get();
    }

    private View page(int position) {
        // Only pages the adapter has built and still references have a view. With ViewPager's
        // default offscreen limit of one, opening at 2 leaves pages 1, 2 and 3, which is why the
        // checks below use those three.
        return pager.pagerAdapter.fragmentRefs.get(position).get().getView();
    }

    private void assertCaptions(int visibility, int... positions) {
        for (int position : positions) {
            assertEquals(visibility, page(position).findViewById(R.id.caption).getVisibility());
        }
    }

    @Test
    public void opensAtThePhotoOfItsIntent() throws Exception {
        open(2);
        assertEquals(2, pager.viewPager.getCurrentItem());
        assertEquals("Ocean", ((TextView) page(2).findViewById(R.id.title)).getText().toString());
        // Position 2 holds Ocean, and its caption is visible by default.
        assertEquals("A blue placeholder photo.", ((TextView) page(2).findViewById(R.id.caption)).getText().toString());
        assertCaptions(View.VISIBLE, 2);
        // Waits until the background decode of the photo reaches its view.
        waitFor(() -> ((ImageView) page(2).findViewById(R.id.photo)).getDrawable() != null);
    }

    @Test
    public void captionsToggleOnEveryLivePageAndSurviveRecreation() {
        open(2);
        // One menu click hides the captions on all three built pages, not only the one shown.
        shadowOf(pager).clickMenuItem(R.id.captions);
        assertCaptions(View.GONE, 1, 2, 3);

        // Recreation rebuilds the fragments from saved state, and the caption flag survives in
        // their arguments.
        controller.recreate();
        // After recreate, the controller holds a new activity.
        pager = controller.get();
        assertCaptions(View.GONE, 1, 2, 3);

        shadowOf(pager).clickMenuItem(R.id.captions);
        assertCaptions(View.VISIBLE, 1, 2, 3);
    }

    @Test
    public void usesThePinnedVariantOfTheAppTheme() {
        open(0);
        // mThemeResource is the private field in which ContextThemeWrapper keeps the theme set on
        // it, hence the reflection.
        assertEquals(R.style.DetailOverrides_PinnedWithBackgroundImage,
                (int) ReflectionHelpers.getField(pager, "mThemeResource"));
    }

    @Test
    public void sharedPhotoCopyIsReadableWithTheGrantedUri() throws Exception {
        open(1);
        chooseFromContextMenu(page(1).findViewById(R.id.photo), "Share");
        Intent chooser = shadowOf(pager).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The receiving app can open the copy only with this read grant.
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertArrayEquals(asset("forest.jpg"), readSharedStream(chooser));

        // Replaces the files folder with a plain file of the same name, so the next copy cannot be
        // written.
        File files = pager.getFilesDir();
        for (File copy : files.listFiles()) {
            copy.delete();
        }
        files.delete();
        new FileOutputStream(files).close();
        // Shares from the options menu this time; with no copy possible, no chooser is started.
        shadowOf(pager).clickMenuItem(R.id.share);
        assertNull(shadowOf(pager).getNextStartedActivity());
    }

    @Test
    public void wallpaperAsksWithRationaleThenOffersTheCopyToAttachData() {
        // Makes the screen show its explanation dialog before asking.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0], true);
        open(0);
        chooseFromContextMenu(page(0).findViewById(R.id.photo), "Set as wallpaper");
        ((AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs whatever the button click queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, shadowOf(pager).getLastRequestedPermission().requestCode);
        // Drains the permission dialog's intent that the request started.
        shadowOf(pager).getNextStartedActivity();

        shadowOf(app).grantPermissions(STORAGE);
        pager.onRequestPermissionsResult(2, STORAGE, new int[] {PackageManager.PERMISSION_GRANTED});
        assertWallpaperChooser(pager, "wallpaper.jpg");
        // On the second page, the options menu gives a copy with the next free name,
        // wallpaper1.jpg.
        pager.viewPager.setCurrentItem(1);
        shadowOf(pager).clickMenuItem(R.id.set_as_wallpaper);
        assertWallpaperChooser(pager, "wallpaper1.jpg");
    }
}
