/*
 * Part of the back-end stand-in: the warning (异常报警) module. It serves the app's menu tree
 * (front/menus, built from the shared "menus" table that other areas may add rows to), the
 * recipients (queryUserList from the shared "recipients" table, and orgInfo as a company / dept /
 * person tree), the factories' alarm parameters, alarms (list by month, chart counts, dispose
 * records and their details), monitoring records, SMS records and the SMS alarm configurations
 * (list, detail, create, edit, delete). Seeded from warning.json; times in it are given as days
 * before today, so "this month" always has alarms.
 */
package backend;

import static backend.Backend.empty;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

class Warning {
    static final String GATEWAY = Accounts.GATEWAY;
    /** The host the config screen saves its edits to. */
    static final String SERVER = "server.example:8765";

    private final Backend b;
    private final JsonArray metrics, alarms, checks, messages, configs;
    private int nextConfig;

    private Warning(Backend b, JsonObject seed) {
        this.b = b;
        for (String shared : new String[]{"menus", "recipients"}) {
            seed.getAsJsonArray(shared).forEach(e -> b.table(shared).add(e));
        }
        metrics = seed.getAsJsonArray("metrics");
        alarms = dated(seed.getAsJsonArray("alarms"));
        checks = dated(seed.getAsJsonArray("checks"));
        messages = dated(seed.getAsJsonArray("messages"));
        configs = seed.getAsJsonArray("configs");
        nextConfig = configs.size() + 1;
    }

    /** Turns each row's daysAgo and at into its time, and its minutes into an end time. */
    private static JsonArray dated(JsonArray rows) {
        for (JsonElement e : rows) {
            JsonObject o = e.getAsJsonObject();
            LocalDateTime t = LocalDate.now().minusDays(o.get("daysAgo").getAsInt())
                    .atTime(LocalTime.parse(o.get("at").getAsString()));
            o.addProperty("time", t.format(Backend.TIME));
            if (o.has("minutes")) o.addProperty("end", t.plusMinutes(o.get("minutes").getAsInt()).format(Backend.TIME));
        }
        return rows;
    }

    static void register(Backend b) {
        Warning w = new Warning(b, Backend.load("warning.json"));
        b.route(GATEWAY + "/api/admin/app/front/menus", w::menus);
        b.route(GATEWAY + "/api/admin/app/queryUserList", w::recipients);
        b.route(GATEWAY + "/api/admin/user/front/orgInfo", w::orgInfo);
        b.route(GATEWAY + "/api/prodata/homepage/getAlarmParam", w::alarmParams);
        b.route(GATEWAY + "/api/prodata/homepage/getAlarmList", w::alarmList);
        b.route(GATEWAY + "/api/prodata/homepage/getTablePhotoData", w::chart);
        b.route(GATEWAY + "/api/prodata/homepage/getCheckAlarmRecordMastertList", w::disposeList);
        b.route(GATEWAY + "/api/prodata/homepage/getCheckAlarmRecordMastert", w::disposeDetail);
        b.route(GATEWAY + "/api/prodata/syStandardParams/getMonitor", w::monitorPoints);
        b.route(GATEWAY + "/api/prodata/homepage/getsyCheckAlarmRecordList", w::monitorList);
        b.route(GATEWAY + "/api/prodata/homepage/getsyOrgNoticeRecordList", w::messageList);
        for (JsonElement m : w.messages) {
            String id = m.getAsJsonObject().get("id").getAsString();
            b.route(GATEWAY + "/api/prodata/syOrgNoticeRecord/" + id, r -> w.messageDetail(r, id));
        }
        b.route(GATEWAY + "/api/prodata/homepage/getStandardParamsList", w::configList);
        b.route(GATEWAY + "/api/prodata/homepage/getStandardParams", w::configDetail);
        b.route(GATEWAY + "/api/prodata/syStandardParams", w::newConfig);
        for (JsonElement c : w.configs) w.routeConfig(c.getAsJsonObject().get("standardParamsId").getAsString());
    }

