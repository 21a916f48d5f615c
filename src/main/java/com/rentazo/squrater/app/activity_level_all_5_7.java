/*
 * Runs one level of a 5×7 lights-out puzzle. Saved preferences say, for each cell, whether it is
 * absent, playable, or lit at the start. A tap flips the cell and its four orthogonal neighbours.
 * When every cell counts as lit, the activity saves completion and a 0–4 performance grade and
 * opens the congratulation screen. rep_click restores the start layout, and the 35 butN handlers
 * map view clicks to grid coordinates.
 */
package com.rentazo.squrater.app;

import android.app.Activity;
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

public class activity_level_all_5_7 extends Activity {
TextView textView_steps;
SharedPreferences level_list_pref;
Animation anim;
int level;
/**
 * Grid indexed [x][y], with x from 0 to 4 and y from 0 to 6; the three arrays share these indices.
 */
Button[][] but=new Button [5][7];
/**
 * +1 means unlit and -1 means lit; absent cells are fixed at -1, so they never block the win sum.
 */
int[][] but_act=new int [5][7];
/**
 * 0 means absent and 1 means playable; a stored 2 (lit at start) becomes 1 once its cell is set up
 * as lit.
 */
int[][] but_there=new int [5][7];
int count=0;
public static InterstitialAd interstitial;
int perfomance;
@Override
protected void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
if (this.getResources().getConfiguration().smallestScreenWidthDp >= 550)
	setContentView(R.layout.activity_activity_level_all_5_7_7_inch);
else
if (this.getResources().getConfiguration().smallestScreenWidthDp >= 350)
	setContentView(R.layout.activity_activity_level_all_5_7);
else
	setContentView(R.layout.activity_activity_level_all_5_7_480);


level_list_pref=getSharedPreferences("levels", MODE_PRIVATE);
String fontpath="KRAVITZ_.TTF";
Typeface typeface = Typeface.createFromAsset(getAssets(), fontpath);
TextView textView_choise_level=(TextView)findViewById(R.id.textView);
textView_choise_level.setTypeface(typeface);
textView_choise_level.setShadowLayer(5, 5, 5, 0x50000000);
TextView textView_choise_level1=(TextView)findViewById(R.id.textView_level);
textView_choise_level1.setTypeface(typeface);
textView_choise_level1.setShadowLayer(5, 5, 5, 0x50000000);

textView_steps=(TextView)findViewById(R.id.textView_steps);
textView_steps.setTypeface(typeface);
textView_steps.setShadowLayer(5, 5, 5, 0x50000000);

anim=AnimationUtils.loadAnimation(this,R.anim.alpha_anim);


but[0][0]=(Button)findViewById(R.id.button1x);
but[1][0]=(Button)findViewById(R.id.button2x);
but[2][0]=(Button)findViewById(R.id.button3x);
but[3][0]=(Button)findViewById(R.id.button4);
but[4][0]=(Button)findViewById(R.id.button5);

but[0][1]=(Button)findViewById(R.id.button5x);
but[1][1]=(Button)findViewById(R.id.button6x);
but[2][1]=(Button)findViewById(R.id.button7x);
but[3][1]=(Button)findViewById(R.id.button8x);
but[4][1]=(Button)findViewById(R.id.button26);

but[0][2]=(Button)findViewById(R.id.button9x);
but[1][2]=(Button)findViewById(R.id.button10x);
but[2][2]=(Button)findViewById(R.id.button11x);
but[3][2]=(Button)findViewById(R.id.button12x);
but[4][2]=(Button)findViewById(R.id.button27);

but[0][3]=(Button)findViewById(R.id.button13x);
but[1][3]=(Button)findViewById(R.id.button14x);
but[2][3]=(Button)findViewById(R.id.button15x);
but[3][3]=(Button)findViewById(R.id.button16x);
but[4][3]=(Button)findViewById(R.id.button28);

but[0][4]=(Button)findViewById(R.id.button17x);
but[1][4]=(Button)findViewById(R.id.button18x);
but[2][4]=(Button)findViewById(R.id.button19x);
but[3][4]=(Button)findViewById(R.id.button20x);
but[4][4]=(Button)findViewById(R.id.button29);

but[0][5]=(Button)findViewById(R.id.button21x);
but[1][5]=(Button)findViewById(R.id.button22x);
but[2][5]=(Button)findViewById(R.id.button23x);
but[3][5]=(Button)findViewById(R.id.button24x);
but[4][5]=(Button)findViewById(R.id.button4x);

but[0][6]=(Button)findViewById(R.id.button30x);
but[1][6]=(Button)findViewById(R.id.button32x);
but[2][6]=(Button)findViewById(R.id.button33x);
but[3][6]=(Button)findViewById(R.id.button34x);
but[4][6]=(Button)findViewById(R.id.button35x);

Intent intent = getIntent();
level=intent.getIntExtra("level№", 1);

Button replay=(Button)findViewById(R.id.button_replay);
replay.setTypeface(typeface);
replay.setAlpha(0.7f);
 
textView_choise_level.setText(""+level);

for(int i=0;i<5;i++){
	for(int j=0;j<7;j++){
		
		// Keys are "key" followed by the level and then the two single-digit coordinates; a
		// missing key defaults to a playable cell.
		but_there[i][j]=level_list_pref.getInt("key"+""+level+""+i+""+j,1);
	}
}
// Target tap count for the level, used as the numerator of the grade computed in changer.
perfomance=level_list_pref.getInt("recommend performance"+level,1);
for(int i=0;i<5;i++){
	for(int j=0;j<7;j++){
		but_act[i][j]=1;
		if(but_there[i][j]==0) 
		{but[i][j].setAlpha(0);
		but_act[i][j]=-1;}
		else
			if(but_there[i][j]==2)
				{but[i][j].setBackgroundResource(R.drawable.active_but_to_level_with_shadow);
	   			but_act[i][j]=-1;
	   			but_there[i][j]=1;
				}
	}
}
// The interstitial is created only when Mycontext.getContext() is non-null; otherwise the static
// field keeps its previous value.
if (Mycontext.getContext() != null) 
	interstitial = Ad_class.createIntertitialAd(Mycontext.getContext(),1);

// On screens narrower than 350 dp, and on 7-inch screens for levels above 20, the label is
// shortened to "lvl".
if (this.getResources().getConfiguration().smallestScreenWidthDp < 350 || (this.getResources().getConfiguration().smallestScreenWidthDp >= 550 && level>20))
	textView_choise_level1.setText("lvl");






}
/**
 * Opens the level list as a new activity instead of simply finishing this one.
 */
