/*
 * Reads the solved level, the taps used and the recommended taps from the board's intent extras
 * and writes them into the text views in the asset font. It then shows the interstitial held in
 * the static field of the board class that this level uses, so that board must have created it
 * first; a null or unloaded one is skipped. Next starts the following level through
 * Levels_list_Activity, or the list after the last level.
 */
package com.rentazo.squrater.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

/**
 * Shown by a board on a solved level: the level, the taps used and the recommended taps. It shows
 * the interstitial that board loaded.
 */
public class Congratulation_Activity extends Activity {

    int level;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.congratulation_activity);
        Intent intent = getIntent();
        // Without the extra the level is taken as 1, which also decides whose interstitial is
        // shown and which level Next opens.
        level = intent.getIntExtra("level№", 1);

        Typeface typeface = Typeface.createFromAsset(getAssets(), "KRAVITZ_.TTF");
        int[] ids = {R.id.textView_solved, R.id.textView_level_done, R.id.textView_taps,
                R.id.textView_recommend, R.id.button_next, R.id.button_levels};
        for (int id : ids) {
            TextView view = (TextView) findViewById(id);
            view.setTypeface(typeface);
            view.setShadowLayer(5, 5, 5, 0x40000000);
        }
        ((TextView) findViewById(R.id.textView_level_done)).setText(getString(R.string.level_done, level));
        ((TextView) findViewById(R.id.textView_taps)).setText(getString(R.string.taps_used, intent.getIntExtra("taps", 0)));
        ((TextView) findViewById(R.id.textView_recommend)).setText(
                getString(R.string.taps_recommended, intent.getIntExtra("recommend performance", 0)));

        // board_of picks the class from the width of the level's first cell row, so a six-wide
        // level shows the 6x8 board's interstitial and any other level the 5x7 one's.
        InterstitialAd interstitial = Levels_list_Activity.board_of(this, level) == Activity_Level_all_6_8.class
                ? Activity_Level_all_6_8.interstitial : activity_level_all_5_7.interstitial;
        if (interstitial != null && interstitial.isLoaded())
            interstitial.show();
    }

    /** Opens the next level's board, or the levels list after the last level. */
    public void next_click(View v) {
        // The number of R.array.levels entries is the last level number: with 25 entries, level 24
        // opens level 25 and level 25 opens the list.
        if (level < getResources().getStringArray(R.array.levels).length)
            Levels_list_Activity.open_level(this, level + 1);
        else
            levels_click(v);
    }

    public void levels_click(View v) {
        startActivity(new Intent(this, Levels_list_Activity.class));
    }
}
