package com.garvora.tikbee.utils;

import com.baidu.mapapi.model.LatLng;

public class CoordinateUtils {

    /**
     * Baidu BD-09 (as the location client gives it) to WGS-84 for the server, as
     * {latitude, longitude}. The conversion itself is CoordinateConverter2's.
     */
    public static double[] convertCoordinate(double latitude, double longitude) {
        LatLng wgs84 = CoordinateConverter2.bd09ToWgs84(longitude, latitude);
        return new double[]{wgs84.latitude, wgs84.longitude};
    }
}
