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

    /** getCurrentProfile: null when signed out. */
    public static Profile a() {
        return current;
    }

    public static void setCurrentProfile(Profile profile) {
        current = profile;
    }

    /** getId. */
    public String c() {
        return id;
    }

    /** getFirstName. */
    public String d() {
        return firstName;
    }

    /** getLastName. */
    public String e() {
        return lastName;
    }

    /** getName. */
    public String f() {
        return name;
    }

    /** getLinkUri. */
    public Uri g() {
        return linkUri;
    }

    /** getProfilePictureUri(width, height). */
    public Uri a(int width, int height) {
        return Uri.parse(pictureUrl).buildUpon()
                .appendQueryParameter("width", String.valueOf(width))
                .appendQueryParameter("height", String.valueOf(height))
                .build();
    }
}