    /** The user's menu tree from the flat "menus" table: a row with a "menu" code needs that code. */
    private Object menus(Backend.Request r) {
        JsonObject user = b.user(r);
        return children("-1", user.getAsJsonArray("menus"));
    }

    private JsonArray children(String parentId, JsonArray codes) {
        JsonArray out = new JsonArray();
        for (JsonElement e : b.table("menus")) {
            JsonObject row = e.getAsJsonObject();
            if (!parentId.equals(row.get("parentId").getAsString())) continue;
            if (row.has("menu") && !codes.contains(row.get("menu"))) continue;
            JsonObject node = row.deepCopy();
            node.add("children", children(row.get("id").getAsString(), codes));
            out.add(node);
        }
        return out;
    }

    /** Recipients of one dept, or of every dept for an empty creDept. */
    private Object recipients(Backend.Request r) {
        b.user(r);
        String dept = r.get("creDept");
        JsonArray list = new JsonArray();
        for (JsonElement e : b.table("recipients")) {
            JsonObject p = e.getAsJsonObject();
            if (dept == null || dept.isEmpty() || dept.equals(p.get("deptId").getAsString())) {
                JsonObject o = new JsonObject();
                o.add("id", p.get("id"));
                o.add("name", p.get("name"));
                list.add(o);
            }
        }
        return ok(list);
    }

    /** The company, its depts and their recipients as one tree. */
    private Object orgInfo(Backend.Request r) {
        b.user(r);
        JsonArray out = new JsonArray();
        for (JsonElement c : b.table("cmpys")) {
            JsonObject cmpy = c.getAsJsonObject();
            JsonArray depts = new JsonArray();
            for (JsonElement d : b.table("depts")) {
                JsonObject dept = d.getAsJsonObject();
                if (!dept.get("cmpyId").equals(cmpy.get("cmpyId"))) continue;
                JsonArray people = new JsonArray();
                for (JsonElement p : b.table("recipients")) {
                    if (p.getAsJsonObject().get("deptId").equals(dept.get("deptId"))) {
                        people.add(org(p.getAsJsonObject().get("id").getAsString(), p.getAsJsonObject().get("name").getAsString(),
                                "user", dept.get("deptId").getAsString(), new JsonArray()));
                    }
                }
                depts.add(org(dept.get("deptId").getAsString(), dept.get("deptName").getAsString(), "dept",
                        cmpy.get("cmpyId").getAsString(), people));
            }
            out.add(org(cmpy.get("cmpyId").getAsString(), cmpy.get("cmpyName").getAsString(), "cmpy", "-1", depts));
        }
        return out;
    }

