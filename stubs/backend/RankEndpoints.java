/*
 * Part of the stand-in for the rider backend (see RiderServer): the ranking, red-packet ranking and reward-record
 * endpoints. Every figure is computed from the riders and their done orders (state "orders", status 5 with a
 * successTime; read only) and from this part's own records: "rankConfig" (the common config entries by configKey),
 * "rankFilters" (the ranking's filter lists and their defaults; farKm, the distance from shop to customer above which an
 * order is a far one), "rankScore" (points per near and per far order) and "rankRewards" (red packets the platform gave
 * a rider: rid, amount, time, nickName, photo, region). A rider's red packets are these and the tips of the rider's done orders.
 * Periods (type): 1 today, 2 this week, 3 yesterday, 4 this month; regions of the red-packet ranking: "rankRegions".
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import backend.RiderServer.Call;
import backend.RiderServer.Failure;

import static backend.RiderServer.str;

final class RankEndpoints {

    private RankEndpoints() {
    }

    static void register(RiderServer server) {
        JsonObject state = server.state();

        server.on("GET v1/common/getConfig", true, call -> {
            JsonElement config = state.getAsJsonObject("rankConfig").get(call.param("configKey"));
            if (config == null) throw new Failure("1501", "配置不存在");
            return config;
        });

        server.on("GET v1/scoreLog/getRankingFilterTab", true, call -> {
            JsonObject filters = state.getAsJsonObject("rankFilters").deepCopy();
            filters.remove("farKm");
            return filters;
        });

        // The older screen's tabs: the distance choices of the filters.
        server.on("GET v1/scoreLog/getRankingTab", true, call -> state.getAsJsonObject("rankFilters").get("isFarList"));

        RiderServer.Endpoint ranking = call -> ranking(server, call);
        server.on("GET v1/scoreLog/getRanking", true, ranking);
        server.on("GET v1/scoreLog/getRankingV2", true, ranking);

        // Riders by the red packets they got in the period in the region (the shop's region for a tip), most first.
        server.on("GET v1/scoreLog/getRankingForRed", true, call -> {
            long[] period = period(Integer.parseInt(call.param("type")));
            JsonArray names = state.getAsJsonObject("rankRegions").getAsJsonArray(call.param("region"));
            if (names == null) throw new Failure("1502", "區域不存在");
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement element : state.getAsJsonArray("riders")) {
                JsonObject profile = element.getAsJsonObject().getAsJsonObject("profile");
                BigDecimal sum = BigDecimal.ZERO;
                long last = 0;
                for (JsonObject packet : redPackets(state, str(profile, "id"), period[0], period[1])) {
                    if (!names.contains(packet.get("region"))) continue;
                    sum = sum.add(packet.get("amount").getAsBigDecimal());
                    last = Math.max(last, packet.get("createTime").getAsLong());
                }
                if (last == 0) continue;
                JsonObject red = new JsonObject();
                red.addProperty("amount", money(sum));
                red.addProperty("createTime", last);
                red.add("nickName", profile.get("nickname"));
                red.add("photo", profile.get("photo"));
                list.add(red);
            }
            list.sort((a, b) -> b.get("amount").getAsBigDecimal().compareTo(a.get("amount").getAsBigDecimal()));
            JsonArray array = new JsonArray();
            for (JsonObject red : list) array.add(red);
            return array;
        });

        // The calling rider's red packets in the month of time (epoch seconds), newest first, a page of them, and the
        // month's total.
        server.on("GET v1/riderOrder/getRedList", true, call -> {
            long time = Long.parseLong(call.param("time"));
            int page = Integer.parseInt(call.param("page")), size = Integer.parseInt(call.param("pageSize"));
            if (page < 1 || size < 1) throw new Failure("1001", "分頁參數錯誤");
            List<JsonObject> packets = redPackets(state, RiderServer.riderId(call.rider), monthStart(time, 0), monthStart(time, 1));
            BigDecimal total = BigDecimal.ZERO;
            JsonArray list = new JsonArray();
            for (int i = 0; i < packets.size(); i++) {
                JsonObject packet = packets.get(i);
                total = total.add(packet.get("amount").getAsBigDecimal());
                if (i >= (page - 1) * size && i < page * size) {
                    packet.remove("region");
                    list.add(packet);
                }
            }
            JsonObject reward = new JsonObject();
            reward.addProperty("amount", money(total));
            reward.add("list", list);
            return reward;
        });
    }

    /**
     * The riders with done orders in the period (type), distance (isFar: 1 all, 2 near, 3 far) and shift, ranked by
     * sortType (1 orders, 2 score); a page of them when page and pageSize are sent.
     */
    private static JsonArray ranking(RiderServer server, Call call) {
        JsonObject state = server.state();
        JsonObject filters = state.getAsJsonObject("rankFilters");
        JsonObject points = state.getAsJsonObject("rankScore");
        long[] period = period(Integer.parseInt(call.param("type")));
        int isFar = Integer.parseInt(call.param("isFar"));
        int sort = call.params.containsKey("sortType") ? Integer.parseInt(call.param("sortType")) : 1;
        int[] shift = shift(filters, call.params.containsKey("shift") ? Integer.parseInt(call.param("shift")) : 0);
        double farKm = filters.get("farKm").getAsDouble();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : state.getAsJsonArray("riders")) {
            JsonObject rider = element.getAsJsonObject();
            int orders = 0, near = 0, far = 0;
            double km = 0, minutes = 0;
            Set<String> shops = new HashSet<>();
            for (JsonObject order : WalletEndpoints.done(state, RiderServer.riderId(rider), period[0], period[1])) {
                double distance = distance(order);
                if (isFar == 2 && distance > farKm || isFar == 3 && distance <= farKm) continue;
                Calendar at = Calendar.getInstance();
                at.setTimeInMillis(order.get("successTime").getAsLong() * 1000);
                int minute = at.get(Calendar.HOUR_OF_DAY) * 60 + at.get(Calendar.MINUTE);
                if (minute < shift[0] || minute >= shift[1]) continue;
                orders++;
                if (distance > farKm) far++;
                else near++;
                km += distance;
                minutes += (order.get("successTime").getAsLong() - order.get("createTime").getAsLong()) / 60.0;
                shops.add(str(order, "merchantName"));
            }
            if (orders == 0) continue;
            JsonObject profile = rider.getAsJsonObject("profile");
            int score = near * points.get("near").getAsInt() + far * points.get("far").getAsInt();
            JsonObject row = new JsonObject();
            row.add("rid", profile.get("id"));
            row.add("jobNumber", profile.get("jobNumber"));
            row.add("nickname", profile.get("nickname"));
            row.add("photo", profile.get("photo"));
            row.add("speedLevelIcon", profile.get("speedLevelIcon"));
            row.add("areas", rider.get("areas"));
            row.addProperty("orderVal", String.valueOf(orders));
            row.addProperty("score", score);
            row.addProperty("nearCount", String.valueOf(near));
            row.addProperty("farCount", String.valueOf(far));
            row.addProperty("peopleCount", String.valueOf(near));
            row.addProperty("grabCount", String.valueOf(far));
            row.addProperty("storeCount", String.valueOf(shops.size()));
            row.addProperty("avgDistDesc", String.format(Locale.US, "%.1fkm", km / orders));
            row.addProperty("curAgingDesc", Math.round(minutes / orders) + "分鐘");
            row.addProperty("descText", sort == 2 ? score + "分" : orders + "單");
            rows.add(row);
        }
        rows.sort((a, b) -> sort == 2 ? b.get("score").getAsInt() - a.get("score").getAsInt()
                : Integer.parseInt(str(b, "orderVal")) - Integer.parseInt(str(a, "orderVal")));
        JsonArray list = new JsonArray();
        int from = 0, to = rows.size();
        if (call.params.containsKey("page") && call.params.containsKey("pageSize")) {
            int page = Integer.parseInt(call.param("page")), size = Integer.parseInt(call.param("pageSize"));
            if (page < 1 || size < 1) throw new Failure("1001", "分頁參數錯誤");
            from = Math.min(rows.size(), (page - 1) * size);
            to = Math.min(rows.size(), page * size);
        }
        for (int i = from; i < to; i++) {
            rows.get(i).addProperty("rank", String.valueOf(i + 1));
            list.add(rows.get(i));
        }
        return list;
    }

    /** [from, to) in epoch seconds of the period type: 1 today, 2 this week, 3 yesterday, 4 this month. */
    private static long[] period(int type) {
        long today = OrderEndpoints.dayStart(OrderEndpoints.now());
        switch (type) {
            case 1:
                return new long[]{today, today + 86400};
            case 2:
                Calendar week = Calendar.getInstance();
                week.setTimeInMillis(today * 1000);
                week.set(Calendar.DAY_OF_WEEK, week.getFirstDayOfWeek());
                return new long[]{week.getTimeInMillis() / 1000, today + 86400};
            case 3:
                return new long[]{today - 86400, today};
            case 4:
                return new long[]{monthStart(today, 0), monthStart(today, 1)};
            default:
                throw new Failure("1503", "日期類型錯誤");
        }
    }

    /** The minutes of the day [start, end) of the shift value (0: the whole day). */
    private static int[] shift(JsonObject filters, int value) {
        for (JsonElement element : filters.getAsJsonArray("shiftList")) {
            JsonObject shift = element.getAsJsonObject();
            if (shift.get("value").getAsInt() == value) return new int[]{minutes(str(shift, "start")), minutes(str(shift, "end"))};
        }
        throw new Failure("1504", "班次不存在");
    }

    private static int minutes(String time) {
        String[] parts = time.split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }


    /** The rider's red packets in [from, to), newest first: the platform's and the tips of done orders. */
    private static List<JsonObject> redPackets(JsonObject state, String rid, long from, long to) {
        List<JsonObject> packets = new ArrayList<>();
        for (JsonElement element : state.getAsJsonArray("rankRewards")) {
            JsonObject reward = element.getAsJsonObject();
            long time = reward.get("time").getAsLong();
            if (!rid.equals(str(reward, "rid")) || time < from || time >= to) continue;
            JsonObject packet = new JsonObject();
            packet.add("amount", reward.get("amount"));
            packet.addProperty("createTime", time);
            packet.add("nickName", reward.get("nickName"));
            packet.add("photo", reward.get("photo"));
            packet.add("region", reward.get("region"));
            packets.add(packet);
        }
        for (JsonObject order : WalletEndpoints.done(state, rid, from, to)) {
            String tip = str(order, "tipFee");
            if (tip == null || tip.isEmpty() || new BigDecimal(tip).signum() <= 0) continue;
            JsonObject packet = new JsonObject();
            packet.addProperty("amount", money(new BigDecimal(tip)));
            packet.add("createTime", order.get("successTime"));
            packet.add("nickName", order.get("receiverName"));
            packet.addProperty("photo", "");
            packet.add("region", order.get("mchRegionName"));
            packets.add(packet);
        }
        packets.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
        return packets;
    }

    /** Kilometres from the order's shop to its customer (great-circle). */
    private static double distance(JsonObject order) {
        double lat1 = Math.toRadians(Double.parseDouble(str(order, "merchantLatitude")));
        double lat2 = Math.toRadians(Double.parseDouble(str(order, "receiverLatitude")));
        double dLng = Math.toRadians(Double.parseDouble(str(order, "receiverLongitude")) - Double.parseDouble(str(order, "merchantLongitude")));
        double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(a));
    }

    /** The start of the month that holds seconds, moved by months. */
    private static long monthStart(long seconds, int months) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(OrderEndpoints.dayStart(seconds) * 1000);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, months);
        return calendar.getTimeInMillis() / 1000;
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
