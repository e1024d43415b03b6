/*
 * Converts points between the three coordinate systems named in the class comment. Every method
 * takes (longitude, latitude), but the Baidu LatLng it returns is built as (latitude, longitude).
 * BD09 and GCJ02 convert directly through a small polar-form shift. WGS84 and GCJ02 convert by
 * adding or subtracting the offset from transformOffset. The BD09 and WGS84 pair chains the two
 * conversions. Points outside the isOutOfChina box pass through the WGS84/GCJ02 steps unchanged.
 */
package com.garvora.tikbee.utils;

import com.baidu.mapapi.model.LatLng;

/**
 * 坐标系互转
 * BD09：百度地图
 * GCJ02：国测局02坐标
 * WGS84：GPS坐标
 */

public class CoordinateConverter2 {
    private static final double PI = Math.PI;
    private static final double X_PI = PI * 3000.0 / 180.0;//BD09和GCJ02之间的转换算法用到，值为52.35987755982988
    private static final double EARTH_RADIUS = 6378245.0;
    private static final double EE = 0.00669342162296594323;

    /**
     * Subtracts the fixed shift, then treats (x, y) as a vector whose length and angle get small
     * X_PI-driven corrections before being turned back into Cartesian values. gcj02ToBd09 applies
     * the same terms with opposite signs. For example, bdLng 116.404 gives x = 116.3975 before the
     * correction.
     */
    public static LatLng bd09ToGcj02(double bdLng,double bdLat){
        double x = bdLng - 0.0065;
        double y = bdLat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        double gcjLng = z * Math.cos(theta);
        double gcjLat = z * Math.sin(theta);
        return new LatLng(gcjLat,gcjLng);
    }
    public static LatLng bd09ToWgs84(double bdLng, double bdLat) {
        LatLng gps = bd09ToGcj02(bdLng, bdLat);
        return gcj02ToWgs84(gps.longitude, gps.latitude);
    }

    public static LatLng gcj02ToBd09(double gcjLng,double gcjLat){
        double z = Math.sqrt(gcjLng * gcjLng + gcjLat * gcjLat) + 0.00002 * Math.sin(gcjLat * X_PI);
        double theta = Math.atan2(gcjLat, gcjLng) + 0.000003 * Math.cos(gcjLng * X_PI);
        double bdLng = z * Math.cos(theta) + 0.0065;
        double bdLat = z * Math.sin(theta) + 0.006;
        return new LatLng(bdLat,bdLng);
    }

    /**
     * The offset is computed at the GCJ02 input rather than at the unknown WGS84 point. So
     * subtracting it undoes wgs84ToGcj02 only approximately.
     */
    public static LatLng gcj02ToWgs84(double lng, double lat) {
        if (CoordinateConverter2.isOutOfChina(lng, lat)) {
            // 如果坐标是在中国境外，则返回原值
            return new LatLng(lat,lng);
        } else {
            // 计算偏移值
            double[] offset = CoordinateConverter2.transformOffset(lng, lat);
            // 减去偏移值
            double wgsLongitude = lng - offset[0];
            double wgsLatitude = lat - offset[1];
            return new LatLng(wgsLatitude,wgsLongitude);
        }
    }

    /**
     * GCJ02(火星坐标系)转GPS84精确版
     * <p>
     * 如果GCJ02和WGS84互转后的误差对结果没有影响，建议使用{@link #gcj02ToWgs84(double, double)}这个方法，这个效率很低。
     * <p>
     * 采用二分逼近：在原坐标±0.01范围内反复取中点转换为GCJ02并与目标比较，
     * 误差小于1e-9或迭代超过10000次时返回当前结果。
     */
    public static LatLng gcj02ToWgs84Exact(double lng,double lat){
        if (isOutOfChina(lng,lat)){
            return new LatLng(lat,lng);
        }
        // The search bracket is the input ±0.01 degrees on each axis. For example, lat 39.9 starts
        // with mLat 39.89 and pLat 39.91, and the answer must lie inside this bracket to be found.
        double initDelta = 0.01;
        double threshold = 0.000000001;
        double dLat = initDelta;
        double dLng = initDelta;
        double mLat = lat - dLat;
        double mLng = lng - dLng;
        double pLat = lat + dLat;
        double pLng = lng + dLng;
        double wgs_lat = lat;
        double wgs_lng = lng;
        double i = 0;
        for (;;){
            wgs_lat = (mLat + pLat) /2;
            wgs_lng = (mLng + pLng) / 2;
            LatLng tmp = wgs84ToGcj02(wgs_lng,wgs_lat);
            dLng = tmp.longitude - lng;
            dLat = tmp.latitude - lat;
            if (Math.abs(dLat) < threshold && Math.abs(dLng)<threshold){
                break;
            }
            // A positive error means the trial point maps past the target, so the upper bound
            // drops to the midpoint; otherwise the lower bound rises. Each axis is halved
            // independently.
            if (dLat > 0){
                pLat = wgs_lat;
            }else {
                mLat = wgs_lat;
            }
            if (dLng > 0){
                pLng = wgs_lng;
            }else {
                mLng = wgs_lng;
            }
            // The double counter stops the loop after 10001 midpoints. That last midpoint is
            // returned even if its error still exceeds the threshold.
            if ((++i) > 10000){
                break;
            }
        }
        return new LatLng(wgs_lat,wgs_lng);
    }

