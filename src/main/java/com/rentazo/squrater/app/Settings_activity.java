/*
 * Offers one button that clears the level progress kept in the "levels" SharedPreferences and
 * leaves the cell keys that Levels_list_Activity writes.
 */
package com.rentazo.squrater.app;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

/**
 * Its one setting resets the level progress; the level cells stay.
 */
public class Settings_activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);
        Button reset = (Button) findViewById(R.id.button_reset);
        reset.setTypeface(Typeface.createFromAsset(getAssets(), "KRAVITZ_.TTF"));
        reset.setShadowLayer(5, 5, 5, 0x40000000);
    }

    /** Removes every level's completion ("key"+level) and grade ("performance"+level). */
    public void reset_click(View v) {
        SharedPreferences.Editor edit = getSharedPreferences("levels", MODE_PRIVATE).edit();
        int levels = getResources().getStringArray(R.array.levels).length;
        // Only the two progress keys of each level go; cell keys such as "key"+level+i+j are
        // different strings and stay, so the boards still load.
        for (int level = 1; level <= levels; level++)
            edit.remove("key" + level).remove("performance" + level);
        edit.apply();
        // Nothing reloads the list here; it rereads the keys in its own onResume.
        Toast.makeText(this, R.string.progress_reset, Toast.LENGTH_SHORT).show();
    }
}
