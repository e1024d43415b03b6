/*
 * Checks that NumberTypeAdapter, registered with Gson for the Number type, reads JSON numbers and
 * numeric strings alike, passes null through and refuses other values. It also checks that
 * CoordinateConverter2's WGS-84, GCJ-02 and BD-09 conversions undo one another within fixed
 * tolerances, and that GCJ-02 leaves a point outside China where it was.
 */
package com.garvora.tikbee.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import org.junit.Test;

/** The number reading that every bean rests on, and the coordinate conversions of the map and location jobs. */
public class NumberAndCoordinateTest {

    /**
     * The Number-typed field makes Gson read amount through the registered adapter instead of its
     * own number handling.
     */
    static class Fee {
        Number amount;
    }

    private final Gson gson = new GsonBuilder().registerTypeAdapter(Number.class, new NumberTypeAdapter()).create();

    @Test
    public void numbersAndNumericStringsReadAlike() {
        // The string "12.7" must become a number whose intValue truncates to 12.
        assertEquals(12, gson.fromJson("{\"amount\":\"12.7\"}", Fee.class).amount.intValue());
        assertEquals(12.7, gson.fromJson("{\"amount\":12.7}", Fee.class).amount.doubleValue(), 0);
        // 3000000000 is beyond the int range, so the value must keep it whole through longValue.
        assertEquals(3000000000L, gson.fromJson("{\"amount\":3000000000}", Fee.class).amount.longValue());
        // trailing zeros of a whole number go, a real fraction keeps them
        assertEquals("5", gson.fromJson("{\"amount\":\"5.00\"}", Fee.class).amount.toString());
        assertEquals("5.10", gson.fromJson("{\"amount\":5.10}", Fee.class).amount.toString());
        // A JSON null must leave the field null.
        assertNull(gson.fromJson("{\"amount\":null}", Fee.class).amount);
    }

    @Test(expected = JsonSyntaxException.class)
    public void anythingElseIsRefused() {
        // A boolean is neither a number nor a numeric string, so the adapter must fail with
        // JsonSyntaxException.
        gson.fromJson("{\"amount\":true}", Fee.class);
    }

    @Test
    public void conversionsRoundTripInsideChinaOnly() {
        double lng = 116.404, lat = 39.915;
        LatLng gcj = CoordinateConverter2.wgs84ToGcj02(lng, lat);
        // a shift of some hundred metres
        assertTrue(Math.abs(gcj.longitude - lng) > 0.001 && Math.abs(gcj.longitude - lng) < 0.01);
        // The exact inverse must bring the shifted point back to within 1e-6 degrees of the start,
        // about a tenth of a metre.
        LatLng back = CoordinateConverter2.gcj02ToWgs84Exact(gcj.longitude, gcj.latitude);
        assertEquals(lng, back.longitude, 1e-6);
        assertEquals(lat, back.latitude, 1e-6);
        LatLng bd = CoordinateConverter2.gcj02ToBd09(gcj.longitude, gcj.latitude);
        LatLng gcjAgain = CoordinateConverter2.bd09ToGcj02(bd.longitude, bd.latitude);
        // GCJ-02 to BD-09 and back must agree to 1e-5 degrees.
        assertEquals(gcj.longitude, gcjAgain.longitude, 1e-5);
        assertEquals(gcj.latitude, gcjAgain.latitude, 1e-5);
        // outside China GCJ-02 is WGS-84, but BD-09 still shifts
        LatLng paris = CoordinateConverter2.wgs84ToGcj02(2.35, 48.85);
        assertEquals(2.35, paris.longitude, 0);
        assertEquals(48.85, paris.latitude, 0);
        // BD-09 still moves the Paris point east by about 0.0065 degrees, within 0.001.
        assertEquals(2.35 + 0.0065, CoordinateConverter2.wgs84ToBd09(2.35, 48.85).longitude, 0.001);
    }
}
