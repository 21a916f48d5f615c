/*
 * Runs one level of a 6-by-8 toggle puzzle: tapping a cell flips it and its up, down, left and
 * right neighbours between a plain and an active look, and the level is won once every cell counts
 * as active. The starting board is read from the "levels" preferences, where each cell holds 0 for
 * absent, 1 for plain or 2 for already active. Tap handlers call changer, which flips cells
 * through changer1, counts taps and checks for a win. On a win it saves a 0 to 4 rating and opens
 * the congratulation screen, while rep_click restores the starting board.
 */
package com.rentazo.squrater.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

public class Activity_Level_all_6_8 extends Activity {

    /**
     * Cell buttons indexed [x 0..5][y 0..7] as wired in onCreate; but_act and but_there use the
     * same index order.
     */
    Button[][] but = new Button[6][8];
    /**
     * Per-cell state that changer sums: 1 means plain and -1 means active, and absent cells stay
     * at -1 so they never block the winning sum.
     */
    int[][] but_act = new int[6][8];
    /**
     * Per-cell presence: 1 for a cell that can be tapped and flipped, 0 for an absent one; stored
     * 2 values become 1 once their active look is applied.
     */
    int[][] but_there = new int[6][8];
    Animation anim;

    /**
     * Static, so all instances share it; each onCreate replaces it when a context is available.
     */
    static public InterstitialAd interstitial;

    /**
     * Level number from the intent; it is also part of every preference key read and written here.
     */
    int level;
    /**
     * Recommended tap count for the level, compared with the actual taps to rate a win.
     */
    int perfomance;

    TextView textView_steps;
    /**
     * Taps since the level opened or was last replayed; changer increments it before dividing by
     * it, so it is at least 1 when the rating is computed.
     */
    int count = 0;
    SharedPreferences level_list_pref;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Picks a layout by smallest screen width: 550dp and up, 350dp to 549dp, or below 350dp.
        if(getResources().getConfiguration().smallestScreenWidthDp >= 550) setContentView(R.layout.activity__level_all_6_8_7_inch);
            else if(getResources().getConfiguration().smallestScreenWidthDp >= 350)  setContentView(R.layout.activity__level_all_6_8);
                else setContentView(R.layout.activity__level_all_6_8_480) ;

        level_list_pref = getSharedPreferences("levels", Context.MODE_PRIVATE);


        String fontpath = "KRAVITZ_.TTF";
        Typeface typeface = Typeface.createFromAsset(getAssets(), fontpath);

        TextView textView_choise_level = (TextView) findViewById(R.id.textView);
        textView_choise_level.setTypeface(typeface);
        textView_choise_level.setShadowLayer(5, 5, 5, 0x50000000);

        TextView textView_choise_level1 = (TextView) findViewById(R.id.textView_level);
        textView_choise_level1.setTypeface(typeface);
        textView_choise_level1.setShadowLayer(5, 5, 5, 0x50000000);

        textView_steps = (TextView) findViewById(R.id.textView_steps);
        textView_steps.setTypeface(typeface);
        textView_steps.setShadowLayer(5, 5, 5, 0x50000000);

        anim = AnimationUtils.loadAnimation(this, R.anim.alpha_anim);

