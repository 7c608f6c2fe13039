/*
 * Launches the app through the intro pager, or skips the pager. onCreate first asks for a database
 * reset if needed and for data updates. It then checks a stored preference: on a later visit it
 * opens MainActivityEx at fragment index 3 and finishes. Otherwise it shows the intro pages with a
 * circle indicator and a start button that leads to the same screen.
 */
package com.belmetia.spiagge;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.View;
import android.widget.Button;

import com.belmetia.spiagge.adapters.FirstStepsAdapter;
import com.belmetia.spiagge.comm.DbManager;
import com.belmetia.spiagge.comm.RealmService;
import com.belmetia.spiagge.helpers.PixelHelper;
import com.belmetia.spiagge.puglia.R;
import com.viewpagerindicator.CirclePageIndicator;

public class FirstStepsActivity extends AppCompatActivity {

    /**
     * Name of the shared preferences file. Its "first_use" key defaults to true, so a missing
     * value counts as a first visit. Nothing in this file writes the key.
     */
    private final String FIRST_VISIT_PREF = "APP_FIRST_USE";

    private Button mLoginButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both calls run before routing, so they happen on every launch, whether or not the intro
        // is shown.
        RealmService.getInstance(getApplicationContext()).resetDbIfNeeded();
        DbManager.getUpdates(SpiaggeApplication.getConfig(), getApplicationContext());
        // finish() inside preferenceRouting does not end this method, so the layout and pager
        // below are still set up.
        preferenceRouting();
        setContentView(R.layout.activity_first_steps);

        ViewPager pager = (ViewPager) findViewById(R.id.firstStepViewPager);
        pager.setAdapter(new FirstStepsAdapter(getSupportFragmentManager(), getApplicationContext()));
        pager.setClipToPadding(false);
        // Equal 30dp side padding with clipping turned off lets the neighbouring pages show at the
        // edges, and the 35dp margin keeps them apart.
        pager.setPadding(PixelHelper.dp2px(30, this), 0, PixelHelper.dp2px(30, this), 0);
        pager.setPageMargin(PixelHelper.dp2px(35, this));

        CirclePageIndicator titleIndicator = (CirclePageIndicator) findViewById(R.id.circlesIndicator);
        titleIndicator.setViewPager(pager);

        mLoginButton = (Button) findViewById(R.id.getStartedButton);
        // Guards against a layout that has no getStartedButton.
        if (mLoginButton != null) {
            mLoginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(getBaseContext(), MainActivityEx.class);
                    // The value 3 picks the fragment that MainActivityEx opens with.
                    // preferenceRouting passes the same value, so both paths land on the same
                    // screen.
                    i.putExtra(MainActivityEx.SELECTED_FRAGMENT_PARAM, 3);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                    startActivity(i);
                    // Finishing takes the intro off the back stack, so Back from the main screen
                    // does not return to it.
                    finish();
                }
            });
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    // Skips the intro and opens the main screen when the app was already used
    private void preferenceRouting() {
        SharedPreferences sp = getSharedPreferences(FIRST_VISIT_PREF, MODE_PRIVATE);
        // A missing key reads as true, so a fresh install always sees the intro.
        boolean isFirst = sp.getBoolean("first_use", true);
        if (!isFirst) {
            Intent i = new Intent(getBaseContext(), MainActivityEx.class);
            i.putExtra(MainActivityEx.SELECTED_FRAGMENT_PARAM, 3);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            startActivity(i);
            finish();
        }
    }
}
