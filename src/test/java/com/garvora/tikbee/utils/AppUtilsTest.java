package com.garvora.tikbee.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.baidu.mapapi.model.LatLng;
import com.garvora.tikbee.bean.User;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** AppUtils' coordinate hand-off, the password form and values read back under their alias names. */
@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Test
    public void coordinatesGoThroughCoordinateConverter2InLatLngOrder() {
        // A WGS-84 point in Macau, as the server sends it: (latitude, longitude)
        double lat = 22.1987, lng = 113.5439;
        LatLng bd09 = AppUtils.toLatLng(lat, lng);
        LatLng expected = CoordinateConverter2.wgs84ToBd09(lng, lat);
        assertEquals(expected.latitude, bd09.latitude, 0);
        assertEquals(expected.longitude, bd09.longitude, 0);
        // Shifted a few hundred metres, not swapped
        assertEquals(lat, bd09.latitude, 0.02);
        assertEquals(lng, bd09.longitude, 0.02);
        assertTrue(bd09.latitude != lat && bd09.longitude != lng);

        // Back to WGS-84 for the server, under the keys the presenters read
        Map<String, String> back = AppUtils.bd09ToWgs84(String.valueOf(bd09.latitude), String.valueOf(bd09.longitude));
        assertEquals(lat, Double.parseDouble(back.get("wgs84lat")), 1e-4);
        assertEquals(lng, Double.parseDouble(back.get("wgs84lng")), 1e-4);
        double[] pair = CoordinateUtils.convertCoordinate(bd09.latitude, bd09.longitude);
        assertEquals(lat, pair[0], 1e-4);
        assertEquals(lng, pair[1], 1e-4);
    }

    @Test
    public void passwordTravelsAsLowerCaseMd5Hex() {
        assertEquals("e10adc3949ba59abbe56e057f20f883e", AppUtils.encryptPassword("123456"));
        assertEquals(32, AppUtils.encryptPassword("p@ss 密碼").length());
    }

    @Test
    public void valuesReadBackUnderTheirAliasNames() {
        Context context = RuntimeEnvironment.getApplication();
        assertNull(AppUtils.getRiderToken(context));

        User user = new User();
        user.setId("42");
        user.setAppToken("token-1");
        AppUtils.saveUser(context, user, true);
        assertEquals("42", AppUtils.getCurrentUser(context).getId());
        assertEquals("token-1", AppUtils.getRiderToken(context));

        // A later save without the token flag keeps the stored token
        user.setAppToken(null);
        AppUtils.saveUser(context, user, false);
        assertEquals("token-1", AppUtils.getToken(context));

        AppUtils.setRulesAgreed(context, true);
        assertTrue(AppUtils.isRuleAccepted(context));

        AppUtils.recordMapChoice(context, 3);
        assertEquals(3, AppUtils.getNavigationPreference(context));
        assertEquals(3, AppUtils.getMapType(context));
    }
}
