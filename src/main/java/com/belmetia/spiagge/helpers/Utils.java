/*
 * Turns a past timestamp in epoch milliseconds into a short "time ago" label, in either a compact
 * or a worded style, checks whether the device has a connected network, and formats the distance
 * from a Location to a latitude and longitude pair. The two label methods use the same steps. The
 * exact elapsed Duration picks a bucket, and then one field of a Joda Period between the same two
 * moments is printed with that bucket's prefix and suffix. The class keeps no state, so each
 * method stands on its own.
 */
package com.belmetia.spiagge.helpers;

import android.content.Context;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.Instant;
import org.joda.time.Period;
import org.joda.time.PeriodType;
import org.joda.time.format.PeriodFormatter;
import org.joda.time.format.PeriodFormatterBuilder;

public final class Utils {


    /**
     * posted is epoch milliseconds, since it feeds both DateTime and Instant. The branches are
     * tested in order, so each one only sees durations at or above the previous limit: 45 seconds
     * gives "45s ago", 90 minutes "1h ago", 36 hours "1d ago", 20 days "20d ago", 45 days "1 month
     * ago" and 200 days "6 months ago".
     */
    public static String getHumanDateTime(long posted) {
        String result="";

        // currentDate and Instant.now() are read separately, so the Period and the Duration can
        // end a few milliseconds apart.
        DateTime currentDate = new DateTime();
        // The period uses the default time zone and is split into calendar fields, so each
        // formatter prints only its own field, not a total: 90 seconds is 1 minute 30 seconds and
        // prints "1m ago". The days and months branches count whole days or whole months, so 10
        // days is not a week and 3 days, nor 13 months a year and a month.
        Period period = new Period(new DateTime(posted), currentDate);

        // The Duration is the exact elapsed milliseconds and only chooses the branch; the printed
        // text always comes from a Period. A posted time in the future gives a negative duration,
        // which is shorter than a minute and so lands in the first branch.
        Duration duration = new Duration(new Instant(posted), Instant.now());
        //seconds
        if (duration.isShorterThan(Duration.standardMinutes(1))) {
            PeriodFormatter formatter = new PeriodFormatterBuilder()
                    .appendSeconds()
                    .appendSuffix("s ago")
                    .printZeroNever()
                    .toFormatter();
            // printZeroNever drops the field, and the suffix tied to it, when the field is zero,
            // so a time posted less than a second ago gives an empty string.
            result = formatter.print(period);
        }
        //minutes1
        else if (duration.isShorterThan(Duration.standardMinutes(2))) {
            PeriodFormatter formatter = new PeriodFormatterBuilder()
                    .appendMinutes()
                    .appendSuffix("m ago")
                    .printZeroNever()
                    .toFormatter();
            result = formatter.print(period);
        }
        //minutes
        else if (duration.isShorterThan(Duration.standardHours(1))) {
            PeriodFormatter formatter = new PeriodFormatterBuilder()
                    .appendMinutes()
                    .appendSuffix("m ago")
                    .printZeroNever()
                    .toFormatter();
            result = formatter.print(period);
        }
        //hour1
        else if (duration.isShorterThan(Duration.standardHours(2))) {
            PeriodFormatter formatter = new PeriodFormatterBuilder()
                    .appendHours()
                    .appendSuffix("h ago")
                    .printZeroNever()
                    .toFormatter();
            result = formatter.print(period);
        }
        //hour
        else if (duration.isShorterThan(Duration.standardHours(24))) {
            PeriodFormatter formatter = new PeriodFormatterBuilder()
                    .appendHours()
                    .appendSuffix("h ago")
                    .printZeroNever()
                    .toFormatter();
            result = formatter.print(period);
        }
        //day1
        else if (duration.isShorterThan(Duration.standardDays(2))) {
            PeriodFormatter formatter = new PeriodFormatterBuilder()
                    .appendDays()
                    .appendSuffix("d ago")
                    .printZeroNever()
                    .toFormatter();
            result = formatter.print(period);
        }
        //day
        else if (duration.isShorterThan(Duration.standardDays(31))) {
            PeriodFormatter formatter = new PeriodFormatterBuilder()
                    .appendDays()
                    .appendSuffix("d ago")
                    .printZeroNever()
                    .toFormatter();
            // The Period is rebuilt here with PeriodType.days(), so the whole elapsed span is
            // counted as days, up to 30.
            result = formatter.print(new Period(new DateTime(posted), currentDate, PeriodType.days()));
        }
        //month1
        else if (duration.isLongerThan(Duration.standardDays(30)) && duration.isShorterThan(Duration.standardDays(63))) {
            PeriodFormatter formatter = new PeriodFormatterBuilder()
                    .appendMonths()
                    .appendSuffix(" month ago")
                    .printZeroNever()
                    .toFormatter();
            result = formatter.print(new Period(new DateTime(posted), currentDate, PeriodType.months()));
        }
        //month
        else if (duration.isShorterThan(Duration.standardDays(450))) {
            PeriodFormatter formatter = new PeriodFormatterBuilder()
                    .appendMonths()
                    .appendSuffix(" months ago")
                    .printZeroNever()
                    .toFormatter();
            result = formatter.print(new Period(new DateTime(posted), currentDate, PeriodType.months()));
        }
        //year1
        else if (duration.isShorterThan(Duration.standardDays(730))) {
            PeriodFormatter formatter = new PeriodFormatterBuilder()
                    .appendPrefix(">")
                    .appendYears()
                    .appendSuffix("y ago")
                    .printZeroNever()
                    .toFormatter();
            result = formatter.print(period);
        }
        //year
        else {
            PeriodFormatter formatter = new PeriodFormatterBuilder()
                    .appendPrefix(">")
                    .appendYears()
                    .appendSuffix("y ago")
                    .printZeroNever()
                    .toFormatter();
            result = formatter.print(period);
        }


        return result;
    }

