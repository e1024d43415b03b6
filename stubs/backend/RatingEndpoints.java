/*
 * Part of the stand-in for the rider backend (RiderServer, which replaces the app's API server that can't be had
 * here): the customers' ratings of a rider (seed key "comments"), the system messages (key "messages"; the unread
 * count is answered by RiderServer), and the efficiency figures and grab rules, computed from the rider's orders
 * (key "orders", only read here) and the rules of key "agingRules". Times are epoch seconds, days and hours are
 * Macau's.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

final class RatingEndpoints {

    private static final TimeZone MACAU = TimeZone.getTimeZone("Asia/Macau");
    /** Order statuses from grabbed to before delivered: to shop, at shop, delivering, at the delivery point. */
    private static final List<String> HOLDING = Arrays.asList("2", "3", "4", "6");

    private RatingEndpoints() {
    }

    static void register(RiderServer server) {
        // type 0 all, 1 praise (4 stars or more), 2 average (3 to 4), 3 negative (below 3); newest first
        server.on("GET v1/riderComment/getComment", true, call -> {
            int type = Integer.parseInt(call.param("type"));
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject comment : ofRider(server.state().getAsJsonArray("comments"), call.rider)) {
                if (type == 0 || type == kind(comment.get("star").getAsFloat())) mine.add(comment);
            }
            mine.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
            JsonArray contents = new JsonArray();
            for (JsonObject comment : page(mine, call)) {
                JsonObject row = new JsonObject();
                for (String name : new String[]{"name", "photo", "star", "content", "labels"}) row.add(name, comment.get(name));
                contents.add(row);
            }
            JsonObject bean = figures(server.state().getAsJsonArray("comments"), call.rider);
            bean.add("commentContents", contents);
            return bean;
        });

        server.on("GET v1/message/page", true, call -> {
            List<JsonObject> mine = ofRider(server.state().getAsJsonArray("messages"), call.rider);
            mine.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
            JsonArray page = new JsonArray();
            for (JsonObject message : page(mine, call)) {
                JsonObject row = message.deepCopy();
                row.remove("rid");
                page.add(row);
            }
            return page;
        });

        server.on("POST v1/message/readAll", true, call -> {
            for (JsonObject message : ofRider(server.state().getAsJsonArray("messages"), call.rider)) {
                message.addProperty("readFlag", true);
            }
            call.msg = "已全部標為已讀";
            return null;
        });

        server.on("POST v1/message/read/{id}", true, call -> {
            for (JsonObject message : ofRider(server.state().getAsJsonArray("messages"), call.rider)) {
                if (call.param("id").equals(RiderServer.str(message, "id"))) {
                    message.addProperty("readFlag", true);
                    return null;
                }
            }
            throw new RiderServer.Failure("9999", "消息不存在");
        });

        server.on("POST v1/message/delete/{id}", true, call -> {
            JsonArray messages = server.state().getAsJsonArray("messages");
            for (JsonObject message : ofRider(messages, call.rider)) {
                if (call.param("id").equals(RiderServer.str(message, "id"))) {
                    messages.remove(message);
                    call.msg = "刪除成功";
                    return null;
                }
            }
            throw new RiderServer.Failure("9999", "消息不存在");
        });

        server.on("GET v1/riderUser/getAgingDetail", true, call -> {
            JsonObject rules = server.state().getAsJsonObject("agingRules");
            List<JsonObject> orders = ofRider(server.state().getAsJsonArray("orders"), call.rider);
            JsonArray agingList = new JsonArray();
            for (JsonElement element : rules.getAsJsonArray("periods")) {
                JsonObject period = element.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.add("timeDesc", period.get("timeDesc"));
                int aging = aging(orders, period.get("from").getAsInt(), period.get("to").getAsInt());
                row.addProperty("agingValue", aging < 0 ? "-" : String.valueOf(aging));
                agingList.add(row);
            }
            boolean late = late(rules, orders);
            JsonObject bean = new JsonObject();
            bean.add("agingList", agingList);
            bean.addProperty("baseAging", RiderServer.str(rules, "baseAging"));
            int aging = aging(orders, 0, 24);
            bean.addProperty("curAging", aging < 0 ? "-" : String.valueOf(aging));
            bean.addProperty("dayOrderNum", String.valueOf(today(orders)));
            bean.addProperty("limitOrderNum", String.valueOf(limit(rules, late)));
            bean.add("limitTypeDesc", rules.get(late ? "lateTypeDesc" : "typeDesc"));
            bean.add("limitAreaList", call.rider.get("areas"));
            return bean;
        });

        server.on("GET v1/riderUser/getGrabDetail", true, call -> {
            JsonObject rules = server.state().getAsJsonObject("agingRules");
            List<JsonObject> orders = ofRider(server.state().getAsJsonArray("orders"), call.rider);
            int limit = limit(rules, late(rules, orders));
            int holding = 0;
            for (JsonObject order : orders) {
                if (HOLDING.contains(RiderServer.str(order, "status"))) holding++;
            }
            List<String> areas = new ArrayList<>();
            for (JsonElement area : call.rider.getAsJsonArray("areas")) areas.add(area.getAsString());
            JsonArray dataList = new JsonArray();
            dataList.add(row("同時持有訂單上限", limit + " 單"));
            dataList.add(row("目前持有訂單", holding + " 單"));
            dataList.add(row("還可搶單", Math.max(0, limit - holding) + " 單"));
            dataList.add(row("今日已接訂單", today(orders) + " 單"));
            dataList.add(row("搶單區域", String.join("、", areas)));
            JsonObject bean = new JsonObject();
            bean.add("dataList", dataList);
            bean.addProperty("tip", String.format(Locale.US, "平均送達時效超過 %s 分鐘時，同時持有訂單上限由 %d 單降為 %d 單。",
                    RiderServer.str(rules, "baseAging"), rules.get("orderNum").getAsInt(), rules.get("lateOrderNum").getAsInt()));
            return bean;
        });
    }

    /** The records of the rider (field rid). */
    private static List<JsonObject> ofRider(JsonArray records, JsonObject rider) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement element : records) {
            if (RiderServer.riderId(rider).equals(RiderServer.str(element.getAsJsonObject(), "rid"))) mine.add(element.getAsJsonObject());
        }
        return mine;
    }

    /** The page of the call's page (from 1) and pageSize (default 10). */
    private static List<JsonObject> page(List<JsonObject> all, RiderServer.Call call) {
        int size = call.params.containsKey("pageSize") ? Integer.parseInt(call.param("pageSize")) : 10;
        int from = (Integer.parseInt(call.param("page")) - 1) * size;
        return from >= all.size() ? new ArrayList<>() : all.subList(Math.max(0, from), Math.min(all.size(), from + size));
    }

    /** The rider's rating figures, as the ratings screen and the profile show them: the average star, the number of ratings and the count of each kind. */
    static JsonObject figures(JsonArray comments, JsonObject rider) {
        int[] counts = new int[4];
        double stars = 0;
        for (JsonObject comment : ofRider(comments, rider)) {
            counts[0]++;
            counts[kind(comment.get("star").getAsFloat())]++;
            stars += comment.get("star").getAsFloat();
        }
        JsonObject figures = new JsonObject();
        figures.addProperty("avgVal", counts[0] == 0 ? 0 : Math.round(stars / counts[0] * 10) / 10f);
        figures.addProperty("totalComment", String.valueOf(counts[0]));
        figures.addProperty("praiseVal", counts[1]);
        figures.addProperty("averageVal", counts[2]);
        figures.addProperty("negativeVal", counts[3]);
        return figures;
    }

    private static int kind(float star) {
        return star >= 4 ? 1 : star >= 3 ? 2 : 3;
    }

    private static JsonObject row(String title, String value) {
        JsonObject row = new JsonObject();
        row.addProperty("title", title);
        row.addProperty("value", value);
        return row;
    }

    private static Calendar macau(long seconds) {
        Calendar calendar = Calendar.getInstance(MACAU);
        calendar.setTimeInMillis(seconds * 1000);
        return calendar;
    }

    /**
     * Average minutes from order to delivery of the delivered orders (status 5) ordered in the hours [from, to)
     * (to below from: across midnight), or -1 when there are none.
     */
    private static int aging(List<JsonObject> orders, int from, int to) {
        long minutes = 0;
        int count = 0;
        for (JsonObject order : orders) {
            if (!"5".equals(RiderServer.str(order, "status")) || !order.has("successTime")) continue;
            int hour = macau(order.get("createTime").getAsLong()).get(Calendar.HOUR_OF_DAY);
            if (from <= to ? hour >= from && hour < to : hour >= from || hour < to) {
                minutes += (order.get("successTime").getAsLong() - order.get("createTime").getAsLong()) / 60;
                count++;
            }
        }
        return count == 0 ? -1 : Math.round((float) minutes / count);
    }

    /** Whether the rider's average time to delivery is over the base aging. */
    private static boolean late(JsonObject rules, List<JsonObject> orders) {
        return aging(orders, 0, 24) > rules.get("baseAging").getAsInt();
    }

    private static int limit(JsonObject rules, boolean late) {
        return rules.get(late ? "lateOrderNum" : "orderNum").getAsInt();
    }

    /** The orders ordered today. */
    private static int today(List<JsonObject> orders) {
        Calendar now = macau(System.currentTimeMillis() / 1000);
        int count = 0;
        for (JsonObject order : orders) {
            Calendar created = macau(order.get("createTime").getAsLong());
            if (created.get(Calendar.YEAR) == now.get(Calendar.YEAR) && created.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)) count++;
        }
        return count;
    }
}
