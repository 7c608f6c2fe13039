/*
 * Shows the about layout and writes the build's version name into its version text through the
 * about_version format string.
 */
package com.belmetia.spiagge;

import android.os.Bundle;
import android.widget.TextView;

import com.belmetia.spiagge.puglia.R;

/**
 * About screen: the app's name and version.
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before findViewById below, which would otherwise find no view.
        setContentView(R.layout.activity_about);

        TextView version = (TextView) findViewById(R.id.aboutVersion);
        version.setText(getString(R.string.about_version, BuildConfig.VERSION_NAME));
    }
}
