// Stand-in for the Facebook SDK's ShareContent: what is shared, by its link.
package com.facebook.share.model;

import android.net.Uri;

public class ShareContent {

    private final Uri contentUrl;

    public ShareContent(Uri contentUrl) {
        this.contentUrl = contentUrl;
    }

    public Uri getContentUrl() {
        return contentUrl;
    }
}
