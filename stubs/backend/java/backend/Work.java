/*
 * Part of the back-end stand-in: the work tab and its top menu. Serves the full function list
 * (the menu editor's groups), the work tab's counters and newest times, the unprocessed abnormal
 * alarms and their handling, the broadcast records (tasks), the notices (kept in b.data's
 * "notices" table, which the notice-sending route also adds to), and the approval backlog with
 * its pass / reject steps, signature uploads and signature paths.
 */
package backend;

import static backend.Backend.reply;
import static backend.Backend.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;

public class Work {
    static final String GATEWAY = Accounts.GATEWAY;
    static final String HOMEPAGE = GATEWAY + "/api/prodata/homepage/";
    static final String AUDIT = GATEWAY + "/api/prodata/reportAuditDoing/";
    private static final JsonObject data = Backend.load("work.json");

    /** A table of this area's data (alarms, tasks, backlog, uploads...), as the stand-in holds it now. */
    public static JsonArray table(String name) {
        if (!data.has(name)) data.add(name, new JsonArray());
        return data.getAsJsonArray(name);
    }

    static void register(Backend b) {
        b.table("notices").addAll(table("notices"));

        b.route("oss-app.example/app3/functionConfig/testconfig1", r -> {
            JsonArray groups = new JsonArray();
            for (JsonElement e : table("functionGroups")) {
                JsonObject g = new JsonObject();
                g.add("title", e.getAsJsonObject().get("title"));
                JsonArray items = new JsonArray();
                for (JsonElement name : e.getAsJsonObject().getAsJsonArray("items")) {
                    JsonObject item = new JsonObject();
                    item.add("name", name);
                    item.addProperty("isSelect", false);
                    item.addProperty("imageUrl", "http://images.example/brinotia3/functionIcon/" + name.getAsString() + ".png");
                    item.addProperty("isTitle", false);
                    item.add("functionId", name);
                    items.add(item);
                }
                g.add("items", items);
                groups.add(g);
            }
            JsonObject out = new JsonObject();
            out.add("functionItems", groups);
            return out;
        });

        b.route(HOMEPAGE + "getNewTime", r -> {
            JsonObject user = b.user(r);
            JsonObject times = new JsonObject();
            times.addProperty("msNewTime", newest(tasks(headOffice(b, user) ? "" : user.get("id").getAsString(), ""), "record_alarm_time"));
            times.addProperty("tzNewTime", newest(notices(b, headOffice(b, user) ? "" : r.get("creDept"), ""), "creTime"));
            return reply(200, "ok", times);
        });

        b.route(HOMEPAGE + "getCounts", r -> {
            JsonObject user = b.user(r);
            JsonObject counts = new JsonObject();
            counts.addProperty("alarmCounts", alarms(r.get("creDept"), "").size());
            counts.addProperty("counts", backlog(b, user).size());
            return reply(200, "ok", counts);
        });

        b.route(HOMEPAGE + "getWarningUnprocessfo", r -> {
            b.user(r);
            JsonObject of = b.find("users", "id", r.get("userId"));
            List<JsonObject> list = alarms(of == null ? "" : of.get("deptId").getAsString(), r.get("date"));
            JsonArray out = new JsonArray();
            for (JsonObject a : Backend.page(list, r.get("page"), r.get("count"))) {
                JsonObject o = a.deepCopy();
                o.addProperty("factoryName", deptName(b, a.get("factoryId").getAsString()));
                out.add(o);
            }
            return reply(200, "ok", out);
        });
        // The alarm handling form sends its answer to the alarm's own address.
        for (JsonElement e : table("alarms")) {
            JsonObject alarm = e.getAsJsonObject();
            b.route("server.example:8765/api/prodata/syCheckAlarmRecordMastertable/" + alarm.get("id").getAsString(), r -> {
                JsonObject form = JsonParser.parseString(r.body).getAsJsonObject();
                JsonObject out = new JsonObject();
                String state = text(form, "cheAlamState");
                b.user(r);
                if (!"1".equals(state) && !"2".equals(state) && !"3".equals(state)) {
                    out.addProperty("rel", false);
                    out.addProperty("status", "400");
                    return out;
                }
                for (String k : new String[]{"cheAlamState", "cheAlamEndTime", "cheAlamSolution", "cheAlamReason", "cheAlamSolveUserName", "cheAlamExtraInfo"}) {
                    if (form.has(k)) alarm.add(k, form.get(k));
                }
                out.addProperty("rel", true);
                out.addProperty("status", "200");
                return out;
            });
        }

        b.route(HOMEPAGE + "getTodayDatasMobile", r -> {
            b.user(r);
            JsonArray out = new JsonArray();
            for (JsonObject t : Backend.page(tasks(r.get("userId"), r.get("date")), r.get("page"), r.get("count"))) {
                JsonObject o = new JsonObject();
                o.add("record_alarm_context", t.get("record_alarm_context"));
                o.add("record_alarm_time", t.get("record_alarm_time"));
                out.add(o);
            }
            return reply(200, "ok", out);
        });

        b.route(HOMEPAGE + "getRecent7DatasMobile", r -> {
            b.user(r);
            JsonArray out = new JsonArray();
            for (JsonObject n : Backend.page(notices(b, r.get("factoryId"), r.get("date")), r.get("page"), r.get("count"))) {
                JsonObject o = new JsonObject();
                for (String k : new String[]{"id", "creTime", "creDept", "showDept", "remark", "type", "delFlag"}) o.add(k, n.get(k));
                o.addProperty("name", text(n, n.has("todoName") ? "todoName" : "name"));
                o.addProperty("deptName", deptName(b, text(n, "creDept")));
                List<String> names = new ArrayList<>();
                for (String d : text(n, "showDept").split(",")) names.add(deptName(b, d));
                o.addProperty("showDeptName", String.join(",", names));
                out.add(o);
            }
            return reply(200, "ok", out);
        });

        b.route(HOMEPAGE + "getReportByJobForMobile", r -> {
            b.user(r);
            JsonArray out = new JsonArray();
            for (JsonObject item : Backend.page(backlog(b, b.find("users", "id", r.get("userId"))), r.get("page"), r.get("count"))) {
                JsonObject o = item.deepCopy();
                o.remove("signatures");
                o.remove("done");
                o.add("allNode", table("flow"));
                out.add(o);
            }
            return reply(200, "ok", out);
        });

        b.route(AUDIT + "addAuditValue", r -> {
            JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
            JsonObject item = backlogItem(body);
            JsonObject user = b.user(r);
            if (item == null || !text(user, "username").equals(text(body, "userName"))
                    || !backlog(b, user).contains(item)) return "null";
            int node = Integer.parseInt(item.get("currentNode").getAsString());
            audit(item, node, "通过", "");
            item.addProperty("isCutOrAudit", "1");
            item.addProperty("cutReason", "");
            if (node + 1 < table("flow").size()) {
                item.addProperty("currentNode", String.valueOf(node + 1));
            } else {
                item.addProperty("done", true);
            }
            return step(b, item, "审核通过");
        });
        b.route(AUDIT + "cutOneAuditValue", r -> reject(b, r, false));
        b.route(AUDIT + "cutAllAuditValue", r -> reject(b, r, true));

        b.route("files.example:8765/api/tool/oss/upload", r -> {
            Matcher m = Backend.FILE_NAME.matcher(r.body);
            JsonObject out = new JsonObject();
            b.user(r);
            if (!m.find()) {
                out.addProperty("rel", false);
                out.addProperty("status", 400);
                out.addProperty("message", "没有上传文件");
                return out;
            }
            JsonObject file = new JsonObject();
            file.addProperty("name", m.group(1));
            file.addProperty("url", "http://files.example/oss/" + UUID.randomUUID() + "/" + m.group(1));
            file.addProperty("png", r.body.indexOf("PNG\r\n", m.end()) >= 0);
            table("uploads").add(file);
            out.add("data", file.get("url"));
            out.addProperty("rel", true);
            out.addProperty("status", 200);
            out.addProperty("message", "上传成功");
            return out;
        });

        b.route(GATEWAY + "/api/prodata/reportAuditSignatureImg", r -> {
            JsonObject sign = JsonParser.parseString(r.body).getAsJsonObject();
            JsonObject item = null;
            for (JsonElement e : table("backlog")) {
                JsonObject o = e.getAsJsonObject();
                if (text(o, "reportTime").equals(text(sign, "time")) && text(o, "reportUrl").equals(text(sign, "reportAdress"))
                        && text(o, "creDept").equals(text(sign, "factoryid"))) item = o;
            }
            b.user(r);
            JsonObject out = new JsonObject();
            out.addProperty("rel", item != null);
            out.addProperty("status", item != null ? 200 : 404);
            if (item != null) {
                if (!item.has("signatures")) item.add("signatures", new JsonArray());
                item.getAsJsonArray("signatures").add(sign);
            }
            return out;
        });
    }