        but[0][0] = (Button) findViewById(R.id.button1x);
        but[1][0] = (Button) findViewById(R.id.button2x);
        but[2][0] = (Button) findViewById(R.id.button3x);
        but[3][0] = (Button) findViewById(R.id.button4);
        but[4][0] = (Button) findViewById(R.id.button5);
        but[5][0] = (Button) findViewById(R.id.button36);
        but[0][1] = (Button) findViewById(R.id.button5x);
        but[1][1] = (Button) findViewById(R.id.button6x);
        but[2][1] = (Button) findViewById(R.id.button7x);
        but[3][1] = (Button) findViewById(R.id.button8x);
        but[4][1] = (Button) findViewById(R.id.button26);
        but[5][1] = (Button) findViewById(R.id.button42);
        but[0][2] = (Button) findViewById(R.id.button9x);
        but[1][2] = (Button) findViewById(R.id.button10x);
        but[2][2] = (Button) findViewById(R.id.button11x);
        but[3][2] = (Button) findViewById(R.id.button12x);
        but[4][2] = (Button) findViewById(R.id.button27);
        but[5][2] = (Button) findViewById(R.id.button38);
        but[0][3] = (Button) findViewById(R.id.button13x);
        but[1][3] = (Button) findViewById(R.id.button14x);
        but[2][3] = (Button) findViewById(R.id.button15x);
        but[3][3] = (Button) findViewById(R.id.button16x);
        but[4][3] = (Button) findViewById(R.id.button28);
        but[5][3] = (Button) findViewById(R.id.button37);
        but[0][4] = (Button) findViewById(R.id.button17x);
        but[1][4] = (Button) findViewById(R.id.button18x);
        but[2][4] = (Button) findViewById(R.id.button19x);
        but[3][4] = (Button) findViewById(R.id.button20x);
        but[4][4] = (Button) findViewById(R.id.button29);
        but[5][4] = (Button) findViewById(R.id.button41);
        but[0][5] = (Button) findViewById(R.id.button21x);
        but[1][5] = (Button) findViewById(R.id.button22x);
        but[2][5] = (Button) findViewById(R.id.button23x);
        but[3][5] = (Button) findViewById(R.id.button24x);
        but[4][5] = (Button) findViewById(R.id.button4x);
        but[5][5] = (Button) findViewById(R.id.button40);
        but[0][6] = (Button) findViewById(R.id.button30x);
        but[1][6] = (Button) findViewById(R.id.button32x);
        but[2][6] = (Button) findViewById(R.id.button33x);
        but[3][6] = (Button) findViewById(R.id.button34x);
        but[4][6] = (Button) findViewById(R.id.button35x);
        but[5][6] = (Button) findViewById(R.id.button39);
        but[0][7] = (Button) findViewById(R.id.button43);
        but[1][7] = (Button) findViewById(R.id.button44);
        but[2][7] = (Button) findViewById(R.id.button45);
        but[3][7] = (Button) findViewById(R.id.button46);
        but[4][7] = (Button) findViewById(R.id.button47);
        but[5][7] = (Button) findViewById(R.id.button48);
        // Falls back to level 1 when the intent carries no level extra.
        level = getIntent().getIntExtra("level№", 1);
        Button b = (Button)findViewById(R.id.button_replay);
        b.setTypeface(typeface);
        b.setAlpha(0.7f);
        textView_choise_level.setText(level + "");
        for (int i = 0; i < 6; i++)
            for (int j = 0; j < 8; j++)
            {
                // Keys join the level, x and y as text, e.g. level 12, x 3, y 4 gives "key1234"; a
                // missing key counts as a plain cell.
                but_there[i][j] = level_list_pref.getInt("key" + level + i + j, 1);
            }
        perfomance = level_list_pref.getInt("recommend performance" + level, 1);
        // Every cell starts plain (1). Absent cells are hidden and held at -1, and pre-active
        // cells get the active look and -1 but can still be tapped because their presence is reset
        // to 1.
        for (int i = 0; i < 6; i++) {
            for (int j = 0; j < 8; j++) {
                but_act[i][j] = 1;
                if (but_there[i][j] == 0)
                {
                    but[i][j].setAlpha(0f);
                    but_act[i][j] = -1;
                }
                else if (but_there[i][j] == 2) {
                    but[i][j].setBackgroundResource(R.drawable.active_but_to_level_with_shadow_6_8);
                    but_act[i][j] = -1;
                    but_there[i][j] = 1;
                }
            }

        }
        // Built only when Mycontext returns a context; otherwise the earlier static value stays.
        if(Mycontext.getContext() != null)
        interstitial = Ad_class.createIntertitialAd(Mycontext.getContext(), 1);

