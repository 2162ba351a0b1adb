/*
 * Shows a swipeable full-screen pager of photos bundled as assets, whose file names, titles and
 * captions come from three parallel string-array resources, and lets the user toggle captions,
 * share a photo or set it as wallpaper. PhotoPagerAdapter creates one PhotoViewerFragment per
 * position and keeps weak references to them by position, so the caption toggle can reach every
 * live page. Sharing copies the asset into private storage and exposes it through FileProvider.
 * Setting a wallpaper first checks the storage permission with request code 2. It then either
 * streams the asset into WallpaperManager, or copies it to the public Pictures folder, registers
 * it with the media store and opens an "attach data" chooser. Caption visibility survives
 * recreation under the "CaptionState" key, and a wallpaper-changed receiver toasts success only
 * when this screen started the change.
 */
package com.mivorio.dev733677.app835620;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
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

public class Photogallery_1597746843_10df1778b3_Content extends MivorioActivity
  implements ViewPager.OnPageChangeListener
{
  /**
   * Built once in the static initializer and shared by every instance; read only by isAdEnabled.
   */
  private static MivorioActivity.AdHelper sharedHelper;
  /**
   * Fixed to true by the constructor; it seeds captionsVisible and decides whether the captions
   * menu item is kept.
   */
  private boolean captionsEnabledByDefault;
  /**
   * Current caption state, applied to each page as it is scrolled to or selected, and saved across
   * recreation.
   */
  private boolean captionsVisible;
  /**
   * Null until onCreate fills it, and getItem hands it to every fragment, so pages must not be
   * created before onCreate runs.
   */
  private ImageCache imageCache;
  private boolean shareEnabled;
  /**
   * Set to 2 just before a permission request, matching the only request code
   * onRequestPermissionsResult handles.
   */
  private int storageRequestCode;
  public final class PhotoPagerAdapter extends FragmentStatePagerAdapter
  {
    /**
     * Position to weak fragment reference, letting the caption toggle reach live pages without
     * keeping destroyed pages in memory.
     */
    Map<Integer, WeakReference<Fragment>> fragmentRefs;

    public PhotoPagerAdapter(FragmentManager fragmentManager) {
      super(fragmentManager);
      this.fragmentRefs = new HashMap<>();
    }

    public final int getCount()
    {
      // The page count is the length of the file array, so the titles and captions arrays must be
      // at least that long, because getItem indexes all three by the same position.
      return getResources().getStringArray(R.array.Photogallery_1597746843_10df1778b3_photo_files).length;
    }

    public final Fragment getItem(int position)
    {
      Fragment fragment = null;
      Resources resources = getResources();
      if (resources != null) {
        String[] photoFiles = resources.getStringArray(R.array.Photogallery_1597746843_10df1778b3_photo_files);
        String[] titles = resources.getStringArray(R.array.Photogallery_1597746843_10df1778b3_photo_titles);
        String[] captions = resources.getStringArray(R.array.Photogallery_1597746843_10df1778b3_photo_captions);
        if ((photoFiles != null) && (titles != null) && (captions != null))
          fragment = PhotoViewerFragment.newInstance("Photogallery_1597746843_10df1778b3/gallery_0/" + photoFiles[position], titles[position], captions[position], captionsVisible, imageCache);
      }
      // Null is returned when the resources or any of the three arrays are missing.
      return fragment;
    }

    public final void destroyItem(ViewGroup container, int position, Object object)
    {
      super.destroyItem(container, position, object);
      // The entry stays in the map after clearing, so later lookups get a reference whose get() is
      // null, and the toggle loop skips it.
      WeakReference<Fragment> reference = this.fragmentRefs.get(position);
      if (reference != null)
        reference.clear();
    }

    public final Object instantiateItem(ViewGroup container, int position)
    {
      // The superclass returns the fragment the manager already holds for this position, or builds
      // one through getItem; updateFragment also calls this.
      Object item = super.instantiateItem(container, position);
      if (item != null) {
        PhotoViewerFragment fragment = (PhotoViewerFragment)item;
        WeakReference<Fragment> reference = this.fragmentRefs.get(position);
        if (reference != null)
          reference.clear();
        // Replaces any older reference, so the map always points at the newest fragment for each
        // position.
        this.fragmentRefs.put(position, new WeakReference<>(fragment));
      }
      return item;
    }
  }

  final class WallpaperReceiver extends BroadcastReceiver
  {
    private WallpaperReceiver()
    {
    }

    public final void onReceive(Context context, Intent intent)
    {
      // Wallpaper changes that this screen did not start leave the flag false and show nothing.
      if (wallpaperPending) {
        Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
        wallpaperPending = false;
      }
    }
  }

  int savedPosition;
  PhotoPagerAdapter pagerAdapter;
  /**
   * Pager view that offers showPage and a pendingScroll field, used below.
   */
  PhotoViewPager viewPager;
  private boolean useIntentIndex;
  /**
   * True from just before a direct setStream call until the wallpaper-changed broadcast arrives,
   * or until the stream fails.
   */
  private boolean wallpaperPending;
  private final BroadcastReceiver wallpaperReceiver;
  private boolean wallpaperSupported;

  static
  {
    sharedHelper = new MivorioActivity.AdHelper();
  }

  public Photogallery_1597746843_10df1778b3_Content()
  {
    // Makes onCreate jump to the page given by the launching intent.
    this.useIntentIndex = true;
    // Read from a feature flag; it gates both the wallpaper menu entries and every wallpaper
    // method.
    this.wallpaperSupported = (!FeatureFlags.isWallpaperDisabled());
    this.shareEnabled = true;
    this.captionsEnabledByDefault = true;
    this.wallpaperReceiver = new WallpaperReceiver();
    this.wallpaperPending = false;
    this.captionsVisible = this.captionsEnabledByDefault;
    this.imageCache = null;
    this.savedPosition = -1;
  }

  public void onBackPressed()
  {
    super.onBackPressed();
  }

  public boolean onContextItemSelected(MenuItem item)
  {
    int position = this.viewPager.getCurrentItem();
    if (position != -1)
    {
      // the group id tells which context menu entry was chosen
      switch (item.getGroupId())
      {
      default:
        return super.onContextItemSelected(item);
      // Group 1 is the wallpaper entry added in onCreateContextMenu and group 3 is share; group 2
      // is consumed with no action.
      case 1:
        if (this.wallpaperSupported)
          setWallpaperWithPermission();
        break;
      case 2:
        break;
      case 3:
        if (this.shareEnabled)
        {
          Intent intent = createShareChooser(position);
          if (intent != null)
            startActivity(intent);
        }
        break;
      }
      // True is returned for groups 1 to 3 even when the matching feature is disabled.
      return true;
    }
    return super.onContextItemSelected(item);
  }

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setActivityTitle(R.string.Photogallery_1597746843_10df1778b3_activity_title);
    if (savedInstanceState != null)
      this.captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
    else
      this.captionsVisible = this.captionsEnabledByDefault;
    // The cache must exist before the adapter builds its first page, because getItem passes it on.
    this.imageCache = ImageCache.getInstance(this);
    IntentFilter wallpaperFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
    // Paired with unregisterReceiver in onDestroy; skipping either side leaks the receiver or
    // fails on unregister.
    registerReceiver(this.wallpaperReceiver, wallpaperFilter);
    this.pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
    this.viewPager = findViewById(R.id.pager);
    // The margin is 16dp. For example, at density 2.0 it is 32px.
    this.viewPager.setPageMargin((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0F, getResources().getDisplayMetrics()));
    this.viewPager.setAdapter(this.pagerAdapter);
    this.viewPager.setOnPageChangeListener(this);
    if (this.useIntentIndex)
    {
      Bundle extras = getIntent().getExtras();
      int position = -1;
      // With no extras or no "index_position" key the value stays -1 and the pager stays on its
      // first page.
      if (extras != null)
        position = extras.getInt("index_position", -1);
      if (position != -1)
        this.viewPager.showPage(position, false);
    }
    AdBannerHelper.showBanner(this, findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT);
  }

  public boolean onCreateOptionsMenu(Menu menu)
  {
    // The inflated menu may contain captions and wallpaper items, which are removed below when
    // those features are off.
    getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);
    if (menu != null)
    {
      if (!this.captionsEnabledByDefault)
        menu.removeItem(R.id.captions);
      if (!this.wallpaperSupported)
        menu.removeItem(R.id.set_as_wallpaper);
    }
    if (this.shareEnabled)
    {
      // The share item is added in code under the fixed id R.id.share, which onOptionsItemSelected
      // matches.
      MenuItem shareItem = menu.add(0, R.id.share, 0, R.string.options_menu_share);
      if (shareItem != null)
      {
        shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        shareItem.setIcon(R.drawable.ic_share_black_24dp);
      }
    }
    return super.onCreateOptionsMenu(menu);
  }

  public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo)
  {
    super.onCreateContextMenu(menu, view, menuInfo);
    menu.setHeaderTitle(R.string.photo_context_menu_title);
    if (this.wallpaperSupported)
      menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
    if (this.shareEnabled)
      menu.add(3, 0, 0, R.string.photo_context_menu_share);
  }

  public void onDestroy()
  {
    super.onDestroy();
    unregisterReceiver(this.wallpaperReceiver);
  }

  @Override
  public final void onPageScrollStateChanged(int state)
  {
  }

  @Override
  public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
    // While dragging, both the page on the left and the one coming in from the right get the
    // current caption state without animation, so a page that slides in already matches; an
    // out-of-range position + 1 is ignored by updateFragment.
    updateFragment(position, this.captionsVisible, false);
    updateFragment(position + 1, this.captionsVisible, false);
  }

  @Override
  public final void onPageSelected(int position)
  {
    // A page selection drops any scroll the pager was still holding.
    this.viewPager.pendingScroll = null;
    updateFragment(position, this.captionsVisible, false);
  }

  public void onPause()
  {
    super.onPause();
  }

  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
  {
    switch (requestCode)
    {
    default:
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      return;
    // Code 2 leaves the switch and reaches the grant check below.
    case 2:
    }
    // An empty result array, as on a cancelled request, does nothing.
    if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED))
      applyWallpaper(this.viewPager.getCurrentItem());
  }

  public void onResume()
  {
    super.onResume();
  }

  public void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    if (outState != null)
      outState.putBoolean("CaptionState", this.captionsVisible);
  }

  protected void onRestoreInstanceState(Bundle savedInstanceState)
  {
    if (savedInstanceState != null)
      this.captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
    super.onRestoreInstanceState(savedInstanceState);
  }

  public void onStart()
  {
    super.onStart();
  }

  public void onStop()
  {
    super.onStop();
  }

  public boolean onOptionsItemSelected(MenuItem item)
  {
    switch (item.getItemId())
    {
    default:
      return super.onOptionsItemSelected(item);
    case R.id.share:
      Intent intent = createShareChooser(this.viewPager.getCurrentItem());
      if (intent != null)
        startActivity(intent);
      return true;
    case R.id.set_as_wallpaper:
      setWallpaperWithPermission();
      return true;
    // Leaves the switch to run the caption toggle below.
    case R.id.captions:
      break;
    }
    // toggle captions on the current page, then on every other live page
    this.captionsVisible = !this.captionsVisible;
    int i = 0;
    int current = this.viewPager.getCurrentItem();
    // Only the current page animates its change; off-screen live pages switch at once.
    updateFragment(current, this.captionsVisible, true);
    // Walks every position but updates only fragments that are still alive; a page created later
    // picks up captionsVisible in getItem or on scroll.
    while (i < this.pagerAdapter.getCount())
    {
      WeakReference<Fragment> reference = this.pagerAdapter.fragmentRefs.get(i);
      PhotoViewerFragment fragment = null;
      if (reference != null)
        fragment = (PhotoViewerFragment)reference.get();
      if ((i != current) && (fragment != null))
        fragment.showCaption(this.captionsVisible, false);
      i++;
    }
    return true;
  }

  @Override
  public void refreshAds()
  {
    super.refreshAds();
    AdBannerHelper.showBanner(this, findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT);
  }

  /**
   * Returns null when sharing is off or the share intent could not be built, so callers start
   * nothing.
   */
  private Intent createShareChooser(int position)
  {
    Intent chooser = null;
    if (this.shareEnabled)
    {
      Intent shareIntent = createShareIntent(position);
      if (shareIntent != null)
        chooser = Intent.createChooser(shareIntent, getString(R.string.share_using));
    }
    return chooser;
  }

  private Intent createShareIntent(int position)
  {
    if (this.shareEnabled)
    {
      Intent shareIntent = new Intent(Intent.ACTION_SEND);
      shareIntent.setType("image/*");
      String path = getPhotoPath(position);
      // An out-of-range position yields the empty path and no intent is built.
      if (path != "")
      {
        // copy the asset to a private file so it can be shared through the provider
        String extension = path.substring(path.lastIndexOf("."));
        // The copy gets a timestamp name with the asset's extension, so "a.jpg" becomes something
        // like "12345.jpg" in the private files folder.
        String fileName = System.currentTimeMillis() + extension;
        File file = new File(getFilesDir(), fileName);
        try (InputStream inputStream = getAssets().open(path);
             FileOutputStream outputStream = new FileOutputStream(file))
        {
          byte[] buffer = new byte[1024];
          while (true)
          {
            int read = inputStream.read(buffer, 0, 1024);
            if (read <= 0)
              break;
            outputStream.write(buffer, 0, read);
          }
          outputStream.close();
          inputStream.close();
          // The authority is the package name plus ".provider" and has to match the FileProvider
          // declared for this app, whose paths must cover the files folder.
          Uri uri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".provider", file);
          // Grants the receiving app read access to the URI.
          shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
          shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
          return shareIntent;
        }
        catch (Exception e)
        {
          // Any failure, from opening the asset to building the URI, returns null.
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

  private void applyWallpaper(int position)
  {
    if (this.wallpaperSupported)
    {
      // Only when the OS is older than Gingerbread and attach-data is not supported is the asset
      // streamed straight into WallpaperManager; every other case goes through the chooser.
      if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) && (!WallpaperHelper.supportsAttachData())) {
        String path = getPhotoPath(position);
        if (path != "")
          try
          {
            // Set before setStream so the resulting broadcast shows the success toast; reset if
            // the stream fails.
            this.wallpaperPending = true;
            try (InputStream inputStream = getResources().getAssets().open(path))
            {
              WallpaperManager.getInstance(this).setStream(inputStream);
            }
            return;
          }
          catch (IOException e)
          {
            this.wallpaperPending = false;
            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
            return;
          }
        return;
      }
      setWallpaperViaIntent(position);
    }
  }

  private String getPhotoPath(int position)
  {
    String path = "";
    String[] photoFiles = getResources().getStringArray(R.array.Photogallery_1597746843_10df1778b3_photo_files);
    // A negative or too-large position returns the empty path.
    if ((position >= 0) && (position < photoFiles.length) && (photoFiles[position] != ""))
      path = "Photogallery_1597746843_10df1778b3/gallery_0/" + photoFiles[position];
    return path;
  }

  private void setWallpaperViaIntent(int position)
  {
    if (this.wallpaperSupported)
    {
      String path = getPhotoPath(position);
      if (path != "")
      {
        // wallpaperSupported is true here, so the copy is saved under the base name "wallpaper".
        Uri imageUri = savePhotoToGallery(position, this.wallpaperSupported);
        // The file URI is turned into a media store content URI, found or newly inserted, for the
        // chooser.
        Uri uri = getMediaStoreUri(this, new File(imageUri.getPath()));
        if (uri != null)
        {
          Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
          intent.setDataAndType(uri, "image/*");
          intent.putExtra("mimeType", "image/*");
          // Grants both read and write access to the URI.
          intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
          Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
          // NEW_TASK lets the chosen app start in its own task.
          chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          try
          {
            startActivity(chooser);
            return;
          }
          catch (ActivityNotFoundException e)
          {
            // When no app handles attach data, an alternative picker is tried first, and only
            // without one is the wallpaper set directly.
            if (WallpaperHelper.hasFallbackPicker()) {
              WallpaperHelper.openFallbackPicker(this);
              return;
            }
            // no app handles "set as", so set the wallpaper directly
            try
            {
              if (path != "") {
                try
                {
                  this.wallpaperPending = true;
                  try (InputStream inputStream = getResources().getAssets().open(path))
                  {
                    WallpaperManager.getInstance(this).setStream(inputStream);
                  }
                  return;
                }
                catch (IOException e1)
                {
                  this.wallpaperPending = false;
                  Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                  return;
                }
              }
              return;
            }
            catch (NullPointerException e1)
            {
              return;
            }
          }
        }
      }
    }
  }

  private void setWallpaperWithPermission() {
    this.storageRequestCode = 2;
    // With the permission already granted, the wallpaper is applied at once at the end.
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
    {
      // When a rationale is due, a dialog explains it and only its OK button triggers the request.
      if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
      {
        String message = getString(R.string.file_save_permission_request);
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
          public final void onClick(DialogInterface dialog, int whichButton) {
            // Any other button closes the dialog without requesting permission.
            if (whichButton == DialogInterface.BUTTON_POSITIVE)
              ActivityCompat.requestPermissions(Photogallery_1597746843_10df1778b3_Content.this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, storageRequestCode);
          }
        };
        showPermissionRationale(message, listener);
        return;
      }
      // Request code 2 here matches storageRequestCode and the case in onRequestPermissionsResult.
      ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 2);
      return;
    }
    applyWallpaper(this.viewPager.getCurrentItem());
  }

  private void showPermissionRationale(String message, DialogInterface.OnClickListener listener) {
    // One listener serves both buttons; it acts only on the positive one.
    new AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();
  }

  private Uri savePhotoToGallery(int position, boolean crop)
  {
    File file = null;
    String path = getPhotoPath(position);
    if (path != "")
    {
      Uri sourceUri = Uri.parse(path);
      if (sourceUri != null)
      {
        String fileName = sourceUri.getLastPathSegment();
        String extension = fileName.substring(fileName.lastIndexOf("."));
        // In crop mode the base name becomes "wallpaper" and the asset's extension is kept, so
        // "a.png" becomes "wallpaper.png".
        if (crop)
        {
          if ((fileName != null) && (!"".equals(fileName)))
          {
            extension = fileName.substring(fileName.lastIndexOf("."));
            fileName = "wallpaper";
          }
          else
          {
            fileName = "wallpaper";
            extension = ".jpg";
          }
        }
        else if ((fileName == null) || ("".equals(fileName)))
        {
          fileName = "image";
          extension = ".jpg";
        }
        File dir;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
          dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Silver Wallpapers HD");
        else
          dir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Silver Wallpapers HD");
        // The folder is created on first use, including missing parents.
        if (!dir.exists())
          dir.mkdirs();
        String dirPath = dir.getAbsolutePath();
        Uri destinationUri = null;
        String uniqueFileName = null;
        if (dirPath != null)
          uniqueFileName = uniqueFileName(dirPath, fileName, extension);
        if (uniqueFileName != null) {
          destinationUri = Uri.parse(uniqueFileName);
          if (destinationUri != null)
            file = new File(destinationUri.getPath());
        }
        if (file != null)
          try
          {
            // openFd works only on assets stored uncompressed in the package; otherwise it throws
            // and the catch below runs.
            AssetFileDescriptor assetFileDescriptor = getResources().getAssets().openFd(path);
            copyAssetToFile(assetFileDescriptor, file);
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, destinationUri));
          }
          catch (IOException e)
          {
            e.printStackTrace();
            // A partly written file is removed, but the URI is still returned to the caller.
            file.delete();
            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
          }
        return destinationUri;
      }
    }
    return null;
  }

  /**
   * Looks the file up in the external images table by its absolute path and builds a content URI
   * from its row id, so id 42 gives the images URI with "/42" appended. An unindexed but existing
   * file is inserted and the new row's URI returned; a missing file gives null.
   */
  private static Uri getMediaStoreUri(Context context, File file)
  {
    String filePath = file.getAbsolutePath();
    Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { MediaStore.Images.Media._ID }, MediaStore.Images.Media.DATA + "=? ", new String[] { filePath }, null);
    if ((cursor != null) && (cursor.moveToFirst()))
    {
      int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
      cursor.close();
      return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
    }
    if (cursor != null)
      cursor.close();
    // not indexed yet, so register the file with the media store
    if (file.exists())
    {
      ContentValues values = new ContentValues();
      values.put(MediaStore.Images.Media.DATA, filePath);
      return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }
    return null;
  }

  /**
   * Copies in 8192-byte chunks until read returns -1, prints and rethrows any error, and closes
   * both streams in the finally block.
   */
  private static void copyAssetToFile(AssetFileDescriptor sourceFd, File destFile)
    throws IOException
  {
    BufferedInputStream inputStream = null;
    BufferedOutputStream output = null;
    try
    {
      byte[] buffer = new byte[8192];
      inputStream = new BufferedInputStream(sourceFd.createInputStream());
      output = new BufferedOutputStream(new FileOutputStream(destFile));
      while (true)
      {
        int read = inputStream.read(buffer);
        if (read == -1)
          break;
        output.write(buffer, 0, read);
      }
    }
    catch (IOException e)
    {
      e.printStackTrace();
      throw e;
    }
    finally
    {
      try
      {
        if (inputStream != null)
          inputStream.close();
        if (output != null)
          output.close();
      }
      catch (IOException e)
      {
        e.printStackTrace();
        throw e;
      }
    }
  }

  // appends a counter to the name until no file with that name exists
  private static String uniqueFileName(String dirPath, String fileName, String extension)
  {
    // With "wallpaper" and ".jpg", an existing wallpaper.jpg leads to wallpaper1.jpg, then
    // wallpaper2.jpg, and so on until a free name is found.
    String newFullName = fileName + extension;
    File file = new File(dirPath, newFullName);
    int count = 0;
    while (file.exists())
    {
      count++;
      newFullName = fileName + count + extension;
      file = new File(dirPath, newFullName);
    }
    return "file://" + dirPath + File.separator + newFullName;
  }

  private void updateFragment(int position, boolean visible, boolean animate)
  {
    // Positions outside the adapter range are ignored, which covers position + 1 on the last page.
    if ((position >= 0) && (position < this.pagerAdapter.getCount()))
    {
      // Going through the adapter's instantiateItem also records a weak reference to the fragment,
      // and may create the fragment if it is not alive.
      PhotoViewerFragment fragment = (PhotoViewerFragment)this.pagerAdapter.instantiateItem(this.viewPager, position);
      if (fragment != null)
        fragment.showCaption(visible, animate);
    }
  }

  @Override
  protected final boolean isAdEnabled()
  {
    // Ad availability is decided by the shared helper with the key "none".
    return sharedHelper.isAdEnabled(this, "none");
  }

  @Override
  public final int getThemeResId()
  {
    int themeResId = super.getThemeResId();
    // detail screens always use the pinned variant of the theme
    if (themeResId == R.style.DetailOverrides_UnpinnedWithBackgroundImage)
      themeResId = R.style.DetailOverrides_PinnedWithBackgroundImage;
    else if (themeResId == R.style.DetailOverrides_UnpinnedNoImage)
      themeResId = R.style.DetailOverrides_PinnedNoImage;
    return themeResId;
  }

  @Override
  public final String[] getActivityClasses()
  {
    // Class names for this activity group come from a string-array resource.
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
    // This layout has to contain the pager and contentAdLayout ids that onCreate and refreshAds
    // look up.
    setContentView(R.layout.photo_main);
  }
}
