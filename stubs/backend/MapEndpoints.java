/*
 * Part of the stand-in for the rider backend (see RiderServer): the order-map endpoints of MapActivity (PositionModel),
 * computed from the order records in state "orders", which it only reads. Each answer is a List<PositionInfoBean>:
 * one entry per shop (mid: the shop's phone, the key that the order records hold for a shop; mlat/mlng/mname) with
 * its orders' delivery points (ulocation: id, orderId, pickCode, status, ulat, ulng). Coordinates are WGS-84 text.
 * A rider's current orders are those with status 2, 3, 4 or 6; today's add those the rider completed today.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import backend.RiderServer.Failure;

import static backend.RiderServer.str;

final class MapEndpoints {

    private MapEndpoints() {
    }

    static void register(RiderServer server) {
        JsonObject state = server.state();

        // The calling rider's current orders, the shops nearest to the rider's position (lng, lat) first.
        server.on("GET v1/riderOrder/getOrderLocation", true, call -> {
            double lng = number(call.param("lng")), lat = number(call.param("lat"));
            List<JsonObject> shops = shops(orders(state, RiderServer.riderId(call.rider), false));
            shops.sort((a, b) -> Double.compare(distance(a, lat, lng), distance(b, lat, lng)));
            return toArray(shops);
        });
        // Another rider's current orders (from a ranking row).
        server.on("GET v1/riderOrder/getCurOrderLocation", true,
                call -> toArray(shops(orders(state, rider(state, call.param("rid")), false))));
        // Another rider's orders of today: the current ones and those completed today.
        server.on("GET v1/riderOrder/getTodayOrderLocation", true,
                call -> toArray(shops(orders(state, rider(state, call.param("rid")), true))));
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            throw new Failure("1001", "參數錯誤 " + text);
        }
    }

    /** rid when it names a rider, else a refusal. */
    private static String rider(JsonObject state, String rid) {
        for (JsonElement rider : state.getAsJsonArray("riders")) {
            if (rid.equals(RiderServer.riderId(rider.getAsJsonObject()))) return rid;
        }
        throw new Failure("1002", "騎手不存在");
    }

    /** The rider's current orders, and with today also those the rider completed today. */
    private static List<JsonObject> orders(JsonObject state, String rid, boolean today) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : state.getAsJsonArray("orders")) {
            JsonObject order = element.getAsJsonObject();
            String status = str(order, "status");
            boolean current = "2".equals(status) || "3".equals(status) || "4".equals(status) || "6".equals(status);
            boolean doneToday = "5".equals(status) && order.has("successTime") && RiderServer.now("yyyy-MM-dd").equals(
                    new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(order.get("successTime").getAsLong() * 1000)));
            if (rid.equals(str(order, "rid")) && (current || today && doneToday)) found.add(order);
        }
        return found;
    }

    /** The orders grouped by shop, in the order the shops first appear. */
    private static List<JsonObject> shops(List<JsonObject> orders) {
        Map<String, JsonObject> shops = new LinkedHashMap<>();
        for (JsonObject order : orders) {
            String key = str(order, "merchantPhone") + "|" + str(order, "merchantLatitude") + "|" + str(order, "merchantLongitude");
            JsonObject shop = shops.get(key);
            if (shop == null) {
                shop = new JsonObject();
                shop.addProperty("mid", str(order, "merchantPhone"));
                shop.addProperty("mlat", str(order, "merchantLatitude"));
                shop.addProperty("mlng", str(order, "merchantLongitude"));
                shop.addProperty("mname", str(order, "merchantName"));
                shop.add("ulocation", new JsonArray());
                shops.put(key, shop);
            }
            JsonObject point = new JsonObject();
            point.addProperty("id", str(order, "id"));
            point.addProperty("orderId", str(order, "orderId"));
            point.addProperty("pickCode", str(order, "pickupCode"));
            point.addProperty("status", str(order, "status"));
            point.addProperty("ulat", str(order, "receiverLatitude"));
            point.addProperty("ulng", str(order, "receiverLongitude"));
            shop.getAsJsonArray("ulocation").add(point);
        }
        return new ArrayList<>(shops.values());
    }

    /** Squared degrees from the shop to (lat, lng): enough to order shops a few kilometres apart. */
    private static double distance(JsonObject shop, double lat, double lng) {
        double dLat = number(str(shop, "mlat")) - lat;
        double dLng = (number(str(shop, "mlng")) - lng) * Math.cos(Math.toRadians(lat));
        return dLat * dLat + dLng * dLng;
    }

    private static JsonArray toArray(List<JsonObject> shops) {
        JsonArray array = new JsonArray();
        for (JsonObject shop : shops) array.add(shop);
        return array;
    }
}
