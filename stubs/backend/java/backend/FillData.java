/*
 * Part of the back-end stand-in: data entry (数据填报). Serves the entry menu (per the user's
 * factories), the inspection factories and their tables, each table's form (its fields, the date
 * filled in for the current period), the records of a table (paged, per factory for the shared
 * tables), one record's rows, the saving of a record (new, or one of the same table, factory and
 * date, or by id) and the inspection's audit permission and confirmation; and, on the older
 * gateway port 8762, the report-entry menu tree and the reports under one of its menus.
 * Data: filldata.json, kept in memory here.
 */
package backend;

import static backend.Backend.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Function;

class FillData {
    static final String HOMEPAGE = Work.HOMEPAGE;
    static final String OLD_GATEWAY = "gateway.example:8762/app/";
    private static final JsonObject data = Backend.load("filldata.json");

    static void register(Backend b) {
        b.route(HOMEPAGE + "getDataSecondMenu", r -> {
            JsonObject user = b.user(r);
            JsonObject out = new JsonObject();
            List<String> mine = Accounts.factoryIds(b, user);
            JsonArray menus = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("menus")) {
                for (JsonElement dept : e.getAsJsonObject().getAsJsonArray("depts")) {
                    if (mine.contains(dept.getAsString())) {
                        JsonObject m = new JsonObject();
                        m.add("name", e.getAsJsonObject().get("name"));
                        m.add("attr6", e.getAsJsonObject().get("attr6"));
                        menus.add(m);
                        break;
                    }
                }
            }
            out.addProperty("code", 200);
            out.add("data", menus);
            return out;
        });