    /** Sends a backlog item back one step, or to the first (filling in) step. */
    private static Object reject(Backend b, Backend.Request r, boolean toFirst) {
        JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
        JsonObject item = backlogItem(body);
        if (item == null || !backlog(b, b.user(r)).contains(item)) return "null";
        int node = Integer.parseInt(item.get("currentNode").getAsString());
        audit(item, node, "驳回", text(body, "cutReason"));
        item.addProperty("currentNode", toFirst ? "0" : String.valueOf(Math.max(0, node - 1)));
        item.addProperty("isCutOrAudit", "0");
        item.addProperty("cutReason", text(body, "cutReason"));
        return step(b, item, "驳回成功");
    }

    private static JsonObject backlogItem(JsonObject body) {
        for (JsonElement e : table("backlog")) {
            JsonObject o = e.getAsJsonObject();
            if (text(o, "reportTime").equals(text(body, "dayTime")) && text(o, "reportUrl").equals(text(body, "address"))
                    && text(o, "creDept").equals(text(body, "factoryId"))) return o;
        }
        return null;
    }

    private static void audit(JsonObject item, int node, String handle, String reason) {
        JsonObject a = new JsonObject();
        a.addProperty("doingNode", String.valueOf(node));
        a.addProperty("doingJob", text(table("flow").get(node).getAsJsonObject(), "job_name"));
        a.addProperty("doingHandle", handle);
        a.addProperty("doingReason", reason);
        a.addProperty("doingTime", Backend.now());
        item.getAsJsonArray("auditNode").add(a);
    }

