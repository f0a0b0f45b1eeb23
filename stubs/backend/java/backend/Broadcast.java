/*
 * Part of the back-end stand-in: the broadcast assistant (播报助手). Broadcast records by factory,
 * recipient and date range, with their detail and audit, and the broadcast content
 * configurations: listed, added, shown, edited and deleted (delFlag 0), with the parameters they
 * can name. Its people lists come from Warning's queryUserList. Seed data in broadcast.json.
 */
package backend;

import static backend.Backend.empty;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class Broadcast {
    private static final String HOMEPAGE = Accounts.GATEWAY + "/api/prodata/homepage/";
    private static final String RECORD = "/api/prodata/sySmallSecretaryRecord/";
    private static final String CONFIG = Accounts.GATEWAY + "/api/prodata/sySmallSecretarySenderConf";

    private static final List<JsonObject> records = new ArrayList<>();
    private static final List<JsonObject> configs = new ArrayList<>();
    private static JsonArray params;
    private static int nextConfig;

    static void register(Backend b) {
        JsonObject data = Backend.load("broadcast.json");
        params = data.getAsJsonArray("params");
        for (JsonElement e : data.getAsJsonArray("records")) {
            JsonObject o = e.getAsJsonObject();
            o.addProperty("recordAlarmTime", LocalDate.now().minusDays(o.remove("daysAgo").getAsInt()) + " " + o.remove("at").getAsString());
            o.addProperty("delFlag", 1);
            records.add(o);
            routeRecord(b, o);
        }
        for (JsonElement e : data.getAsJsonArray("configs")) {
            configs.add(e.getAsJsonObject());
            routeConfig(b, e.getAsJsonObject());
        }
        nextConfig = configs.size() + 1;

        b.route(HOMEPAGE + "getBroadcastRecord", r -> {
            JsonObject user = b.user(r);
            List<String> depts = Accounts.factoryIds(b, user);
            String dept = r.get("creDept"), owner = r.get("recordOwner"), from = r.get("startTime"), to = r.get("endTime");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject o : records) {
                String day = o.get("recordAlarmTime").getAsString().substring(0, 10);
                if (depts.contains(o.get("creDept").getAsString())
                        && (empty(dept) || dept.equals(o.get("creDept").getAsString()))
                        && (empty(owner) || owner.equals(o.get("recordOwner").getAsString()))
                        && (empty(from) || day.compareTo(from) >= 0)
                        && (empty(to) || day.compareTo(to) <= 0)) found.add(o);
            }
            found.sort((x, y) -> y.get("recordAlarmTime").getAsString().compareTo(x.get("recordAlarmTime").getAsString()));
            JsonArray list = new JsonArray();
            for (JsonObject o : page(found, r.get("page"), r.get("count"))) {
                JsonObject row = new JsonObject();
                row.addProperty("record_id", o.get("recordId").getAsString());
                row.add("record_owner", o.get("recordOwner"));
                row.add("record_alarm_context", o.get("recordAlarmContext"));
                row.add("record_status", o.get("recordStatus"));
                row.add("record_alarm_time", o.get("recordAlarmTime"));
                list.add(row);
            }
            return codeData(list);
        });

        b.route(HOMEPAGE + "getContentList", r -> {
            List<JsonObject> live = new ArrayList<>();
            for (JsonObject c : configs) if (c.get("delFlag").getAsInt() == 1) live.add(c);
            live.sort((x, y) -> y.get("creTime").getAsString().compareTo(x.get("creTime").getAsString()));
            JsonArray list = new JsonArray();
            for (JsonObject c : page(live, r.get("page"), r.get("count"))) {
                JsonObject row = new JsonObject();
                row.add("ssc_id", c.get("sscId"));
                row.add("flag", c.get("flag"));
                row.add("username", c.get("senderNameValue"));
                row.add("create_time", c.get("createTime"));
                row.add("zbmc", c.get("ssIdsValue"));
                list.add(row);
            }
            return codeData(list);
        });

        b.route(HOMEPAGE + "metricStantdInfoByType", r -> {
            b.user(r);
            JsonArray list = new JsonArray();
            for (JsonElement e : params) {
                if (e.getAsJsonObject().get("metricdStandType").getAsString().equals(r.get("metricdType"))) list.add(e);
            }
            return codeData(list);
        });

        b.route(CONFIG, r -> {
            JsonObject user = b.user(r);
            JsonObject c = JsonParser.parseString(r.body).getAsJsonObject();
            c.addProperty("flag", c.get("flag").getAsInt());
            c.addProperty("sscId", String.valueOf(nextConfig++));
            c.addProperty("creDept", user.get("deptId").getAsString());
            c.add("creCmpy", b.find("depts", "deptId", user.get("deptId").getAsString()).get("cmpyId"));
            c.addProperty("creTime", Backend.now());
            c.addProperty("modTime", Backend.now());
            c.addProperty("delFlag", 1);
            configs.add(c);
            routeConfig(b, c);
            return saved(200, true);
        });

        b.route(HOMEPAGE + "getSenderContent", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject c : configs) {
                if (c.get("sscId").getAsString().equals(r.get("sscId")) && c.get("delFlag").getAsInt() == 1) {
                    JsonObject row = new JsonObject();
                    String[][] names = {{"flag", "flag"}, {"zbmc", "ssIdsValue"}, {"ssc_id", "sscId"}, {"sender_name", "senderName"},
                            {"ss_ids", "ssIds"}, {"username", "senderNameValue"}, {"create_time", "createTime"}, {"remark", "remark"},
                            {"cre_time", "creTime"}, {"mod_time", "modTime"}, {"cre_user_id", "creUserId"}, {"del_flag", "delFlag"},
                            {"cre_cmpy", "creCmpy"}, {"cre_dept", "creDept"}};
                    for (String[] n : names) row.add(n[0], c.get(n[1]));
                    list.add(row);
                }
            }
            return codeData(list);
        });
    }

    /** The detail of a record (gateway), and its audit (api host), which marks it audited. */
    private static void routeRecord(Backend b, JsonObject o) {
        String id = o.get("recordId").getAsString();
        b.route(Accounts.GATEWAY + RECORD + id, r -> {
            b.user(r);
            Map<String, Object> out = saved(200, true);
            out.put("data", o);
            return out;
        });
        b.route("api.example:8765" + RECORD + id, r -> {
            JsonObject user = b.user(r);
            o.addProperty("recordStatus", 1);
            o.addProperty("modUserId", user.get("id").getAsString());
            o.addProperty("modTime", Backend.now());
            return saved(200, true);
        });
    }

    /** The edit of a configuration: every field sent replaces the stored one; delFlag 0 deletes it. */
    private static void routeConfig(Backend b, JsonObject c) {
        b.route(CONFIG + "/" + c.get("sscId").getAsString(), r -> {
            b.user(r);
            JsonObject sent = JsonParser.parseString(r.body).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : sent.entrySet()) {
                if (e.getKey().equals("flag") || e.getKey().equals("delFlag")) c.addProperty(e.getKey(), e.getValue().getAsInt());
                else c.add(e.getKey(), e.getValue());
            }
            c.addProperty("modTime", Backend.now());
            Map<String, Object> out = saved(200, true);
            out.put("data", c);
            return out;
        });
    }

    /** The 1-based page of a list; a missing size means the whole list. */
    static <T> List<T> page(List<T> list, String page, String size) {
        return empty(size) ? list : Backend.page(list, empty(page) ? "1" : page, size);
    }

    private static Map<String, Object> codeData(JsonArray list) {
        Map<String, Object> out = new HashMap<>();
        out.put("code", 200);
        out.put("msg", "ok");
        out.put("data", list);
        return out;
    }

    static Map<String, Object> saved(int status, boolean rel) {
        Map<String, Object> out = new HashMap<>();
        out.put("status", status);
        out.put("rel", rel);
        return out;
    }
}
