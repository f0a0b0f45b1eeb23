/*
 * Part of the back-end stand-in: real-time data, weighing and sending notices. Serves each
 * factory's current flow, a factory's structures (the office building among them), whether its
 * data collection is interrupted and a structure's metrics; the weighing vehicles, goods and
 * records (filtered by weighing point, vehicle, goods and time range, paged by page/limit, only
 * of the factories the user sees); and the notice sending, which adds to b.data's "notices"
 * table that the notice list reads. Its data is in realtime.json.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

class RealTime {
    static final String METRIC = Accounts.GATEWAY + "/api/prodata/syMonitorMetricInfo/";
    static final String SLUDGE = Accounts.GATEWAY + "/api/sludge/";
    static final JsonObject DATA = Backend.load("realtime.json");

    static void register(Backend b) {
        b.route(Accounts.GATEWAY + "/api/prodata/homepage/getSSCSLLAllFac", r -> {
            b.user(r);
            JsonArray out = new JsonArray();
            for (JsonObject f : rows("flows", "factoryId", null)) {
                JsonObject o = f.deepCopy();
                o.addProperty("facName", Work.deptName(b, f.get("factoryId").getAsString()));
                out.add(o);
            }
            return out;
        });
        b.route(METRIC + "listStructSimulation", r -> {
            b.user(r);
            JsonArray out = new JsonArray();
            for (JsonObject s : rows("structs", "deptId", r.get("creDept"))) {
                JsonObject o = new JsonObject();
                o.add("structId", s.get("structId"));
                o.add("structName", s.get("structName"));
                out.add(o);
            }
            return out;
        });
        b.route(METRIC + "getTransTaskAnalysis", r -> {
            b.user(r);
            List<JsonObject> cut = rows("interruptions", "deptId", r.get("creDept"));
            JsonObject d = new JsonObject();
            d.addProperty("credept", r.get("creDept"));
            d.addProperty("condition", cut.isEmpty() ? 1 : 0);
            d.addProperty("reason", cut.isEmpty() ? "" : cut.get(0).get("reason").getAsString());
            return Backend.reply(200, "ok", d);
        });
        b.route(METRIC + "listMonitorMetricInfo", r -> {
            b.user(r);
            JsonArray out = new JsonArray();
            for (JsonObject m : rows("metrics", "facCode", r.get("facCode"))) {
                if (m.get("structCode").getAsString().equals(r.get("structCode"))) out.add(m);
            }
            return out;
        });

        b.route(SLUDGE + "syVehicleInfo/page", r -> {
            JsonObject user = b.user(r);
            JsonArray rows = new JsonArray();
            for (JsonObject v : seen(b, user, "vehicles")) {
                JsonObject o = new JsonObject();
                o.add("vehicleNum", v.get("vehicleNum"));
                rows.add(o);
            }
            return page(rows.size(), rows);
        });
        b.route(SLUDGE + "syVehicleInfo/materialInfoList", r -> {
            JsonObject user = b.user(r);
            JsonArray out = new JsonArray();
            for (JsonObject w : seen(b, user, "weighings")) {
                if (!out.contains(w.get("szCargoName"))) out.add(w.get("szCargoName"));
            }
            return out;
        });
        b.route(SLUDGE + "syncWeightInfo/page", r -> {
            JsonObject user = b.user(r);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject w : seen(b, user, "weighings")) {
                String time = w.get("szCreateTime").getAsString();
                if (given(r, "szScaleName") && !r.get("szScaleName").equals(w.get("deptId").getAsString())) continue;
                if (given(r, "szVehicleCode") && !r.get("szVehicleCode").equals(w.get("szVehicleCode").getAsString())) continue;
                if (given(r, "szCargoName") && !r.get("szCargoName").equals(w.get("szCargoName").getAsString())) continue;
                if (given(r, "startTime") && time.compareTo(r.get("startTime")) < 0) continue;
                if (given(r, "endTime") && time.compareTo(r.get("endTime")) > 0) continue;
                found.add(w);
            }
            found.sort((x, y) -> y.get("szCreateTime").getAsString().compareTo(x.get("szCreateTime").getAsString()));
            JsonArray rows = new JsonArray();
            for (JsonObject w : Backend.page(found, r.get("page"), r.get("limit"))) {
                JsonObject o = w.deepCopy();
                o.remove("deptId");
                rows.add(o);
            }
            return page(found.size(), rows);
        });

        b.route(Accounts.GATEWAY + "/api/prodata/homepage/syOrgTodo", r -> {
            JsonObject out = new JsonObject();
            JsonObject notice = JsonParser.parseString(r.body).getAsJsonObject();
            if (!b.user(r).get("id").getAsString().equals(notice.get("creUserId").getAsString())) {
                out.addProperty("status", 40101);
                out.addProperty("rel", false);
                return out;
            }
            notice.addProperty("id", UUID.randomUUID().toString());
            notice.addProperty("creTime", Backend.now());
            notice.addProperty("delFlag", 0);
            b.table("notices").add(notice);
            out.addProperty("status", 200);
            out.addProperty("rel", true);
            return out;
        });
    }

    /** Rows of a table of realtime.json whose key has the value (any value when null). */
    static List<JsonObject> rows(String table, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : DATA.getAsJsonArray(table)) {
            if (value == null || value.equals(e.getAsJsonObject().get(key).getAsString())) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** Rows of a table that belong to the factories the user sees. */
    static List<JsonObject> seen(Backend b, JsonObject user, String table) {
        List<String> factories = Accounts.factoryIds(b, user);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : rows(table, "deptId", null)) {
            if (factories.contains(o.get("deptId").getAsString())) out.add(o);
        }
        return out;
    }

    static boolean given(Backend.Request r, String key) {
        return !Backend.empty(r.get(key));
    }

    static JsonObject page(int total, JsonArray rows) {
        JsonObject data = new JsonObject();
        data.addProperty("total", total);
        data.add("rows", rows);
        JsonObject out = new JsonObject();
        out.addProperty("status", 200);
        out.add("data", data);
        return out;
    }
}
