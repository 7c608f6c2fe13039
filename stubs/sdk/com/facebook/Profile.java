// Stand-in for the Facebook SDK's Profile: the signed-in user's profile; one is current while signed in.
package com.facebook;

import android.net.Uri;

public final class Profile {

    private static Profile current;

    private final String id;
    private final String firstName;
    private final String lastName;
    private final String name;
    private final Uri linkUri;
    private final String pictureUrl;

    public Profile(String id, String firstName, String lastName, String name, Uri linkUri, String pictureUrl) {
        this.id = id;
        this.firstName = firstName;
        this.lastName = lastName;
        this.name = name;
        this.linkUri = linkUri;
        this.pictureUrl = pictureUrl;
    }

    /** Null when signed out. */
    public static Profile getCurrentProfile() {
        return current;
    }

    public static void setCurrentProfile(Profile profile) {
        current = profile;
    }

    public String getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getName() {
        return name;
    }

    public Uri getLinkUri() {
        return linkUri;
    }

    public Uri getProfilePictureUri(int width, int height) {
        // Appends width and height to the stored picture URL; the SDK's Profile builds the picture
        // address from the Graph API and the user's id.
        return Uri.parse(pictureUrl).buildUpon()
                .appendQueryParameter("width", String.valueOf(width))
                .appendQueryParameter("height", String.valueOf(height))
                .build();
    }
}