    /**
     * Returns {longitude offset, latitude offset} in degrees. Both polynomials are evaluated on
     * the input shifted by 105 and 35. Their raw output is then scaled to degrees by factors built
     * from the sine and cosine of the latitude.
     */
    public static double[] transformOffset(double lng, double lat) {
        double[] offset = new double[2];
        double dLat = transformLatitude(lng - 105.0, lat - 35.0);
        double dLng = transformLongitude(lng - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * 3.141592653589793;
        double magic = Math.sin(radLat);
        magic = 1.0 - 0.006693421622965943 * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = dLat * 180.0 / (6335552.717000426 / (magic * sqrtMagic) * 3.141592653589793);
        dLng = dLng * 180.0 / (6378245.0 / sqrtMagic * Math.cos(radLat) * 3.141592653589793);
        offset[0] = dLng;
        offset[1] = dLat;
        return offset;
    }

    /**
     * Receives the already shifted values despite its parameter names. transformLongitude has the
     * same shape with its own coefficients, and its sine terms depend on the longitude argument
     * alone.
     */
    private static double transformLatitude(double lng, double lat) {
        double ret = -100.0 + 2.0 * lng + 3.0 * lat + 0.2 * lat * lat + 0.1 * lng * lat + 0.2 * Math.sqrt(Math.abs(lng));
        ret += (20.0 * Math.sin(6.0 * lng * 3.141592653589793) + 20.0 * Math.sin(2.0 * lng * 3.141592653589793)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(lat * 3.141592653589793) + 40.0 * Math.sin(lat / 3.0 * 3.141592653589793)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(lat / 12.0 * 3.141592653589793) + 320.0 * Math.sin(lat * 3.141592653589793 / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLongitude(double lng, double lat) {
        double ret = 300.0 + lng + 2.0 * lat + 0.1 * lng * lng + 0.1 * lng * lat + 0.1 * Math.sqrt(Math.abs(lng));
        ret += (20.0 * Math.sin(6.0 * lng * 3.141592653589793) + 20.0 * Math.sin(2.0 * lng * 3.141592653589793)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(lng * 3.141592653589793) + 40.0 * Math.sin(lng / 3.0 * 3.141592653589793)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(lng / 12.0 * 3.141592653589793) + 300.0 * Math.sin(lng / 30.0 * 3.141592653589793)) * 2.0 / 3.0;
        return ret;
    }
    /**
     * WGS84转BD09
     */
    public static LatLng wgs84ToBd09(double lng,double lat){
        LatLng gcj02 = wgs84ToGcj02(lng,lat);
        return gcj02ToBd09(gcj02.longitude,gcj02.latitude);
    }

    public static LatLng wgs84ToGcj02(double lng,double lat){
        if (isOutOfChina(lng,lat)){
            return new LatLng(lat,lng);
        }
        double[] offset = transformOffset(lng,lat);
        double mgLng = lng + offset[0];
        double mgLat = lat + offset[1];
       return new LatLng(mgLat,mgLng);
    }

    /**
     * 判断是否在国内，不在国内则不做偏移
     */
    public static boolean isOutOfChina(double lng, double lat) {
        // This is a plain rectangle, and its edges count as inside. For example, lng 139.7 gives
        // true, so every offset method returns that point as given.
        return (lng < 72.004 || lng > 137.8347) || ((lat < 0.8293 || lat > 55.8271) );
    }
}
