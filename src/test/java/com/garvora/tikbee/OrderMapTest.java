/*
 * Drives the order map screen against a backend started for each test, checking which order
 * markers and route lines appear, where they sit, and what tapping a marker or the route-mode
 * control does. Each test first logs in through OrderTabsTest.mainScreen, which also sets the
 * device position. It then opens MapActivity from the main screen's location button, or directly
 * with a ranking row's rider extras. Markers come in shop and customer pairs, so customers reads
 * every odd index. The server's JSON state is read and changed under the server's lock.
 */
package com.garvora.tikbee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.garvora.tikbee.bean.PositionInfoBean;
import com.garvora.tikbee.bean.RankBean;
import com.garvora.tikbee.mvp.common.OrderStatus;
import com.garvora.tikbee.mvp.view.ui.MapActivity;
import com.garvora.tikbee.mvp.view.ui.main.MainPagerActivity;
import com.garvora.tikbee.mvp.view.ui.main.OrderDetailActivity;
import com.garvora.tikbee.utils.AppUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.RiderServer;

/** The order map, from the main screen's location button and with a ranking row's extras. */
@RunWith(RobolectricTestRunner.class)
public class OrderMapTest {

    /**
     * A new backend comes from setUp for every test; its state() JSON is what order searches.
     */
    private RiderServer server;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    /**
     * Returns the order object held in the server's state, so addProperty on the result changes
     * what the server serves, as anotherRidersCurrentOrTodaysOrders relies on. The walk holds the
     * server's monitor so it cannot interleave with code that synchronizes on the same object. An
     * unknown id fails the test with the id as its message.
     */
    JsonObject order(String id) {
        synchronized (server) {
            for (JsonElement order : server.state().getAsJsonArray("orders")) {
                if (id.equals(order.getAsJsonObject().get("id").getAsString())) return order.getAsJsonObject();
            }
        }
        throw new AssertionError(id);
    }

    /** The order ids of the customer markers (every second marker, after its shop's). */
    static List<String> customers(BaiduMap map) {
        List<String> ids = new ArrayList<>();
        // Starts at 1 and steps by 2 because markers are added shop first, then customer: index 0
        // is the first shop, 1 its customer, 2 the next shop. A marker without a Ulocation under
        // "Object" makes the cast or the lookup throw.
        for (int i = 1; i < map.getMarkers().size(); i += 2) {
            ids.add(((PositionInfoBean.Ulocation) map.getMarkers().get(i).getExtraInfo().getSerializable("Object")).getId());
        }
        return ids;
    }

