/*
 * Part of the back-end stand-in: reports. The 运营报表 branch (node 61) of the shared "menus" table,
 * which Warning serves as front/menus, and the reports of each menu and factory; the plants' daily
 * reports (水厂日报): today's report, saving, sending for review and approving, and the history;
 * and the rows of a custom report table for a day. Data: reports.json.
 */
package backend;

import static backend.Backend.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class Reports {
    static final String GATEWAY = Accounts.GATEWAY;

    static void register(Backend b) {
        JsonObject data = Backend.load("reports.json");
        // Rows another area has added already (the root "46") are not added twice.
        for (JsonElement e : data.getAsJsonArray("menus")) {
            if (b.find("menus", "id", e.getAsJsonObject().get("id").getAsString()) == null) b.table("menus").add(e);
        }
        JsonArray elements = data.getAsJsonArray("elements");
        JsonObject auditUsers = data.getAsJsonObject("auditUsers");
        String template = data.get("template").getAsString();
        JsonArray dayReports = data.getAsJsonArray("dayReports");
        JsonObject customTables = data.getAsJsonObject("customTables");

        // The reports of a menu; of one factory when deptId is given, the group's reports when not.
        b.route(GATEWAY + "/api/admin/app/appElementUrl", r -> {
            b.user(r);
            JsonArray list = new JsonArray();
            for (JsonElement e : elements) {
                JsonObject o = e.getAsJsonObject();
                String dept = o.has("sourceDept") ? o.get("sourceDept").getAsString() : null;
                if (o.get("menuId").getAsString().equals(r.get("menuId"))
                        && (r.get("deptId") == null ? dept == null : r.get("deptId").equals(dept))) list.add(o);
            }
            JsonObject out = new JsonObject();
            out.addProperty("status", 200);
            out.addProperty("rel", true);
            out.add("data", list);
            return out;
        });

        // Today's report of the user's plant: the one saved or sent today, else a draft from the template.
        b.route(GATEWAY + "/api/prodata/syDayReportParams/getTodayReport", r -> {
            b.user(r);
            String factoryId = r.get("factoryId");
            JsonObject dept = b.find("depts", "deptId", factoryId);
            if (dept == null) return Backend.reply(400, "没有该厂", null);
            JsonObject report = today(b, dayReports, template, factoryId, false);
            JsonObject d = new JsonObject();
            d.addProperty("date", new SimpleDateFormat("yyyy年MM月dd日").format(new Date()));
            d.add("reportInfo", report.get("reportInfo"));
            d.addProperty("reportName", dept.get("deptName").getAsString() + "日报");
            d.add("status", report.get("status"));
            d.addProperty("type", "day");
            d.add("auditUsers", auditUsers.has(factoryId) ? auditUsers.get(factoryId) : new JsonArray());
            return Backend.reply(200, "ok", d);
        });
        // Keeps the edited text of a plant's report for a day.
        b.route(GATEWAY + "/api/prodata/syDayReportRecord/saveDayReportRecord", r -> {
            JsonObject in = JsonParser.parseString(r.body).getAsJsonObject();
            JsonObject user = b.user(r);
            String dept = str(in, "creDept");
            if (!user.get("deptId").getAsString().equals(dept)) return Backend.reply(403, "无权保存该厂日报", null);
            if (str(in, "msg") == null || str(in, "msg").isEmpty() || str(in, "time") == null) return Backend.reply(400, "日报内容为空", null);
            JsonObject report = find(dayReports, dept, str(in, "time"));
            if (report == null) {
                report = draft(b, template, dept, str(in, "time"));
                dayReports.add(report);
            }
            report.addProperty("reportInfo", str(in, "msg"));
            report.addProperty("creTime", Backend.now());
            return Backend.reply(200, "保存成功", null);
        });
        // Sends today's report on to its next step: a draft ("0") for review ("1"), a reviewed one
        // approved ("2"). Only the plant's audit users may, and only from the step they saw.
        b.route(GATEWAY + "/api/prodata/syDayReportParams/addNodeValue", r -> {
            JsonObject user = b.user(r);
            JsonObject in = JsonParser.parseString(r.body).getAsJsonObject();
            String factoryId = str(in, "factoryId");
            JsonArray users = auditUsers.has(factoryId) ? auditUsers.getAsJsonArray(factoryId) : new JsonArray();
            if (!users.contains(user.get("id"))) {
                return Backend.reply(403, "无审核权限", null);
            }
            JsonObject report = today(b, dayReports, template, factoryId, true);
            String status = report.get("status").getAsString();
            if (!status.equals(str(in, "status")) || "2".equals(status)) return Backend.reply(409, "日报状态已变化", null);
            report.addProperty("status", String.valueOf(Integer.parseInt(status) + 1));
            report.addProperty("reportInfo", str(in, "reportInfo"));
            report.addProperty("creTime", Backend.now());
            return Backend.reply(200, "提交成功", null);
        });
        // A plant's reports, newest day first, by page (from 1) and limit.
        b.route(GATEWAY + "/api/prodata/syDayReportParams/getHistoryReport", r -> {
            b.user(r);
            String factoryId = r.get("factoryId");
            JsonObject dept = b.find("depts", "deptId", factoryId);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : dayReports) {
                if (e.getAsJsonObject().get("factoryId").getAsString().equals(factoryId)) rows.add(e.getAsJsonObject());
            }
            rows.sort((x, y) -> y.get("date").getAsString().compareTo(x.get("date").getAsString()));
            JsonArray list = new JsonArray();
            for (JsonObject row : Backend.page(rows, r.get("page"), r.get("limit"))) {
                JsonObject o = new JsonObject();
                o.add("id", row.get("id"));
                o.add("date", row.get("date"));
                o.add("creTime", row.get("creTime"));
                o.addProperty("cre_dept", factoryId);
                o.add("reportInfo", row.get("reportInfo"));
                o.addProperty("reportName", dept.get("deptName").getAsString() + row.get("date").getAsString() + "日报");
                o.addProperty("status", row.get("status").getAsInt());
                list.add(o);
            }
            return Backend.reply(200, "ok", list);
        });

        // The rows of a custom report table for one day, each with the table's own column names.
        b.route(GATEWAY + "/api/prodata/homepage/reportData", r -> {
            JsonArray sj = new JsonArray();
            JsonArray rows = customTables.getAsJsonArray(r.get("deptTable"));
            if (rows == null) return "null";
            for (JsonElement e : rows) {
                if (e.getAsJsonObject().get("dayTime").getAsString().equals(r.get("dayTime"))) sj.add(e.getAsJsonObject().get("row"));
            }
            JsonObject out = new JsonObject();
            out.add("sj", sj);
            return out;
        });
    }

    /** Today's report of the plant; a new draft is kept only when asked to. */
    private static JsonObject today(Backend b, JsonArray dayReports, String template, String factoryId, boolean keep) {
        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        JsonObject report = find(dayReports, factoryId, date);
        if (report == null) {
            report = draft(b, template, factoryId, date);
            if (keep) dayReports.add(report);
        }
        return report;
    }

    private static JsonObject draft(Backend b, String template, String factoryId, String date) {
        JsonObject dept = b.find("depts", "deptId", factoryId);
        JsonObject report = new JsonObject();
        report.addProperty("id", "d" + factoryId + "-" + date);
        report.addProperty("factoryId", factoryId);
        report.addProperty("date", date);
        report.addProperty("status", "0");
        report.addProperty("creTime", date + " 00:00:00");
        report.addProperty("reportInfo", String.format(template, dept == null ? "" : dept.get("deptName").getAsString(),
                date.replaceFirst("(\\d+)-(\\d+)-(\\d+)", "$1年$2月$3日")));
        return report;
    }

    private static JsonObject find(JsonArray dayReports, String factoryId, String date) {
        for (JsonElement e : dayReports) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("factoryId").getAsString().equals(factoryId) && o.get("date").getAsString().equals(date)) return o;
        }
        return null;
    }
}
