/*
 * Part of the back-end stand-in: the sludge vehicles (车辆监管). The vehicles of the user's
 * factories, a vehicle's last GPS position, and its transports on a day. Data: vehicles.json.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

class Vehicles {
    static final String GATEWAY = Accounts.GATEWAY;

    static void register(Backend b) {
        JsonObject data = Backend.load("vehicles.json");
        JsonArray vehicles = data.getAsJsonArray("vehicles");
        JsonArray positions = data.getAsJsonArray("positions");
        JsonArray transports = data.getAsJsonArray("transports");

        // Every vehicle of the user's factories, deleted ones (delFlag 0) included.
        b.route(GATEWAY + "/api/sludge/syVehicleInfo/all", r -> {
            JsonObject user = b.user(r);
            JsonArray out = new JsonArray();
            for (JsonElement e : vehicles) {
                if (mine(b, user, e.getAsJsonObject())) out.add(e);
            }
            return out;
        });
        // The last position of a vehicle of the user's factories; null for any other.
        b.route(GATEWAY + "/api/sludge/vehicleGpsData/vehiclePosition", r -> {
            JsonObject user = b.user(r);
            JsonObject vehicle = Backend.find(vehicles, "vehicleNum", r.get("veNum"));
            JsonObject position = Backend.find(positions, "veNum", r.get("veNum"));
            if (vehicle == null || position == null || !mine(b, user, vehicle)) return "null";
            JsonObject out = position.deepCopy();
            out.remove("minutesAgo");
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    .format(new Date(System.currentTimeMillis() - position.get("minutesAgo").getAsLong() * 60_000));
            out.addProperty("veGpsTime", time);
            out.addProperty("veReciveTime", time);
            out.add("vePhone", vehicle.get("vehicleMobile"));
            out.addProperty("veStatus", out.get("veSpeed").getAsInt() == 0 ? "0" : "1");
            return out;
        });
        // A vehicle's transports on the given day (yyyy-MM-dd), each from its start to its end time.
        b.route(GATEWAY + "/api/sludge/app/transportStatus", r -> {
            JsonObject user = b.user(r);
            JsonObject vehicle = Backend.find(vehicles, "vehicleNum", r.get("vehicleNum"));
            if (vehicle == null || !mine(b, user, vehicle)) return Backend.reply(404, "没有该车辆", null);
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
            JsonArray list = new JsonArray();
            for (JsonElement e : transports) {
                JsonObject t = e.getAsJsonObject();
                String date = day.format(new Date(System.currentTimeMillis() - t.get("daysAgo").getAsLong() * 86_400_000));
                if (t.get("vehicleNum").getAsString().equals(r.get("vehicleNum")) && date.equals(r.get("date"))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("trans_start_time", date + " " + t.get("start").getAsString());
                    o.addProperty("trans_end_time", date + " " + t.get("end").getAsString());
                    list.add(o);
                }
            }
            return Backend.reply(200, "ok", list);
        });
    }

    /** Whether the vehicle belongs to one of the factories the user sees. */
    private static boolean mine(Backend b, JsonObject user, JsonObject vehicle) {
        return Accounts.factoryIds(b, user).contains(vehicle.get("creDept").getAsString());
    }
}
