/*
 * Part of the stand-in rider backend (RiderServer), which can't be had here: the shift endpoints of request/ApiService
 * (v1/shift/...): the rider's week (listShiftDate), the time slots a rider offers (listShiftDateConfig,
 * submitShiftDateConfig), leave (getLeaveType, listLeaveDate, submitLeaveApply, quitLeaveApply, listLeaveRiderByDate)
 * and the published rosters that a rider confirms (getWaitConfirm, confirm).
 * State: the top-level key "schedule" of seed.json. A roster is one published week of one rider, whose days take the
 * rider's "pattern" shift by weekday (1 = Monday; "" = day off); the slots a rider offers are kept by date and fall back
 * to the weekday "availability". Rosters and leaves may name their week relative to the current one ("week": 0 this
 * week, 1 next; a leave also its "day", 1 = Monday) and then get their dates on the next shift request.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

import static backend.RiderServer.Failure;
import static backend.RiderServer.riderId;
import static backend.RiderServer.str;

/**
 * Serves the shift routes from the shared schedule state, and each route is wrapped so that
 * rosters and leaves still named by relative week get fixed dates from the current Monday before
 * the handler runs. A day's view takes a leave first, then a published roster's pattern shift,
 * then the rider's offered slots, marking these cases with shiftId -1 and -2. Saving slots checks
 * every sent day (format, order, overlap, editable) before storing any, so one bad day leaves the
 * stored slots unchanged. Days equal to their current slots are skipped. Leave requests and
 * cancels accept only dates after today, and requests are limited by a per-day leaveQuota counted
 * across all riders.
 */
final class ScheduleEndpoints {

    private static final String[] WEEK_DAYS = {"週一", "週二", "週三", "週四", "週五", "週六", "週日"};

    private ScheduleEndpoints() {
    }