        // Because && binds tighter than ||, the label becomes "lvl" on every screen under 350dp,
        // and on screens of 550dp or more only after level 20.
        if( getResources().getConfiguration().smallestScreenWidthDp < 350 ||  getResources().getConfiguration().smallestScreenWidthDp >= 550 && level > 20 ) textView_choise_level1.setText("lvl");


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activity__level_all_6_8, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each handler maps one button to its grid cell and ignores absent cells; the numbers do not
     * follow grid order, e.g. but25 to but31 cover x 4, y 0 to 6, and but48 is x 5, y 7.
     */
    public void but1(View view) {if (but_there[0][0] == 1) changer(0, 0);}
    public void but2(View view) {if (but_there[1][0] == 1) changer(1, 0);}
    public void but3(View view) {if (but_there[2][0] == 1) changer(2, 0);}
    public void but4(View view) {if (but_there[3][0] == 1) changer(3, 0);}
    public void but5(View view) {if (but_there[0][1] == 1) changer(0, 1);}
    public void but6(View view) {if (but_there[1][1] == 1) changer(1, 1);}
    public void but7(View view) {if (but_there[2][1] == 1) changer(2, 1);}
    public void but8(View view) {if (but_there[3][1] == 1) changer(3, 1);}
    public void but9(View view) {if (but_there[0][2] == 1) changer(0, 2);}
    public void but10(View view) {if (but_there[1][2] == 1) changer(1, 2);}
    public void but11(View view) {if (but_there[2][2] == 1) changer(2, 2);}
    public void but12(View view) {if (but_there[3][2] == 1) changer(3, 2);}
    public void but13(View view) {if (but_there[0][3] == 1) changer(0, 3);}
    public void but14(View view) {if (but_there[1][3] == 1) changer(1, 3);}
    public void but15(View view) {if (but_there[2][3] == 1) changer(2, 3);}
    public void but16(View view) {if (but_there[3][3] == 1) changer(3, 3);}
    public void but17(View view) {if (but_there[0][4] == 1) changer(0, 4);}
    public void but18(View view) {if (but_there[1][4] == 1) changer(1, 4);}
    public void but19(View view) {if (but_there[2][4] == 1) changer(2, 4);}
    public void but20(View view) {if (but_there[3][4] == 1) changer(3, 4);}
    public void but21(View view) {if (but_there[0][5] == 1) changer(0, 5);}
    public void but22(View view) {if (but_there[1][5] == 1) changer(1, 5);}
    public void but23(View view) {if (but_there[2][5] == 1) changer(2, 5);}
    public void but24(View view) {if (but_there[3][5] == 1) changer(3, 5);}
    public void but25(View view) {if (but_there[4][0] == 1) changer(4, 0);}
    public void but26(View view) {if (but_there[4][1] == 1) changer(4, 1);}
    public void but27(View view) {if (but_there[4][2] == 1) changer(4, 2);}
    public void but28(View view) {if (but_there[4][3] == 1) changer(4, 3);}
    public void but29(View view) {if (but_there[4][4] == 1) changer(4, 4);}
    public void but30(View view) {if (but_there[4][5] == 1) changer(4, 5);}
    public void but31(View view) {if (but_there[4][6] == 1) changer(4, 6);}
    public void but32(View view) {if (but_there[0][6] == 1) changer(0, 6);}
    public void but33(View view) {if (but_there[1][6] == 1) changer(1, 6);}
    public void but34(View view) {if (but_there[2][6] == 1) changer(2, 6);}
    public void but35(View view) {if (but_there[3][6] == 1) changer(3, 6);}
    public void but36(View view) {if (but_there[5][0] == 1) changer(5, 0);}
    public void but37(View view) {if (but_there[5][1] == 1) changer(5, 1);}
    public void but38(View view) {if (but_there[5][2] == 1) changer(5, 2);}
    public void but39(View view) {if (but_there[5][3] == 1) changer(5, 3);}
    public void but40(View view) {if (but_there[5][4] == 1) changer(5, 4);}
    public void but41(View view) {if (but_there[5][5] == 1) changer(5, 5);}
    public void but42(View view) {if (but_there[5][6] == 1) changer(5, 6);}
    public void but48(View view) {if (but_there[5][7] == 1) changer(5, 7);}
    public void but43(View view) {if (but_there[0][7] == 1) changer(0, 7);}
    public void but44(View view) {if (but_there[1][7] == 1) changer(1, 7);}
    public void but45(View view) {if (but_there[2][7] == 1) changer(2, 7);}
    public void but46(View view) {if (but_there[3][7] == 1) changer(3, 7);}
    public void but47(View view) {if (but_there[4][7] == 1) changer(4, 7);}