@Override
public void onBackPressed() {
Intent intent=new Intent(this,Levels_list_Activity.class);                              
startActivity(intent);
}

@Override
public boolean onCreateOptionsMenu(Menu menu) {
getMenuInflater().inflate(R.menu.menu_activity_level_all_5_7, menu);
return true;
}

@Override
public boolean onOptionsItemSelected(MenuItem item) {
int id = item.getItemId();
if (id == R.id.action_settings) 
{
return true;
}
return super.onOptionsItemSelected(item);
}

/**
 * The tapped cell counts as one tap. Each neighbour is flipped only when it lies inside the 5×7
 * bounds, and changer1 also leaves absent cells alone.
 */
public void changer(int x, int y)
{
	changer1(x,y);
	
	count++;
	textView_steps.setText("taps:"+count);
	if(x+1<5) changer1(x+1,y);
	if(x-1>-1) changer1(x-1,y);
	if(y+1<7) changer1(x,y+1);
	if(y-1>-1) changer1(x,y-1);
    int res=0;
    for(int i=0;i<5;i++)
    {
    	for(int j=0;j<7;j++){
    	res+=but_act[i][j];}
    }
    
    // -35 means all 5×7 cells are at -1: every playable cell is lit, and absent cells always count
    // -1.
    if(res==-35)
    {
    	
    	Intent intent=new Intent(this,Congratulation_Activity.class); 
    	intent.putExtra("level№", level);
    	intent.putExtra("taps", count);
    	intent.putExtra("recommend performance", perfomance);
    	SharedPreferences.Editor edit=level_list_pref.edit();
        // This completion flag uses "key"+level with no coordinates, separate from the per-cell
        // keys.
        edit.putInt("key"+level, 1);
       	// The float cast keeps the ratio from being cut by integer division; count is at least 1
       	// here because it is incremented before this check.
       	float buf=perfomance/(float) count;
        buf*=100;
    	int k;
        // Grade k is the first k from 1 to 4 with buf <= 20k, minus one, so it ranges from 0 to 4.
        // For example, a target of 10 in 20 taps gives buf 50, the loop stops at k=3, and the
        // grade is 2; 10 in 10 gives buf 100, the loop ends with k=5, and the grade is 4.
        for(k=1;k<5;k++){
        	if(buf<=k*20)
        	break;
        	
        }
        k--;
        
    	// Only a better grade replaces the stored one; -1 as the default lets any first grade,
    	// even 0, be saved.
    	if(k>level_list_pref.getInt("performance"+level, -1))
	    edit.putInt("performance"+level, k);
	    edit.apply();
		
		startActivity(intent);

    }
	
}

public void changer1(int x,int y)
{
 // The animation plays on every call, but only playable cells change colour and sign.
 but[x][y].startAnimation(anim);
   if(but_there[x][y]==1){
   if(but_act[x][y]>0)
   {	
	   but[x][y].setBackgroundResource(R.drawable.active_but_to_level_with_shadow);
	   but_act[x][y]=but_act[x][y]*(-1);}
   else
   {
	   but[x][y].setBackgroundResource(R.drawable.button_to_level_with_shdow);
	   but_act[x][y]=but_act[x][y]*(-1);
   
   }
   }
}


/**
 * Cells saved as 2 go back to lit. Other playable cells that are lit go back to unlit, and only
 * cells that change, plus the start-lit ones, animate. Absent cells are left alone, and the tap
 * counter resets.
 */