    static void register(RiderServer server) {
        JsonObject schedule = server.state().getAsJsonObject("schedule");

        on(server, "GET v1/shift/listShiftDate", call -> {
            JsonArray days = new JsonArray();
            for (LocalDate date : range(call)) days.add(day(server, call.rider, date));
            JsonObject week = new JsonObject();
            week.addProperty("title", title(range(call)));
            week.addProperty("isShow", "1");
            week.addProperty("descText", "如需調整排班，請聯絡排班專員 " + str(server.state().getAsJsonObject("config"), "schedulingPhone"));
            week.addProperty("btnText", "請假");
            week.addProperty("btnDisable", schedule.getAsJsonArray("leaveTypes").size() == 0);
            week.add("dateList", days);
            return week;
        });

        on(server, "GET v1/shift/listShiftDateConfig", call -> {
            JsonArray days = new JsonArray();
            boolean anyEditable = false;
            for (LocalDate date : range(call)) {
                JsonObject day = new JsonObject();
                boolean editable = editable(server, call.rider, date);
                anyEditable |= editable;
                dateFields(day, date);
                JsonObject roster = roster(server, riderId(call.rider), date);
                JsonObject shift = roster == null ? null : shift(server, call.rider, date);
                day.addProperty("shiftId", shift == null ? "" : str(shift, "shiftId"));
                day.addProperty("shiftName", shift == null ? null : str(shift, "shiftName"));
                day.addProperty("shiftFontColor", shift == null ? null : str(shift, "shiftFontColor"));
                day.addProperty("tag", roster == null ? null : "已發佈");
                day.addProperty("isEdit", editable ? 1 : 0);
                day.addProperty("btnDisable", editable ? 0 : 1);
                day.add("timeList", slots(server, call.rider, date).deepCopy());
                days.add(day);
            }
            JsonObject week = new JsonObject();
            week.addProperty("title", title(range(call)));
            week.addProperty("isShow", "1");
            week.addProperty("descText", "可設定明天起 " + schedule.get("settingWeeks").getAsInt() + " 週內未發佈的日子");
            week.addProperty("btnText", "編輯");
            week.addProperty("btnDisable", !anyEditable);
            week.add("dateList", days);
            return week;
        });

        on(server, "POST v1/shift/submitShiftDateConfig", call -> {
            if (call.body == null || !call.body.isJsonArray()) throw new Failure("1001", "缺少參數 dateList");
            if (!schedule.get("settingOpen").getAsBoolean()) throw new Failure("2001", "排班設定已截止，暫不可修改");
            JsonObject offered = plan(server, call.rider).getAsJsonObject("slots");
            JsonObject changed = new JsonObject();
            for (JsonElement element : call.body.getAsJsonArray()) {
                JsonObject day = element.getAsJsonObject();
                LocalDate date = date(str(day, "date"));
                JsonArray times = checkedSlots(date, day.get("timeList"));
                if (times.equals(slots(server, call.rider, date))) continue;
                if (!editable(server, call.rider, date)) throw new Failure("2002", date + " 的排班不可修改");
                changed.add(date.toString(), times);
            }
            for (String date : changed.keySet()) offered.add(date, changed.get(date));
            call.msg = "排班已保存";
            return null;
        });

        on(server, "GET v1/shift/getLeaveType", call -> {
            JsonArray types = new JsonArray();
            for (JsonElement element : schedule.getAsJsonArray("leaveTypes")) {
                JsonObject type = new JsonObject();
                type.add("leaveType", element.getAsJsonObject().get("leaveType"));
                type.add("leaveName", element.getAsJsonObject().get("leaveName"));
                types.add(type);
            }
            return types;
        });

        on(server, "GET v1/shift/listLeaveDate", call -> {
            JsonArray days = new JsonArray();
            LocalDate today = LocalDate.now();
            for (LocalDate date : range(call)) {
                JsonObject day = new JsonObject();
                dateFields(day, date);
                JsonObject own = leave(server, riderId(call.rider), date);
                int stock = schedule.get("leaveQuota").getAsInt() - leavesOn(server, date).size();
                day.addProperty("stock", Math.max(stock, 0));
                day.addProperty("stockDesc", stock > 0 ? "剩餘名額 " + stock : "名額已滿");
                day.addProperty("stockDescFontColor", stock > 0 ? "#11B111" : "#A8ACBB");
                day.addProperty("reason", own == null ? null : str(own, "reason"));
                day.addProperty("tag", own == null ? null : str(own, "leaveName"));
                day.addProperty("viewApplyBtn", own == null && stock > 0 && date.isAfter(today) ? 1 : 0);
                day.addProperty("viewQuitBtn", own != null && date.isAfter(today) ? 1 : 0);
                day.addProperty("viewDetailBtn", offRiders(server, call.rider, date).size() > 0 ? 1 : 0);
                days.add(day);
            }
            return days;
        });

        on(server, "POST v1/shift/submitLeaveApply", call -> {
            JsonObject body = body(call);
            LocalDate date = date(str(body, "date"));
            JsonObject type = leaveType(server, body);
            String rid = riderId(call.rider);
            if (!date.isAfter(LocalDate.now())) throw new Failure("3001", "只能申請明天起的假期");
            if (leave(server, rid, date) != null) throw new Failure("3002", date + " 已申請請假，不可重複申請");
            if (leavesOn(server, date).size() >= schedule.get("leaveQuota").getAsInt()) throw new Failure("3003", date + " 請假名額已滿");
            JsonObject leave = new JsonObject();
            leave.addProperty("id", server.newId());
            leave.addProperty("rid", rid);
            leave.addProperty("date", date.toString());
            leave.add("leaveType", type.get("leaveType"));
            leave.add("leaveName", type.get("leaveName"));
            leave.addProperty("reason", str(body, "reason") == null ? str(type, "leaveName") : str(body, "reason"));
            leave.addProperty("createTime", System.currentTimeMillis() / 1000);
            schedule.getAsJsonArray("leaves").add(leave);
            call.msg = "請假申請成功";
            return null;
        });

        on(server, "POST v1/shift/quitLeaveApply", call -> {
            JsonObject body = body(call);
            LocalDate date = date(str(body, "date"));
            JsonObject type = leaveType(server, body);
            JsonObject leave = leave(server, riderId(call.rider), date);
            if (leave == null || !leave.get("leaveType").equals(type.get("leaveType"))) {
                throw new Failure("3004", date + " 沒有可撤銷的" + str(type, "leaveName"));
            }
            if (!date.isAfter(LocalDate.now())) throw new Failure("3005", "已開始的假期不可撤銷");
            schedule.getAsJsonArray("leaves").remove(leave);
            call.msg = "已撤銷請假";
            return null;
        });

        on(server, "GET v1/shift/listLeaveRiderByDate", call -> {
            JsonArray names = new JsonArray();
            for (String name : offRiders(server, call.rider, date(call.param("date")))) names.add(name);
            return names;
        });

        on(server, "GET v1/shift/getWaitConfirm", call -> {
            JsonObject pending = null;
            for (JsonElement element : schedule.getAsJsonArray("rosters")) {
                JsonObject roster = element.getAsJsonObject();
                if (!riderId(call.rider).equals(str(roster, "rid")) || roster.get("confirmed").getAsBoolean()) continue;
                if (pending == null || str(roster, "begDate").compareTo(str(pending, "begDate")) < 0) pending = roster;
            }
            JsonObject wait = new JsonObject();
            wait.addProperty("isShow", pending == null ? "0" : "1");
            if (pending == null) return wait;
            List<LocalDate> dates = dates(date(str(pending, "begDate")), date(str(pending, "endDate")));
            JsonArray days = new JsonArray();
            for (LocalDate date : dates) days.add(day(server, call.rider, date));
            wait.addProperty("begDate", str(pending, "begDate"));
            wait.addProperty("endDate", str(pending, "endDate"));
            wait.addProperty("title", title(dates) + " 排班已發佈");
            wait.addProperty("descText", "請確認排班，如有疑問請聯絡排班專員 " + str(server.state().getAsJsonObject("config"), "schedulingPhone"));
            wait.addProperty("btnText", "確認排班");
            wait.add("dateList", days);
            return wait;
        });

        on(server, "POST v1/shift/confirm", call -> {
            JsonObject body = body(call);
            for (JsonElement element : schedule.getAsJsonArray("rosters")) {
                JsonObject roster = element.getAsJsonObject();
                if (riderId(call.rider).equals(str(roster, "rid")) && str(roster, "begDate").equals(str(body, "begDate"))
                        && str(roster, "endDate").equals(str(body, "endDate"))) {
                    if (roster.get("confirmed").getAsBoolean()) throw new Failure("4002", "該週排班已確認");
                    roster.addProperty("confirmed", true);
                    roster.addProperty("confirmTime", System.currentTimeMillis() / 1000);
                    call.msg = "排班已確認";
                    return null;
                }
            }
            throw new Failure("4001", "沒有待確認的排班");
        });
    }