    private static JsonObject org(String id, String name, String type, String parentId, JsonArray children) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("orgName", name);
        o.addProperty("orgType", type);
        o.addProperty("parentId", parentId);
        o.add("children", children);
        return o;
    }

    /** The alarm parameters of a factory the user sees. */
    private Object alarmParams(Backend.Request r) {
        JsonObject user = b.find("users", "id", r.get("userId"));
        if (user == null) return Accounts.status(40101, "no such user");
        JsonArray list = new JsonArray();
        if (sees(user, r.get("deptCode"))) {
            for (JsonObject m : rows(metrics, m -> m.get("deptId").getAsString().equals(r.get("deptCode")))) {
                JsonObject o = new JsonObject();
                o.add("paramCode", m.get("uid"));
                o.add("paramName", m.get("name"));
                list.add(o);
            }
        }
        return ok(list);
    }

    /** Alarms of a factory in a month (yyyy-MM), of one parameter when paramName is given. */
    private Object alarmList(Backend.Request r) {
        String param = r.get("paramName"), month = r.get("date");
        JsonArray list = new JsonArray();
        for (JsonObject a : rows(alarms, a -> a.get("deptId").getAsString().equals(r.get("deptCode"))
                && (empty(param) || param.equals(a.get("metric").getAsString()))
                && a.get("time").getAsString().startsWith(month == null ? "" : month))) {
            JsonObject o = new JsonObject();
            o.addProperty("alarmParam", metric(a).get("name").getAsString());
            o.add("alarmPerson", a.get("person"));
            o.add("alarmStartTime", a.get("time"));
            o.add("alarmEndTime", a.get("end"));
            o.addProperty("alarmDuration", a.get("minutes").getAsInt() + "分钟");
            o.add("alarmDes", a.get("desc"));
            o.add("alarmReason", a.get("reason"));
            o.add("alarmSolve", a.get("solution"));
            list.add(o);
        }
        return ok(list);
    }

    /** Alarm counts per parameter of a factory in a date range; parameters without alarms are left out. */
    private Object chart(Backend.Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject m : rows(metrics, m -> m.get("deptId").getAsString().equals(r.get("deptCode")))) {
            int n = rows(alarms, a -> a.get("metric").equals(m.get("uid"))
                    && inRange(a, r.get("startDate"), r.get("endDate"))).size();
            if (n == 0) continue;
            JsonObject o = new JsonObject();
            o.add("x", m.get("name"));
            o.addProperty("y", n);
            list.add(o);
        }
        return ok(list);
    }

    /** Dispose records: alarms filtered by factory (all the user sees when empty), parameter and dates, paged. */
    private Object disposeList(Backend.Request r) {
        JsonObject user = b.user(r);
        JsonArray list = new JsonArray();
        for (JsonObject a : page(r, filtered(user, alarms, r))) list.add(dispose(a));
        return ok(list);
    }

    private Object disposeDetail(Backend.Request r) {
        JsonObject user = b.user(r);
        JsonArray list = new JsonArray();
        for (JsonObject a : rows(alarms, a -> a.get("id").getAsString().equals(r.get("id")) && sees(user, dept(a)))) {
            JsonObject o = dispose(a);
            o.add("che_alam_reason", a.get("reason"));
            o.add("che_alam_end_time", a.get("end"));
            o.add("che_alam_extra_info", a.get("extra"));
            o.add("deptName", b.find("depts", "deptId", dept(a)).get("deptName"));
            o.add("che_alam_solution", a.get("solution"));
            list.add(o);
        }
        return ok(list);
    }

    private JsonObject dispose(JsonObject a) {
        JsonObject o = new JsonObject();
        o.add("che_alam_id", a.get("id"));
        o.add("che_alam_mdesc", a.get("desc"));
        o.add("che_alam_start_time", a.get("time"));
        o.add("metric_name", metric(a).get("name"));
        o.add("che_alam_solve_user_name", a.get("person"));
        o.add("che_alam_type", metric(a).get("type"));
        o.add("che_alam_state", a.get("state"));
        return o;
    }

    /** Monitor points of a factory of one type: a plain list, not wrapped. */
    private Object monitorPoints(Backend.Request r) {
        JsonObject user = b.user(r);
        JsonArray list = new JsonArray();
        for (JsonObject m : rows(metrics, m -> m.get("deptId").getAsString().equals(r.get("factoryId"))
                && sees(user, r.get("factoryId")) && (empty(r.get("type")) || r.get("type").equals(m.get("type").getAsString())))) {
            JsonObject o = new JsonObject();
            o.add("metric_uid", m.get("uid"));
            o.add("metric_name", m.get("name"));
            list.add(o);
        }
        return list;
    }

    private Object monitorList(Backend.Request r) {
        JsonObject user = b.user(r);
        JsonArray list = new JsonArray();
        for (JsonObject k : page(r, filtered(user, checks, r))) {
            JsonObject o = new JsonObject();
            o.add("che_alas_id", k.get("id"));
            o.add("che_alas_value", k.get("value"));
            o.add("deptName", b.find("depts", "deptId", dept(k)).get("deptName"));
            o.add("metric_name", metric(k).get("name"));
            o.add("che_alas_desc", k.get("desc"));
            o.add("che_alas_type", k.get("type"));
            o.add("che_alas_time", k.get("time"));
            list.add(o);
        }
        return ok(list);
    }

    /** SMS records of a factory (all the user sees when empty), of one recipient when recordRecname is given. */
    private Object messageList(Backend.Request r) {
        JsonObject user = b.user(r);
        String name = r.get("recordRecname");
        JsonArray list = new JsonArray();
        for (JsonObject m : page(r, rows(messages, m -> inDept(user, m, r.get("creDept"))
                && (empty(name) || name.equals(m.get("recipient").getAsString()))))) {
            JsonObject o = new JsonObject();
            o.addProperty("record_id", m.get("id").getAsString());
            o.add("record_alarm_time", m.get("time"));
            o.add("record_alarm_context", m.get("context"));
            o.add("record_recname", m.get("recipient"));
            list.add(o);
        }
        return ok(list);
    }

    private Object messageDetail(Backend.Request r, String id) {
        JsonObject user = b.user(r);
        JsonObject m = rows(messages, x -> x.get("id").getAsString().equals(id)).get(0);
        if (!sees(user, dept(m))) return Accounts.status(40301, "无权查看");
        JsonObject d = new JsonObject();
        d.add("recordId", m.get("id"));
        d.add("creTime", m.get("time"));
        d.add("recordAlarmTime", m.get("time"));
        d.add("creDept", m.get("deptId"));
        d.add("cmpyId", b.find("depts", "deptId", dept(m)).get("cmpyId"));
        d.add("recordRecname", m.get("recipient"));
        d.addProperty("delFlag", 0);
        d.add("recordAlarmValue", m.get("value"));
        d.add("recordAlarmStatus", m.get("status"));
        d.add("recordAlarmContext", m.get("context"));
        d.add("recordParamsId", m.get("metric"));
        JsonObject out = new JsonObject();
        out.addProperty("status", 200);
        out.addProperty("rel", true);
        out.add("data", d);
        return out;
    }

    /** SMS alarm configurations of a factory, of one status when standardParamsMsgStatus is given, paged. */
    private Object configList(Backend.Request r) {
        JsonObject user = b.user(r);
        String status = r.get("standardParamsMsgStatus");
        JsonArray list = new JsonArray();
        for (JsonObject c : page(r, rows(configs, c -> inDept(user, c, r.get("creDept"))
                && (empty(status) || status.equals(c.get("standardParamsMsgStatus").getAsString()))))) {
            JsonObject o = new JsonObject();
            o.add("standard_params_id", c.get("standardParamsId"));
            o.add("metric_name", metric(c).get("name"));
            o.add("standard_params_msg_status", c.get("standardParamsMsgStatus"));
            o.add("standard_params_msg_label", c.get("standardParamsMsgLabel"));
            list.add(o);
        }
        return ok(list);
    }

    private Object configDetail(Backend.Request r) {
        JsonObject user = b.user(r);
        JsonArray list = new JsonArray();
        for (JsonObject c : rows(configs, c -> c.get("standardParamsId").getAsString().equals(r.get("id")) && sees(user, dept(c)))) {
            JsonObject o = new JsonObject();
            for (String k : c.keySet()) {
                o.add(k.replaceAll("([A-Z])", "_$1").toLowerCase(), c.get(k));
            }
            o.remove("standard_params_id");
            o.add("dept_name", b.find("depts", "deptId", dept(c)).get("deptName"));
            o.add("metric_name", metric(c).get("name"));
            List<String> names = new ArrayList<>();
            for (String pair : c.get("standardParamsMsgSendUser").getAsString().split(";")) {
                JsonObject p = b.find("recipients", "id", pair.substring(pair.indexOf(',') + 1));
                if (p != null) names.add(p.get("name").getAsString());
            }
            o.addProperty("name", String.join(",", names));
            list.add(o);
        }
        return ok(list);
    }

    /** Creates a configuration from the posted JSON. */
    private Object newConfig(Backend.Request r) {
        JsonObject user = b.user(r);
        JsonObject c = JsonParser.parseString(r.body).getAsJsonObject();
        JsonObject dept = b.find("depts", "deptId", c.get("creDept").getAsString());
        if (dept == null || !sees(user, dept.get("deptId").getAsString())) return Accounts.status(400, "部门不存在");
        String id = "s" + nextConfig++;
        c.addProperty("standardParamsId", id);
        c.add("creCmpy", dept.get("cmpyId"));
        c.addProperty("creTime", Backend.now());
        configs.add(c);
        routeConfig(id);
        JsonObject out = new JsonObject();
        out.addProperty("status", 200);
        out.addProperty("rel", true);
        return out;
    }

    /** PUT on one configuration: delFlag "0" deletes it (gateway), anything else saves the edit (server). */
    private void routeConfig(String id) {
        Function<Backend.Request, Object> put = r -> {
            JsonObject user = b.user(r);
            List<JsonObject> found = rows(configs, c -> c.get("standardParamsId").getAsString().equals(id));
            if (found.isEmpty()) return Accounts.status(404, "配置不存在");
            JsonObject c = found.get(0);
            JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
            if ("0".equals(body.get("delFlag").getAsString())) {
                configs.remove(c);
            } else {
                for (String k : body.keySet()) {
                    if (!body.get(k).isJsonNull() && !k.equals("delFlag")) c.add(k, body.get(k));
                }
                c.addProperty("modTime", Backend.now());
                c.add("modUserId", user.get("id"));
            }
            JsonObject data = c.deepCopy();
            data.addProperty("delFlag", body.get("delFlag").getAsString());
            for (String k : new String[]{"standardParamsMsgStatus", "standardParamsFreq", "standardParamsTofloor", "standardParamsTotop", "delFlag"}) {
                String v = data.has(k) ? data.get(k).getAsString() : "";
                data.remove(k);
                if (!v.isEmpty()) data.addProperty(k, (int) Double.parseDouble(v));
            }
            JsonObject out = new JsonObject();
            out.addProperty("status", 200);
            out.addProperty("rel", true);
            out.add("data", data);
            return out;
        };
        b.route(GATEWAY + "/api/prodata/syStandardParams/" + id, put);
        b.route(SERVER + "/api/prodata/syStandardParams/" + id, put);
    }

    /** Rows of a factory (all the user sees when creDept is empty), parameter (staParName) and date range. */
    private List<JsonObject> filtered(JsonObject user, JsonArray table, Backend.Request r) {
        String param = r.get("staParName");
        return rows(table, x -> inDept(user, x, r.get("creDept"))
                && (empty(param) || param.equals(x.get("metric").getAsString()))
                && inRange(x, r.get("startTime"), r.get("endTime")));
    }

    private boolean inDept(JsonObject user, JsonObject row, String creDept) {
        return empty(creDept) ? sees(user, dept(row)) : creDept.equals(dept(row)) && sees(user, creDept);
    }

    private boolean sees(JsonObject user, String deptId) {
        return Accounts.factoryIds(b, user).contains(deptId);
    }

    private static String dept(JsonObject row) {
        return (row.has("deptId") ? row.get("deptId") : row.get("creDept")).getAsString();
    }

    private JsonObject metric(JsonObject row) {
        String uid = (row.has("metric") ? row.get("metric") : row.get("standardParamsName")).getAsString();
        return rows(metrics, m -> m.get("uid").getAsString().equals(uid)).get(0);
    }

    /** Whether the row's day lies between start and end (yyyy-MM-dd, either may be empty). */
    private static boolean inRange(JsonObject row, String start, String end) {
        String day = row.get("time").getAsString().substring(0, 10);
        return (empty(start) || day.compareTo(start) >= 0) && (empty(end) || day.compareTo(end) <= 0);
    }

    /** One page (1-based "page", "count" rows, 10 by default) of the rows. */
    private static List<JsonObject> page(Backend.Request r, List<JsonObject> all) {
        return Backend.page(all, empty(r.get("page")) ? "1" : r.get("page"), empty(r.get("count")) ? "10" : r.get("count"));
    }

    private static List<JsonObject> rows(JsonArray table, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table) {
            if (keep.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static JsonObject ok(JsonArray data) {
        return Backend.reply(200, "ok", data);
    }
}
