/*
 * Shows the gallery's bundled asset photos as a grid of square thumbnails. A tap opens a detail
 * screen at the tapped position, and a long press opens a context menu to set the photo as
 * wallpaper or share it. The view holder reports taps through ItemClickListener to onItemClick,
 * and it builds the menu with group ids 1 and 3 and the adapter position as item id, which
 * onContextItemSelected dispatches. The wallpaper route keeps the position in pendingPosition
 * across an asynchronous storage-permission request. The wallpaperPending flag is shared with a
 * broadcast receiver that toasts once the system reports the wallpaper changed.
 */
package com.mivorio.dev733677.app835620;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Photogallery_1597746843_10df1778b3 extends MivorioActivity implements ItemClickListener{
    /**
     * Computed once when the class loads; it gates the wallpaper menu entry and every wallpaper
     * method, so disabling it turns all of them into no-ops.
     */
    private static final boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
    private static final boolean shareEnabled = true;

    /**
     * Static, so one helper is shared by every instance of this activity.
     */
    private static MivorioActivity.AdHelper adHelper = new MivorioActivity.AdHelper();

    PhotoAdapter adapter;
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;

    @Override
    protected final boolean isAdEnabled() {
        return adHelper.isAdEnabled(this,"none");
    }

    @Override
    public final String[] getActivityClasses() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final String getActivityTitle() {
        return getString(R.string.Photogallery_1597746843_10df1778b3_activity_title);
    }

    @Override
    protected final void setContentLayout() {
        setContentView(R.layout.photo_index_main);
    }

    /**
     * Set to 2 just before asking for storage permission; onRequestPermissionsResult only acts on
     * request code 2.
     */
    int storageRequestCode;
    /**
     * Adapter position of the photo chosen for wallpaper, kept so it can be used after the
     * permission callback arrives.
     */
    private int pendingPosition;
    /**
     * -1 means the theme has not been read yet; onCreate reads it only in that case.
     */
    int themeResId = -1;
    private int lastPosition = -1;
    /**
     * True only between starting a direct setStream call and either its failure or the next
     * wallpaper-changed broadcast, so the success toast shows only for changes begun here.
     */
    private boolean wallpaperPending = false;

    /**
     * Registered in onCreate and unregistered in onDestroy, so its lifetime matches the activity.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();

    /**
     * Both values are derived in onCreate from the display size and stay 0 if the layout has no
     * recycler.
     */
    private int imageSize = 0;
    private int columnCount = 0;
    // 0 = list, 1 = grid
    private int layoutType = 1;

    /**
     * Reacts to the system wallpaper-changed broadcast; it shows the success toast and clears the
     * flag only when this activity started a direct set, so other wallpaper changes stay silent.
     */
    final class WallpaperReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if(wallpaperPending == true) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册系统壁纸设置成功的消息
        IntentFilter wallpaperFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver,wallpaperFilter);

        if(themeResId == -1) {
            themeResId = SettingsReader.getThemeResId(this);
        }
        //显示标题
        setActivityTitle(R.string.Photogallery_1597746843_10df1778b3_activity_title);
        recyclerView = findViewById(R.id.recycler);
        if(recyclerView != null) {
            //设置图片
            Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
            // Tile size starts at a third of the shorter side, and the column count is rounded up.
            // For example, 1000x1800 gives min(333,600)=333, then 1000/333=3, and 3 < 3.003, so
            // there are 4 columns. At 1080x1920 it gives 360 and exactly 3 columns.
            imageSize = Math.min(display.getWidth()/3, display.getHeight()/3);
            columnCount = (display.getWidth()/imageSize);
            if(columnCount < ((double)display.getWidth()/(double)imageSize)) {
                columnCount++;
            }
            // Recomputes the tile so the columns fill the width: 1000/4=250 in the example above.
            // Integer division can leave a few spare pixels.
            imageSize = (display.getWidth()/columnCount);
            // Every tile has the same square size, so the recycler's own size does not depend on
            // its contents.
            recyclerView.setHasFixedSize(true);
            switch (layoutType) {
                case 0:
                    layoutManager = new LinearLayoutManager(this);
                    break;
                case 1:
                    layoutManager = new GridLayoutManager(this, columnCount);
                    break;
                default:
                    layoutManager = new LinearLayoutManager(this);
                    break;
            }
            recyclerView.setLayoutManager(layoutManager);
            adapter =  new PhotoAdapter(this, imageSize, this);
            // Spacing is added only in grid mode.
            if (layoutType == 1) {
                recyclerView.addItemDecoration(new SpacingItemDecoration(this, 4.0F));
            }
            recyclerView.setAdapter(adapter);
        }
        //广告1
        AdBannerHelper.showBanner(this, findViewById(R.id.contentAdLayout));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Refreshes the ad.
     */
    @Override
    public final void refreshAds() {
        super.refreshAds();
        //刷新广告
        AdBannerHelper.showBanner(this, findViewById(R.id.contentAdLayout));
    }




    /**
     * Dispatches the context menu by group id: 1 sets the wallpaper, 3 shares, and 2 is consumed
     * without action. Unknown groups go to the superclass. Handled cases return true.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The item id holds the adapter position of the long-pressed photo
        int position = item.getItemId();
        // NO_POSITION is seen when the menu was built while the tile had no adapter position. Such
        // items are left to the superclass.
        if (position == RecyclerView.NO_POSITION) {
            return super.onContextItemSelected(item);
        }
        switch (item.getGroupId()) {
            case 1: {
                if (wallpaperEnabled) {
                    // Stored so that a later permission grant reaches the wallpaper branch of
                    // onRequestPermissionsResult.
                    storageRequestCode = 2;
                    // Saved before any permission prompt, because the prompt returns
                    // asynchronously and the callback needs the position.
                    pendingPosition = position;
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // When a rationale is due, a dialog explains why first. Only its OK button
                        // issues the request, and Cancel leaves the wallpaper unset.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            String message = getString(R.string.file_save_permission_request);
                            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                public final void onClick(DialogInterface dialog, int whichButton) {
                                    if (whichButton == DialogInterface.BUTTON_POSITIVE) {
                                        ActivityCompat.requestPermissions(Photogallery_1597746843_10df1778b3.this,
                                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, storageRequestCode);
                                    }
                                }
                            };
                            //弹出一个AlertDialog
                            new AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();
                            // Leaves the switch; the method still reports the item as handled, and
                            // the wallpaper is set later from the permission callback.
                            break;
                        } else {
                            // Uses the literal 2, which equals storageRequestCode here, so the
                            // result is routed to the same callback case.
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                        /* The callback method gets the result of the request. */
                            break;
                        }
                    } else {
                        // Permission is already held, so the wallpaper is set at once with the
                        // remembered position.
                        setWallpaper(pendingPosition);
                    }
                }
                break;
            }
            case 2:
                break;
            case 3: {
                if (shareEnabled) {
                    Intent intent = null;
                    if (shareEnabled) {
                        //获取图片路径
                        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                        shareIntent.setType("image/jpeg");
                        String path = getPhotoPath(position);
                        if (path != "") {
                            // Shares through a content URI built from the provider authority plus
                            // the asset path, so the receiving app reads the bundled file without
                            // a copy on storage.
                            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.mivorio.dev733677.app835620.provider.FileAssetProvider/".concat(path)));
                            intent = Intent.createChooser(shareIntent, getString(R.string.share_using));
                        }

                    }
                    // The intent stays null when the photo entry is empty, and then nothing is
                    // launched.
                    if (intent != null) {
                        startActivity(intent);
                    }
                }
                break;
            }
            default:
                return super.onContextItemSelected(item);
        }
        return true;
    }
    /**
     * The callback method gets the result of the request.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Only code 2, the storage request for wallpaper, is handled here; all others go to the
        // superclass.
        switch (requestCode) {
            case 2:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Uses the position saved when the menu item was chosen, since the callback
                    // itself carries no photo index.
                    setWallpaper(pendingPosition);
                }
                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Maps a position to an asset path under the gallery folder by reading the photo_files array
     * on every call. An empty entry yields an empty path, which callers treat as "nothing to do".
     * Thumbnails come from photo_index_files, so both arrays need the same order and length for a
     * tile to match the photo acted on.
     */
    private String getPhotoPath(int position) {
        String[] photoFiles = getResources().getStringArray(R.array.Photogallery_1597746843_10df1778b3_photo_files);
        String path = (((photoFiles[position] != "") ? "Photogallery_1597746843_10df1778b3/gallery_0" + "/" + photoFiles[position] : ""));

        return path;
    }

    private void setWallpaper(int position) {
        if (wallpaperEnabled) {
            // Streams the asset straight to WallpaperManager only on versions before Gingerbread
            // without attach-data support. All other devices take the chooser route so the user
            // can pick or crop in another app.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.supportsAttachData()) {
                String path = this.getPhotoPath(position);
                if (path != "") {
                    try {
                        wallpaperPending = true;
                        // try-with-resources closes the asset stream even if setStream throws.
                        try (InputStream inputStream = getResources().getAssets().open(path)) {
                            WallpaperManager.getInstance(this).setStream(inputStream);
                        }
                    } catch (IOException e) {
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
            else {
                setWallpaperWithIntent(position);
            }
        }
    }
    /**
     * Copies the asset to shared storage, looks up or creates its MediaStore entry, and offers it
     * through an ACTION_ATTACH_DATA chooser. If no activity can be started, it falls back to a
     * helper picker or to setting the wallpaper directly from the asset.
     */
    private void setWallpaperWithIntent (int position) {
        if (wallpaperEnabled) {
            String path = this.getPhotoPath(position);
            if (path != "") {
                try {
                    boolean crop = wallpaperEnabled;
                    Uri imageUri = createPhotoFile(position, crop);

                    Uri uri = getMediaStoreUri(this, new File(imageUri.getPath()));
                    if (uri != null) {
                        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);

                        intent.setDataAndType(uri, "image/*");
                        intent.putExtra("mimeType", "image/*");
                        // Grants the receiving app access to the content URI for the duration of
                        // the launched activity.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                        Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        // make call to external app
                        startActivity(chooser);
                    }
                } catch (ActivityNotFoundException e) {
                    // When no activity handles the intent, the helper picker is preferred. Without
                    // one, the code falls back to the same direct setStream path used on old
                    // versions.
                    if (WallpaperHelper.hasFallbackPicker()) {
                        WallpaperHelper.openFallbackPicker(this);
                    }
                    else {
                        try {
                            if (path != "") {
                                try {
                                    wallpaperPending = true;
                                    try (InputStream inputStream = getResources().getAssets().open(path)) {
                                        WallpaperManager.getInstance(this).setStream(inputStream);
                                    }
                                } catch (IOException e1) {
                                    wallpaperPending = false;
                                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                }

                            }
                        } catch (NullPointerException e1) {
                            // Discard
                        }

                    }
                }
            }
        }
    }

    /**
     * Finds the MediaStore row whose DATA column equals the file's absolute path and returns its
     * content URI; for example, id 42 gives EXTERNAL_CONTENT_URI/42. Without a row it inserts one
     * for an existing file, and it returns null when the file is absent.
     */
    private static Uri getMediaStoreUri(Context c, File file) {
        String filePath = file.getAbsolutePath();
        ContentResolver contentResolver = c.getContentResolver();
        Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { MediaStore.Images.Media._ID }, MediaStore.Images.Media.DATA + "=? ", new String[] { filePath }, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            // The cursor is closed on both the found and the not-found paths before returning.
            cursor.close();
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id);
        }
        if (cursor != null) cursor.close();
        if (file.exists()) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, filePath);

            return contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            return null;
        }
    }
    private Uri createPhotoFile(int position, boolean crop) {
        String path = this.getPhotoPath(position);
        if (path != "") {
            Uri sourceUri = Uri.parse(path);
            if (sourceUri != null) {
                String fileName;
                String extension;
                fileName = sourceUri.getLastPathSegment();
                // The extension keeps its dot: "beach.jpg" gives ".jpg". With crop set, the copy
                // is named from "wallpaper", so the result is "wallpaper.jpg" or a numbered
                // variant.
                extension = fileName.substring(fileName.lastIndexOf("."));
                if (crop) {
                    if ((fileName == null) || "".equals(fileName)) {
                        fileName = "wallpaper";
                        extension = ".jpg";
                    } else {
                        extension = fileName.substring(fileName.lastIndexOf("."));
                        fileName = "wallpaper";
                    }
                } else if ((fileName == null) || "".equals(fileName)) {
                    fileName = "image";
                    extension = ".jpg";
                }
                File dir;
                // Froyo and later use the public Pictures directory API; older versions build the
                // same location from the storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    dir = new File(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES), File.separator + "Silver Wallpapers HD");
                }
                else {
                    dir = new File(Environment.getExternalStorageDirectory() + File.separator +
                            "Pictures" + File.separator + "Silver Wallpapers HD");
                }
                // Creates the folder tree on first use so the copy has somewhere to go.
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                File file = null;
                Uri destinationUri;
                String dirPath = dir.getAbsolutePath();
                if (dirPath != null) {
                    // Build a unique file name
                    String uniqueFileName = uniqueFileName(dirPath, fileName, extension);
                    destinationUri = uniqueFileName != null ? (Uri.parse(uniqueFileName)) : null;

                    if (destinationUri != null) {
                        file = new File(destinationUri.getPath());
                        try {
                            // Copy the asset to the destination using Java I/O.
                            AssetFileDescriptor assetFileDescriptor = getResources().getAssets().openFd(path);
                            copyAssetToFile(assetFileDescriptor, file);
                            // Asks the media scanner to index the new file so gallery apps and
                            // MediaStore can see it.
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, destinationUri);
                            sendBroadcast(intent);
                        } catch (IOException e) {
                            e.printStackTrace();
                            // Removes the partly written copy so a broken image is not left in the
                            // folder.
                            file.delete();
                            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                        }

                    } else {
                        destinationUri = null;
                    }
                } else {
                    destinationUri = null;
                }

                return destinationUri;
            }
        }

        return null;
    }
    private static String uniqueFileName(String dirPath, String fileName, String extension) {
        String newFullName = fileName + extension;
        File file = new File(dirPath, newFullName);
        int count = 0;
        while (file.exists()) {
            count++;
            newFullName = fileName + count + extension;
            file = new File(dirPath, newFullName);
        }

        return "file://" + dirPath + File.separator + newFullName;
    }
    /**
     * Copies the asset descriptor's stream into the file in 8 KB chunks until read returns -1.
     * Errors are printed and rethrown to the caller, and both streams are closed in finally.
     */
    private static void copyAssetToFile(AssetFileDescriptor sourceFd, File destFile) throws IOException {
        InputStream inputStream = null;
        OutputStream output = null;

        try {
            byte[] buffer = new byte[8192];

            inputStream = new BufferedInputStream(sourceFd.createInputStream());
            output = new BufferedOutputStream(new FileOutputStream(destFile));

            int read = 0;
            while((read = inputStream.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if(inputStream != null) inputStream.close();
                // Closing the buffered output flushes its last partial chunk to the file.
                if(output != null) output.close();
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }

        }
    }

    /**
     * Opens the detail activity, looked up by class name, and passes the tapped position as
     * "index_position". CLEAR_TOP reuses an existing instance on the back stack, and if the class
     * cannot be found the tap does nothing.
     */
    @Override
    public final void onItemClick(int position) {
        try
        {
            Class<?> cls = Class.forName("com.mivorio.dev733677.app835620.Photogallery_1597746843_10df1778b3_Content");
            Intent intent = new Intent(this, cls);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("index_position", position);
            ActivityNavigator.start(this, intent);
        }
        catch (ClassNotFoundException e1)
        {

        }
    }

    /**
     * The activity hides the base class title area.
     */
    @Override
    protected final boolean shouldShowTitle() {
        return false;
    }

    /**
     * Fixed category label reported to the base activity.
     */
    @Override
    protected final String getCategoryName() {
        return "Photo Index";
    }


    /**
     * Supplies square thumbnail tiles. One tile is created per entry of photo_index_files, and
     * images load through the shared ImageCache.
     */
    public static final class PhotoAdapter extends RecyclerView.Adapter {

        private final LayoutInflater inflater;
        private ImageCache imageCache = null;
        Resources resources;
        int arrayRes = R.array.Photogallery_1597746843_10df1778b3_photo_index_files;
        String[] photoFiles;
        private int itemSize;
        private ItemClickListener clickListener;

        public PhotoAdapter(Context context, int imageSize, ItemClickListener clickListener) {

            super();
            inflater = LayoutInflater.from(context);
            // The cache instance is obtained from the context, so the adapter reuses it rather
            // than creating its own.
            imageCache = ImageCache.getInstance(context);
            resources = context.getResources();
            photoFiles = resources.getStringArray(arrayRes);
            itemSize = imageSize;
            this.clickListener = clickListener;
        }
        @Override
        public final int getItemCount() {
            return  photoFiles.length;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.index_grid_entry,
                    viewGroup, false);

            return new PhotoViewHolder(view, itemSize, clickListener);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            PhotoViewHolder holder = (PhotoViewHolder)viewHolder;
            if(holder != null) {
                if(holder.thumbnail != null) {
                    ImageLoadCallback callback;
                    String url;

                    // The asset path serves as both the cache key and the view tag.
                    url = "Photogallery_1597746843_10df1778b3/gallery_0/" + photoFiles[position];
                    callback = new ImageLoadCallback(holder.thumbnail, url);

                    // The tag records which path this recycled view is waiting on. On a cache hit
                    // the image is set at once and the tag cleared; otherwise the callback
                    // delivers it later.
                    holder.thumbnail.setTag(url);

                    BitmapDrawable drawable = imageCache.getDrawable(url, callback);

                    if (drawable != null) {
                        holder.thumbnail.setImageDrawable(drawable);
                        holder.thumbnail.setTag(null);
                    }
                }
            }
        }

        /**
         * Holds one tile. It forwards taps to the listener and builds the long-press menu whose
         * item id carries the adapter position.
         */
        public static final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
                View.OnCreateContextMenuListener {
            ImageView thumbnail = null;
            private ItemClickListener clickListener;
            public PhotoViewHolder(View itemView, int itemSize, ItemClickListener clickListener) {
                super(itemView);
                this.clickListener = clickListener;
                itemView.setOnClickListener(this);
                // The menu is registered only when at least one action is enabled; since sharing
                // is always on, every tile gets it.
                if ((wallpaperEnabled == true) || (shareEnabled == true)) {
                    itemView.setOnCreateContextMenuListener(this);
                }
                thumbnail = itemView.findViewById(R.id.thumbnail);
                if(thumbnail != null) {
                    // Forces each thumbnail to the computed square size so the grid columns line
                    // up.
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(itemSize, itemSize));
                }
            }

            @Override
            public final void onClick(View v) {
                //得到图片序号
                if(clickListener != null) {
                    // This can be NO_POSITION (-1) while the adapter is updating, and the value is
                    // passed on unchanged.
                    int position = getAdapterPosition();
                    clickListener.onItemClick(position);
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                //长按图片
                int position = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (wallpaperEnabled == true) {
                    // Group ids 1 and 3 are the ones matched by the switch in
                    // onContextItemSelected.
                    menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
                }
                if (shareEnabled == true) {
                    menu.add(3, position, 0, R.string.photo_context_menu_share);
                }
            }
        }
    }
}
