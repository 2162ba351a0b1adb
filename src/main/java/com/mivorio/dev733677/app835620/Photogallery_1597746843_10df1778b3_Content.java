package com.mivorio.dev733677.app835620;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Pager screen over the photos in the photo_files array, with caption toggle, share and
 * set-as-wallpaper actions. Asset paths are built as
 * "Photogallery_1597746843_10df1778b3/gallery_0/" plus the array entry, both here and in getItem.
 */
public class Photogallery_1597746843_10df1778b3_Content extends MivorioActivity
  implements ViewPager.OnPageChangeListener
{
  /**
   * One static helper is shared by every instance of this screen.
   */
  private static MivorioActivity.AdHelper sharedHelper;
  private boolean captionsEnabledByDefault;
  private boolean captionsVisible;
  private ImageCache captionLoader;
  private boolean shareEnabled;
  private int storageRequestCode;
  public final class PhotoPagerAdapter extends FragmentStatePagerAdapter
  {
    /**
     * Weak references let the caption toggle reach live pages without keeping destroyed fragments
     * in memory.
     */
    Map<Integer, WeakReference<Fragment>> fragmentRefs;

    public PhotoPagerAdapter(FragmentManager paramFragmentManager) {
      super(paramFragmentManager);
      this.fragmentRefs = new HashMap();
    }

    /**
     * The page count comes from photo_files alone, so the titles and captions arrays must be at
     * least as long or getItem goes out of bounds.
     */
    public final int getCount()
    {
      return Photogallery_1597746843_10df1778b3_Content.this.getResources().getStringArray(R.array.Photogallery_1597746843_10df1778b3_photo_files).length;
    }

    public final Fragment getItem(int paramInt)
    {
      Fragment localObject = null;
      Resources localResources = Photogallery_1597746843_10df1778b3_Content.this.getResources();
      if (localResources != null) {
        String[] arrayOfString1 = localResources.getStringArray(R.array.Photogallery_1597746843_10df1778b3_photo_files);
        String[] arrayOfString2 = localResources.getStringArray(R.array.Photogallery_1597746843_10df1778b3_photo_titles);
        String[] arrayOfString3 = localResources.getStringArray(R.array.Photogallery_1597746843_10df1778b3_photo_captions);
        // A new page takes the current captionsVisible, so pages rebuilt after a toggle need no
        // extra update.
        if ((arrayOfString1 != null) && (arrayOfString2 != null) && (arrayOfString3 != null))
          localObject = PhotoViewerFragment.newInstance("Photogallery_1597746843_10df1778b3/gallery_0/" + arrayOfString1[paramInt], arrayOfString2[paramInt], arrayOfString3[paramInt], Photogallery_1597746843_10df1778b3_Content.this.captionsVisible, Photogallery_1597746843_10df1778b3_Content.this.captionLoader);
      }
      return localObject;
    }

    public final void destroyItem(ViewGroup paramViewGroup, int paramInt, Object paramObject)
    {
      super.destroyItem(paramViewGroup, paramInt, paramObject);
      // Clearing the reference makes the caption loop in onOptionsItemSelected skip this position.
      WeakReference localWeakReference = (WeakReference)this.fragmentRefs.get(Integer.valueOf(paramInt));
      if (localWeakReference != null)
        localWeakReference.clear();
    }

    /**
     * The returned object is cast to PhotoViewerFragment, so getItem must only produce that type.
     * The reference is replaced on each call because a page can be rebuilt with a new fragment.
     */
    public final Object instantiateItem(ViewGroup paramViewGroup, int paramInt)
    {
      Object localObject = super.instantiateItem(paramViewGroup, paramInt);
      if (localObject != null) {
        PhotoViewerFragment localPhotoViewerFragment = (PhotoViewerFragment)localObject;
        WeakReference localWeakReference = (WeakReference)this.fragmentRefs.get(Integer.valueOf(paramInt));
        if (localWeakReference != null)
          localWeakReference.clear();
        this.fragmentRefs.put(Integer.valueOf(paramInt), new WeakReference(localPhotoViewerFragment));
      }
      return localObject;
    }
  }

  /**
   * The toast appears only when this screen started the change. A wallpaper change made elsewhere
   * leaves wallpaperPending false and shows nothing.
   */
  final class WallpaperReceiver extends BroadcastReceiver
  {
    private WallpaperReceiver()
    {
    }

    public final void onReceive(Context paramContext, Intent paramIntent)
    {
      if (Photogallery_1597746843_10df1778b3_Content.this.wallpaperPending) {
        Toast.makeText(paramContext, R.string.wallpaper_set_successfully, 1).show();
        Photogallery_1597746843_10df1778b3_Content.this.wallpaperPending = false;
      }
    }
  }

  /**
   * -1 means no position has been saved.
   */
  int savedPosition;
  PhotoPagerAdapter pagerAdapter;
  PhotoViewPager viewPager;
  private boolean useIntentIndex;
  private boolean wallpaperPending;
  private final BroadcastReceiver wallpaperReceiver;
  private boolean wallpaperSupported;

  static
  {
    sharedHelper = new MivorioActivity.AdHelper();
  }

  public Photogallery_1597746843_10df1778b3_Content()
  {
    this.useIntentIndex = true;
    this.wallpaperSupported = (!FeatureFlags.isWallpaperDisabled());
    this.shareEnabled = true;
    this.captionsEnabledByDefault = true;
    this.wallpaperReceiver = new WallpaperReceiver();
    this.wallpaperPending = false;
    // Captions start in the default state until a saved state overrides it.
    this.captionsVisible = this.captionsEnabledByDefault;
    this.captionLoader = null;
    this.savedPosition = -1;
  }

  public void onBackPressed()
  {
    super.onBackPressed();
  }

  public boolean onContextItemSelected(MenuItem paramMenuItem)
  {
    int i = this.viewPager.getCurrentItem();
    // Group ids 1 and 3 match the ones used in onCreateContextMenu. Group 2 is consumed without
    // any action.
    if (i != -1)
    {
      // the group id tells which context menu entry was chosen
      switch (paramMenuItem.getGroupId())
      {
      default:
        return super.onContextItemSelected(paramMenuItem);
      case 1:
        if (this.wallpaperSupported)
          setWallpaperWithPermission();
        break;
      case 2:
        break;
      case 3:
        if (this.shareEnabled)
        {
          Intent localIntent = createShareChooser(i);
          if (localIntent != null)
            startActivity(localIntent);
        }
        break;
      }
      return true;
    }
    return super.onContextItemSelected(paramMenuItem);
  }

  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setActivityTitle(R.string.Photogallery_1597746843_10df1778b3_activity_title);
    // Same key and default as onSaveInstanceState and onRestoreInstanceState, so the caption state
    // survives recreation.
    if (paramBundle != null)
      this.captionsVisible = paramBundle.getBoolean("CaptionState", true);
    else
      this.captionsVisible = this.captionsEnabledByDefault;
    this.captionLoader = ImageCache.getInstance(this);
    // Registered here and unregistered in onDestroy. The two calls must stay paired.
    IntentFilter localIntentFilter = new IntentFilter("android.intent.action.WALLPAPER_CHANGED");
    registerReceiver(this.wallpaperReceiver, localIntentFilter);
    this.pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
    this.viewPager = ((PhotoViewPager)findViewById(R.id.pager));
    // Unit 1 is dip, so the margin is 16dp. For example, at density 2.0 it is 32px.
    this.viewPager.setPageMargin((int)TypedValue.applyDimension(1, 16.0F, getResources().getDisplayMetrics()));
    this.viewPager.setAdapter(this.pagerAdapter);
    this.viewPager.setOnPageChangeListener(this);
    if (this.useIntentIndex)
    {
      Bundle localBundle = getIntent().getExtras();
      int i = -1;
      // A missing extra or a value of -1 leaves the pager on its first page.
      if (localBundle != null)
        i = localBundle.getInt("index_position", -1);
      if (i != -1)
        this.viewPager.showPage(i, false);
    }
    AdBannerHelper.showBanner(this, (LinearLayout)findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT);
  }

  public boolean onCreateOptionsMenu(Menu paramMenu)
  {
    getMenuInflater().inflate(R.menu.photo_viewer_options_menu, paramMenu);
    if (paramMenu != null)
    {
      // Items for features that are turned off are removed from the inflated menu.
      if (!this.captionsEnabledByDefault)
        paramMenu.removeItem(R.id.captions);
      if (!this.wallpaperSupported)
        paramMenu.removeItem(R.id.set_as_wallpaper);
    }
    if (this.shareEnabled)
    {
      // Show-as-action value 2 keeps the share item always in the action bar.
      MenuItem localMenuItem = paramMenu.add(0, R.id.share, 0, R.string.options_menu_share);
      if (localMenuItem != null)
      {
        localMenuItem.setShowAsAction(2);
        if (localMenuItem != null)
        {
          localMenuItem.setShowAsAction(2);
          localMenuItem.setIcon(R.drawable.ic_share_black_24dp);
        }
      }
    }
    return super.onCreateOptionsMenu(paramMenu);
  }

  public void onCreateContextMenu(ContextMenu paramContextMenu, View paramView, ContextMenu.ContextMenuInfo paramContextMenuInfo)
  {
    super.onCreateContextMenu(paramContextMenu, paramView, paramContextMenuInfo);
    paramContextMenu.setHeaderTitle(R.string.photo_context_menu_title);
    if (this.wallpaperSupported)
      paramContextMenu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
    if (this.shareEnabled)
      paramContextMenu.add(3, 0, 0, R.string.photo_context_menu_share);
  }

  public void onDestroy()
  {
    super.onDestroy();
    // Pairs with registerReceiver in onCreate.
    unregisterReceiver(this.wallpaperReceiver);
  }

  @Override
  public final void onPageScrollStateChanged(int paramInt)
  {
  }

  @Override
  public final void onPageScrolled(int paramInt, float paramFloat, int paramPixels)
  {
    // A position past the last page is ignored by the range check in updateFragment.
    updateFragment(paramInt, this.captionsVisible, false);
    updateFragment(paramInt + 1, this.captionsVisible, false);
  }

  @Override
  public final void onPageSelected(int paramInt)
  {
    // Clears the pager's pending scroll before refreshing the page.
    this.viewPager.pendingScroll = null;
    updateFragment(paramInt, this.captionsVisible, false);
  }

  public void onPause()
  {
    super.onPause();
  }

  public void onRequestPermissionsResult(int paramInt, String[] paramArrayOfString, int[] paramArrayOfInt)
  {
    switch (paramInt)
    {
    default:
      super.onRequestPermissionsResult(paramInt, paramArrayOfString, paramArrayOfInt);
      return;
    case 2:
    }
    // 0 is PERMISSION_GRANTED. An empty result array, as on a cancelled request, does nothing.
    if ((paramArrayOfInt.length > 0) && (paramArrayOfInt[0] == 0))
      applyWallpaper(this.viewPager.getCurrentItem());
  }

  public void onResume()
  {
    super.onResume();
  }

  public void onSaveInstanceState(Bundle paramBundle)
  {
    super.onSaveInstanceState(paramBundle);
    if (paramBundle != null)
      paramBundle.putBoolean("CaptionState", this.captionsVisible);
  }

  protected void onRestoreInstanceState(Bundle paramBundle)
  {
    // Restored before super so the state is in place before the fragments are restored.
    if (paramBundle != null)
      this.captionsVisible = paramBundle.getBoolean("CaptionState", true);
    super.onRestoreInstanceState(paramBundle);
  }

  public void onStart()
  {
    super.onStart();
  }

  public void onStop()
  {
    super.onStop();
  }

  public boolean onOptionsItemSelected(MenuItem paramMenuItem)
  {
    boolean bool = true;
    switch (paramMenuItem.getItemId())
    {
    default:
      return super.onOptionsItemSelected(paramMenuItem);
    case R.id.share:
      Intent localIntent = createShareChooser(this.viewPager.getCurrentItem());
      if (localIntent != null)
        startActivity(localIntent);
      return bool;
    case R.id.set_as_wallpaper:
      setWallpaperWithPermission();
      return bool;
    case R.id.captions:
      break;
    }
    // toggle captions on the current page, then on every other live page
    this.captionsVisible ^= true;
    // Only the current page gets true as the last argument. The other pages are updated with
    // false.
    int i = 0;
    int j = this.viewPager.getCurrentItem();
    updateFragment(j, this.captionsVisible, true);
    // Positions without a page have no reference or a cleared one and are skipped. They pick up
    // the new state from getItem when they are built.
    while (i < this.pagerAdapter.getCount())
    {
      PhotoPagerAdapter localPhotoPagerAdapter = this.pagerAdapter;
      WeakReference localWeakReference = (WeakReference)localPhotoPagerAdapter.fragmentRefs.get(Integer.valueOf(i));
      PhotoViewerFragment localPhotoViewerFragment = null;
      if (localWeakReference != null)
        localPhotoViewerFragment = (PhotoViewerFragment)localWeakReference.get();
      if ((i != j) && (localPhotoViewerFragment != null))
        localPhotoViewerFragment.showCaption(this.captionsVisible, false);
      i++;
    }
    return bool;
  }

  @Override
  public void refreshAds()
  {
    super.refreshAds();
    AdBannerHelper.showBanner(this, (LinearLayout)findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT);
  }

  /**
   * Returns null when sharing is off or the asset copy fails.
   */
  private Intent createShareChooser(int paramInt)
  {
    Intent localObject = null;
    if (this.shareEnabled)
    {
      Intent localIntent1 = createShareIntent(paramInt);
      if (localIntent1 != null)
        localObject = Intent.createChooser(localIntent1, getString(R.string.share_using));
    }
    return localObject;
  }

  /**
   * Copies the asset to private storage and shares it through a file provider. The authority must
   * match the provider's declared authority.
   */
  private Intent createShareIntent(int paramInt)
  {
    if (this.shareEnabled)
    {
      Intent localIntent = new Intent("android.intent.action.SEND");
      localIntent.setType("image/*");
      String str1 = getPhotoPath(paramInt);
      if (str1 != "")
      {
        // copy the asset to a private file so it can be shared through the provider
        String str2 = str1.substring(str1.lastIndexOf("."));
        // The copy is named with the current milliseconds plus the original extension. For
        // example, ".../beach.jpg" becomes "<millis>.jpg", so repeated shares do not overwrite
        // each other.
        String str3 = System.currentTimeMillis() + str2;
        File localFile = new File(getFilesDir(), str3);
        try (InputStream localInputStream = getAssets().open(str1);
             FileOutputStream localFileOutputStream = new FileOutputStream(localFile))
        {
          byte[] arrayOfByte = new byte[1024];
          while (true)
          {
            int i = localInputStream.read(arrayOfByte, 0, 1024);
            // A read of 0 or -1 ends the copy.
            if (i <= 0)
              break;
            localFileOutputStream.write(arrayOfByte, 0, i);
          }
          localFileOutputStream.close();
          localInputStream.close();
          Uri localUri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".provider", localFile);
          // Flag 1 grants the receiving app read access to the URI.
          localIntent.addFlags(1);
          localIntent.putExtra("android.intent.extra.STREAM", localUri);
          return localIntent;
        }
        catch (Exception localException)
        {
          return null;
        }
      }
    }
    return null;
  }

  @Override
  protected final boolean shouldShowTitle()
  {
    return true;
  }

  /**
   * Below API 9, when attach-data is not supported, the wallpaper is set directly. Otherwise it
   * goes through the "set as" chooser.
   */
  private void applyWallpaper(int paramInt)
  {
    if (this.wallpaperSupported)
    {
      if ((Build.VERSION.SDK_INT < 9) && (!WallpaperHelper.supportsAttachData())) {
        String str5 = getPhotoPath(paramInt);
        if (str5 != "")
          try
          {
            // Set before setStream so the WALLPAPER_CHANGED receiver shows the success toast.
            this.wallpaperPending = true;
            try (InputStream localInputStream2 = getResources().getAssets().open(str5))
            {
              WallpaperManager.getInstance(this).setStream(localInputStream2);
            }
            String str6 = getString(R.string.Photogallery_1597746843_10df1778b3_activity_title);
            return;
          }
          catch (IOException localIOException2)
          {
            // Reset so a later unrelated change shows no success toast.
            this.wallpaperPending = false;
            Toast.makeText(this, R.string.failed_to_set_wallpaper, 1).show();
            return;
          }
        return;
      }
      setWallpaperViaIntent(paramInt);
    }
  }

  /**
   * Returns "" for a position outside the array. Callers treat "" as no photo.
   */
  private String getPhotoPath(int paramInt)
  {
    String str1 = "";
    Resources localResources = getResources();
    String[] arrayOfString1 = localResources.getStringArray(R.array.Photogallery_1597746843_10df1778b3_photo_files);
    if ((paramInt >= 0) && (paramInt < arrayOfString1.length) && (str1 != arrayOfString1[paramInt]))
      str1 = "Photogallery_1597746843_10df1778b3/gallery_0/" + arrayOfString1[paramInt];
    return str1;
  }

  /**
   * Saves the photo to shared Pictures, finds or creates its media store entry, then offers a
   * chooser for the "set as" action.
   */
  private void setWallpaperViaIntent(int paramInt)
  {
    if (this.wallpaperSupported)
    {
      String str1 = getPhotoPath(paramInt);
      if (str1 != "")
      {
        Uri localUri = savePhotoToGallery(paramInt, this.wallpaperSupported);
        Uri localUri2 = getMediaStoreUri(this, new File(localUri.getPath()));
        if (localUri2 != null)
        {
          Intent localIntent = new Intent("android.intent.action.ATTACH_DATA");
          localIntent.setDataAndType(localUri2, "image/*");
          localIntent.putExtra("mimeType", "image/*");
          // Flag 3 grants both read and write access to the URI. 268435456 on the chooser is
          // FLAG_ACTIVITY_NEW_TASK.
          localIntent.addFlags(3);
          Intent localIntent2 = Intent.createChooser(localIntent, getString(R.string.set_as_chooser_title));
          localIntent2.addFlags(268435456);
          String str2 = getString(R.string.Photogallery_1597746843_10df1778b3_activity_title);
          try
          {
            startActivity(localIntent2);
            return;
          }
          catch (ActivityNotFoundException localActivityNotFoundException)
          {
            // When no app answers the chooser, the helper's picker is tried before setting the
            // wallpaper directly.
            if (WallpaperHelper.hasFallbackPicker()) {
              WallpaperHelper.openFallbackPicker(this);
              return;
            }
            // no app handles "set as", so set the wallpaper directly
            try
            {
              if (str1 != "") {
                try
                {
                  this.wallpaperPending = true;
                  try (InputStream localInputStream = getResources().getAssets().open(str1))
                  {
                    WallpaperManager.getInstance(this).setStream(localInputStream);
                  }
                  String str5 = getString(R.string.Photogallery_1597746843_10df1778b3_activity_title);
                  return;
                }
                catch (IOException localIOException)
                {
                  this.wallpaperPending = false;
                  Toast.makeText(this, R.string.failed_to_set_wallpaper, 1).show();
                  return;
                }
              }
              return;
            }
            catch (NullPointerException localNullPointerException)
            {
              return;
            }
          }
        }
      }
    }
  }

  private void setWallpaperWithPermission() {
    // Stored in a field because the dialog listener reads it later. It is also the case value in
    // onRequestPermissionsResult.
    this.storageRequestCode = 2;
    if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0)
    {
      if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE"))
      {
        String str = getString(R.string.file_save_permission_request);
        DialogInterface.OnClickListener local1 = new DialogInterface.OnClickListener() {
          public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
            // -1 is BUTTON_POSITIVE. Any other button closes the dialog without requesting
            // permission.
            if (paramInt == -1)
              ActivityCompat.requestPermissions(Photogallery_1597746843_10df1778b3_Content.this, new String[] { "android.permission.WRITE_EXTERNAL_STORAGE" }, Photogallery_1597746843_10df1778b3_Content.this.storageRequestCode);
          }
        };
        showPermissionRationale(str, local1);
        return;
      }
      ActivityCompat.requestPermissions(this, new String[] { "android.permission.WRITE_EXTERNAL_STORAGE" }, 2);
      return;
    }
    // With the permission already held, the wallpaper is applied at once.
    applyWallpaper(this.viewPager.getCurrentItem());
  }

  private void showPermissionRationale(String paramString, DialogInterface.OnClickListener paramOnClickListener) {
    new AlertDialog.Builder(this).setMessage(paramString).setPositiveButton(android.R.string.ok, paramOnClickListener).setNegativeButton(android.R.string.cancel, paramOnClickListener).create().show();
  }

  private Uri savePhotoToGallery(int paramInt, boolean paramBoolean)
  {
    File localFile2 = null;
    String str1 = getPhotoPath(paramInt);
    if (str1 != "")
    {
      Uri localUri1 = Uri.parse(str1);
      if (localUri1 != null)
      {
        String str2 = localUri1.getLastPathSegment();
        String str3 = str2.substring(str2.lastIndexOf("."));
        if (paramBoolean)
        {
          // For a wallpaper, the base name becomes "wallpaper" and the extension is kept. For
          // example, "beach.png" becomes "wallpaper.png".
          if ((str2 != null) && (!"".equals(str2)))
          {
            str3 = str2.substring(str2.lastIndexOf("."));
            str2 = "wallpaper";
          }
          else
          {
            str2 = "wallpaper";
            str3 = ".jpg";
          }
        }
        else if ((str2 == null) || ("".equals(str2)))
        {
          str2 = "image";
          str3 = ".jpg";
        }
        File localFile1;
        if (Build.VERSION.SDK_INT >= 8)
          localFile1 = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Silver Wallpapers HD");
        else
          localFile1 = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Silver Wallpapers HD");
        if (!localFile1.exists())
          localFile1.mkdirs();
        String str4 = localFile1.getAbsolutePath();
        Uri localUri2 = null;
        if (str4 != null)
          str4 = uniqueFileName(str4, str2, str3);
        if (str4 != null) {
          localUri2 = Uri.parse(str4);
          if (localUri2 != null)
            localFile2 = new File(localUri2.getPath());
        }
        if (localFile2 != null)
          try
          {
            // openFd works only for assets stored uncompressed in the APK. Otherwise it throws and
            // the copy is skipped.
            AssetFileDescriptor localAssetFileDescriptor = getResources().getAssets().openFd(str1);
            copyAssetToFile(localAssetFileDescriptor, localFile2);
            // The scan broadcast lets the gallery index the new file.
            sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", localUri2));
          }
          catch (IOException localIOException)
          {
            localIOException.printStackTrace();
            localFile2.delete();
            Toast.makeText(this, R.string.failed_to_set_wallpaper, 1).show();
          }
        // The URI is returned even when the copy failed.
        return localUri2;
      }
    }
    return null;
  }

  /**
   * Maps a file path to a media store content URI. If the file is indexed as id 42, the result is
   * EXTERNAL_CONTENT_URI plus "/42". The result is null when the file is neither indexed nor
   * present.
   */
  private static Uri getMediaStoreUri(Context paramContext, File paramFile)
  {
    String str = paramFile.getAbsolutePath();
    Cursor localCursor = paramContext.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { "_id" }, "_data=? ", new String[] { str }, null);
    if ((localCursor != null) && (localCursor.moveToFirst()))
    {
      int k = localCursor.getInt(localCursor.getColumnIndex("_id"));
      localCursor.close();
      return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(k));
    }
    if (localCursor != null)
      localCursor.close();
    // not indexed yet, so register the file with the media store
    if (paramFile.exists())
    {
      ContentValues localContentValues = new ContentValues();
      localContentValues.put("_data", str);
      // The returned URI can be null if the insert is refused.
      return paramContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, localContentValues);
    }
    return null;
  }

  /**
   * Copies in 8 KB chunks until end of stream. Both streams are closed even on failure, and the
   * error is rethrown to the caller.
   */
  private static void copyAssetToFile(AssetFileDescriptor paramAssetFileDescriptor, File paramFile)
    throws IOException
  {
    BufferedInputStream localBufferedInputStream = null;
    BufferedOutputStream localBufferedOutputStream = null;
    try
    {
      byte[] arrayOfByte = new byte[8192];
      localBufferedInputStream = new BufferedInputStream(paramAssetFileDescriptor.createInputStream());
      localBufferedOutputStream = new BufferedOutputStream(new FileOutputStream(paramFile));
      while (true)
      {
        int i = localBufferedInputStream.read(arrayOfByte);
        if (i == -1)
          break;
        localBufferedOutputStream.write(arrayOfByte, 0, i);
      }
    }
    catch (IOException localIOException2)
    {
      localIOException2.printStackTrace();
      throw localIOException2;
    }
    finally
    {
      try
      {
        if (localBufferedInputStream != null)
          localBufferedInputStream.close();
        if (localBufferedOutputStream != null)
          localBufferedOutputStream.close();
      }
      catch (IOException localIOException3)
      {
        localIOException3.printStackTrace();
        throw localIOException3;
      }
    }
  }

  // appends a counter to the name until no file with that name exists
  private static String uniqueFileName(String paramString1, String paramString2, String paramString3)
  {
    // For example, with "wallpaper" and ".jpg", the names tried are wallpaper.jpg, wallpaper1.jpg,
    // wallpaper2.jpg and so on.
    String str = paramString2 + paramString3;
    File localFile = new File(paramString1, str);
    int i = 0;
    while (localFile.exists())
    {
      i++;
      str = paramString2 + i + paramString3;
      localFile = new File(paramString1, str);
    }
    return "file://" + paramString1 + File.separator + str;
  }

  private void updateFragment(int paramInt, boolean paramBoolean1, boolean paramBoolean2)
  {
    // A position outside the pages is a no-op.
    if ((paramInt >= 0) && (paramInt < this.pagerAdapter.getCount()))
    {
      // Returns the page's fragment, building it through getItem when the adapter has none for
      // that position.
      PhotoViewerFragment localPhotoViewerFragment = (PhotoViewerFragment)this.pagerAdapter.instantiateItem(this.viewPager, paramInt);
      if (localPhotoViewerFragment != null)
        localPhotoViewerFragment.showCaption(paramBoolean1, paramBoolean2);
    }
  }

  @Override
  protected final boolean isAdEnabled()
  {
    return sharedHelper.isAdEnabled(this, "none");
  }

  @Override
  public final int getThemeResId()
  {
    int i = super.getThemeResId();
    // detail screens always use the pinned variant of the theme
    if (i == R.style.DetailOverrides_UnpinnedWithBackgroundImage)
      i = R.style.DetailOverrides_PinnedWithBackgroundImage;
    else if (i == R.style.DetailOverrides_UnpinnedNoImage)
      i = R.style.DetailOverrides_PinnedNoImage;
    return i;
  }

  @Override
  public final String[] getActivityClasses()
  {
    return getResources().getStringArray(R.array.activity_000_classes);
  }

  @Override
  protected final String getActivityTitle()
  {
    return getString(R.string.Photogallery_1597746843_10df1778b3_activity_title);
  }

  @Override
  protected final String getCategoryName()
  {
    return "Photo";
  }

  @Override
  protected final void setContentLayout()
  {
    setContentView(R.layout.photo_main);
  }
}
