/*
 * Checks how a tap on an order's shop or customer address picks a map app from the stored choice.
 * Shadowed package installs control which map apps exist. The started intent's URI and
 * AppUtils.getMapType are then checked; in these tests 0 means nothing chosen, 1 the in-app map, 2
 * Baidu and 3 Amap. The choice can be set in the popup chooser, which stays open until an
 * installed app is picked, or on ChoiceMapActivity. After that, later taps skip the chooser.
 */
package com.garvora.tikbee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.garvora.tikbee.mvp.common.OrderStatus;
import com.garvora.tikbee.mvp.view.ui.main.HomeTypeFragment;
import com.garvora.tikbee.mvp.view.ui.main.MainPagerActivity;
import com.garvora.tikbee.mvp.view.ui.menu.ChoiceMapActivity;
import com.garvora.tikbee.utils.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.RiderServer;

/** An address tap follows the stored map choice; the chooser and ChoiceMapActivity store it. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /**
     * Package names registered through install. A map app is offered only if its package is
     * installed, and each test installs only the ones it wants present.
     */
    private static final String BAIDU = "com.baidu.BaiduMap", AMAP = "com.autonavi.minimap";
    private final Application app = RuntimeEnvironment.getApplication();
    private RiderServer server;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    /**
     * A bare PackageInfo with only the package name is enough for the shadow package manager to
     * report the app as installed.
     */
    void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** The row of o2002 (shop 22.1530,113.5560; customer 22.1560,113.5600) on the to-pick-up tab. */
    View row(MainPagerActivity main) {
        HomeTypeFragment toPick = OrderTabsTest.tab(main, OrderStatus.GET);
        return OrderTabsTest.row(toPick, "o2002");
    }

    /**
     * Waits for a started intent whose data URI has this scheme and returns the whole URI string.
     */
    static String started(String scheme) {
        return Backend.awaitStarted(i -> i.getData() != null && scheme.equals(i.getData().getScheme())).getDataString();
    }

    /**
     * Coordinates pass through AppUtils.toLatLng first, so the expected Baidu URI uses converted
     * values, not the raw order coordinates.
     */
    static String baidu(double lat, double lng) {
        LatLng bd09 = AppUtils.toLatLng(lat, lng);
        return String.format("baidumap://map/direction?destination=%s,%s&mode=drive", bd09.latitude, bd09.longitude);
    }

    @Test
    public void theChooserAsksUntilAnAppIsChosenAndTheChoiceIsKept() {
        install(BAIDU);
        MainPagerActivity main = OrderTabsTest.mainScreen(server, true);
        Backend.click(row(main).findViewById(R.id.item_order_shop_name));
        View chooser = Backend.popup();
        assertNotNull(chooser);
        // Amap is not installed: a hint, and the chooser stays for another choice.
        Backend.click(chooser.findViewById(R.id.dialog_map_gaode));
        assertTrue(Backend.dialogShows(app.getString(R.string.map_hints)));
        assertNotNull(Backend.popup());
        assertEquals(0, AppUtils.getMapType(app));

        // Baidu is installed. The route goes to the shop at 22.1530,113.5560, the choice is stored
        // as 2 and the chooser closes.
        Backend.click(chooser.findViewById(R.id.dialog_map_baidu));
        assertEquals(baidu(22.1530, 113.5560), started("baidumap"));
        assertEquals(2, AppUtils.getMapType(app));
        assertNull(Backend.popup());
        // The next tap, on the customer's address, goes straight to Baidu.
        Backend.click(row(main).findViewById(R.id.item_order_client_address));
        assertNull(Backend.popup());
        assertEquals(baidu(22.1560, 113.5600), started("baidumap"));
    }

    @Test
    public void theDefaultMapChosenOnItsScreenOpensAmap() {
        install(AMAP);
        MainPagerActivity main = OrderTabsTest.mainScreen(server, true);
        Backend.click(main, R.id.menu_choice_map);
        ChoiceMapActivity choice = Backend.follow(ChoiceMapActivity.class);
        // Only Amap is installed here, so choosing Baidu on this screen is refused like in the
        // chooser.
        Backend.click(choice, R.id.dialog_map_baidu);
        assertTrue(Backend.dialogShows(app.getString(R.string.map_hints)));
        assertEquals(0, AppUtils.getMapType(app));
        Backend.click(choice, R.id.dialog_map_inside);
        assertEquals(1, AppUtils.getMapType(app));
        Backend.click(choice, R.id.dialog_map_gaode);
        assertEquals(3, AppUtils.getMapType(app));
        // The check mark moved from the in-app entry to Amap.
        assertNull(((TextView) choice.findViewById(R.id.dialog_map_inside)).getCompoundDrawables()[2]);
        assertNotNull(((TextView) choice.findViewById(R.id.dialog_map_gaode)).getCompoundDrawables()[2]);
        Backend.click(choice, R.id.activity_change_back);
        assertTrue(choice.isFinishing());

        Backend.click(row(main).findViewById(R.id.item_order_client_address));
        assertNull(Backend.popup());
        // Unlike Baidu, the Amap URI carries the raw customer coordinates, which print as 22.156
        // and 113.56.
        assertEquals("amapuri://route/plan/?dlat=22.156&dlon=113.56&dname=目的地&dev=1&t=0", started("amapuri"));
    }

    @Test
    public void theInAppChoiceIsKeptAndOpensNoMapApp() {
        install(BAIDU);
        install(AMAP);
        MainPagerActivity main = OrderTabsTest.mainScreen(server, true);
        Backend.click(row(main).findViewById(R.id.item_order_shop_name));
        // Both apps are installed, yet the in-app choice is stored as 1 and no chooser returns on
        // the next tap.
        Backend.click(Backend.popup().findViewById(R.id.dialog_map_inside));
        assertEquals(1, AppUtils.getMapType(app));
        assertNull(Backend.popup());
        Backend.click(row(main).findViewById(R.id.item_order_client_address));
        assertNull(Backend.popup());
        // Waiting a second lets any delayed start appear. The loop then drains every started
        // intent, treating those without data as scheme "" so they pass.
        Backend.idleFor(1000);
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            String scheme = i.getData() == null ? "" : i.getData().getScheme();
            assertTrue(scheme, !scheme.equals("baidumap") && !scheme.equals("amapuri"));
        }
    }
}