    /** Adds a shift endpoint (all need the token); rosters and leaves named by week get their dates first. */
    private static void on(RiderServer server, String route, RiderServer.Endpoint endpoint) {
        server.on(route, true, call -> {
            JsonObject schedule = server.state().getAsJsonObject("schedule");
            LocalDate monday = monday(LocalDate.now());
            for (JsonElement roster : schedule.getAsJsonArray("rosters")) {
                JsonObject week = roster.getAsJsonObject();
                if (!week.has("begDate")) {
                    LocalDate beg = monday.plusWeeks(week.get("week").getAsInt());
                    week.addProperty("begDate", beg.toString());
                    week.addProperty("endDate", beg.plusDays(6).toString());
                }
            }
            for (JsonElement leave : schedule.getAsJsonArray("leaves")) {
                JsonObject one = leave.getAsJsonObject();
                if (!one.has("date")) {
                    one.addProperty("date", monday.plusWeeks(one.get("week").getAsInt()).plusDays(one.get("day").getAsInt() - 1).toString());
                }
            }
            return endpoint.answer(call);
        });
    }

    // ------------------------------------------------------------------ days

    /** One day of the rider's week as ScheduleBean/SchedulingBean's DateListBean. */
    private static JsonObject day(RiderServer server, JsonObject rider, LocalDate date) {
        JsonObject day = new JsonObject();
        dateFields(day, date);
        JsonObject leave = leave(server, riderId(rider), date);
        JsonObject roster = roster(server, riderId(rider), date);
        JsonArray times = new JsonArray();
        if (leave != null) {
            // on leave: -1 shows the leave's name and no times
            day.addProperty("shiftId", "-1");
            day.addProperty("shiftName", str(leave, "leaveName"));
            day.addProperty("tag", "請假");
        } else if (roster != null) {
            JsonObject shift = shift(server, rider, date);
            day.addProperty("shiftId", shift == null ? "-1" : str(shift, "shiftId"));
            day.addProperty("shiftName", shift == null ? "休息" : str(shift, "shiftName"));
            day.addProperty("shiftFontColor", shift == null ? null : str(shift, "shiftFontColor"));
            day.addProperty("tag", roster.get("confirmed").getAsBoolean() ? null : "待確認");
            if (shift != null) times = shift.getAsJsonArray("timeList").deepCopy();
        } else if (slots(server, rider, date).size() > 0) {
            // not yet published: -2 shows the slots that the rider offers, without a name
            day.addProperty("shiftId", "-2");
            times = slots(server, rider, date).deepCopy();
        } else {
            day.addProperty("shiftId", "");
        }
        day.add("timeList", times);
        return day;
    }

