/*
 * Turns each R.array.levels entry into SharedPreferences keys that the boards read, then lists the
 * levels and starts a tapped level's board. An entry is space-separated: the first token is the
 * recommended tap count and each later token is one row of digit cells. onCreate rewrites the
 * cells on every start, and onResume rebuilds the list so that a level solved on a board shows its
 * grade on return. board_of and open_level are shared with Congratulation_Activity to choose and
 * start a board.
 */
package com.rentazo.squrater.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Lists the level set of R.array.levels with each level's grade once solved, and opens a level's
 * board on a tap.
 */
public class Levels_list_Activity extends Activity {

    SharedPreferences level_list_pref;
    String[] levels;
    ListView list;
    Typeface typeface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.levels_list_activity);
        level_list_pref = getSharedPreferences("levels", MODE_PRIVATE);
        levels = getResources().getStringArray(R.array.levels);
        typeface = Typeface.createFromAsset(getAssets(), "KRAVITZ_.TTF");

        // Writes each level's cells and recommended taps under the keys the boards read; the
        // completion ("key"+level) and grade ("performance"+level) keys are left alone.
        SharedPreferences.Editor edit = level_list_pref.edit();
        for (int level = 1; level <= levels.length; level++) {
            String[] rows = levels[level - 1].split(" ");
            edit.putInt("recommend performance" + level, Integer.parseInt(rows[0]));
            // Keys are built by string concatenation, so character i of row token j lands under
            // "key"+level+i+(j-1) as its digit value; level 2's first row, third character goes to
            // "key220".
            for (int j = 1; j < rows.length; j++)
                for (int i = 0; i < rows[j].length(); i++)
                    edit.putInt("key" + level + i + (j - 1), rows[j].charAt(i) - '0');
        }
        // apply writes to disk later, but the in-memory values are visible at once, so a board
        // opened right after reads them.
        edit.apply();

        list = (ListView) findViewById(R.id.levels_list);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions count from 0 and levels from 1.
                open_level(Levels_list_Activity.this, position + 1);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        String[] entries = new String[levels.length];
        // A level shows its grade only when "key"+level holds 1; a level never solved, or reset in
        // Settings, reads the default 0 and shows the plain entry.
        for (int level = 1; level <= levels.length; level++)
            entries[level - 1] = level_list_pref.getInt("key" + level, 0) == 1
                    ? getString(R.string.level_solved, level, level_list_pref.getInt("performance" + level, 0))
                    : getString(R.string.level_entry, level);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, entries) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Sets the asset typeface on every row view, including recycled ones passed back
                // in convertView.
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setTypeface(typeface);
                return view;
            }
        });
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, Start_Activity.class);
        // The check extra of 1 makes the start menu skip its intro, as StartTest checks.
        intent.putExtra("check", 1);
        startActivity(intent);
    }

    /** The board of a level: 6x8 when its rows are six cells wide, else 5x7. */
    static Class<? extends Activity> board_of(Context context, int level) {
        // rows[0] is the recommended tap count, so rows[1] is the first cell row; a level number
        // outside the array throws.
        String[] rows = context.getResources().getStringArray(R.array.levels)[level - 1].split(" ");
        return rows[1].length() == 6 ? Activity_Level_all_6_8.class : activity_level_all_5_7.class;
    }

    static void open_level(Activity from, int level) {
        Intent intent = new Intent(from, board_of(from, level));
        intent.putExtra("level№", level);
        from.startActivity(intent);
    }
}
