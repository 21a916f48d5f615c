/*
 * Runs the same board rules on both board classes, one Robolectric run per parameter row. Each
 * test writes a level's cells into the shared "levels" preferences, opens the board with that
 * level number, taps buttons and reads the private but and but_act arrays by reflection. A cell's
 * but_act value is 1 while it is still to flip and -1 once flipped, and a tap negates it. The
 * tests cover the tap counter text, the replay button, the path into Congratulation_Activity with
 * its interstitial, and how the grade is stored.
 */
package com.rentazo.squrater.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import java.util.Arrays;
import java.util.Collection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The rules both boards share, each run on the 5x7 and on the 6x8 board. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class BoardTest {

    /**
     * Level 9 is on the 5x7 grid and level 10 on the 6x8 one, so Next from 9 opens the 6x8 board
     * and from 10 the 5x7 board.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> boards() {
        // The board, its grid, a level of the set on that grid and the board of the level after it.
        return Arrays.asList(new Object[][] {
                {activity_level_all_5_7.class, 5, 7, 9, Activity_Level_all_6_8.class},
                {Activity_Level_all_6_8.class, 6, 8, 10, activity_level_all_5_7.class}});
    }

    private final Class<? extends Activity> board;
    private final int cols;
    private final int rows;
    private final int level;
    private final Class<?> next;

    public BoardTest(Class<? extends Activity> board, int cols, int rows, int level, Class<?> next) {
        this.board = board;
        this.cols = cols;
        this.rows = rows;
        this.level = level;
        this.next = next;
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("levels", 0);
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) throws Exception {
        // getDeclaredField does not search superclasses, so the field must be declared on the
        // board class itself.
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }

    /** Every cell starts flipped but the cross around (1,1), which one tap there solves; the last cell is absent. */
    private void writeLevel(int recommend) {
        SharedPreferences.Editor edit = prefs().edit();
        for (int i = 0; i < cols; i++)
            for (int j = 0; j < rows; j++)
                edit.putInt("key" + level + i + j, Math.abs(i - 1) + Math.abs(j - 1) <= 1 ? 1 : 2);
        edit.putInt("key" + level + (cols - 1) + (rows - 1), 0);
        // commit writes synchronously, so the values are in place before the board opens.
        edit.putInt("recommend performance" + level, recommend).commit();
    }

    private Activity open(int levelNo) {
        return Robolectric.buildActivity(board, new Intent().putExtra("level№", levelNo)).setup().get();
    }

    private int[][] act(Activity activity) throws Exception {
        int[][] act = field(activity, "but_act");
        int[][] copy = new int[cols][];
        for (int i = 0; i < cols; i++)
            copy[i] = act[i].clone();
        return copy;
    }

    private void tap(Activity activity, int i, int j) throws Exception {
        Button[][] but = field(activity, "but");
        but[i][j].performClick();
    }

    private static String steps(Activity activity) {
        return ((TextView) activity.findViewById(R.id.textView_steps)).getText().toString();
    }

    @Test
    public void eachCellFlipsItselfAndItsInGridNeighboursAndAnAbsentCellNothing() throws Exception {
        // Nothing written but the absent last cell: every other cell is still to flip.
        prefs().edit().putInt("key" + 99 + (cols - 1) + (rows - 1), 0).commit();
        Activity activity = open(99);
        int taps = 0;
        for (int i = 0; i < cols; i++)
            for (int j = 0; j < rows; j++) {
                boolean absent = i == cols - 1 && j == rows - 1;
                int[][] before = act(activity);
                tap(activity, i, j);
                int[][] after = act(activity);
                if (!absent)
                    taps++;
                for (int x = 0; x < cols; x++)
                    for (int y = 0; y < rows; y++) {
                        // A tap flips the tapped cell and those at distance 1 inside the grid,
                        // never the absent corner; a tap on the corner flips nothing and is not
                        // counted. Tapping (0,0) flips (0,0), (1,0) and (0,1) only.
                        boolean flips = !absent && !(x == cols - 1 && y == rows - 1)
                                && Math.abs(x - i) + Math.abs(y - j) <= 1;
                        assertEquals("tap " + i + "," + j + " on " + x + "," + y,
                                flips ? -before[x][y] : before[x][y], after[x][y]);
                    }
                assertEquals("taps:" + taps, steps(activity));
                if (!absent) {
                    // A second tap on the same cell undoes the first, so every step starts from
                    // the same board and the counter rises by two per playable cell.
                    tap(activity, i, j);
                    taps++;
                }
            }
    }

    @Test
    public void replayRestoresTheStartAndTheCount() throws Exception {
        writeLevel(1);
        Activity activity = open(level);
        int[][] start = act(activity);
        // (0,0) lies outside the cross and starts at -1; (1,1) lies in it and starts at 1.
        assertEquals(-1, start[0][0]);
        assertEquals(1, start[1][1]);
        // Both taps lie outside the cross, so the board differs from the start before replay.
        tap(activity, cols - 1, 0);
        tap(activity, 2, 4);
        activity.findViewById(R.id.button_replay).performClick();
        assertArrayEquals(start, act(activity));
        assertEquals("taps:0", steps(activity));
    }

    @Test
    public void solvingOpensCongratulationWhichShowsTheBoardsInterstitial() throws Exception {
        // Clearing the static field makes the board create and load a fresh interstitial on open,
        // so the checks see this run's ad and not one left over or already shown by an earlier
        // test.
        board.getField("interstitial").set(null, null);
        writeLevel(1);
        Activity activity = open(level);
        InterstitialAd interstitial = (InterstitialAd) board.getField("interstitial").get(null);
        assertTrue(interstitial.isLoaded());

        // One tap at (1,1) flips the whole cross to -1 and solves the level in one tap, matching
        // the recommended 1, which stores grade 4.
        tap(activity, 1, 1);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Congratulation_Activity.class.getName(), sent.getComponent().getClassName());
        assertEquals(level, sent.getIntExtra("level№", 0));
        assertEquals(1, sent.getIntExtra("taps", 0));
        assertEquals(1, sent.getIntExtra("recommend performance", 0));
        assertEquals(1, prefs().getInt("key" + level, 0));
        assertEquals(4, prefs().getInt("performance" + level, -1));

        Congratulation_Activity congratulation =
                Robolectric.buildActivity(Congratulation_Activity.class, sent).setup().get();
        // Creating Congratulation_Activity showed the interstitial, and showing it leaves it no
        // longer loaded.
        assertFalse(interstitial.isLoaded());
        int[] ids = {R.id.textView_level_done, R.id.textView_taps, R.id.textView_recommend};
        String[] texts = {congratulation.getString(R.string.level_done, level),
                congratulation.getString(R.string.taps_used, 1), congratulation.getString(R.string.taps_recommended, 1)};
        for (int k = 0; k < 3; k++)
            assertEquals(texts[k], ((TextView) congratulation.findViewById(ids[k])).getText().toString());

        congratulation.findViewById(R.id.button_next).performClick();
        Intent opened = shadowOf(congratulation).getNextStartedActivity();
        assertEquals(next.getName(), opened.getComponent().getClassName());
        assertEquals(level + 1, opened.getIntExtra("level№", 0));
    }

    @Test
    public void theGradeRulesAndOnlyABetterGradeIsKept() throws Exception {
        // recommended taps, taps used, the grade stored after it
        int[][] cases = {{1, 5, 0}, {1, 3, 1}, {4, 5, 3}, {5, 5, 4}, {1, 5, 4}};
        for (int[] c : cases) {
            writeLevel(c[0]);
            Activity activity = open(level);
            // Each pass taps (cols-1,3) twice, which cancels out and adds two taps; for c[1]=5
            // that is 4 taps plus the solving one, 5 in all. That cell lies outside the cross and
            // is not the absent corner.
            for (int t = 1; t < c[1]; t += 2) {
                tap(activity, cols - 1, 3);
                tap(activity, cols - 1, 3);
            }
            tap(activity, 1, 1);
            assertEquals(1, prefs().getInt("key" + level, 0));
            assertEquals(Arrays.toString(c), c[2], prefs().getInt("performance" + level, -1));
        }
    }
}
