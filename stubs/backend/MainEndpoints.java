/*
 * Stand-in for the rider backend (see RiderServer): the main screen's endpoints that read or change the rider — going
 * on and off duty, the auto-accept and new-crowd-order switches, the grab filter, the queue for orders and the
 * rider's work status. State: the riders (status 1/4 off duty, 3 on duty; duty.onDutySince; profile flags),
 * "askQueue" (the queued riders in order) and "grabFilter" (the names of the order types and sub-types, the regions).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

final class MainEndpoints {

    /** Order statuses that a rider still has to finish: grabbed, at shop, delivering, at the delivery point. */
    private static final List<String> UNDONE = Arrays.asList("2", "3", "4", "6");

    private MainEndpoints() {
    }

    static void register(RiderServer server) {
        JsonObject state = server.state();

        // status 2 starts work, 1 ends it; orderVal is the capacity, within the config's range for the rider's position
        server.on("POST v1/riderUser/setStatus", true, call -> {
            JsonObject rider = call.rider;
            String status = call.param("status");
            if (!status.equals("1") && !status.equals("2")) throw new RiderServer.Failure("1001", "參數錯誤 status");
            int orderVal = Integer.parseInt(call.param("orderVal"));
            int position = rider.getAsJsonObject("profile").get("position").getAsInt();
            JsonObject range = state.getAsJsonObject("config").getAsJsonObject(position == 1 || position == 5 ? "part" : "full");
            int min = range.get("min").getAsInt(), max = range.get("max").getAsInt();
            if (orderVal < min || orderVal > max) {
                throw new RiderServer.Failure("1201", "接單量須在 " + min + "-" + max + " 之間");
            }
            JsonObject duty = rider.getAsJsonObject("duty");
            long now = System.currentTimeMillis() / 1000;
            if (status.equals("2")) {
                JsonElement freeze = rider.getAsJsonObject("profile").get("freezeTime");
                if (freeze != null && freeze.getAsLong() > now) throw new RiderServer.Failure("1202", "賬號凍結中，暫不能開工");
                if (rider.get("status").getAsInt() != 3) duty.addProperty("onDutySince", now);
                rider.addProperty("status", 3);
                JsonObject fix = new JsonObject();
                fix.addProperty("longitude", call.params.get("longitude"));
                fix.addProperty("latitude", call.params.get("latitude"));
                rider.add("lastPosition", fix);
            } else {
                if (hasUndone(state, rider)) throw new RiderServer.Failure("1203", "還有未完成的訂單，暫不能收工");
                if (rider.get("status").getAsInt() == 3 && duty.has("onDutySince")) {
                    duty.addProperty("onlineSeconds", duty.get("onlineSeconds").getAsLong() + now - duty.get("onDutySince").getAsLong());
                }
                duty.remove("onDutySince");
                rider.addProperty("status", 4);
                leaveQueue(state, RiderServer.riderId(rider));
            }
            rider.addProperty("orderVal", orderVal);
            call.msg = status.equals("2") ? "開工成功" : "收工成功";
            return null;
        });

        // a toggle; auto-accept can only be switched on while on duty
        server.on("POST v1/riderUser/setAutoOrder", true, call -> {
            JsonObject profile = call.rider.getAsJsonObject("profile");
            boolean auto = !profile.get("autoOrderFlag").getAsBoolean();
            if (auto && call.rider.get("status").getAsInt() != 3) throw new RiderServer.Failure("1204", "請先開工再開啟自動接單");
            profile.addProperty("autoOrderFlag", auto);
            return auto;
        });

        server.on("POST v1/riderUser/setNewGrabNotify", true, call -> {
            String flag = call.param("flag");
            if (!flag.equals("1") && !flag.equals("0")) throw new RiderServer.Failure("1001", "參數錯誤 flag");
            call.rider.getAsJsonObject("profile").addProperty("newGrabNotify", flag);
            return null;
        });

        // the options of the grab filter (order types, sub-types, merchant and customer regions; "0" = all), each with
        // the count of the waiting orders that it matches as getHomeV2 filters them
        server.on("GET v1/riderOrder/getRiderGrabFilter", true, call -> {
            JsonObject filter = state.getAsJsonObject("grabFilter");
            JsonArray waiting = new JsonArray();
            for (JsonElement element : state.getAsJsonArray("orders")) {
                JsonObject order = element.getAsJsonObject();
                if ("1".equals(RiderServer.str(order, "status")) && RiderServer.str(order, "rid") == null) waiting.add(order);
            }
            JsonObject bean = new JsonObject();
            bean.add("orderType", options(filter.getAsJsonArray("orderTypes"), waiting, "orderType"));
            bean.add("orderDistanceType", options(filter.getAsJsonArray("subTypes"), waiting, "subType"));
            JsonArray regions = new JsonArray();
            for (JsonElement name : filter.getAsJsonArray("regions")) {
                JsonObject region = new JsonObject();
                region.add("id", name);
                region.add("name", name);
                regions.add(region);
            }
            bean.add("mchAreas", options(regions, waiting, "mchRegionName"));
            bean.add("userAreas", options(regions, waiting, "userRegionName"));
            return bean;
        });

        // status 1 may queue, 2 queued, 3 has undone orders; rowDesc: the riders ahead (all of them when not queued)
        server.on("GET v1/riderUser/askRanking", true, call -> {
            String rid = RiderServer.riderId(call.rider);
            JsonArray queue = state.getAsJsonArray("askQueue");
            JsonArray ranking = new JsonArray();
            int ahead = -1;
            for (JsonElement element : queue) {
                JsonObject entry = element.getAsJsonObject();
                JsonObject rider = riderById(state, RiderServer.str(entry, "rid"));
                if (rider == null) continue;
                if (rid.equals(RiderServer.str(entry, "rid"))) ahead = ranking.size();
                JsonObject profile = rider.getAsJsonObject("profile"), duty = rider.getAsJsonObject("duty");
                JsonObject row = new JsonObject();
                row.add("rid", profile.get("id"));
                row.add("photo", profile.get("photo"));
                row.add("nickname", profile.get("nickname"));
                row.add("speedLevelIcon", profile.get("speedLevelIcon"));
                row.add("createTime", entry.get("createTime"));
                row.add("avgDistDesc", duty.get("avgDistDesc"));
                row.add("curAging", duty.get("curAging"));
                ranking.add(row);
            }
            JsonObject bean = new JsonObject();
            bean.addProperty("status", hasUndone(state, call.rider) ? 3 : ahead >= 0 ? 2 : 1);
            bean.addProperty("rowDesc", String.valueOf(ahead >= 0 ? ahead : ranking.size()));
            bean.addProperty("pageDesc", "排隊人數 " + ranking.size() + "，按排隊先後派單");
            bean.add("ranking", ranking);
            return bean;
        });

        server.on("POST v1/riderUser/askOrder", true, call -> {
            String rid = RiderServer.riderId(call.rider);
            if (call.rider.get("status").getAsInt() != 3) throw new RiderServer.Failure("1205", "請先開工再排隊");
            if (hasUndone(state, call.rider)) throw new RiderServer.Failure("1206", "有訂單未完成，暫不能排隊");
            if (queued(state, rid)) throw new RiderServer.Failure("1207", "已在排隊中");
            JsonObject entry = new JsonObject();
            entry.addProperty("rid", rid);
            entry.addProperty("createTime", System.currentTimeMillis() / 1000);
            state.getAsJsonArray("askQueue").add(entry);
            call.msg = "排隊成功";
            return null;
        });

        server.on("POST v1/riderUser/unAskOrder", true, call -> {
            if (!leaveQueue(state, RiderServer.riderId(call.rider))) throw new RiderServer.Failure("1208", "未在排隊中");
            call.msg = "已取消排隊";
            return null;
        });

        server.on("GET v1/riderUser/getRiderWorkStatus", true, call -> {
            JsonObject bean = new JsonObject();
            bean.addProperty("haveAskOrder", queued(state, RiderServer.riderId(call.rider)) ? "1" : "0");
            bean.addProperty("haveUndone", hasUndone(state, call.rider) ? "1" : "0");
            return bean;
        });
    }

    /**
     * "All" (id "0") and each choice whose id is some waiting order's field (the order types once they have orders),
     * with the count of the waiting orders that have it.
     */
    private static JsonArray options(JsonArray choices, JsonArray waiting, String field) {
        JsonArray options = new JsonArray();
        options.add(option("0", "全部", waiting.size()));
        for (JsonElement element : choices) {
            JsonObject choice = element.getAsJsonObject();
            int count = 0;
            for (JsonElement order : waiting) {
                if (RiderServer.str(choice, "id").equals(RiderServer.str(order.getAsJsonObject(), field))) count++;
            }
            if (count > 0 || !field.equals("orderType")) options.add(option(RiderServer.str(choice, "id"), RiderServer.str(choice, "name"), count));
        }
        return options;
    }

    private static JsonObject option(String id, String name, int count) {
        JsonObject option = new JsonObject();
        option.addProperty("id", id);
        option.addProperty("name", name);
        option.addProperty("count", String.valueOf(count));
        option.addProperty("sel", false);
        option.addProperty("type", 0);
        return option;
    }

    static boolean hasUndone(JsonObject state, JsonObject rider) {
        String rid = RiderServer.riderId(rider);
        for (JsonElement element : state.getAsJsonArray("orders")) {
            JsonObject order = element.getAsJsonObject();
            if (rid.equals(RiderServer.str(order, "rid")) && UNDONE.contains(RiderServer.str(order, "status"))) return true;
        }
        return false;
    }

    private static boolean queued(JsonObject state, String rid) {
        for (JsonElement element : state.getAsJsonArray("askQueue")) {
            if (rid.equals(RiderServer.str(element.getAsJsonObject(), "rid"))) return true;
        }
        return false;
    }

    private static boolean leaveQueue(JsonObject state, String rid) {
        JsonArray queue = state.getAsJsonArray("askQueue");
        for (int i = 0; i < queue.size(); i++) {
            if (rid.equals(RiderServer.str(queue.get(i).getAsJsonObject(), "rid"))) {
                queue.remove(i);
                return true;
            }
        }
        return false;
    }

    private static JsonObject riderById(JsonObject state, String rid) {
        for (JsonElement element : state.getAsJsonArray("riders")) {
            if (rid.equals(RiderServer.riderId(element.getAsJsonObject()))) return element.getAsJsonObject();
        }
        return null;
    }
}
