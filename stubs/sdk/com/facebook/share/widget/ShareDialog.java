// Stand-in for the Facebook SDK's ShareDialog: shows no dialog, logs what is shared.
package com.facebook.share.widget;

import android.app.Activity;
import android.util.Log;

import com.facebook.share.model.ShareContent;

public class ShareDialog {

    /** The stand-in takes any content. */
    public static boolean canShow(Class<? extends ShareContent> contentType) {
        return true;
    }

    public static void show(Activity activity, ShareContent content) {
        Log.i("ShareDialog", "share " + content.getContentUrl() + " from " + activity.getClass().getName());
    }
}