        // The inspection tables, one per factory, in factory order.
        b.route(HOMEPAGE + "listSelect", r -> {
            List<JsonObject> tables = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("tables")) {
                if (e.getAsJsonObject().has("factoryId")) tables.add(e.getAsJsonObject());
            }
            tables.sort((x, y) -> Integer.compare(Integer.parseInt(text(x, "factoryId")), Integer.parseInt(text(y, "factoryId"))));
            JsonArray list = new JsonArray();
            for (JsonObject t : tables) {
                JsonObject f = new JsonObject();
                f.add("name", b.find("depts", "deptId", text(t, "factoryId")).get("deptName"));
                f.add("attr6", t.get("table"));
                list.add(f);
            }
            JsonObject out = new JsonObject();
            out.add("list", list);
            return out;
        });

        // A table's form: its fields, the date pre-filled with the current period.
        b.route(HOMEPAGE + "listBt", r -> {
            JsonObject table = table(r.get("deptTable"));
            JsonArray list = new JsonArray();
            if (r.get("token") != null) b.user(r);
            if (table != null) {
                for (JsonElement e : fields(table)) {
                    JsonObject item = e.getAsJsonObject().deepCopy();
                    String zd = text(item, "zd");
                    item.addProperty("data", "dayTime".equals(zd) ? now(table) : "fillStatus".equals(zd) ? "0" : "");
                    list.add(item);
                }
            }
            JsonObject out = new JsonObject();
            out.add("list", list);
            return out;
        });

        b.route(HOMEPAGE + "inspectionReport", r -> {
            JsonObject out = new JsonObject();
            b.user(r);
            JsonArray list = new JsonArray();
            for (JsonObject rec : Backend.page(records(r.get("deptTable"), null), r.get("page"), r.get("count"))) {
                JsonObject o = new JsonObject();
                for (String k : new String[]{"id", "dayTime", "fillStatus", "auditFlag"}) o.add(k, rec.get(k));
                list.add(o);
            }
            out.add("data", list);
            return out;
        });

        b.route(HOMEPAGE + "getData", r -> {
            JsonObject out = new JsonObject();
            b.user(r);
            JsonArray list = new JsonArray();
            for (JsonObject rec : Backend.page(records(r.get("deptTable"), r.get("factoryId")), r.get("page"), r.get("count"))) {
                JsonObject o = new JsonObject();
                for (String k : new String[]{"id", "factoryId", "dayTime"}) o.add(k, rec.get(k));
                list.add(o);
            }
            out.addProperty("code", 200);
            out.add("data", list);
            return out;
        });

        // One record as rows of field name, column and value.
        b.route(HOMEPAGE + "getByIdIos/v2", r -> {
            JsonObject out = new JsonObject();
            b.user(r);
            JsonObject rec = record(r.get("deptTable"), r.get("id"));
            JsonArray rows = new JsonArray();
            if (rec != null) {
                for (JsonElement e : fields(table(text(rec, "table")))) {
                    String zd = text(e.getAsJsonObject(), "zd");
                    JsonObject row = new JsonObject();
                    row.add("name", e.getAsJsonObject().get("zdsm"));
                    row.addProperty("column", zd);
                    row.addProperty("value", rec.has(zd) ? text(rec, zd) : text(rec.getAsJsonObject("values"), zd));
                    rows.add(row);
                }
            }
            out.add("data", rows);
            out.addProperty("auditFlag", "1".equals(text(rec, "auditFlag")) ? 1 : 0);
            return out;
        });

        // Saves a record: by id, else the one of the same table, factory and date, else a new one.
        b.route(HOMEPAGE + "addNewReport/v2", r -> {
            JsonObject out = new JsonObject();
            JsonObject table = table(r.get("deptTable"));
            JsonObject fill = r.get("fillData") == null ? null : JsonParser.parseString(r.get("fillData")).getAsJsonObject();
            if (table == null || fill == null) {
                out.addProperty("flag", "false");
                return out;
            }
            String id = text(fill, "id");
            String dayTime = fill.has("dayTime") ? text(fill, "dayTime") : now(table);
            String factoryId = table.has("factoryId") ? text(table, "factoryId") : text(fill, "factoryId");
            JsonObject rec;
            if (!id.isEmpty()) {
                rec = record(text(table, "table"), id);
            } else {
                rec = null;
                for (JsonObject o : records(text(table, "table"), factoryId)) {
                    if (text(o, "dayTime").equals(dayTime)) rec = o;
                }
                if (rec == null) {
                    rec = new JsonObject();
                    rec.addProperty("id", nextId());
                    rec.add("table", table.get("table"));
                    rec.addProperty("factoryId", factoryId);
                    rec.addProperty("dayTime", dayTime);
                    rec.add("values", new JsonObject());
                    data.getAsJsonArray("records").add(rec);
                }
            }
            if (rec == null) {
                out.addProperty("flag", "false");
                return out;
            }
            for (JsonElement e : fields(table)) {
                String zd = text(e.getAsJsonObject(), "zd");
                if (fill.has(zd) && !"dayTime".equals(zd) && !"fillStatus".equals(zd)) {
                    rec.getAsJsonObject("values").add(zd, fill.get(zd));
                }
            }
            rec.addProperty("fillStatus", fill.has("fillStatus") ? text(fill, "fillStatus") : "1");
            rec.addProperty("auditFlag", "0");
            out.addProperty("flag", "true");
            return out;
        });

        b.route(HOMEPAGE + "isAuditPermission", r -> {
            JsonObject user = b.user(r);
            JsonObject table = table(r.get("deptTable"));
            boolean may = false;
            if (user != null && table != null) {
                for (JsonElement u : table.getAsJsonArray("auditors")) may |= u.getAsString().equals(text(user, "id"));
            }
            JsonObject out = new JsonObject();
            out.addProperty("isAuditPermission", may ? 1 : 0);
            return out;
        });

        // The confirmation of an inspection record shares its URL with the approval backlog's
        // pass (Work): a body naming a fill table by "address" is ours, any other goes on to it.
        Function<Backend.Request, Object> backlogPass = b.routed(Work.AUDIT + "addAuditValue");
        b.route(Work.AUDIT + "addAuditValue", r -> {
            JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
            if (table(text(body, "address")) == null) return backlogPass.apply(r);
            JsonObject rec = null;
            for (JsonObject o : records(text(body, "address"), null)) {
                if (text(o, "dayTime").equals(text(body, "dayTime")) && "1".equals(text(o, "fillStatus"))) rec = o;
            }
            if (rec == null) return "null";
            rec.addProperty("auditFlag", "1");
            JsonObject out = new JsonObject();
            out.addProperty("nodeValue", "1");
            out.addProperty("msg", "审核完成");
            out.add("userId", new JsonArray());
            out.add("runUserId", new JsonArray());
            return out;
        });

        // The report-entry menu: every node below the pid asked for.
        b.route(OLD_GATEWAY + "menu", r -> {
            JsonArray out = new JsonArray();
            addBelow(r.get("pid"), out);
            return out;
        });

        b.route(OLD_GATEWAY + "element", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("elements")) {
                if (text(e.getAsJsonObject(), "menu_id").equals(r.get("menuId"))) out.add(e);
            }
            return out;
        });
    }

    private static void addBelow(String pid, JsonArray out) {
        for (JsonElement e : data.getAsJsonArray("menuTree")) {
            JsonObject node = e.getAsJsonObject();
            if (text(node, "parentId").equals(pid)) {
                out.add(node);
                addBelow(text(node, "id"), out);
            }
        }
    }

    private static JsonObject table(String name) {
        return Backend.find(data.getAsJsonArray("tables"), "table", name);
    }

    private static JsonArray fields(JsonObject table) {
        return data.getAsJsonObject("fieldSets").getAsJsonArray(text(table, "fields"));
    }

    /** The date of the current period in the table's format: the hour for inspections, else the day. */
    private static String now(JsonObject table) {
        return new SimpleDateFormat(text(table, "dayFormat")).format(new Date());
    }

    /** A table's records, of one factory when factoryId is given, newest first. */
    private static List<JsonObject> records(String table, String factoryId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("records")) {
            JsonObject o = e.getAsJsonObject();
            if (text(o, "table").equals(table) && (factoryId == null || text(o, "factoryId").equals(factoryId))) out.add(o);
        }
        out.sort((x, y) -> text(y, "dayTime").compareTo(text(x, "dayTime")));
        return out;
    }

    private static JsonObject record(String table, String id) {
        for (JsonObject o : records(table, null)) {
            if (text(o, "id").equals(id)) return o;
        }
        return null;
    }

    private static int nextId() {
        int max = 0;
        for (JsonElement e : data.getAsJsonArray("records")) max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
        return max + 1;
    }
}
