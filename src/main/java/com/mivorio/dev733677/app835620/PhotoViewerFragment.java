/*
 * Builds one pager page from its argument bundle. It inflates the layout, asks the image cache for
 * the photo, registers the photo for the activity's long-press menu, and fills in the title and
 * caption. showCaption writes the flag back into the arguments before it touches the view. A page
 * built later by onCreateView therefore starts in the latest state.
 */
package com.mivorio.dev733677.app835620;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One page of the pager: a photo with its title and caption. The values live in the arguments,
 * so that a page rebuilt after recreation still shows them.
 */
public class PhotoViewerFragment extends Fragment {
    private ImageCache imageCache;
    private TextView caption;

    public static PhotoViewerFragment newInstance(String path, String title, String caption,
                                                  boolean captionsVisible, ImageCache imageCache) {
        Bundle args = new Bundle();
        args.putString("path", path);
        args.putString("title", title);
        args.putString("caption", caption);
        args.putBoolean("captionsVisible", captionsVisible);
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        fragment.setArguments(args);
        // Kept in a plain field, not in the bundle, so a fragment the framework restores through
        // the empty constructor has none.
        fragment.imageCache = imageCache;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        View view = inflater.inflate(R.layout.photo_viewer_page, container, false);
        // Falls back to the shared instance, which is the case after recreation.
        if (imageCache == null) {
            imageCache = ImageCache.getInstance(getActivity());
        }
        String path = args.getString("path");
        ImageView photo = view.findViewById(R.id.photo);
        // As in the grid: the tag marks the view as waiting for this path.
        photo.setTag(path);
        // On a miss this returns null; the callback sets the photo later, but only if the tag
        // still names this path.
        BitmapDrawable drawable = imageCache.getDrawable(path, new ImageLoadCallback(photo, path));
        if (drawable != null) {
            photo.setImageDrawable(drawable);
            photo.setTag(null);
        }
        // A long-press on the photo reaches the activity's onCreateContextMenu.
        registerForContextMenu(photo);
        ((TextView) view.findViewById(R.id.title)).setText(args.getString("title"));
        caption = view.findViewById(R.id.caption);
        caption.setText(args.getString("caption"));
        // Without animation, since the page is only being built.
        showCaption(args.getBoolean("captionsVisible"), false);
        return view;
    }

    /**
     * The state is kept in the arguments for a view not yet made.
     */
    public void showCaption(boolean visible, boolean animate) {
        // The arguments are saved with the fragment's state, so a page rebuilt after recreation
        // reads the latest value.
        getArguments().putBoolean("captionsVisible", visible);
        // caption is null until onCreateView has run; before that, only the argument changes.
        if (caption != null) {
            caption.setVisibility(visible ? View.VISIBLE : View.GONE);
            if (animate) {
                // Fades in from 0 when shown and out from 1 when hidden, over the platform's short
                // animation time.
                AlphaAnimation fade = new AlphaAnimation(visible ? 0 : 1, visible ? 1 : 0);
                fade.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
                caption.startAnimation(fade);
            }
        }
    }
}