    private static void dateFields(JsonObject day, LocalDate date) {
        day.addProperty("date", date.toString());
        day.addProperty("dateStr", date.getMonthValue() + "月" + date.getDayOfMonth() + "日");
        day.addProperty("weekDayStr", WEEK_DAYS[date.getDayOfWeek().getValue() - 1]);
    }

    private static String title(List<LocalDate> dates) {
        LocalDate beg = dates.get(0), end = dates.get(dates.size() - 1);
        return beg.getMonthValue() + "月" + beg.getDayOfMonth() + "日 - " + end.getMonthValue() + "月" + end.getDayOfMonth() + "日";
    }

    /** The days a rider may still offer slots for: from tomorrow to the end of the settingWeeks-th week ahead, unpublished. */
    private static boolean editable(RiderServer server, JsonObject rider, LocalDate date) {
        JsonObject schedule = server.state().getAsJsonObject("schedule");
        LocalDate today = LocalDate.now();
        LocalDate last = monday(today).plusWeeks(schedule.get("settingWeeks").getAsInt() + 1).minusDays(1);
        return schedule.get("settingOpen").getAsBoolean() && date.isAfter(today) && !date.isAfter(last)
                && roster(server, riderId(rider), date) == null;
    }

    // ------------------------------------------------------------------ records

    private static JsonObject plan(RiderServer server, JsonObject rider) {
        JsonObject riders = server.state().getAsJsonObject("schedule").getAsJsonObject("riders");
        if (!riders.has(riderId(rider))) {
            JsonObject plan = new JsonObject();
            plan.add("pattern", new JsonObject());
            plan.add("availability", new JsonObject());
            riders.add(riderId(rider), plan);
        }
        JsonObject plan = riders.getAsJsonObject(riderId(rider));
        if (!plan.has("slots")) plan.add("slots", new JsonObject());
        return plan;
    }

    /** The slots that the rider offers on date: those saved for it, else those of its weekday. */
    private static JsonArray slots(RiderServer server, JsonObject rider, LocalDate date) {
        JsonObject plan = plan(server, rider);
        JsonArray saved = plan.getAsJsonObject("slots").getAsJsonArray(date.toString());
        if (saved != null) return saved;
        JsonArray usual = plan.getAsJsonObject("availability").getAsJsonArray(String.valueOf(date.getDayOfWeek().getValue()));
        return usual == null ? new JsonArray() : usual;
    }

