/*
 * Builds the start menu: it picks a layout by screen size, styles the buttons and titles with two
 * asset fonts, and, when the launching intent's "check" extra is 0, plays a timed intro. In the
 * intro, three splash texts fade in, fade out through a Handler post, and are then hidden and
 * blanked. After that the title and the three buttons fade in one after another. The button
 * handlers open the level list, settings or about screen, and back sends the app to the background
 * and exits the process.
 */
package com.rentazo.squrater.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

public class Start_Activity extends Activity {
/**
 * Each menu view gets its own Animation instance because every one needs a different start offset.
 */
Animation anim;
Animation anim1;
Animation anim2;
Animation anim3;
Animation anim4;
Animation animp;
Animation first_anim;
Animation first_anim1;
Animation first_anim2;
@Override
protected void onCreate(Bundle savedInstanceState) {

		Log.d("debug", "Screen inches : "+ this.getResources().getConfiguration().smallestScreenWidthDp);

// Shared delay in milliseconds added to both Handler posts and to every menu fade-in, so changing
// it shifts the whole intro at once.
long timegap=2500;

Intent intent = getIntent();
// 0 (also the default when the extra is missing) plays the intro; any other value skips it and
// only blanks the splash texts.
int check=intent.getIntExtra("check",0);


super.onCreate(savedInstanceState);
requestWindowFeature(Window.FEATURE_NO_TITLE);
// The layout comes from the smallest screen width in dp: 550 or more uses the 7-inch layout, 350
// to 549 the normal one, and less than 350 the 480 layout; for example, 600 dp gives the 7-inch
// layout.
if (this.getResources().getConfiguration().smallestScreenWidthDp >= 550)
	setContentView(R.layout.activity_start_7_inch);
else
if (this.getResources().getConfiguration().smallestScreenWidthDp >= 350)
	setContentView(R.layout.activity_start);
else
	setContentView(R.layout.activity_start_480);

String fontpath="KRAVITZ_.TTF";
String fontpath1="KRAVT___.TTF";
Typeface typeface = Typeface.createFromAsset(getAssets(), fontpath);
Typeface typeface1 = Typeface.createFromAsset(getAssets(), fontpath1);

Button but_play=(Button) findViewById(R.id.button_play);
but_play.setTypeface(typeface);
but_play.setShadowLayer(1, 2, 2, 0x10000000);
Button but_settings=(Button) findViewById(R.id.button_settings);
but_settings.setTypeface(typeface);
but_settings.setShadowLayer(1, 2, 2, 0x10000000);
Button but_about_us=(Button) findViewById(R.id.button_about_us);
but_about_us.setTypeface(typeface);
but_about_us.setShadowLayer(1, 2, 2, 0x10000000);

TextView Figur_txtView=(TextView)findViewById(R.id.textView_figure);
TextView Incred_txtView=(TextView) findViewById(R.id.textView_incred);
 Figur_txtView.setTypeface(typeface);
 Figur_txtView.setShadowLayer(5, 5, 5, 0x40000000);
 Incred_txtView.setTypeface(typeface1);
 Incred_txtView.setShadowLayer(5, 5, 5, 0x40000000);
 
 
TextView ux_studio_txtView=(TextView)findViewById(R.id.textView_ux_studio);
TextView represents_txtView=(TextView) findViewById(R.id.textView_represents);
 ux_studio_txtView.setTypeface(typeface);
 ux_studio_txtView.setShadowLayer(3, 3, 3, 0x30000000);
 represents_txtView.setTypeface(typeface1);
 represents_txtView.setShadowLayer(5, 5, 5, 0x40000000);
 
 TextView studio_txtView=(TextView) findViewById(R.id.textView_studio);
 studio_txtView.setTypeface(typeface1);
 studio_txtView.setShadowLayer(5, 5, 5, 0x40000000);
 
 // The splash texts start invisible in both branches and are shown only while the intro animations
 // run.
 ux_studio_txtView.setAlpha(0);
 studio_txtView.setAlpha(0);
 represents_txtView.setAlpha(0);

if(check==0){
but_play.setAlpha(0);
Incred_txtView.setAlpha(0);
Figur_txtView.setAlpha(0);
but_about_us.setAlpha(0);
but_settings.setAlpha(0);

anim=AnimationUtils.loadAnimation(this,R.anim.start_alpha_anim);
anim1=AnimationUtils.loadAnimation(this,R.anim.start_alpha_anim);
anim2=AnimationUtils.loadAnimation(this,R.anim.start_alpha_anim);
anim3=AnimationUtils.loadAnimation(this,R.anim.start_alpha_anim);
anim4=AnimationUtils.loadAnimation(this,R.anim.start_alpha_anim);


first_anim=AnimationUtils.loadAnimation(this,R.anim.out_logo_anim);
first_anim1=AnimationUtils.loadAnimation(this,R.anim.start_alpha_anim);
first_anim2=AnimationUtils.loadAnimation(this,R.anim.start_alpha_anim);

anim.setStartOffset(2200 + timegap);
anim1.setStartOffset(2400 + timegap);
anim2.setStartOffset(2700 + timegap);
anim3.setStartOffset(2800 + timegap);
anim4.setStartOffset(2900 + timegap);

// ux_studio and studio share first_anim1, so they fade in together at 300 ms, and represents
// follows at 900 ms through first_anim2.
first_anim1.setStartOffset(300);

first_anim1.setDuration(1000);
first_anim2.setDuration(1000);
first_anim.setDuration(1000);

first_anim2.setStartOffset(900);

ux_studio_txtView.startAnimation(first_anim1);
// setAlpha(1) undoes the alpha of 0 set above, so the view stays visible after its animation ends.
ux_studio_txtView.setAlpha(1);


studio_txtView.startAnimation(first_anim1);
studio_txtView.setAlpha(1);

represents_txtView.startAnimation(first_anim2);
represents_txtView.setAlpha(1);


// Runs at 1500+2500 = 4000 ms and plays out_logo_anim on all three splash texts together.
new Handler().postDelayed(new Runnable() {
    public void run() {
    	
    	
    	
        ux_studio_txtView.startAnimation(first_anim);
        ux_studio_txtView.setAlpha(1);
        studio_txtView.startAnimation(first_anim);
        studio_txtView.setAlpha(1);
        represents_txtView.startAnimation(first_anim);
        represents_txtView.setAlpha(1);
    }
}, 1500 + timegap);

// Runs at 2199+2500 = 4699 ms, one millisecond before the first menu fade-in at 2200+2500 = 4700
// ms, and clears the splash texts so they stay hidden when the menu appears.
new Handler().postDelayed(new Runnable() {
    public void run() {
    	
    	
    	
    	ux_studio_txtView.setAlpha(0);
    	represents_txtView.setAlpha(0);
    	studio_txtView.setAlpha(0);
        
    	represents_txtView.setText(" ");
    	studio_txtView.setText(" ");
    	
    }
}, 2199 + timegap);




// The menu fades in staggered at 4700, 4900, 5200, 5300 and 5400 ms from the offsets set above.
Figur_txtView.startAnimation(anim);
Figur_txtView.setAlpha(1);

Incred_txtView.startAnimation(anim1);
Incred_txtView.setAlpha(1);

but_play.startAnimation(anim2);
but_play.setAlpha(1);

but_settings.startAnimation(anim3);
but_settings.setAlpha(1);


but_about_us.startAnimation(anim4);
but_about_us.setAlpha(1);}

else{
	represents_txtView.setText(" ");
	studio_txtView.setText(" ");}
animp=AnimationUtils.loadAnimation(this,R.anim.alpha_anim);
}

@Override
public void onBackPressed() {
    // Moves the task to the background and then ends the whole process with System.exit, so back
    // on this screen quits the app instead of returning to an earlier activity.
    moveTaskToBack(true);
    super.onDestroy();

    System.runFinalizersOnExit(true);
    System.exit(0);
}

@Override
public boolean onCreateOptionsMenu(Menu menu) {
getMenuInflater().inflate(R.menu.start_, menu);
return true;
}

@Override
public boolean onOptionsItemSelected(MenuItem item) {
int id = item.getItemId();
// The settings menu item is consumed with no action; every other item goes to the default
// handling.
if (id == R.id.action_settings) 
{
return true;
}
return super.onOptionsItemSelected(item);
}
public void but_play(View V) 
{
Intent intent=new Intent(this,Levels_list_Activity.class);                              
startActivity(intent);

}
public void Set_click(View V) 
{
Intent intent=new Intent(this,Settings_activity.class);   
startActivity(intent);

}
public void About_click(View V) 
{


Intent intent=new Intent(this,About_us_activity.class);   
startActivity(intent);

}

}
