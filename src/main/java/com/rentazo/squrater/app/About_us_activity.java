/*
 * Shows a static information screen: it inflates its layout, gives one text view a font from the
 * app's assets and a soft shadow, and adds an options menu whose settings item is accepted without
 * doing anything.
 */
package com.rentazo.squrater.app;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

public class About_us_activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_us_activity);

        String fontpath = "KRAVITZ_.TTF";
        // The font is loaded from assets on every creation; the shadow below has a 5-pixel blur,
        // shifted 5 right and 5 down.
        Typeface typeface = Typeface.createFromAsset(getAssets(), fontpath);
        ((TextView)findViewById(R.id.about_id)).setTypeface(typeface);
        ((TextView)findViewById(R.id.about_id)).setShadowLayer(5, 5, 5, 0x40000000);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.about_us_activity, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // Returning true marks the item as handled.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
