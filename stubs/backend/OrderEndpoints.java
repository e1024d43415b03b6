/*
 * Part of the stand-in for the rider backend (see RiderServer): the ORDER endpoints and every change of an order's
 * status, computed from the order records in state "orders" and the rules in "orderRules". An order's status moves
 * 1 waiting (no rider), 2 grabbed, 3 at the shop, 4 delivering, 6 at the delivery point, 5 done; a transfer puts it
 * back to 1. A cancelled or returned order (cancelType 2/3) stays in its rider's lists until the rider confirms it.
 * Also the Aliyun OSS stand-in that the photo proofs go to: getAliOSSConfiguration hands out STS-like credentials
 * with this server as the endpoint, and a small object store on the same server keeps each PUT object (after checking
 * the security token it issued) and serves it back at urlPrefix + key.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import backend.RiderServer.Call;
import backend.RiderServer.Failure;

import static backend.RiderServer.str;

final class OrderEndpoints {

    /** The objects put into the OSS stand-in: key -> bytes (the bucket is the one that getAliOSSConfiguration names). */
    private static final Map<String, byte[]> OBJECTS = new ConcurrentHashMap<>();

    private OrderEndpoints() {
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static void register(RiderServer server) {
        JsonObject state = server.state();
        JsonObject rules = state.getAsJsonObject("orderRules");

        server.on("GET v1/riderOrder/getHomeV2", true, call -> {
            int type = Integer.parseInt(call.param("type"));
            String rid = RiderServer.riderId(call.rider);
            if (type == 1 && call.rider.get("status").getAsInt() != 3) {
                throw new Failure("9000", "您當前處於休息狀態，開工後才能查看待搶訂單");
            }
            double lng = Double.parseDouble(call.param("longitude")), lat = Double.parseDouble(call.param("latitude"));
            List<JsonObject> found = new ArrayList<>();
            int waiting = 0, toPick = 0, delivering = 0, served = 0;
            for (JsonObject order : orders(state)) {
                int tab = tab(order, rid);
                if (tab == 1) waiting++;
                if (tab == 2) toPick++;
                if (tab == 3) delivering++;
                if (rid.equals(str(order, "rid")) && "5".equals(str(order, "status")) && isToday(order)) served++;
                if (tab == type && (type != 1 || filtered(order, call))) found.add(order);
            }
            int page = Integer.parseInt(call.param("page")), size = Integer.parseInt(call.param("pageSize"));
            JsonArray vos = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
                vos.add(listItem(found.get(i), lng, lat));
            }
            JsonObject home = new JsonObject();
            home.addProperty("toBePickVal", String.valueOf(waiting));
            home.addProperty("pickedUpVal", String.valueOf(toPick));
            home.addProperty("shippingVal", String.valueOf(delivering));
            home.addProperty("haveServedSum", String.valueOf(served));
            home.add("riderOrderVOS", vos);
            call.msg = String.valueOf(now());
            return home;
        });

        server.on("GET v1/riderOrder/getSuccessOrder", true, call -> {
            // time: any moment of the day asked for (epoch seconds); the rider's orders done that day, newest first
            long day = dayStart(Long.parseLong(call.param("time")));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject order : orders(state)) {
                if (RiderServer.riderId(call.rider).equals(str(order, "rid")) && "5".equals(str(order, "status"))
                        && dayStart(order.get("successTime").getAsLong()) == day) found.add(order);
            }
            found.sort((a, b) -> Long.compare(b.get("successTime").getAsLong(), a.get("successTime").getAsLong()));
            int page = Integer.parseInt(call.param("page")), size = Integer.parseInt(call.param("pageSize"));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) list.add(listItem(found.get(i), Double.NaN, 0));
            return list;
        });

        server.on("GET v1/riderOrder/getDetails", true, call -> {
            JsonObject order = visible(state, call.param("id"), call.rider);
            if ("1".equals(call.params.get("useLock")) && "1".equals(str(order, "status"))) {
                // Opened from the waiting tab: the order is locked for this rider while the detail is open.
                if (lockedByOther(order, call.rider)) throw new Failure("9999", "該訂單正由其他騎手查看，請稍後再試");
                if (!RiderServer.riderId(call.rider).equals(str(order, "lockRid")) || order.get("lockUntil").getAsLong() < now()) {
                    order.addProperty("lockUUID", UUID.randomUUID().toString());
                    order.addProperty("lockRid", RiderServer.riderId(call.rider));
                    order.addProperty("lockUntil", now() + rules.get("lockSeconds").getAsLong());
                }
            }
            call.msg = String.valueOf(now());
            JsonObject detail = detail(order, call.rider);
            // type 4: opened from a penalty, by the order's number: the fine's points and reason
            if ("4".equals(call.params.get("type"))) {
                for (JsonObject fine : WalletEndpoints.fines(state, call.rider, 0, Long.MAX_VALUE)) {
                    if (str(order, "orderId").equals(str(fine, "orderId"))) {
                        detail.add("complaintFee", fine.get("score"));
                        detail.add("description", fine.get("reason"));
                    }
                }
            }
            return detail;
        });

        server.on("GET v1/riderOrder/exitDetailsByLock", true, call -> {
            JsonObject order = order(state, call.param("id"));
            if (RiderServer.riderId(call.rider).equals(str(order, "lockRid")) && call.param("lockUUID").equals(str(order, "lockUUID"))) {
                order.remove("lockRid");
                order.remove("lockUUID");
                order.remove("lockUntil");
            }
            return null;
        });

        server.on("GET v1/riderOrder/getOrderGoods/{id}", true, call -> {
            JsonObject order = visible(state, call.param("id"), call.rider);
            return order.has("goods") ? order.get("goods") : new JsonArray();
        });

        server.on("GET v1/riderOrder/getAddressStatus/{id}", true, call -> {
            JsonObject order = own(state, call.param("id"), call.rider);
            JsonObject status = new JsonObject();
            status.addProperty("floorMark", order.has("floorMark") ? str(order, "floorMark") : "0");
            status.addProperty("mark", order.has("mark") ? str(order, "mark") : "0");
            return status;
        });

        server.on("POST v1/riderOrderFee/grabOrder/{id}", true, call -> {
            JsonObject order = order(state, call.param("id"));
            if (call.rider.get("status").getAsInt() != 3) throw new Failure("1055", "請先開工再搶單");
            if (!"1".equals(str(order, "status")) || str(order, "rid") != null) throw new Failure("1056", "手慢了，該訂單已被其他騎手搶走");
            if (lockedByOther(order, call.rider)) throw new Failure("1056", "該訂單正由其他騎手查看，請稍後再試");
            String lock = call.params.get("lockUUID");
            if (lock != null && !lock.isEmpty() && !lock.equals(str(order, "lockUUID"))) throw new Failure("1056", "訂單鎖已失效，請重新打開訂單");
            order.addProperty("rid", RiderServer.riderId(call.rider));
            order.addProperty("grabTime", now());
            order.remove("lockRid");
            order.remove("lockUUID");
            order.remove("lockUntil");
            move(order, "1", "2");
            call.msg = "搶單成功";
            return null;
        });

        server.on("POST v1/riderOrderFee/toShop/{id}", true, call -> {
            JsonObject order = own(state, call.param("id"), call.rider);
            String code = call.param("orderId");
            if (!code.equals(str(order, "orderId"))) throw new Failure("1060", "訂單號不符，請掃描本訂單的二維碼");
            position(order, "toShop", call);
            move(order, "2", "3");
            call.msg = "已確認到店";
            return null;
        });

        server.on("POST v1/riderOrderFee/pickUp/{id}", true, call -> {
            JsonObject order = own(state, call.param("id"), call.rider);
            move(order, "3", "4");
            order.addProperty("pickUpTime", now());
            if (call.params.get("images") != null && !call.params.get("images").isEmpty()) order.addProperty("pickUpImages", call.params.get("images"));
            call.msg = "取貨成功";
            return null;
        });

        server.on("POST v1/riderOrderFee/locationOrder/{id}", true, call -> {
            JsonObject order = own(state, call.param("id"), call.rider);
            position(order, "arrive", call);
            move(order, "4", "6");
            call.msg = "已到達送貨點";
            return null;
        });

        server.on("POST v1/riderOrderFee/deliverySuccess/{id}", true, call -> {
            JsonObject order = own(state, call.param("id"), call.rider);
            if (!"6".equals(str(order, "status"))) throw new Failure("1061", "訂單狀態已變更，請刷新後再試");
            String images = call.params.get("images");
            if (images == null || images.isEmpty()) throw new Failure("1062", "請上傳送達照片");
            for (String url : images.split(",")) {
                if (!stored(url, server)) throw new Failure("1063", "照片未上傳成功，請重新上傳");
            }
            position(order, "delivery", call);
            order.addProperty("images", images);
            order.addProperty("riderRemarks", call.params.get("remarks") == null ? "" : call.params.get("remarks"));
            if (call.params.containsKey("mark")) order.addProperty("mark", call.params.get("mark"));
            if (call.params.containsKey("floorMark")) order.addProperty("floorMark", call.params.get("floorMark"));
            order.addProperty("successTime", now());
            move(order, "6", "5");
            call.msg = "訂單已完成";
            return null;
        });

        server.on("POST v1/riderOrderFee/canal/{id}", true, call -> {
            JsonObject order = own(state, call.param("id"), call.rider);
            String cancel = str(order, "cancelType");
            if (!"2".equals(cancel) && !"3".equals(cancel)) throw new Failure("1064", "該訂單無需確認退回");
            order.addProperty("cancelConfirmed", true);
            call.msg = "已確認收到退回的貨品";
            return null;
        });

        server.on("GET v1/riderOrderFee/countTransfer", true, call ->
                new JsonPrimitive(String.valueOf(Math.max(0, rules.get("transferLimit").getAsInt() - transfersToday(state, call.rider)))));

        server.on("POST v1/riderOrderFee/transferOrder/{id}", true, call -> {
            JsonObject order = own(state, call.param("id"), call.rider);
            if (transfersToday(state, call.rider) >= rules.get("transferLimit").getAsInt()) throw new Failure("1065", "今日轉單次數已用完");
            if (!"2".equals(str(order, "status")) && !"3".equals(str(order, "status"))) throw new Failure("1066", "已取貨的訂單不能轉單");
            JsonObject transfer = new JsonObject();
            transfer.addProperty("rid", RiderServer.riderId(call.rider));
            transfer.addProperty("orderId", str(order, "id"));
            transfer.addProperty("time", now());
            state.getAsJsonArray("orderTransfers").add(transfer);
            order.add("rid", null);
            order.addProperty("status", "1");
            call.msg = "轉單成功";
            return null;
        });

        server.on("POST v1/riderOrderFee/unableContact/{id}", true, call -> {
            JsonObject order = own(state, call.param("id"), call.rider);
            position(order, "unableContact", call);
            call.msg = "已上報聯繫不上客戶";
            return null;
        });

        server.on("POST v1/riderOrderFee/reportException/{id}", true, call -> {
            JsonObject order = own(state, call.param("id"), call.rider);
            JsonObject report = new JsonObject();
            report.addProperty("id", server.newId());
            report.addProperty("desc", call.param("desc"));
            report.addProperty("lng", call.params.get("lng"));
            report.addProperty("lat", call.params.get("lat"));
            report.addProperty("time", now());
            if (!order.has("exceptions")) order.add("exceptions", new JsonArray());
            order.getAsJsonArray("exceptions").add(report);
            call.msg = "異常已上報";
            return new JsonPrimitive(str(report, "id"));
        });

        server.on("POST v1/riderOrderFee/sendSms", true, call -> {
            JsonObject order = own(state, call.param("id"), call.rider);
            JsonObject sms = new JsonObject();
            sms.addProperty("to", str(order, "receiverPhone"));
            sms.addProperty("content", call.param("content"));
            sms.addProperty("subscript", call.params.get("subscript"));
            sms.addProperty("time", now());
            if (!order.has("smsLog")) order.add("smsLog", new JsonArray());
            order.getAsJsonArray("smsLog").add(sms);
            call.msg = "短信已發送";
            return null;
        });

        // ---------------------------------------------------------------- the OSS stand-in
        JsonObject oss = rules.getAsJsonObject("oss");
        String bucket = str(oss, "bucketName");
        boolean[] storeOpen = {false};
        server.on("GET v1/riderUser/getAliOSSConfiguration/{source}", true, call -> {
            if (!storeOpen[0]) {
                // The SDK puts to http://host:port/key when the endpoint's host is a name (CNAME style); the app's
                // object keys start with rider/ or system/.
                server.context("/rider/", exchange -> objectStore(exchange, server));
                server.context("/system/", exchange -> objectStore(exchange, server));
                storeOpen[0] = true;
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            state.getAsJsonArray("ossTokens").add(token);
            // A host name, not an address: with an address the SDK puts path style and wants ipWithHeader, which the app
            // doesn't set.
            String base = "http://" + InetAddress.getLoopbackAddress().getHostName() + ":" + server.port() + "/";
            JsonObject config = new JsonObject();
            config.addProperty("endpoint", base.substring(0, base.length() - 1));
            config.addProperty("bucketName", bucket);
            config.add("accessKeyId", oss.get("accessKeyId"));
            config.add("accessKeySecret", oss.get("accessKeySecret"));
            config.addProperty("securityToken", token);
            config.addProperty("urlPrefix", base);
            return config;
        });
    }

    /** The OSS client puts to http://host:port/key: the endpoint's host names the bucket. */
    private static void objectStore(HttpExchange exchange, RiderServer server) throws IOException {
        JsonObject state = server.state();
        {
            try {
                String key = URLDecoder.decode(exchange.getRequestURI().getRawPath(), "UTF-8").substring(1);
                int status = 200;
                byte[] body = new byte[0];
                // A PUT stores the body, and every other method reads the key. This differs from
                // OSS, whose DeleteObject removes an object; here a DELETE only reads it back.
                if ("PUT".equals(exchange.getRequestMethod())) {
                    String token = exchange.getRequestHeaders().getFirst("x-oss-security-token");
                    boolean issued;
                    synchronized (server) {
                        issued = token != null && state.getAsJsonArray("ossTokens").contains(new JsonPrimitive(token));
                    }
                    if (!issued) {
                        status = 403;
                        body = "<Error><Code>InvalidAccessKeyId</Code><Message>security token not issued</Message></Error>".getBytes(StandardCharsets.UTF_8);
                    } else {
                        OBJECTS.put(key, readAll(exchange.getRequestBody()));
                        // The ETag here is the body length in hex. OSS gives, for an object
                        // written by PutObject, the MD5 of its content.
                        exchange.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(OBJECTS.get(key).length) + "\"");
                    }
                } else if (OBJECTS.containsKey(key)) {
                    body = OBJECTS.get(key);
                    // The type comes from the key's ending alone, and the uploaded Content-Type
                    // header is ignored. OSS returns the Content-Type that was stored with the
                    // object.
                    exchange.getResponseHeaders().set("Content-Type", key.endsWith(".png") ? "image/png" : "application/octet-stream");
                } else {
                    // The 404 goes out with no body. OSS answers a missing key with an XML error
                    // whose Code is NoSuchKey.
                    status = 404;
                }
                exchange.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
                System.out.println("backend: " + exchange.getRequestMethod() + " /" + key + " -> " + status);
                exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
                if (body.length > 0) {
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(body);
                    }
                }
            } finally {
                exchange.close();
            }
        }
    }

    /** Whether url names an object that the store holds. */
    private static boolean stored(String url, RiderServer server) {
        int at = url.indexOf('/', url.indexOf("//") + 2);
        return at >= 0 && OBJECTS.containsKey(url.substring(at + 1));
    }

    // ------------------------------------------------------------------ order records

    static List<JsonObject> orders(JsonObject state) {
        List<JsonObject> orders = new ArrayList<>();
        for (JsonElement element : state.getAsJsonArray("orders")) orders.add(element.getAsJsonObject());
        return orders;
    }

    /** The order with id, or with that order number (a penalty names its order by number). */
    static JsonObject order(JsonObject state, String id) {
        for (JsonObject order : orders(state)) {
            if (id.equals(str(order, "id")) || id.equals(str(order, "orderId"))) return order;
        }
        throw new Failure("9999", "訂單不存在或已被取消");
    }

    /** An order that the rider may see: a waiting one or the rider's own. */
    private static JsonObject visible(JsonObject state, String id, JsonObject rider) {
        JsonObject order = order(state, id);
        if (str(order, "rid") == null ? !"1".equals(str(order, "status")) : !RiderServer.riderId(rider).equals(str(order, "rid"))) {
            throw new Failure("9999", "該訂單已被其他騎手接走");
        }
        return order;
    }

    /** One of the rider's own orders. */
    private static JsonObject own(JsonObject state, String id, JsonObject rider) {
        JsonObject order = order(state, id);
        if (!RiderServer.riderId(rider).equals(str(order, "rid"))) throw new Failure("9999", "該訂單已不屬於你");
        return order;
    }

    /** The status step from -> to, refused when the order has moved on (or is cancelled). */
    private static void move(JsonObject order, String from, String to) {
        if (order.has("cancelType") && !"1".equals(from)) throw new Failure("1067", "訂單已取消，請確認退回");
        if (!from.equals(str(order, "status"))) throw new Failure("1061", "訂單狀態已變更，請刷新後再試");
        order.addProperty("status", to);
    }

    /** Keeps where (WGS-84, as sent) and when the rider made a step. */
    private static void position(JsonObject order, String step, Call call) {
        JsonObject where = new JsonObject();
        where.addProperty("lng", call.param("lng"));
        where.addProperty("lat", call.param("lat"));
        where.addProperty("time", now());
        order.add(step + "Position", where);
    }

    private static boolean lockedByOther(JsonObject order, JsonObject rider) {
        return order.has("lockRid") && !RiderServer.riderId(rider).equals(str(order, "lockRid")) && order.get("lockUntil").getAsLong() >= now();
    }

    /** The tab (1 waiting, 2 to pick up, 3 delivering) that shows the order to the rider, else 0. */
    private static int tab(JsonObject order, String rid) {
        String status = str(order, "status");
        if (str(order, "rid") == null) return "1".equals(status) && !order.has("cancelType") ? 1 : 0;
        if (!rid.equals(str(order, "rid")) || order.has("cancelConfirmed")) return 0;
        if ("2".equals(status) || "3".equals(status)) return 2;
        if ("4".equals(status) || "6".equals(status)) return 3;
        return 0;
    }

    /** The waiting-tab filter: orderType (0 any), its subType, and comma lists of merchant and customer areas. */
    private static boolean filtered(JsonObject order, Call call) {
        String type = call.params.get("orderType"), sub = call.params.get("subType");
        if (type != null && !type.isEmpty() && !"0".equals(type) && !type.equals(str(order, "orderType"))) return false;
        if (sub != null && !sub.isEmpty() && !"0".equals(sub) && !sub.equals(str(order, "subType"))) return false;
        return inAreas(call.params.get("mchAreas"), str(order, "mchRegionName")) && inAreas(call.params.get("userAreas"), str(order, "userRegionName"));
    }

    private static boolean inAreas(String areas, String area) {
        if (areas == null || areas.isEmpty() || "/".equals(areas)) return true;
        for (String one : areas.split(",")) {
            if (one.trim().equals(area)) return true;
        }
        return false;
    }

    private static boolean isToday(JsonObject order) {
        return order.has("successTime") && dayStart(order.get("successTime").getAsLong()) == dayStart(now());
    }

    static long dayStart(long seconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(seconds * 1000);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis() / 1000;
    }

    private static int transfersToday(JsonObject state, JsonObject rider) {
        int count = 0;
        for (JsonElement element : state.getAsJsonArray("orderTransfers")) {
            JsonObject transfer = element.getAsJsonObject();
            if (RiderServer.riderId(rider).equals(str(transfer, "rid")) && dayStart(transfer.get("time").getAsLong()) == dayStart(now())) count++;
        }
        return count;
    }

    /** A RiderOrderVOS row; pointVal is the distance (km) from the rider to the shop when the rider's position is known. */
    private static JsonObject listItem(JsonObject order, double lng, double lat) {
        JsonObject item = order.deepCopy();
        for (String internal : new String[]{"rid", "goods", "feeItems", "fees", "lockRid", "lockUUID", "lockUntil", "smsLog", "exceptions", "createTime"}) {
            item.remove(internal);
        }
        estimate(order, item);
        // the customer's hoped-for time, as the detail's estimate
        if (!item.has("deliveryTime")) item.add("deliveryTime", item.get("sysEstimateTime"));
        if (!Double.isNaN(lng)) {
            double km = distance(lat, lng, order.get("merchantLatitude").getAsDouble(), order.get("merchantLongitude").getAsDouble());
            item.addProperty("pointVal", String.format(java.util.Locale.US, "%.1f", km));
        }
        return item;
    }

    /** The time (epoch seconds) by which the order should be delivered: its own, or 45 minutes after it was placed. */
    private static void estimate(JsonObject order, JsonObject into) {
        if (!order.has("sysEstimateTime")) into.addProperty("sysEstimateTime", String.valueOf(order.get("createTime").getAsLong() + 2700));
    }

    /** The OrderDetailBean of an order. */
    private static JsonObject detail(JsonObject order, JsonObject rider) {
        JsonObject detail = new JsonObject();
        for (String same : new String[]{"id", "status", "pickupCode", "merchantAddress", "merchantPhone", "goodsTypes", "cancelType",
                "tipFee", "saasRemake", "successTime", "urgeFlag", "userRegionName", "mchRegionName", "mchImage", "userRegionImage", "sex",
                "credit", "shippingPlanTypeDesc", "feeItems", "images", "riderRemarks", "sysEstimateTime", "areaName", "areaDetailed"}) {
            if (order.has(same)) detail.add(same, order.get(same));
        }
        if (order.has("fees")) {
            for (Map.Entry<String, JsonElement> fee : order.getAsJsonObject("fees").entrySet()) detail.add(fee.getKey(), fee.getValue());
        }
        detail.add("uid", order.get("orderId")); // the order's number, as the list's orderId
        detail.add("merchantBranchName", order.get("merchantName"));
        detail.add("mchLat", order.get("merchantLatitude"));
        detail.add("mchLng", order.get("merchantLongitude"));
        detail.add("mapLat", order.get("receiverLatitude"));
        detail.add("mapLng", order.get("receiverLongitude"));
        detail.add("consignee", order.get("receiverName"));
        detail.add("appUserId", order.get("uid")); // the customer's IM user for this order's chat, as the list's uid (ChatEndpoints)
        detail.add("address", order.get("receiverAddress"));
        detail.add("remarks", order.get("userRemarks"));
        estimate(order, detail);
        detail.addProperty("type", order.get("type").getAsInt());
        detail.addProperty("totalFee", order.get("amount").getAsNumber());
        detail.addProperty("orderTime", str(order, "createTime"));
        // the customer's hoped-for time: the delivery estimate
        detail.add("estimate", detail.has("sysEstimateTime") ? detail.get("sysEstimateTime") : order.get("sysEstimateTime"));
        detail.add("appUserId", order.get("uid"));
        // A masked (virtual) number is all the rider sees of a customer who hides theirs.
        boolean masked = order.has("maskedPhone");
        detail.addProperty("isFictitious", masked);
        detail.addProperty("isMacaoPhone", str(order, "receiverPhone").length() == 8);
        detail.addProperty("phone", masked ? str(order, "maskedPhone") : str(order, "receiverPhone"));
        detail.addProperty("ephone", masked ? str(order, "maskedPhone") : str(order, "receiverPhone"));
        JsonArray goods = order.has("goods") ? order.getAsJsonArray("goods") : new JsonArray();
        detail.add("orderItems", goods);
        int count = 0;
        double subtotal = 0;
        for (JsonElement item : goods) {
            count += item.getAsJsonObject().get("itemCount").getAsInt();
            subtotal += item.getAsJsonObject().get("totalAmount").getAsDouble();
        }
        detail.addProperty("goodsNum", count);
        detail.addProperty("subtotal", String.format(java.util.Locale.US, "%.2f", subtotal));
        if (RiderServer.riderId(rider).equals(str(order, "lockRid"))) {
            detail.add("lockUUID", order.get("lockUUID"));
            detail.addProperty("countDown", String.valueOf(Math.max(0, order.get("lockUntil").getAsLong() - now())));
        } else {
            detail.addProperty("countDown", "0");
        }
        return detail;
    }

    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double p = Math.PI / 180;
        double a = 0.5 - Math.cos((lat2 - lat1) * p) / 2 + Math.cos(lat1 * p) * Math.cos(lat2 * p) * (1 - Math.cos((lng2 - lng1) * p)) / 2;
        return 12742 * Math.asin(Math.sqrt(a));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
