/*
 * Part of the stand-in for the rider backend (see RiderServer): the wallet, income, finished-order, score, level,
 * penalty and appeal endpoints. Figures are computed from the rider's done orders (state "orders", status 5, read
 * only) and from this part's own records: "walletFees" (the rider's fee of an order without fee items, by order type),
 * "walletScore" (the month's starting score and the points per done order), "walletLevels", "walletFines" (penalties,
 * in points; read once listed) and "walletAppeals" (one per fine; status 0 waiting, 1 in review, 2 done with
 * appealStatus 1 upheld, which takes the fine's points back, or 2 refused). Days and months are those of Macau.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import backend.RiderServer.Call;
import backend.RiderServer.Failure;

import static backend.RiderServer.str;

final class WalletEndpoints {

    private static final TimeZone MACAU = TimeZone.getTimeZone("Asia/Macau");

    private WalletEndpoints() {
    }

    static void register(RiderServer server) {
        JsonObject state = server.state();

        server.on("GET v1/riderAccount/getAccount", true, call -> {
            long now = OrderEndpoints.now();
            JsonObject wallet = new JsonObject();
            List<JsonObject> today = done(state, call.rider, dayStart(now), dayStart(now) + 86400);
            wallet.addProperty("todayOrder", String.valueOf(today.size()));
            wallet.addProperty("todayRevenue", money(revenue(state, today)));
            wallet.addProperty("nowRevenue", money(revenue(state, done(state, call.rider, monthStart(now, 0), monthStart(now, 1)))));
            wallet.addProperty("lastRevenue", money(revenue(state, done(state, call.rider, monthStart(now, -1), monthStart(now, 0)))));
            int unread = 0;
            for (JsonObject fine : fines(state, call.rider, 0, Long.MAX_VALUE)) {
                if (!fine.get("read").getAsBoolean()) unread++;
            }
            wallet.addProperty("unreadFine", String.valueOf(unread));
            return wallet;
        });

        server.on("GET v1/scoreLog/getUserScore", true, call -> {
            long now = OrderEndpoints.now();
            JsonObject rule = state.getAsJsonObject("walletScore");
            int gained = done(state, call.rider, monthStart(now, 0), monthStart(now, 1)).size() * rule.get("perOrder").getAsInt();
            int deducted = deducted(state, call.rider, monthStart(now, 0), monthStart(now, 1));
            JsonObject score = new JsonObject();
            score.addProperty("score", String.valueOf(rule.get("monthStart").getAsInt() + gained - deducted));
            score.addProperty("retribution", String.valueOf(deducted));
            score.addProperty("sum", String.valueOf(gained));
            return score;
        });

        // Each level with this month's done orders: diff 0 marks the rider's level, a higher one the orders still
        // needed, a lower one how far past it the rider is (negative).
        server.on("GET v1/scoreLog/getLevelList", true, call -> {
            long now = OrderEndpoints.now();
            int orders = done(state, call.rider, monthStart(now, 0), monthStart(now, 1)).size();
            JsonArray levels = state.getAsJsonArray("walletLevels");
            int current = 0;
            for (int i = 0; i < levels.size(); i++) {
                if (levels.get(i).getAsJsonObject().get("min").getAsInt() <= orders) current = i;
            }
            JsonArray list = new JsonArray();
            for (int i = 0; i < levels.size(); i++) {
                JsonObject level = levels.get(i).getAsJsonObject().deepCopy();
                int diff = i == current ? 0 : level.get("min").getAsInt() - orders;
                level.addProperty("diff", String.valueOf(diff));
                level.addProperty("diffDesc", diff == 0 ? "當前等級" : diff > 0 ? "還差" + diff + "單" : "已達成");
                level.addProperty("orderVal", orders);
                list.add(level);
            }
            return list;
        });

        server.on("GET v1/riderAccount/getTodayAccountList", true, call -> {
            long now = OrderEndpoints.now();
            List<JsonObject> today = done(state, call.rider, dayStart(now), dayStart(now) + 86400);
            return accountList(state, today, call);
        });

        // time: any moment of the month asked for (epoch seconds)
        server.on("GET v1/riderAccount/getLastAccountList", true, call -> {
            long time = Long.parseLong(call.param("time"));
            return accountList(state, done(state, call.rider, monthStart(time, 0), monthStart(time, 1)), call);
        });

        // type 1 today, 2 yesterday, 3 the day before: the rider's orders done that day, newest first
        server.on("GET v1/riderOrder/getToDayOrder", true, call -> {
            int type = Integer.parseInt(call.param("type"));
            if (type < 1 || type > 3) throw new Failure("1401", "日期類型錯誤");
            long day = dayStart(OrderEndpoints.now()) - (type - 1) * 86400L;
            JsonArray list = new JsonArray();
            for (JsonObject order : page(done(state, call.rider, day, day + 86400), call)) {
                JsonObject item = order.deepCopy();
                for (String internal : new String[]{"rid", "goods", "feeItems", "fees", "createTime"}) item.remove(internal);
                list.add(item);
            }
            return list;
        });

        // The month's fines, newest first, as Amerce2Bean; the ones listed count as read.
        server.on("GET v1/riderOrder/getFineOrder", true, call -> {
            long time = Long.parseLong(call.param("time"));
            JsonArray vos = new JsonArray();
            for (JsonObject fine : page(fines(state, call.rider, monthStart(time, 0), monthStart(time, 1)), call)) {
                fine.addProperty("read", true);
                JsonObject vo = new JsonObject();
                for (String same : new String[]{"id", "orderId", "pickupCode", "typeName", "reason", "score", "createTime"}) {
                    vo.add(same, fine.get(same));
                }
                JsonObject appeal = appeal(state, str(fine, "id"));
                // null: this fine can't be appealed; "0": not appealed yet; "1": appealed
                vo.add("isAppeal", !fine.get("appealable").getAsBoolean() ? null : new JsonPrimitive(appeal == null ? "0" : "1"));
                vos.add(vo);
            }
            JsonObject amerce = new JsonObject();
            amerce.add("fineVOs", vos);
            amerce.addProperty("score", String.valueOf(deducted(state, call.rider, monthStart(time, 0), monthStart(time, 1))));
            return amerce;
        });

        // The points deducted in the month (fines whose appeal was upheld don't count).
        server.on("GET v1/riderOrder/getFineScore", true, call -> {
            long time = Long.parseLong(call.param("time"));
            return new JsonPrimitive(String.valueOf(deducted(state, call.rider, monthStart(time, 0), monthStart(time, 1))));
        });

        server.on("POST v1/riderAppeal/save", true, call -> {
            JsonObject fine = fine(state, call);
            String content = call.params.get("content");
            if (content == null || content.trim().isEmpty()) throw new Failure("1411", "請填寫申訴說明");
            if (!fine.get("appealable").getAsBoolean()) throw new Failure("1412", "該罰單不可申訴");
            if (appeal(state, str(fine, "id")) != null) throw new Failure("1413", "該罰單已申訴，請勿重複提交");
            JsonObject profile = call.rider.getAsJsonObject("profile");
            JsonObject appeal = new JsonObject();
            appeal.addProperty("id", server.newId());
            appeal.add("scoreLogId", fine.get("id"));
            appeal.add("rid", fine.get("rid"));
            appeal.addProperty("content", content);
            // the photo addresses, comma separated (empty pieces dropped)
            List<String> pics = new ArrayList<>();
            for (String pic : (call.params.get("pics") == null ? "" : call.params.get("pics")).split(",")) {
                if (!pic.trim().isEmpty()) pics.add(pic.trim());
            }
            appeal.addProperty("pics", String.join(",", pics));
            appeal.addProperty("createTime", format(OrderEndpoints.now()));
            appeal.addProperty("status", "0");
            appeal.add("appealStatus", null);
            appeal.addProperty("procText", "");
            appeal.addProperty("procTime", "");
            appeal.add("avatar", profile.get("photo"));
            appeal.add("nickname", profile.get("nickname"));
            appeal.addProperty("delFlag", 0);
            state.getAsJsonArray("walletAppeals").add(appeal);
            call.msg = "申訴已提交，請等待審核";
            return null;
        });

        server.on("GET v1/riderAppeal/get", true, call -> {
            JsonObject appeal = appeal(state, str(fine(state, call), "id"));
            if (appeal == null) throw new Failure("1414", "該罰單尚未申訴");
            return appeal;
        });
    }

    // ------------------------------------------------------------------ records

    private static List<JsonObject> done(JsonObject state, JsonObject rider, long from, long to) {
        return done(state, RiderServer.riderId(rider), from, to);
    }

    /** The done orders of rider rid with successTime in [from, to), newest first. */
    static List<JsonObject> done(JsonObject state, String rid, long from, long to) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject order : OrderEndpoints.orders(state)) {
            if (rid.equals(str(order, "rid")) && "5".equals(str(order, "status")) && order.has("successTime")) {
                long time = order.get("successTime").getAsLong();
                if (time >= from && time < to) found.add(order);
            }
        }
        found.sort((a, b) -> Long.compare(b.get("successTime").getAsLong(), a.get("successTime").getAsLong()));
        return found;
    }

    /** What the rider earns for a done order: its fee items (or the fee for its type) and the tip. */
    private static BigDecimal fee(JsonObject state, JsonObject order) {
        BigDecimal fee = BigDecimal.ZERO;
        if (order.has("fees")) {
            for (String name : order.getAsJsonObject("fees").keySet()) {
                if (name.endsWith("Fee")) fee = fee.add(order.getAsJsonObject("fees").get(name).getAsBigDecimal());
            }
        } else {
            fee = state.getAsJsonObject("walletFees").get(str(order, "type")).getAsBigDecimal();
        }
        String tip = str(order, "tipFee");
        return tip == null || tip.isEmpty() ? fee : fee.add(new BigDecimal(tip));
    }

    private static BigDecimal revenue(JsonObject state, List<JsonObject> orders) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject order : orders) sum = sum.add(fee(state, order));
        return sum;
    }

    /** OrderHistoryBean: one income line per done order (a page of them) and total, the number of those orders. */
    private static JsonObject accountList(JsonObject state, List<JsonObject> orders, Call call) {
        JsonArray vo = new JsonArray();
        for (JsonObject order : page(orders, call)) {
            JsonObject line = new JsonObject();
            line.add("id", order.get("id"));
            line.addProperty("amount", money(fee(state, order)));
            line.add("createTime", order.get("successTime"));
            line.addProperty("description", "訂單 " + str(order, "orderId"));
            line.add("merchantName", order.get("merchantName"));
            line.addProperty("photo", order.has("mchImage") ? str(order, "mchImage") : "");
            line.addProperty("type", 1);
            vo.add(line);
        }
        JsonObject history = new JsonObject();
        history.addProperty("total", String.valueOf(orders.size()));
        history.add("vo", vo);
        return history;
    }

    /** The rider's fines with createTime in [from, to), newest first. */
    static List<JsonObject> fines(JsonObject state, JsonObject rider, long from, long to) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : state.getAsJsonArray("walletFines")) {
            JsonObject fine = element.getAsJsonObject();
            long time = fine.get("createTime").getAsLong();
            if (RiderServer.riderId(rider).equals(str(fine, "rid")) && time >= from && time < to) found.add(fine);
        }
        found.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
        return found;
    }

    /** The points of the rider's fines in [from, to) but those whose appeal was upheld. */
    private static int deducted(JsonObject state, JsonObject rider, long from, long to) {
        int points = 0;
        for (JsonObject fine : fines(state, rider, from, to)) {
            JsonObject appeal = appeal(state, str(fine, "id"));
            if (appeal == null || !"2".equals(str(appeal, "status")) || !"1".equals(str(appeal, "appealStatus"))) {
                points += fine.get("score").getAsInt();
            }
        }
        return points;
    }

    /** The calling rider's fine named by scoreLogId. */
    private static JsonObject fine(JsonObject state, Call call) {
        String id = call.param("scoreLogId");
        for (JsonElement element : state.getAsJsonArray("walletFines")) {
            JsonObject fine = element.getAsJsonObject();
            if (id.equals(str(fine, "id")) && RiderServer.riderId(call.rider).equals(str(fine, "rid"))) return fine;
        }
        throw new Failure("1410", "罰單不存在");
    }

    private static JsonObject appeal(JsonObject state, String fineId) {
        for (JsonElement element : state.getAsJsonArray("walletAppeals")) {
            if (fineId.equals(str(element.getAsJsonObject(), "scoreLogId"))) return element.getAsJsonObject();
        }
        return null;
    }

    private static List<JsonObject> page(List<JsonObject> all, Call call) {
        int page = Integer.parseInt(call.param("page")), size = Integer.parseInt(call.param("pageSize"));
        if (page < 1 || size < 1) throw new Failure("1001", "分頁參數錯誤");
        return all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size));
    }

    // ------------------------------------------------------------------ time and money

    private static long dayStart(long seconds) {
        return OrderEndpoints.dayStart(seconds);
    }

    /** The start of the month that holds seconds, moved by months. */
    private static long monthStart(long seconds, int months) {
        Calendar calendar = Calendar.getInstance(MACAU);
        calendar.setTimeInMillis(dayStart(seconds) * 1000);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, months);
        return calendar.getTimeInMillis() / 1000;
    }

    private static String format(long seconds) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        format.setTimeZone(MACAU);
        return format.format(new Date(seconds * 1000));
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
