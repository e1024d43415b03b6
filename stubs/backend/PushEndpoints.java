/*
 * Part of the stand-in for the rider backend (see RiderServer): the position reports and the messages that the
 * backend sends to a rider's phone. A message {code, msgId, id, msg} goes out over MQTT as {code, data: {msgId, id}}
 * on the rider's topic (the one that getMqttConfig names) to the broker that "mqttConfig" names, and is kept in
 * "pushes" as the custom message that JPush would carry to the rider's registration id (jPushId, sent at login).
 * The broker is a setting of this machine: -Dbackend.mqtt.port (default: the seed's port) on the loopback address.
 * The server-side changes that reach the rider this way — an order given to the rider (0001), cancelled (0007), taken
 * from the rider (0008), recovered (0010), the rider taken off duty (0002), a roster published (0013) — and the other
 * notices (0006 report the position now, 0011 kicked, 0012 new crowd order) are the static methods below, which a test
 * or a host calls as the backend's own staff or dispatcher would. State: the rider's "lastPosition" (the last WGS-84
 * position it reported, as going on duty keeps it), "pushes" (the messages sent).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import backend.RiderServer.Failure;

import static backend.RiderServer.str;

public final class PushEndpoints {

    private PushEndpoints() {
    }

    static void register(RiderServer server) {
        JsonObject state = server.state();
        state.add("pushes", new JsonArray());
        JsonObject mqtt = state.getAsJsonObject("mqttConfig");
        mqtt.addProperty("host", InetAddress.getLoopbackAddress().getHostAddress());
        mqtt.addProperty("port", Integer.getInteger("backend.mqtt.port", mqtt.get("port").getAsInt()));

        // the rider's position (WGS-84) now; kept with the time it came
        server.on("POST v1/riderUser/refreshPosition", true, call -> {
            double lng = number(call, "longitude"), lat = number(call, "latitude");
            if (Math.abs(lng) > 180 || Math.abs(lat) > 90) throw new Failure("1001", "參數錯誤 longitude/latitude");
            JsonObject where = new JsonObject();
            where.addProperty("longitude", call.param("longitude"));
            where.addProperty("latitude", call.param("latitude"));
            where.addProperty("time", System.currentTimeMillis() / 1000);
            call.rider.add("lastPosition", where);
            return "";
        });
    }

    private static double number(RiderServer.Call call, String name) {
        try {
            return Double.parseDouble(call.param(name));
        } catch (NumberFormatException e) {
            throw new Failure("1001", "參數錯誤 " + name);
        }
    }

    /** The rider's last reported position {longitude, latitude, time}, or null. */
    public static JsonObject position(RiderServer server, String phone) {
        synchronized (server) {
            JsonElement where = rider(server, phone).get("lastPosition");
            return where == null || where.isJsonNull() ? null : where.getAsJsonObject();
        }
    }

    /** The staff take the rider off duty (the online time so far is kept, as when the rider ends work); push 0002. */
    public static JsonObject goOffline(RiderServer server, String phone) {
        synchronized (server) {
            JsonObject rider = rider(server, phone);
            JsonObject duty = rider.getAsJsonObject("duty");
            if (rider.get("status").getAsInt() == 3 && duty.has("onDutySince")) {
                long now = System.currentTimeMillis() / 1000;
                duty.addProperty("onlineSeconds", duty.get("onlineSeconds").getAsLong() + now - duty.get("onDutySince").getAsLong());
            }
            duty.remove("onDutySince");
            rider.addProperty("status", 4);
            return send(server, rider, "0002", null, null);
        }
    }

    /** The dispatcher gives a waiting order to the rider (phone): it becomes theirs to pick up; push 0001. */
    public static JsonObject assignOrder(RiderServer server, String orderId, String phone) {
        synchronized (server) {
            JsonObject order = order(server, orderId);
            if (str(order, "rid") != null || !"1".equals(str(order, "status"))) throw new Failure("1061", "訂單狀態已變更");
            JsonObject rider = rider(server, phone);
            order.addProperty("rid", RiderServer.riderId(rider));
            order.addProperty("status", "2");
            return send(server, rider, "0001", orderId, null);
        }
    }

    /** The customer or the shop cancels the order: it stays in its rider's lists as cancelled (type 2); push 0007. */
    public static JsonObject cancelOrder(RiderServer server, String orderId) {
        synchronized (server) {
            JsonObject order = order(server, orderId);
            if (order.has("cancelType")) throw new Failure("1067", "訂單已取消");
            order.addProperty("cancelType", "2");
            String rid = str(order, "rid");
            return rid == null ? null : send(server, riderById(server, rid), "0007", orderId, null);
        }
    }

    /** The dispatcher takes the order from its rider: it waits for another rider again; push 0008. */
    public static JsonObject takeOrder(RiderServer server, String orderId) {
        synchronized (server) {
            JsonObject order = order(server, orderId);
            String rid = str(order, "rid");
            if (rid == null) throw new Failure("1061", "訂單沒有騎手");
            order.add("rid", JsonNull.INSTANCE);
            order.addProperty("status", "1");
            return send(server, riderById(server, rid), "0008", orderId, null);
        }
    }

    /** A cancelled order is recovered: it goes on where it was; push 0010. */
    public static JsonObject recoverOrder(RiderServer server, String orderId) {
        synchronized (server) {
            JsonObject order = order(server, orderId);
            if (!order.has("cancelType")) throw new Failure("1068", "訂單未取消");
            order.remove("cancelType");
            order.remove("cancelConfirmed");
            String rid = str(order, "rid");
            return rid == null ? null : send(server, riderById(server, rid), "0010", orderId, null);
        }
    }

    /** The staff publish the rider's roster of next week, for the rider to confirm (see ScheduleEndpoints); push 0013. */
    public static JsonObject publishShift(RiderServer server, String phone) {
        synchronized (server) {
            JsonObject rider = rider(server, phone);
            JsonObject roster = new JsonObject();
            roster.addProperty("rid", RiderServer.riderId(rider));
            roster.addProperty("week", 1);
            roster.addProperty("confirmed", false);
            server.state().getAsJsonObject("schedule").getAsJsonArray("rosters").add(roster);
            return send(server, rider, "0013", null, null);
        }
    }

    /** A notice without an order: 0006 report the position now, 0011 kicked (msg), 0012 new crowd order. */
    public static JsonObject notify(RiderServer server, String phone, String code, String msg) {
        synchronized (server) {
            return send(server, rider(server, phone), code, null, msg);
        }
    }

    /** Sends the message to the rider over MQTT and keeps it for JPush; returns it. */
    private static JsonObject send(RiderServer server, JsonObject rider, String code, String orderId, String msg) {
        JsonObject push = new JsonObject();
        push.addProperty("code", code);
        push.addProperty("msgId", UUID.randomUUID().toString().replace("-", ""));
        if (orderId != null) push.addProperty("id", orderId);
        if (msg != null) push.addProperty("msg", msg);
        JsonObject kept = push.deepCopy();
        kept.addProperty("rid", RiderServer.riderId(rider));
        kept.add("jPushId", rider.get("jPushId"));
        server.state().getAsJsonArray("pushes").add(kept);
        JsonObject data = new JsonObject();
        data.add("msgId", push.get("msgId"));
        data.add("id", push.get("id"));
        JsonObject message = new JsonObject();
        message.addProperty("code", code);
        message.add("data", data);
        publish(server, RiderServer.riderId(rider), message.toString());
        return push;
    }

    /** Publishes at qos 1 on the rider's topic; without a broker the message goes by JPush alone. */
    private static void publish(RiderServer server, String rid, String payload) {
        JsonObject mqtt = server.state().getAsJsonObject("mqttConfig");
        String broker = "tcp://" + str(mqtt, "host") + ":" + str(mqtt, "port");
        try {
            MqttClient client = new MqttClient(broker, "backend-" + UUID.randomUUID(), new MemoryPersistence());
            try {
                client.connect();
                client.publish(str(mqtt, "topic") + "/" + rid, payload.getBytes(StandardCharsets.UTF_8), 1, false);
                client.disconnect();
            } finally {
                client.close();
            }
        } catch (MqttException e) {
            if (server.log) System.out.println("backend: no MQTT broker at " + broker + ": " + e);
        }
    }

    private static JsonObject order(RiderServer server, String orderId) {
        for (JsonElement element : server.state().getAsJsonArray("orders")) {
            if (orderId.equals(str(element.getAsJsonObject(), "id"))) return element.getAsJsonObject();
        }
        throw new Failure("1060", "訂單不存在");
    }

    private static JsonObject rider(RiderServer server, String phone) {
        JsonObject rider = server.rider(phone);
        if (rider == null) throw new Failure("1002", "账号不存在");
        return rider;
    }

    private static JsonObject riderById(RiderServer server, String rid) {
        for (JsonElement element : server.state().getAsJsonArray("riders")) {
            if (rid.equals(RiderServer.riderId(element.getAsJsonObject()))) return element.getAsJsonObject();
        }
        throw new Failure("1002", "账号不存在");
    }
}