    /**
     * Handles one tap: flips the tapped cell, counts the tap, flips each neighbour inside the
     * grid, then sums but_act to test for a win.
     */
    public void changer(int x, int y) {
        changer1(x, y);

        count++;

        textView_steps.setText("taps:" + count);

        // Absent neighbours pass these bounds checks, but changer1 leaves their state unchanged.
        if (x + 1 < 6) changer1(x + 1, y);
        if (x - 1 > -1) changer1(x - 1, y);
        if (y + 1 < 8) changer1(x, y + 1);
        if (y - 1 > -1) changer1(x, y - 1);
        // Each entry is 1 or -1, so one plain cell left gives a sum of -46 and the level goes on.
        int result = 0;
        for (int i = 0; i < 6; i++)
            for (int j = 0; j < 8; j++)
                result += but_act[i][j];
           // all 48 cells are inactive (-1): level solved
           if(result==-48){
               Intent intent = new Intent(this, Congratulation_Activity.class);
               intent.putExtra("level№", level);
               intent.putExtra("taps", count);
               intent.putExtra("recommend performance", perfomance);
               SharedPreferences.Editor ed = level_list_pref.edit();
               // Stores 1 under "key" plus the level number alone, without the two cell digits
               // that the per-cell keys carry.
               ed.putInt("key" + level, 1);
               // The float cast keeps the fraction: 10 recommended over 25 taps gives 40.
               float buf = (float) perfomance / count * 100;
               // rating 0..4 from the ratio of recommended to actual taps
               int percent;
               // Stops at the first band of 20 that holds buf: 40 stops at percent 2, a rating of
               // 1; 20 or less gives 0; anything over 80, e.g. 100 when taps equal the
               // recommendation, runs out at 5, a rating of 4.
               for(percent = 1; percent < 5; percent++)
                   if(buf <= 20*percent) {
                       break;
                   }
               // Only a better rating replaces the stored one; the -1 default means the first win
               // is always saved.
               if(percent - 1 > level_list_pref.getInt("performance" + level,-1)) ed.putInt("performance" + level, percent - 1);
               // apply() updates the in-memory preferences at once and writes to disk in the
               // background, so the next screen already sees the new values.
               ed.apply();
               startActivity(intent);
               return;
           }
    }

    /**
     * Flips one present cell between plain (1) and active (-1) and sets the matching background;
     * absent cells are animated but keep their state.
     */
    public void changer1(int x,int y){
        but[x][y].startAnimation(anim);

            // Keeps absent cells at -1 so they cannot change the win sum.
            if(but_there[x][y] == 1) {
                if (but_act[x][y] > 0) {
                    but[x][y].setBackgroundResource(R.drawable.active_but_to_level_with_shadow_6_8);
                    but_act[x][y] *= -1;
                } else {
                    but[x][y].setBackgroundResource(R.drawable.button_to_level_with_shdow_6_8);
                    but_act[x][y] *= -1;
                }
            }

    }

    /**
     * Restores the starting board: pre-active cells go back to active, other present cells that
     * are active go back to plain, and absent cells are left alone.
     */
    public void rep_click(View v) {

        for (int i = 0; i < 6; i++) {
            for (int j = 0; j < 8; j++) {
                // Reads the preference again rather than but_there, because onCreate replaced
                // stored 2 values with 1.
                if (level_list_pref.getInt("key" + level +i+j, 1) == 2)
                {
                    but[i][j].setBackgroundResource(R.drawable.active_but_to_level_with_shadow_6_8);
                    but_act[i][j] = -1;
                    but_there[i][j] = 1;
                    but[i][j].startAnimation(anim);

                }

                else {
                    // Only cells that differ from plain are reset and animated.
                    if ((but_there[i][j] == 1) && (but_act[i][j] != 1) ) {
                        but[i][j].setBackgroundResource(R.drawable.button_to_level_with_shdow_6_8);
                        but_act[i][j] = 1;
                        but[i][j].startAnimation(anim);
                    }
                }


            }
        }
        // Replaying starts the tap count, and so the rating's divisor, from zero again.
        count = 0;
        textView_steps.setText("taps:" + count);
    }
}
