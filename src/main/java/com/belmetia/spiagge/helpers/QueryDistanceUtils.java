package com.belmetia.spiagge.helpers;

import android.graphics.PointF;

/**
 * Distances on a sphere of radius 6371000 m. A PointF holds the latitude in x and the longitude in
 * y, both in degrees; ranges, radii and distances are in metres.
 */
public final class QueryDistanceUtils {

    private static final double EARTH_RADIUS = 6371000d;

    /**
     * The point reached from point after range metres along bearing (degrees clockwise from north).
     */
    public static PointF calculateDerivedPosition(PointF point, double range, double bearing) {
        double latA = Math.toRadians(point.x);
        double lonA = Math.toRadians(point.y);
        double angularDistance = range / EARTH_RADIUS;
        double trueCourse = Math.toRadians(bearing);

        double lat = Math.asin(Math.sin(latA) * Math.cos(angularDistance)
                + Math.cos(latA) * Math.sin(angularDistance) * Math.cos(trueCourse));
        double dlon = Math.atan2(Math.sin(trueCourse) * Math.sin(angularDistance) * Math.cos(latA),
                Math.cos(angularDistance) - Math.sin(latA) * Math.sin(lat));
        // Brings the longitude back into -180..180.
        double lon = ((lonA + dlon + Math.PI) % (Math.PI * 2)) - Math.PI;

        return new PointF((float) Math.toDegrees(lat), (float) Math.toDegrees(lon));
    }

    public static boolean pointIsInCircle(double latitude, double longitude, PointF center, double radius) {
        return getDistanceBetweenTwoPoints(latitude, longitude, center) <= radius;
    }

    /**
     * Great-circle distance in metres (haversine).
     */
    public static double getDistanceBetweenTwoPoints(double latitude, double longitude, PointF center) {
        double lat1 = Math.toRadians(latitude);
        double lat2 = Math.toRadians(center.x);
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(center.y - longitude);

        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
