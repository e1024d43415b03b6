/*
 * Stand-in for the rider backend's merchant sticker check, feedback and clock-in endpoints (part of the replacement
 * for the app's API server, see RiderServer). State: "stickChecks" (the merchants each rider checks the stickers of),
 * "feedbacks" (what riders sent), "punch" (the example video) and "checkLogs" (each clock-in and clock-out, by day).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class PunchEndpoints {

    private PunchEndpoints() {
    }

    static void register(RiderServer server) {
        JsonObject state = server.state();

        // The merchants whose stickers the rider checks, as RespBean.
        server.on("GET v1/riderAccount/mchStickCheck", true, call -> {
            JsonArray list = new JsonArray();
            for (JsonElement element : state.getAsJsonArray("stickChecks")) {
                JsonObject check = element.getAsJsonObject();
                if (RiderServer.riderId(call.rider).equals(RiderServer.str(check, "rid"))) list.add(check);
            }
            return list;
        });

        // The photos of one check: the merchant waits for review again (checkStatus 0) with these images.
        server.on("POST v1/riderAccount/upMchStickCheck", true, call -> {
            JsonObject check = stickCheck(state, call);
            String images = call.params.get("images");
            if (images == null || images.trim().isEmpty()) throw new RiderServer.Failure("1301", "请上传贴纸照片");
            check.addProperty("images", images);
            check.addProperty("checkStatus", 0);
            check.addProperty("checkTime", System.currentTimeMillis() / 1000);
            call.msg = "提交成功";
            return null;
        });

        server.on("POST v1/feedback/sendFeedback", true, call -> {
            String content = call.params.get("content");
            if (content == null || content.trim().isEmpty()) throw new RiderServer.Failure("1311", "请输入反馈内容");
            JsonObject feedback = new JsonObject();
            feedback.addProperty("id", server.newId());
            feedback.addProperty("rid", RiderServer.riderId(call.rider));
            feedback.addProperty("content", content);
            feedback.addProperty("images", call.params.containsKey("images") ? call.params.get("images") : "");
            feedback.addProperty("createTime", System.currentTimeMillis() / 1000);
            state.getAsJsonArray("feedbacks").add(feedback);
            call.msg = "感謝您的反饋";
            return null;
        });

        // Today's clock-in (startItem) and clock-out (stopItem) against the rider's working hours, as PunchBean.
        server.on("GET v1/riderCheckLog/get", true, call -> {
            JsonObject duty = call.rider.getAsJsonObject("duty");
            JsonObject in = checkLog(state, call.rider, "1");
            JsonObject out = checkLog(state, call.rider, "2");
            JsonObject punch = new JsonObject();
            String code = out != null ? "2" : in != null ? "1" : "0";
            punch.addProperty("code", code);
            punch.addProperty("codeDesc", "2".equals(code) ? "今日已打下班卡" : "1".equals(code) ? "今日已打上班卡" : "今日未打卡");
            punch.add("startItem", item(RiderServer.str(duty, "workStartTime"), in));
            punch.add("stopItem", item(RiderServer.str(duty, "workEndTime"), out));
            punch.add("exampleVideo", state.getAsJsonObject("punch").get("exampleVideo"));
            punch.add("exampleVideoPre", state.getAsJsonObject("punch").get("exampleVideoPre"));
            return punch;
        });

        // type 1 clocks in, type 2 out; once each a day, and out only after in.
        server.on("POST v1/riderCheckLog/add", true, call -> {
            String type = call.param("type");
            if (!"1".equals(type) && !"2".equals(type)) throw new RiderServer.Failure("1001", "打卡类型错误");
            String video = call.params.get("clockVideo");
            if (video == null || video.isEmpty()) throw new RiderServer.Failure("1321", "请上传打卡视频");
            if (checkLog(state, call.rider, type) != null) {
                throw new RiderServer.Failure("1322", "1".equals(type) ? "今日已打上班卡" : "今日已打下班卡");
            }
            if ("2".equals(type) && checkLog(state, call.rider, "1") == null) throw new RiderServer.Failure("1323", "请先打上班卡");
            JsonObject duty = call.rider.getAsJsonObject("duty");
            String time = RiderServer.now("HH:mm:ss");
            // In after the start of work is late, out before its end is early.
            boolean normal = "1".equals(type) ? time.compareTo(RiderServer.str(duty, "workStartTime")) <= 0
                    : time.compareTo(RiderServer.str(duty, "workEndTime")) >= 0;
            JsonObject log = new JsonObject();
            log.addProperty("id", server.newId());
            log.addProperty("rid", RiderServer.riderId(call.rider));
            log.addProperty("day", RiderServer.now("yyyy-MM-dd"));
            log.addProperty("type", type);
            log.addProperty("clockTime", time);
            log.addProperty("checkStatus", normal ? "1" : "2");
            log.addProperty("checkStatusDesc", normal ? "正常" : "1".equals(type) ? "遲到" : "早退");
            log.addProperty("clockVideo", video);
            log.addProperty("clockVideoPre", call.params.get("clockVideoPre"));
            log.addProperty("address", call.params.get("address"));
            log.addProperty("lng", call.params.get("lng"));
            log.addProperty("latlat", call.params.get("lat"));
            state.getAsJsonArray("checkLogs").add(log);
            JsonObject profile = call.rider.getAsJsonObject("profile");
            profile.addProperty("clockStatusToday", "1");
            profile.addProperty("clockStatusTodayDesc", "已打卡");
            call.msg = "打卡成功";
            return null;
        });
    }

    private static JsonObject stickCheck(JsonObject state, RiderServer.Call call) {
        String id = call.param("id");
        for (JsonElement element : state.getAsJsonArray("stickChecks")) {
            JsonObject check = element.getAsJsonObject();
            if (id.equals(RiderServer.str(check, "id")) && RiderServer.riderId(call.rider).equals(RiderServer.str(check, "rid"))) {
                return check;
            }
        }
        throw new RiderServer.Failure("9999", "商家不存在");
    }

    /** The rider's check of this type today, or null. */
    private static JsonObject checkLog(JsonObject state, JsonObject rider, String type) {
        String today = RiderServer.now("yyyy-MM-dd");
        for (JsonElement element : state.getAsJsonArray("checkLogs")) {
            JsonObject log = element.getAsJsonObject();
            if (RiderServer.riderId(rider).equals(RiderServer.str(log, "rid")) && today.equals(RiderServer.str(log, "day"))
                    && type.equals(RiderServer.str(log, "type"))) {
                return log;
            }
        }
        return null;
    }

    /** A CheckBean: the time due, and the check when there is one. */
    private static JsonObject item(String checkTime, JsonObject log) {
        JsonObject item = log == null ? new JsonObject() : log.deepCopy();
        item.remove("id");
        item.remove("rid");
        item.remove("day");
        item.remove("type");
        item.addProperty("checkTime", checkTime);
        if (log == null) item.addProperty("checkStatusDesc", "未打卡");
        return item;
    }
}