    /** The answer to a pass or reject: the node the item is now at and who is to act on it. */
    private static JsonObject step(Backend b, JsonObject item, String msg) {
        JsonObject out = new JsonObject();
        out.addProperty("msg", msg);
        out.addProperty("nodeValue", item.has("done") ? "" : text(item, "currentNode"));
        JsonArray run = new JsonArray();
        for (JsonElement e : b.table("users")) {
            if (backlog(b, e.getAsJsonObject()).contains(item)) run.add(e.getAsJsonObject().get("id"));
        }
        out.add("runUserId", run);
        out.add("userId", new JsonArray());
        return out;
    }

    /**
     * The reports waiting for a user: those whose current step is the user's job (the user's
     * description), from the user's own factory or, at the head office, from every factory.
     * Newest report first.
     */
    static List<JsonObject> backlog(Backend b, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        if (user == null) return out;
        for (JsonElement e : table("backlog")) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("done")) continue;
            JsonObject step = table("flow").get(Integer.parseInt(o.get("currentNode").getAsString())).getAsJsonObject();
            if (text(step, "job_name").equals(text(user, "description"))
                    && (headOffice(b, user) || text(o, "creDept").equals(text(user, "deptId")))) out.add(o);
        }
        out.sort((x, y) -> text(y, "reportTime").compareTo(text(x, "reportTime")));
        return out;
    }

    /** Unprocessed alarms (state 1) of a factory ("" = all), on a day ("" = any), newest first. */
    static List<JsonObject> alarms(String factoryId, String date) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table("alarms")) {
            JsonObject o = e.getAsJsonObject();
            if ("1".equals(text(o, "cheAlamState")) && matches(factoryId, text(o, "factoryId"))
                    && text(o, "startTime").startsWith(date == null ? "" : date)) out.add(o);
        }
        out.sort((x, y) -> text(y, "creTime").compareTo(text(x, "creTime")));
        return out;
    }

    /** Broadcast records of a user ("" = everyone's), on a day ("" = any), newest first. */
    static List<JsonObject> tasks(String userId, String date) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table("tasks")) {
            JsonObject o = e.getAsJsonObject();
            if (matches(userId, text(o, "userId")) && text(o, "record_alarm_time").startsWith(date == null ? "" : date)) out.add(o);
        }
        out.sort((x, y) -> text(y, "record_alarm_time").compareTo(text(x, "record_alarm_time")));
        return out;
    }

    /** Notices shown to a factory ("" = all of them: the head office), sent on a day ("" = any), newest first. */
    static List<JsonObject> notices(Backend b, String factoryId, String date) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : b.table("notices")) {
            JsonObject o = e.getAsJsonObject();
            boolean shown = factoryId == null || factoryId.isEmpty() || factoryId.equals(text(o, "creDept"))
                    || ("," + text(o, "showDept") + ",").contains("," + factoryId + ",");
            if (shown && o.get("delFlag").getAsInt() == 0 && text(o, "creTime").startsWith(date == null ? "" : date)) out.add(o);
        }
        out.sort((x, y) -> text(y, "creTime").compareTo(text(x, "creTime")));
        return out;
    }

    static String newest(List<JsonObject> list, String key) {
        return list.isEmpty() ? "" : text(list.get(0), key);
    }

    static boolean headOffice(Backend b, JsonObject user) {
        return "3".equals(text(b.find("depts", "deptId", text(user, "deptId")), "deptType"));
    }

    static String deptName(Backend b, String deptId) {
        JsonObject d = b.find("depts", "deptId", deptId);
        return d == null ? "" : text(d, "deptName");
    }

    private static boolean matches(String filter, String value) {
        return filter == null || filter.isEmpty() || filter.equals(value);
    }

}