    /** The shift of the rider's pattern on date's weekday, or null for a day off. */
    private static JsonObject shift(RiderServer server, JsonObject rider, LocalDate date) {
        String id = str(plan(server, rider).getAsJsonObject("pattern"), String.valueOf(date.getDayOfWeek().getValue()));
        for (JsonElement element : server.state().getAsJsonObject("schedule").getAsJsonArray("shifts")) {
            if (str(element.getAsJsonObject(), "shiftId").equals(id)) return element.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject roster(RiderServer server, String rid, LocalDate date) {
        for (JsonElement element : server.state().getAsJsonObject("schedule").getAsJsonArray("rosters")) {
            JsonObject roster = element.getAsJsonObject();
            if (rid.equals(str(roster, "rid")) && !date.isBefore(date(str(roster, "begDate"))) && !date.isAfter(date(str(roster, "endDate")))) {
                return roster;
            }
        }
        return null;
    }

    private static List<JsonObject> leavesOn(RiderServer server, LocalDate date) {
        List<JsonObject> leaves = new ArrayList<>();
        for (JsonElement element : server.state().getAsJsonObject("schedule").getAsJsonArray("leaves")) {
            if (date.toString().equals(str(element.getAsJsonObject(), "date"))) leaves.add(element.getAsJsonObject());
        }
        return leaves;
    }

    private static JsonObject leave(RiderServer server, String rid, LocalDate date) {
        for (JsonObject leave : leavesOn(server, date)) {
            if (rid.equals(str(leave, "rid"))) return leave;
        }
        return null;
    }

    /** The other riders off on date, as "name（leave name）" or "name（休息）" for a published day off. */
    private static List<String> offRiders(RiderServer server, JsonObject self, LocalDate date) {
        List<String> names = new ArrayList<>();
        for (JsonElement element : server.state().getAsJsonArray("riders")) {
            JsonObject rider = element.getAsJsonObject();
            String rid = riderId(rider);
            if (rid.equals(riderId(self))) continue;
            String name = str(rider.getAsJsonObject("profile"), "realName");
            JsonObject leave = leave(server, rid, date);
            if (leave != null) names.add(name + "（" + str(leave, "leaveName") + "）");
            else if (roster(server, rid, date) != null && shift(server, rider, date) == null) names.add(name + "（休息）");
        }
        return names;
    }

    private static JsonObject leaveType(RiderServer server, JsonObject body) {
        JsonElement sent = body.get("leaveType");
        for (JsonElement element : server.state().getAsJsonObject("schedule").getAsJsonArray("leaveTypes")) {
            if (sent != null && !sent.isJsonNull() && element.getAsJsonObject().get("leaveType").getAsInt() == sent.getAsInt()) {
                return element.getAsJsonObject();
            }
        }
        throw new Failure("3000", "請假類型不存在");
    }

    // ------------------------------------------------------------------ requests

    private static JsonObject body(RiderServer.Call call) {
        if (call.body == null || !call.body.isJsonObject()) throw new Failure("1001", "缺少參數");
        return call.body.getAsJsonObject();
    }

    private static LocalDate date(String text) {
        if (text == null) throw new Failure("1001", "缺少參數 date");
        try {
            return LocalDate.parse(text);
        } catch (DateTimeParseException e) {
            throw new Failure("1001", "日期格式錯誤 " + text);
        }
    }

    private static LocalDate monday(LocalDate date) {
        return date.with(DayOfWeek.MONDAY);
    }

    /** The dates from begDate to endDate, at most 31 of them. */
    private static List<LocalDate> range(RiderServer.Call call) {
        return dates(date(call.param("begDate")), date(call.param("endDate")));
    }

    private static List<LocalDate> dates(LocalDate beg, LocalDate end) {
        if (end.isBefore(beg) || ChronoUnit.DAYS.between(beg, end) > 30) throw new Failure("1001", "日期範圍錯誤");
        List<LocalDate> dates = new ArrayList<>();
        for (LocalDate date = beg; !date.isAfter(end); date = date.plusDays(1)) dates.add(date);
        return dates;
    }

    /** A day's slots as sent: "HH:mm" begin before end, none overlapping, in time order. */
    private static JsonArray checkedSlots(LocalDate date, JsonElement sent) {
        List<int[]> minutes = new ArrayList<>();
        List<JsonObject> slots = new ArrayList<>();
        if (sent != null && sent.isJsonArray()) {
            for (JsonElement element : sent.getAsJsonArray()) {
                JsonObject slot = element.getAsJsonObject();
                int beg = minutes(date, str(slot, "beg")), end = minutes(date, str(slot, "end"));
                if (beg >= end) throw new Failure("2003", date + " 的時段 " + str(slot, "beg") + "-" + str(slot, "end") + " 開始須早於結束");
                for (int[] other : minutes) {
                    if (beg < other[1] && other[0] < end) throw new Failure("2003", date + " 的時段重疊");
                }
                int at = 0;
                while (at < minutes.size() && minutes.get(at)[0] < beg) at++;
                minutes.add(at, new int[]{beg, end});
                JsonObject clean = new JsonObject();
                clean.addProperty("beg", str(slot, "beg"));
                clean.addProperty("end", str(slot, "end"));
                slots.add(at, clean);
            }
        }
        JsonArray times = new JsonArray();
        for (JsonObject slot : slots) times.add(slot);
        return times;
    }

    private static int minutes(LocalDate date, String time) {
        if (time == null || !time.matches("([01]\\d|2[0-3]):[0-5]\\d")) throw new Failure("2003", date + " 的時間格式錯誤 " + time);
        return Integer.parseInt(time.substring(0, 2)) * 60 + Integer.parseInt(time.substring(3));
    }
}