    /**
     * Parses the decimal strings and converts the GPS position with the map SDK's
     * CoordinateConverter, so the expected point goes through that conversion before it is
     * compared with a marker. Non-numeric strings throw NumberFormatException.
     */
    static LatLng bd09(String lat, String lng) {
        return new CoordinateConverter().from(CoordinateConverter.CoordType.GPS)
                .coord(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng))).convert();
    }

    @Test
    public void theRidersOrdersAreDrawnAndAMarkerOpensTheDetail() {
        MainPagerActivity main = OrderTabsTest.mainScreen(server, true);
        Backend.click(main, R.id.main_location_ll);
        MapActivity screen = Backend.follow(MapActivity.class);
        BaiduMap map = screen.mBaiduMap;
        // Markers appear only after the map loads the orders in the background, so the checks wait
        // for the first marker instead of reading the map at once.
        Backend.await(() -> !map.getMarkers().isEmpty());
        // The rider's five current orders, the shop nearest to the rider first; a line from each shop to its customer.
        assertEquals(java.util.Arrays.asList("o2005", "o2004", "o2003", "o2002", "o2008"), customers(map));
        // Fifteen overlays for five orders is three per order: shop marker, customer marker and
        // the polyline between them. That order is why the first line sits at index 2.
        assertEquals(15, map.getOverlays().size());
        assertEquals(16f, map.getMapStatus().zoom, 0);
        Marker customer = map.getMarkers().get(1);
        JsonObject o2005 = order("o2005");
        LatLng expected = bd09(o2005.get("receiverLatitude").getAsString(), o2005.get("receiverLongitude").getAsString());
        // A 1e-9 tolerance allows only rounding noise: the customer marker must sit at the order's
        // receiver coordinates after conversion.
        assertEquals(expected.latitude, customer.getPosition().latitude, 1e-9);
        assertEquals(expected.longitude, customer.getPosition().longitude, 1e-9);
        Polyline line = (Polyline) map.getOverlays().get(2);
        assertEquals(map.getMarkers().get(0).getPosition(), line.getPoints().get(0));
        assertEquals(customer.getPosition(), line.getPoints().get(1));

        // Tapping the customer marker starts the order detail with the order id and the SELL
        // status. Building OrderDetailActivity from that same intent checks that it loads and
        // shows the order's shop name.
        map.performMarkerClick(customer);
        Intent intent = Backend.awaitStarted(i -> i.getComponent() != null && i.getComponent().getClassName().equals(OrderDetailActivity.class.getName()));
        assertEquals("o2005", intent.getStringExtra("OrderID"));
        assertEquals(OrderStatus.SELL, intent.getSerializableExtra("StyleType"));
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        OrderTabsTest.until(() -> Backend.shows(detail.getWindow().getDecorView(), "雲吞麵家"));

        // The route mode is picked on the dialog and kept.
        Backend.click(screen, R.id.activity_map_change);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picks item 1 of the route-mode list; the choice must be readable through
        // AppUtils.getRouteIndex, shown as the button label, and the dialog must have closed.
        shadowOf(dialog).clickOnItem(1);
        assertEquals(1, AppUtils.getRouteIndex(screen));
        assertEquals("駕車", ((TextView) screen.findViewById(R.id.activity_map_change)).getText().toString());
        assertTrue(!dialog.isShowing());
    }

    /** The map as a ranking row opens it for rider rid (today: the ranking of today). */
    static MapActivity riderMap(String rid, boolean today) {
        RankBean rider = new RankBean();
        rider.setRid(rid);
        rider.setNickname("阿明");
        rider.setRank("1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapActivity.class);
        intent.putExtra("rider", rider);
        // The boolean "type" extra selects today's orders when true and current orders when false,
        // as anotherRidersCurrentOrTodaysOrders compares.
        intent.putExtra("type", today);
        return Robolectric.buildActivity(MapActivity.class, intent).setup().get();
    }

    @Test
    public void anotherRidersCurrentOrTodaysOrders() {
        OrderTabsTest.mainScreen(server, true);
        synchronized (server) {
            // Sets o2006's success time to now in epoch seconds. It then counts among today's
            // orders but not among current ones: six customers with it on the today map, five
            // without it on the current map.
            order("o2006").addProperty("successTime", System.currentTimeMillis() / 1000);
        }
        MapActivity today = riderMap("r1001", true);
        Backend.await(() -> !today.mBaiduMap.getMarkers().isEmpty());
        assertTrue(Backend.shows(today.getWindow().getDecorView(), "阿明"));
        assertEquals(6, customers(today.mBaiduMap).size());
        assertTrue(customers(today.mBaiduMap).contains("o2006"));
        // The today map zooms to 14.5, against 16 on the rider's own current map.
        assertEquals(14.5f, today.mBaiduMap.getMapStatus().zoom, 0);

        MapActivity current = riderMap("r1001", false);
        Backend.await(() -> !current.mBaiduMap.getMarkers().isEmpty());
        assertEquals(5, customers(current.mBaiduMap).size());
        assertTrue(!customers(current.mBaiduMap).contains("o2006"));
    }

    @Test
    public void withoutAFixTheMapShowsTheHintAndAsksNothing() {
        OrderTabsTest.mainScreen(server, true);
        // Clears the last known position before MapActivity starts, so its location request gets
        // nothing. The screen must then show the hint dialog, set no location data and draw no
        // overlay.
        OrderTabsTest.locate(null, null);
        MapActivity screen = Robolectric.buildActivity(MapActivity.class).setup().get();
        OrderTabsTest.until(() -> Backend.dialogShows("无法获取有效定位依据，请检查运营商网络或者WiFi网络是否正常开启，尝试重新请求定位"));
        assertNull(screen.mBaiduMap.getLocationData());
        assertTrue(screen.mBaiduMap.getOverlays().isEmpty());
    }
}
