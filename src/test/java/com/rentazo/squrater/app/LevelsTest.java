/*
 * Checks the level list and the R.array.levels data with Robolectric: that a tapped entry starts
 * the right board with its cells, that solved levels show a grade, the back and Next navigation,
 * that the Settings reset keeps the cells, and that every level can be solved. The solvability
 * test treats a level as linear algebra over GF(2): each press is a bit mask of the cells it
 * flips, and a level is solvable when the mask of cells still to flip is a sum of presses.
 */
package com.rentazo.squrater.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelsTest {

    private static Levels_list_Activity list() {
        return Robolectric.buildActivity(Levels_list_Activity.class).setup().get();
    }

    private static Intent tapLevel(Levels_list_Activity list, int level) {
        // The listener uses only the position, so no row view is passed.
        list.list.performItemClick(null, level - 1, level - 1);
        return shadowOf(list).getNextStartedActivity();
    }

    private static String entry(Levels_list_Activity list, int level) {
        return (String) list.list.getAdapter().getItem(level - 1);
    }

    @SuppressWarnings("unchecked")
    @Test
    public void aTapOpensTheLevelsBoardWhichShowsItsCells() throws Exception {
        Levels_list_Activity list = list();
        // Level 5 is a 5x7 level and 10 a 6x8 one; both have absent cells.
        Object[][] cases = {{5, activity_level_all_5_7.class}, {10, Activity_Level_all_6_8.class}};
        for (Object[] c : cases) {
            int level = (Integer) c[0];
            Intent intent = tapLevel(list, level);
            assertEquals(((Class<?>) c[1]).getName(), intent.getComponent().getClassName());
            assertEquals(level, intent.getIntExtra("level№", 0));

            // The board is built from the Intent the list started, so it reads the cell keys the
            // list's onCreate just wrote.
            Activity board = Robolectric.buildActivity((Class<Activity>) c[1], intent).setup().get();
            Button[][] but = BoardTest.field(board, "but");
            int[][] act = BoardTest.field(board, "but_act");
            String[] rows = list.getResources().getStringArray(R.array.levels)[level - 1].split(" ");
            for (int j = 1; j < rows.length; j++)
                for (int i = 0; i < rows[j].length(); i++) {
                    char cell = rows[j].charAt(i);
                    // '0' marks an absent cell drawn at alpha 0; a '1' cell starts at 1 in but_act
                    // and any other digit at -1. Column j-1 because row tokens start at index 1.
                    assertEquals(cell == '0' ? 0f : 1f, but[i][j - 1].getAlpha(), 0);
                    assertEquals(cell == '1' ? 1 : -1, act[i][j - 1]);
                }
        }
    }

    @Test
    public void aSolvedLevelShowsItsGrade() {
        // Written before the list is created, which shows that onCreate leaves the completion and
        // grade keys alone; level 4 has none and shows the plain entry.
        BoardTest.prefs().edit().putInt("key5", 1).putInt("performance5", 3).commit();
        Levels_list_Activity list = list();
        assertEquals(list.getString(R.string.level_solved, 5, 3), entry(list, 5));
        assertEquals(list.getString(R.string.level_entry, 4), entry(list, 4));
        assertEquals(1, BoardTest.prefs().getInt("key5", 0));
    }

    @Test
    public void backOpensTheStartMenuWithCheck1() {
        Levels_list_Activity list = list();
        list.onBackPressed();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(Start_Activity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("check", 0));
    }

    @Test
    public void nextAfterTheLastLevelOpensTheList() {
        int last = list().getResources().getStringArray(R.array.levels).length;
        Congratulation_Activity congratulation = Robolectric.buildActivity(Congratulation_Activity.class,
                new Intent().putExtra("level№", last)).setup().get();
        congratulation.findViewById(R.id.button_next).performClick();
        assertEquals(Levels_list_Activity.class.getName(),
                shadowOf(congratulation).getNextStartedActivity().getComponent().getClassName());
    }

    /** The presses of a level's playable cells, over GF(2), must reach the cells still to flip. */
    @Test
    public void everyLevelIsSolvable() {
        String[] levels = list().getResources().getStringArray(R.array.levels);
        assertTrue(levels.length > 20);
        for (String item : levels) {
            String[] rows = item.split(" ");
            int cols = rows[1].length();
            long target = 0;
            long[] basis = new long[64];
            for (int j = 1; j < rows.length; j++)
                for (int i = 0; i < cols; i++) {
                    if (rows[j].charAt(i) == '1')
                        target |= 1L << (j * cols + i);
                    if (rows[j].charAt(i) == '0')
                        continue;
                    long press = 0;
                    int[][] near = {{0, 0}, {1, 0}, {-1, 0}, {0, 1}, {0, -1}};
                    for (int[] d : near) {
                        int x = i + d[0], y = j + d[1];
                        // The press covers the cell and its in-bounds, non-absent neighbours; y>=1
                        // keeps out the token with the tap count.
                        if (x >= 0 && x < cols && y >= 1 && y < rows.length && rows[y].charAt(x) != '0')
                            press |= 1L << (y * cols + x);
                    }
                    // Adds the press to a basis keyed by leading bit: each set bit from the top is
                    // cleared with the vector stored there, and where none is stored the remaining
                    // press is stored and then cancels itself, which ends the loop. With presses
                    // 0b110 and 0b011, the first is stored at bit 2 and the second at bit 1;
                    // target 0b101 reduces by basis[2] to 0b011, then by basis[1] to 0.
                    for (int b = 63; b >= 0 && press != 0; b--)
                        if ((press >> b & 1) != 0) {
                            if (basis[b] == 0)
                                basis[b] = press;
                            press ^= basis[b];
                        }
                }
            // Every level must have a cell to flip and a positive recommended count.
            assertTrue(item, target != 0 && Integer.parseInt(rows[0]) > 0);
            for (int b = 63; b >= 0; b--)
                if ((target >> b & 1) != 0)
                    target ^= basis[b];
            assertEquals(item, 0, target);
        }
    }

    @Test
    public void resetClearsTheProgressAndKeepsTheCells() throws Exception {
        // Level 1 is solved by a tap in the middle of its board.
        Levels_list_Activity list = list();
        // Level 1 is on the 5x7 board, whose middle cell is (2,3).
        Activity board = Robolectric.buildActivity(activity_level_all_5_7.class, tapLevel(list, 1)).setup().get();
        Button[][] but = BoardTest.field(board, "but");
        but[2][3].performClick();
        assertEquals(1, BoardTest.prefs().getInt("key1", 0));

        Settings_activity settings = Robolectric.buildActivity(Settings_activity.class).setup().get();
        settings.findViewById(R.id.button_reset).performClick();
        assertFalse(BoardTest.prefs().contains("key1"));
        assertFalse(BoardTest.prefs().contains("performance1"));
        // "key100" is level 1's cell key for (0,0), not a progress key, so the reset leaves it
        // holding 2.
        assertEquals(2, BoardTest.prefs().getInt("key100", 0));
        assertEquals(list.getString(R.string.level_entry, 1), entry(list(), 1));
    }
}
