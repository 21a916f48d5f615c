/*
 * Checks the start menu, its intro and the about screen with Robolectric. With check 1 the intro
 * is skipped and the menu works at once; without it the intro texts show first, and after six
 * seconds of looper time they are faded out and the menu faded in. The about test checks its text,
 * that its font is not the default one, and that its options item is handled.
 */
package com.rentazo.squrater.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void check1SkipsTheIntroAndTheMenuOpensEachScreen() {
        Start_Activity start = Robolectric.buildActivity(Start_Activity.class,
                new Intent().putExtra("check", 1)).setup().get();
        // A single space is the text the studio view holds when the intro is skipped.
        assertEquals(" ", text(start, R.id.textView_studio));
        assertEquals(1f, start.findViewById(R.id.button_play).getAlpha(), 0);

        int[] buttons = {R.id.button_play, R.id.button_settings, R.id.button_about_us};
        Class<?>[] screens = {Levels_list_Activity.class, Settings_activity.class, About_us_activity.class};
        for (int k = 0; k < 3; k++) {
            start.findViewById(buttons[k]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass reads only the
            // screen its own click started.
            assertEquals(screens[k].getName(),
                    shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void theIntroEndsInTheMenu() {
        Start_Activity start = Robolectric.buildActivity(Start_Activity.class).setup().get();
        assertEquals(start.getString(R.string.studio), text(start, R.id.textView_studio));
        assertEquals(1f, start.findViewById(R.id.textView_ux_studio).getAlpha(), 0);

        // The looper is paused, so the intro's delayed steps run only when time is advanced here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        for (int id : new int[] {R.id.textView_ux_studio, R.id.textView_studio, R.id.textView_represents})
            assertEquals(0f, start.findViewById(id).getAlpha(), 0);
        assertEquals(" ", text(start, R.id.textView_represents));
        for (int id : new int[] {R.id.textView_figure, R.id.textView_incred, R.id.button_play})
            assertEquals(1f, start.findViewById(id).getAlpha(), 0);
    }

    @Test
    public void aboutShowsItsTextInTheAssetFont() {
        About_us_activity about = Robolectric.buildActivity(About_us_activity.class).setup().get();
        TextView text = (TextView) about.findViewById(R.id.about_id);
        assertEquals(about.getString(R.string.about_text), text.getText().toString());
        // Shows only that some typeface other than Typeface.DEFAULT was set, not which asset it
        // came from.
        assertNotEquals(Typeface.DEFAULT, text.getTypeface());

        RoboMenu menu = new RoboMenu(about);
        about.onCreateOptionsMenu(menu);
        // true means the activity handled the settings item.
        assertTrue(about.onOptionsItemSelected(menu.findItem(R.id.action_settings)));
    }
}
