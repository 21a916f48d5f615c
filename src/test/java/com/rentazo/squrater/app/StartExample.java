/*
 * Starts the app's launcher activity from the package manager's launch intent, advances the main
 * looper six seconds so the intro can play out, then prints every visible TextView's text and
 * saves a PNG of the window. NATIVE graphics mode makes drawing produce real pixels, and the
 * qualifiers fix the screen at 360x640dp so the image has a steady size.
 */
package com.rentazo.squrater.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in Robolectric as the launcher does, lets the intro run to the menu, prints the
 * screen's texts and saves it as target/start_screen.png. Left out of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartExample {

    @SuppressWarnings("unchecked")
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher class comes from the manifest through the launch intent, so the test
        // follows whichever activity the app launches.
        Class<Activity> launcher = (Class<Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Robolectric's paused looper runs posted work only when time is advanced; six seconds
        // lets the delayed intro steps run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        View screen = activity.getWindow().getDecorView();
        print(screen);
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // FileOutputStream throws when the target directory does not exist; try-with-resources
        // closes the stream.
        try (FileOutputStream out = new FileOutputStream("target/start_screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/start_screen.png");
    }

    private static void print(View view) {
        // Walks the view tree depth first; a TextView at alpha 0 is skipped, so faded-out intro
        // texts are not printed, while a ViewGroup's children are always visited.
        if (view instanceof TextView && view.getAlpha() > 0)
            System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }
}
