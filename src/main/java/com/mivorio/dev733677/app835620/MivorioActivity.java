/*
 * Fixes the order of onCreate for every screen: the theme from getThemeResId, then the platform's
 * create, then the subclass's layout. Subclasses answer the abstract questions about ads, title,
 * category and activity list. Title handling goes through setActivityTitle, which reads
 * shouldShowTitle.
 */
package com.mivorio.dev733677.app835620;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's screens: applies the theme, sets the screen's layout and titles the action bar.
 */
public abstract class MivorioActivity extends AppCompatActivity {

    public static class AdHelper {
        /**
         * Ads are on for every network but "none".
         */
        public boolean isAdEnabled(Context context, String adNetwork) {
            // Compares against the exact lowercase string, so null or "None" count as enabled.
            return !"none".equals(adNetwork);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be in place before the window is made, and the views before the screens
        // look them up right after super.onCreate.
        setTheme(getThemeResId());
        super.onCreate(savedInstanceState);
        setContentLayout();
    }

    protected abstract boolean isAdEnabled();

    public abstract String[] getActivityClasses();

    protected abstract String getActivityTitle();

    protected abstract void setContentLayout();

    protected abstract boolean shouldShowTitle();

    protected abstract String getCategoryName();

    /**
     * Empty here; a subclass may override it.
     */
    public void refreshAds() {
    }

    // Public, as the platform's ContextThemeWrapper declares it.
    public int getThemeResId() {
        // Reads the application's theme on each call, so every screen gets the same theme unless
        // it overrides this method.
        return SettingsReader.getThemeResId(this);
    }

    protected void setActivityTitle(int titleResId) {
        // The title is always set; shouldShowTitle only decides whether the bar shows it, and that
        // step is skipped when the theme gives no action bar.
        setTitle(titleResId);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(shouldShowTitle());
        }
    }
}