public void rep_click(View v){
	for(int i=0;i<5;i++)
    {
            	for(int j=0;j<7;j++){
            		if(level_list_pref.getInt("key"+level+""+i+""+j,1)==2)
            	    {
           	        but[i][j].setBackgroundResource(R.drawable.active_but_to_level_with_shadow);
           	        but_act[i][j]=-1;
           	        but_there[i][j]=1;
           	        but[i][j].startAnimation(anim);
           	        }
            		else
            		{
           	        	if(  but_there[i][j]==1){
           	        	    	       	        	    
           	        	    if(but_act[i][j]!=1){
           	        		
           	        	    but[i][j].setBackgroundResource(R.drawable.button_to_level_with_shdow);
           	        		but_act[i][j]=1;
           	        		but[i][j].startAnimation(anim);
           	        		}
           	        }
            		}	
            	}
        
         }
	    count=0;
        textView_steps.setText("taps:"+count);
}


/**
 * Each handler acts only on a playable cell. but1–but24 cover x 0–3 row by row, but25–but31 cover
 * x=4 for y 0–6, and but32–but35 cover y=6 for x 0–3.
 */
public void but1(View V)
{
	if(but_there[0][0]==1)
	{
		changer(0,0);
	}
}

public void but2(View V)
{
	if(but_there[1][0]==1)
	{
		changer(1,0);
	}
}

public void but3(View V)
{
	if(but_there[2][0]==1)
	{
		changer(2,0);
	}
}

public void but4(View V)
{
	if(but_there[3][0]==1)
	{
		changer(3,0);
	}
}

public void but5(View V)
{
	if(but_there[0][1]==1)
	{
		changer(0,1);
	}
}

public void but6(View V)
{
	if(but_there[1][1]==1)
	{
		changer(1,1);
	}
}

public void but7(View V)
{
	if(but_there[2][1]==1)
	{
		changer(2,1);
	}
}

public void but8(View V)
{
	if(but_there[3][1]==1)
	{
		changer(3,1);
	}
}


public void but9(View V)
{
	if(but_there[0][2]==1)
	{
		changer(0,2);
	}
}

public void but10(View V)
{
	if(but_there[1][2]==1)
	{
		changer(1,2);
	}
}

public void but11(View V)
{
	if(but_there[2][2]==1)
	{
		changer(2,2);
	}
}

public void but12(View V)
{
	if(but_there[3][2]==1)
	{
		changer(3,2);
	}
}



public void but13(View V)
{
	if(but_there[0][3]==1)
	{
		changer(0,3);
	}
}

public void but14(View V)
{
	if(but_there[1][3]==1)
	{
		changer(1,3);
	}
}

public void but15(View V)
{
	if(but_there[2][3]==1)
	{
		changer(2,3);
	}
}

public void but16(View V)
{
	if(but_there[3][3]==1)
	{
		changer(3,3);
	}
}


public void but17(View V)
{
	if(but_there[0][4]==1)
	{
		changer(0,4);
	}
}

public void but18(View V)
{
	if(but_there[1][4]==1)
	{
		changer(1,4);
	}
}

public void but19(View V)
{
	if(but_there[2][4]==1)
	{
		changer(2,4);
	}
}

public void but20(View V)
{
	if(but_there[3][4]==1)
	{
		changer(3,4);
	}
}

public void but21(View V)
{
	if(but_there[0][5]==1)
	{
		changer(0,5);
	}
}

public void but22(View V)
{
	if(but_there[1][5]==1)
	{
		changer(1,5);
	}
}

public void but23(View V)
{
	if(but_there[2][5]==1)
	{
		changer(2,5);
	}
}

public void but24(View V)
{
	if(but_there[3][5]==1)
	{
		changer(3,5);
	}
}

public void but25(View V)
{
	if(but_there[4][0]==1)
	{
		changer(4,0);
	}
}

public void but26(View V)
{
	if(but_there[4][1]==1)
	{
		changer(4,1);
	}
}

public void but27(View V)
{
	if(but_there[4][2]==1)
	{
		changer(4,2);
	}
}

public void but28(View V)
{
	if(but_there[4][3]==1)
	{
		changer(4,3);
	}
}

public void but29(View V)
{
	if(but_there[4][4]==1)
	{
		changer(4,4);
	}
}

public void but30(View V)
{
	if(but_there[4][5]==1)
	{
		changer(4,5);
	}
}

public void but31(View V)
{
	if(but_there[4][6]==1)
	{
		changer(4,6);
	}
}

public void but32(View V)
{
	if(but_there[0][6]==1)
	{
		changer(0,6);
	}
}

public void but33(View V)
{
	if(but_there[1][6]==1)
	{
		changer(1,6);
	}
}

public void but34(View V)
{
	if(but_there[2][6]==1)
	{
		changer(2,6);
	}
}

public void but35(View V)
{
	if(but_there[3][6]==1)
	{
		changer(3,6);
	}
}




}
