/*
 * Part of the back-end stand-in: plant monitor, panorama and my tips. Serves a factory's monitor
 * tabs, each tab's layout config (its version 1, 2 or 3, or 0 when not set up) and point layout,
 * the points' live values (with the time of the last collection, so a tab whose collection has
 * stopped reads as interrupted) and the remote control that switches a point; a factory's
 * panorama workshops; and the tips of a factory, newest first, paged by start and limit.
 * The panorama's live data (getPhotoData) is asked of an https:// address that this stand-in
 * cannot answer. Its data is in monitor.json.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class Monitor {
    static final String APP = "app.example/ZHSW_APP_INTERFACE/";
    static final JsonObject DATA = Backend.load("monitor.json");
    /**
     * The panorama image of every workshop: a 1x1 BMP whose bytes are all below 0x80, so the
     * stand-in can send it as text.
     */
    static final String PANORAMA = "BM:\0\0\0\0\0\0\0" + "6\0\0\0(\0\0\0\1\0\0\0\1\0\0\0\1\0\30\0"
            + "\0\0\0\0\4\0\0\0" + "\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0" + "p@ \0";

    static void register(Backend b) {
        b.route(APP + "monitor/showMonitorManage.ajax", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject tab : tabs(r.get("factoryId"))) {
                JsonObject o = new JsonObject();
                for (String k : new String[]{"monitorManageId", "factoryId", "monitorManageName"}) o.add(k, tab.get(k));
                list.add(o);
            }
            JsonObject out = new JsonObject();
            out.add("list", list);
            return out;
        });
        b.route(APP + "queryMonitorLocationByManageId_new.ajax", r -> {
            JsonObject tab = tab(r.get("factoryId"), r.get("manageId"));
            if (tab == null) return "";
            JsonObject config = DATA.getAsJsonObject("config").deepCopy();
            for (String k : new String[]{"monitorManageId", "factoryId", "gyVersion"}) config.add(k, tab.get(k));
            config.addProperty("bgUrl", "bg-" + tab.get("monitorManageId").getAsString() + ".png");
            return config;
        });
        b.route(APP + "app/monitor/point-config.ajax", r -> layout(r.get("factoryId"), r.get("managerId"), 1));
        b.route(APP + "queryMonitorLocationByManageId.ajax", r -> layout(r.get("factoryId"), r.get("manageId"), 2));
        for (JsonObject tab : tabs(null)) {
            if (tab.get("gyVersion").getAsInt() != 3) continue;
            String factoryId = tab.get("factoryId").getAsString();
            String manageId = tab.get("monitorManageId").getAsString();
            b.route("oss-monitor-xml.example/" + factoryId + "/monitor_points_" + manageId, r -> layout(factoryId, manageId, 3));
        }
        b.route(APP + "phone/monitor/getMonitorDatasByManageId_new.ajax", r -> {
            JsonObject tab = tab(r.get("factoryId"), r.get("manageId"));
            if (tab == null) return "";
            JsonArray list = new JsonArray();
            for (JsonObject p : points(tab)) {
                JsonObject o = p.deepCopy();
                o.remove("manageId");
                list.add(o);
            }
            JsonObject out = new JsonObject();
            out.add("interruptmode", tab.get("interruptmode"));
            out.addProperty("time", tab.has("lastData") ? tab.get("lastData").getAsLong() : System.currentTimeMillis() / 1000);
            out.add("list", list);
            return out;
        });
        b.route(APP + "anylink/remote_control_meter.ajax", r -> {
            for (JsonObject tab : tabs(r.get("factoryId"))) {
                for (JsonObject p : points(tab)) {
                    if (p.has("on") && (r.get("itemId").equals(p.get("on").getAsString()) || r.get("itemId").equals(p.get("off").getAsString()))) {
                        p.addProperty("value", r.get("itemVal"));
                        return "{\"status\":200,\"msg\":\"指令已下发\"}";
                    }
                }
            }
            return "";
        });

        for (Map.Entry<String, JsonElement> e : DATA.getAsJsonObject("workshops").entrySet()) {
            JsonObject out = new JsonObject();
            out.add("workShopList", e.getValue());
            b.route("oss-app.example/app3/panoConfig/" + e.getKey(), r -> out);
            for (JsonElement w : e.getValue().getAsJsonArray()) {
                b.route(w.getAsJsonObject().get("imageUrl").getAsString().substring("http://".length()), r -> PANORAMA);
            }
        }

        b.route(APP + "paramsWarn/secretaryList.ajax", r -> {
            List<JsonObject> tips = new ArrayList<>();
            for (JsonElement e : DATA.getAsJsonArray("tips")) {
                if (e.getAsJsonObject().get("factoryId").getAsString().equals(r.get("factoryId"))) tips.add(e.getAsJsonObject());
            }
            tips.sort((x, y) -> y.get("time").getAsString().compareTo(x.get("time").getAsString()));
            int start = Integer.parseInt(r.get("start"));
            int limit = Integer.parseInt(r.get("limit"));
            JsonArray list = new JsonArray();
            for (JsonObject t : tips.subList(Math.min(start, tips.size()), Math.min(start + limit, tips.size()))) {
                JsonObject o = t.deepCopy();
                o.remove("factoryId");
                list.add(o);
            }
            JsonObject out = new JsonObject();
            out.add("list", list);
            return out;
        });
    }

    /** A factory's monitor tabs (every factory's when null). */
    static List<JsonObject> tabs(String factoryId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : DATA.getAsJsonArray("tabs")) {
            if (factoryId == null || factoryId.equals(e.getAsJsonObject().get("factoryId").getAsString())) out.add(e.getAsJsonObject());
        }
        return out;
    }

    static JsonObject tab(String factoryId, String manageId) {
        for (JsonObject tab : tabs(factoryId)) {
            if (tab.get("monitorManageId").getAsString().equals(manageId)) return tab;
        }
        return null;
    }

    /** The point layout of a factory's tab, when the tab is set up for that version. */
    static Object layout(String factoryId, String manageId, int version) {
        JsonObject tab = tab(factoryId, manageId);
        if (tab == null || tab.get("gyVersion").getAsInt() != version) return "";
        return DATA.getAsJsonObject("layouts").get(manageId);
    }

    static List<JsonObject> points(JsonObject tab) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : DATA.getAsJsonArray("points")) {
            if (e.getAsJsonObject().get("manageId").getAsInt() == tab.get("monitorManageId").getAsInt()) out.add(e.getAsJsonObject());
        }
        return out;
    }
}