    /**
     * Uses the same limits and the same Period handling as getHumanDateTime, with worded text
     * instead: 45 seconds gives "45 seconds ago", 90 minutes "1 hour ago", 20 days "20 days ago"
     * and 1000 days "More than 2 years ago".
     */
    public static String getOldHumanDateTime(long posted) {
        String result="";

        DateTime currentDate = new DateTime();
        Period period = new Period(new DateTime(posted), currentDate);

        Duration duration = new Duration(new Instant(posted), Instant.now());
        //seconds
        if (duration.isShorterThan(Duration.standardMinutes(1))) {
            PeriodFormatter formatter = new PeriodFormatterBuilder()
                    .appendSeconds()
                    .appendSuffix(" seconds ago")
                    .printZeroNever()
                    .toFormatter();
            result = formatter.print(period);
        }
        //minutes1
        else if (duration.isShorterThan(Duration.standardMinutes(2))) {
            PeriodFormatter formatter = new PeriodFormatterBuilder()
                    .appendMinutes()
                    .appendSuffix(" minute ago")
                    .printZeroNever()
                    .toFormatter();
            result = formatter.print(period);
        }
        //minutes
        else if (duration.isShorterThan(Duration.standardHours(1))) {
            PeriodFormatter formatter = new PeriodFormatterBuilder()
                    .appendMinutes()
                    .appendSuffix(" minutes ago")
                    .printZeroNever()
                    .toFormatter();
            result = formatter.print(period);
        }
        //hour1
        else if (duration.isShorterThan(Duration.standardHours(2))) {
            PeriodFormatter formatter = new PeriodFormatterBuilder()
                    .appendHours()
                    .appendSuffix(" hour ago")
                    .printZeroNever()
                    .toFormatter();
            result = formatter.print(period);
        }
        //hour
        else if (duration.isShorterThan(Duration.standardHours(24))) {
            PeriodFormatter formatter = new PeriodFormatterBuilder()
                    .appendHours()
                    .appendSuffix(" hours ago")
                    .printZeroNever()
                    .toFormatter();
            result = formatter.print(period);
        }
        //day1
        else if (duration.isShorterThan(Duration.standardDays(2))) {
            PeriodFormatter formatter = new PeriodFormatterBuilder()
                    .appendDays()
                    .appendSuffix(" day ago")
                    .printZeroNever()
                    .toFormatter();
            result = formatter.print(period);
        }
        //day
        else if (duration.isShorterThan(Duration.standardDays(31))) {
            PeriodFormatter formatter = new PeriodFormatterBuilder()
                    .appendDays()
                    .appendSuffix(" days ago")
                    .printZeroNever()
                    .toFormatter();
            result = formatter.print(new Period(new DateTime(posted), currentDate, PeriodType.days()));
        }
        //month1
        else if (duration.isLongerThan(Duration.standardDays(30)) && duration.isShorterThan(Duration.standardDays(63))) {
            PeriodFormatter formatter = new PeriodFormatterBuilder()
                    .appendMonths()
                    .appendSuffix(" month ago")
                    .printZeroNever()
                    .toFormatter();
            result = formatter.print(new Period(new DateTime(posted), currentDate, PeriodType.months()));
        }
        //month
        else if (duration.isShorterThan(Duration.standardDays(450))) {
            PeriodFormatter formatter = new PeriodFormatterBuilder()
                    .appendMonths()
                    .appendSuffix(" months ago")
                    .printZeroNever()
                    .toFormatter();
            result = formatter.print(new Period(new DateTime(posted), currentDate, PeriodType.months()));
        }
        //year1
        else if (duration.isShorterThan(Duration.standardDays(730))) {
            // A years field of 1 makes this branch print "More than 1 year ago".
            PeriodFormatter formatter = new PeriodFormatterBuilder()
                    .appendPrefix("More than ")
                    .appendYears()
                    .appendSuffix(" year ago")
                    .printZeroNever()
                    .toFormatter();
            result = formatter.print(period);
        }
        //year
        else {
            PeriodFormatter formatter = new PeriodFormatterBuilder()
                    .appendPrefix("More than ")
                    .appendYears()
                    .appendSuffix(" years ago")
                    .printZeroNever()
                    .toFormatter();
            result = formatter.print(period);
        }


        return result;
    }

    /**
     * A null context returns false without asking for any system service. Otherwise the result is
     * true only when there is an active network and it reports being connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean result=false;
        if (context != null){
            ConnectivityManager cm =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            result = activeNetwork != null && activeNetwork.isConnected();
        }
        return result;
    }

    public static String getDistance(Location mApplicationLocation, double latitude, double longitude) {
        // This placeholder is returned unchanged when there is no current location.
        String textToReturn ="--- Km";
        if (mApplicationLocation != null){
            float distance[]=new float[3];
            // Location.distanceBetween writes the distance in metres to index 0. The array has
            // three slots so that the call can also fill in the bearings, which this method does
            // not read.
            Location.distanceBetween(latitude, longitude,
                    mApplicationLocation.getLatitude(), mApplicationLocation.getLongitude(),
                    distance);

            if (distance != null) {
                // Both units round up. 250.3 m gives "251 m" and 1500 m gives "2 Km", but exactly
                // 1000 m stays "1000 m" because the test is strictly greater than 1000.
                if (distance[0] > 1000) {
                    textToReturn = String.format("%d Km", (int) Math.ceil(distance[0] / 1000));
                } else {
                    textToReturn = String.format("%d m", (int) Math.ceil(distance[0]));
                }
            }

        }
        return textToReturn;
    }
}
