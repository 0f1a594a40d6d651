/*
 * Runs the app from its launcher intent under Robolectric with native graphics, on a 360dp by
 * 640dp screen at xxhdpi, then reads what the last activity shows. Real service binding is
 * switched on before the test and cleared after it, so the application created for the test binds
 * the real player service and later test classes in the same JVM do not. The test grants storage,
 * fills the media store, follows launch through each started activity and settles the main looper
 * before it reads the screen. visibleTexts then walks the decor view tree for its texts, and the
 * decor is drawn into a bitmap.
 */
package com.welvelio.youtubemusic;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the program as a device would (the manifest's application, then the launcher intent
 * through the splash to the main screen), prints the texts the screen shows and saves a
 * screenshot as target/start-screen.png. See README.md, "Start".
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {

    /**
     * Runs before Robolectric creates the application for the test, so the property is already set
     * when the application binds the service.
     */
    @BeforeClass
    public static void host() {
        DeviceHost.bindRealServices();
    }

    @AfterClass
    public static void hostDone() {
        DeviceHost.stopBindingRealServices();
    }

    @Test
    public void start() throws Exception {
        // Permissions and songs are in place before launch, so the activities it starts can find
        // the songs.
        DeviceHost.grantStorage();
        DeviceHost.installMediaStore();
        Activity activity = DeviceHost.launch();
        // Lets work that the last activity posts after it starts finish before the screen is read.
        DeviceHost.settle();

        View decor = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        for (String text : visibleTexts(decor, new ArrayList<>())) {
            System.out.println("  " + text);
        }
        // The bitmap takes the decor's laid-out size; at xxhdpi, 3 px per dp, the 360dp by 640dp
        // display is 1080 by 1920 px.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and mkdirs creates target if
        // it is missing.
        File png = new File("target/start-screen.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
        DeviceHost.destroyAll();
    }

    /**
     * Appends to and returns the list it is given, so one list gathers the whole tree depth-first
     * in child order, from top to bottom of the view hierarchy.
     */
    public static List<String> visibleTexts(View view, List<String> texts) {
        // isShown is false if the view or any ancestor is not visible, and getGlobalVisibleRect is
        // false when none of it is on screen; either way the whole subtree is skipped.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
        return texts;
    }
}
