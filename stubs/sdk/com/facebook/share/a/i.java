// Stand-in for the Facebook SDK's ShareDialog (obfuscated share.a.i): shows no dialog, logs what is shared.
package com.facebook.share.a;

import android.app.Activity;
import android.util.Log;

import com.facebook.share.model.ShareContent;

public class i {

    /** canShow: the stand-in takes any content. */
    public static boolean a(Class<? extends ShareContent> contentType) {
        return true;
    }

    /** show. */
    public static void a(Activity activity, ShareContent content) {
        Log.i("ShareDialog", "share " + content.getContentUrl() + " from " + activity.getClass().getName());
    }
}
