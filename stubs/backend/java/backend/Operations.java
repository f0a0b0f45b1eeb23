/*
 * Part of the back-end stand-in: operations (运维管理, the duty logs) and fault declarations
 * (故障申报). Duty logs are listed by factory, keeper and delFlag, added, shown, edited, taken over
 * (meetClassState 1) and deleted (delFlag 0); fault declarations are listed for the user who made
 * or received them, by factory, added, shown, handled (status 1) and deleted. Photos are uploaded
 * to the two file hosts the duty screens use (the declaration screen's files.example is Work's);
 * details show them under ossBase. Seed data in operations.json; one more person in the shared
 * "recipients" table.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;

class Operations {
    private static final String DUTY = Accounts.GATEWAY + "/api/inspection/syDutyManage";
    private static final String TROUBLE = Accounts.GATEWAY + "/api/prodata/syTroubleReport";

    private static final List<JsonObject> duties = new ArrayList<>();
    private static final List<JsonObject> troubles = new ArrayList<>();
    private static String ossBase;
    private static int nextDuty, nextTrouble, uploads;

    static void register(Backend b) {
        JsonObject data = Backend.load("operations.json");
        ossBase = data.get("ossBase").getAsString();
        for (JsonElement e : data.getAsJsonArray("recipients")) {
            if (b.find("recipients", "id", e.getAsJsonObject().get("id").getAsString()) == null) b.table("recipients").add(e);
        }
        for (JsonElement e : data.getAsJsonArray("duties")) {
            JsonObject o = e.getAsJsonObject();
            String day = LocalDate.now().minusDays(o.remove("daysAgo").getAsInt()).toString();
            o.addProperty("dmStartTime", day + " " + o.remove("start").getAsString());
            o.addProperty("dmEndTime", day + " " + o.remove("end").getAsString());
            stamp(b, o, b.find("users", "id", o.get("creUserId").getAsString()));
            duties.add(o);
            routeItem(b, DUTY + "/" + o.get("dmId").getAsString(), o, "dmdFiles");
        }
        for (JsonElement e : data.getAsJsonArray("troubles")) {
            JsonObject o = e.getAsJsonObject();
            o.addProperty("time", LocalDate.now().minusDays(o.remove("daysAgo").getAsInt()) + " " + o.remove("at").getAsString());
            stamp(b, o, null);
            troubles.add(o);
            routeItem(b, TROUBLE + "/" + o.get("id").getAsString(), o, "photo");
        }
        nextDuty = duties.size() + 1;
        nextTrouble = troubles.size() + 1;

        b.route(DUTY + "/page", r -> list(b, r, duties, "dmStartTime",
                o -> Backend.empty(r.get("dmKeeper")) || r.get("dmKeeper").equals(o.get("dmKeeper").getAsString())));
        b.route(DUTY, r -> {
            JsonObject user = b.user(r);
            JsonObject o = JsonParser.parseString(r.body).getAsJsonObject();
            o.addProperty("dmId", String.valueOf(nextDuty++));
            o.addProperty("creUserId", user.get("id").getAsString());
            o.addProperty("meetClassState", 0);
            stamp(b, o, user);
            duties.add(o);
            routeItem(b, DUTY + "/" + o.get("dmId").getAsString(), o, "dmdFiles");
            return Broadcast.saved(200, true);
        });

        b.route(TROUBLE + "/page", r -> list(b, r, troubles, "time",
                o -> r.get("userId").equals(o.get("creUserId").getAsString()) || r.get("userId").equals(o.get("receiveUser").getAsString())));
        b.route(TROUBLE, r -> {
            JsonObject user = b.user(r);
            JsonObject o = JsonParser.parseString(r.body).getAsJsonObject();
            o.addProperty("id", String.valueOf(nextTrouble++));
            o.addProperty("status", 0);
            o.addProperty("reason", "");
            o.addProperty("solvedPlan", "");
            stamp(b, o, user);
            troubles.add(o);
            routeItem(b, TROUBLE + "/" + o.get("id").getAsString(), o, "photo");
            return Broadcast.saved(200, true);
        });

        for (String host : new String[]{"upload-server.example:8765", "uploads.example:8765"}) {
            b.route(host + "/api/tool/oss/upload", r -> {
                b.user(r);
                Matcher m = Backend.FILE_NAME.matcher(r.body);
                Map<String, Object> out = Broadcast.saved(m.find() ? 200 : 400, false);
                if ((int) out.get("status") == 200) {
                    out.put("rel", true);
                    out.put("data", "ywgl/" + (++uploads) + "-" + m.group(1));
                }
                return out;
            });
        }
    }

    /** Sets what the server keeps of a new row: its company, times and delFlag 1 (not deleted). */
    private static void stamp(Backend b, JsonObject o, JsonObject user) {
        if (user != null) o.addProperty("creUserId", user.get("id").getAsString());
        JsonObject dept = b.find("depts", "deptId", o.get("creDept").getAsString());
        o.add("creCmpy", dept == null ? null : dept.get("cmpyId"));
        String now = Backend.now();
        o.addProperty("creTime", now);
        o.addProperty("modTime", now);
        o.addProperty("modUserId", o.get("creUserId").getAsString());
        o.addProperty("delFlag", 1);
    }

    /** A page (page/limit) of the rows with the asked delFlag, in the asked or the user's factories, newest first. */
    private static Object list(Backend b, Backend.Request r, List<JsonObject> rows, String time, Predicate<JsonObject> who) {
        JsonObject user = b.user(r);
        List<String> depts = Accounts.factoryIds(b, user);
        String dept = r.get("creDept");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : rows) {
            String d = o.get("creDept").getAsString();
            if (depts.contains(d) && (Backend.empty(dept) || dept.equals(d)) && who.test(o)
                    && o.get("delFlag").getAsString().equals(r.get("delFlag"))) found.add(o);
        }
        found.sort((x, y) -> y.get(time).getAsString().compareTo(x.get(time).getAsString()));
        JsonObject page = new JsonObject();
        page.addProperty("total", found.size());
        page.add("rows", new com.google.gson.Gson().toJsonTree(Broadcast.page(found, r.get("page"), r.get("limit"))));
        Map<String, Object> out = Broadcast.saved(200, true);
        out.put("data", page);
        return out;
    }

    /**
     * One row's URL: a GET (no body) answers its detail with its files' addresses as echoImgs; a
     * PUT sets every field it sends (delFlag 0 deletes, meetClassState 1 takes the shift over, status
     * 1 marks a declaration handled).
     */
    private static void routeItem(Backend b, String url, JsonObject o, String files) {
        b.route(url, r -> {
            JsonObject user = b.user(r);
            if (r.body.isEmpty()) {
                if (o.get("delFlag").getAsInt() == 0) return Broadcast.saved(404, false);
                JsonObject detail = o.deepCopy();
                List<String> shown = new ArrayList<>();
                for (String f : o.get(files).getAsString().split(",")) {
                    if (!f.isEmpty()) shown.add(f.contains("://") ? f : ossBase + f);
                }
                detail.addProperty("echoImgs", shown.isEmpty() ? null : String.join(",", shown));
                Map<String, Object> out = Broadcast.saved(200, true);
                out.put("data", detail);
                return out;
            }
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(r.body).getAsJsonObject().entrySet()) {
                boolean number = e.getKey().equals("delFlag") || e.getKey().equals("meetClassState") || e.getKey().equals("status");
                if (number) o.addProperty(e.getKey(), e.getValue().getAsInt());
                else o.add(e.getKey(), e.getValue());
            }
            o.addProperty("modUserId", user.get("id").getAsString());
            o.addProperty("modTime", Backend.now());
            return Broadcast.saved(200, true);
        });
    }
}
