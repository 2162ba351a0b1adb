/*
 * Reads the theme resource from the application's manifest entry; it is 0 when the application
 * declares none.
 */
package com.mivorio.dev733677.app835620;

import android.content.Context;

public final class SettingsReader {
    /**
     * The theme that the manifest's application sets.
     */
    public static int getThemeResId(Context context) {
        return context.getApplicationInfo().theme;
    }
}
