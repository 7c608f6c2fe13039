package com.belmetia.spiagge;

import android.support.v7.app.AppCompatActivity;
import android.util.Log;

/**
 * Base of the app's main activities. The analytics the app tracks its events with have no library
 * here, so events are written to the log.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private static final String TRACKING_LOG_TAG = "Tracking";

    /**
     * One custom event: eventCode 1 is a popup shown, 2 a popup dismissed; value is the counter
     * that goes with it.
     */
    protected void trackBothCustom(String category, String action, String label, int eventCode, long value) {
        Log.i(TRACKING_LOG_TAG, "category=" + category + " action=" + action + " label=" + label
                + " eventCode=" + eventCode + " value=" + value);
    }
}
