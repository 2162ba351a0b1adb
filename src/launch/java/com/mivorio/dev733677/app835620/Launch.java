/*
 * Finds the activity the package manager offers as launcher, drives it through Robolectric's
 * create, start and resume, then pumps the main looper while the image cache decodes in the
 * background. Only then does it render the window into a bitmap and write it as a PNG. The order
 * matters: the bitmap takes its size from the laid-out window, and a window not yet laid out has
 * zero size, for which createBitmap throws.
 */
package com.mivorio.dev733677.app835620;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in Robolectric, its host here: launches the activity that the manifest marks
 * MAIN/LAUNCHER, lets it lay out and load its images, and saves a PNG of its window under target/.
 * Run it with: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {
    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Null when the manifest declares no MAIN/LAUNCHER activity, and the next line then
        // throws.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs the activity to resumed and visible, so its views are laid out afterwards.
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        // Twenty rounds of 100 ms give the decoder thread about two seconds; each idle runs the
        // main-thread posts that have arrived by then, such as setting decoded images.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View window = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // Relative to the working directory; the FileOutputStream below fails if that directory
        // has no target folder.
        File file = new File("target/launch.png").getAbsoluteFile();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot of " + launcher.getSimpleName() + ": " + file);
    }
}
