/*
 * Part of the stand-in for the rider backend (see RiderServer): the endpoint of the chat with a customer.
 * The IM token itself (v1/riderUser/getImToken) is issued by RiderServer's account endpoints.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

final class ChatEndpoints {

    /** Order states in which the rider still serves the customer: grabbed, at the shop, delivering, at the delivery point. */
    private static final String[] UNDER_WAY = {"2", "3", "4", "6"};

    private ChatEndpoints() {
    }

    static void register(RiderServer server) {
        // "0": the rider may still chat with this customer (IM user targetId), "1": the conversation has expired.
        // It stays open while one of the rider's orders for this customer is under way.
        server.on("GET v1/riderOrder/checkConversationExpired", true, call -> {
            String target = call.param("targetId");
            String rid = RiderServer.riderId(call.rider);
            for (JsonElement element : server.state().getAsJsonArray("orders")) {
                JsonObject order = element.getAsJsonObject();
                if (rid.equals(RiderServer.str(order, "rid")) && target.equals(customer(order)) && underWay(order)) {
                    return new JsonPrimitive("0");
                }
            }
            return new JsonPrimitive("1");
        });
    }

    /** The customer's IM user id of an order: its uid, which the list gives as uid and the detail as appUserId. */
    static String customer(JsonObject order) {
        return RiderServer.str(order, "uid");
    }

    private static boolean underWay(JsonObject order) {
        String status = RiderServer.str(order, "status");
        for (String state : UNDER_WAY) {
            if (state.equals(status)) return true;
        }
        return false;
    }
}
