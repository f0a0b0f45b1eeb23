/*
 * Part of the back-end stand-in: data analysis (数据分析). It serves the analysis tips, the monthly
 * energy and chemical consumption, the influent's BOD/COD, C/N and C/P with their ranges, the
 * blowers' rooms, indexes and readings, the membrane plants, pools and unit readings, and the custom
 * query's metric dictionary, process units, monitoring points and readings. Its data, analysis.json,
 * holds a few rows per factory dated relative to today ("month" and "day" offsets, "hour" of the
 * day), so that each screen's default range finds them; every series and statistic is computed
 * from those rows for the requested factory, pool, blower or metrics and date range.
 */
package backend;

import static backend.Backend.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Function;

class Analysis {
    static final String PRODATA = Accounts.GATEWAY + "/api/prodata/";
    private static final String[] UNITS = {"1号单元", "2号单元", "3号单元", "4号单元", "5号单元", "6号单元"};

    private static JsonObject data;

    static void register(Backend b) {
        data = Backend.load("analysis.json");
        b.route(PRODATA + "syTips/getTipsList", r -> {
            b.user(r);
            return data.get("tips");
        });

        b.route(PRODATA + "Energy/EnergyConsume", r -> {
            b.user(r);
            return consume(r, new String[]{"PD", "GD", "FD"}, true);
        });
        b.route(PRODATA + "Medicine/MedicineConsume", r -> {
            b.user(r);
            return consume(r, new String[]{"PAC", "PAM", "NaOH", "NaClO", "NMS"}, false);
        });

        b.route(PRODATA + "ReviveConsume/getBodCodChart", r -> {
            b.user(r);
            JsonArray out = new JsonArray();
            for (JsonObject q : quality(r)) out.add(point("BODDevideCOD", q, q.get("bod").getAsDouble() / q.get("cod").getAsDouble()));
            return out;
        });
        b.route(PRODATA + "ReviveConsume/getCNPChart", r -> {
            b.user(r);
            JsonArray cn = new JsonArray();
            JsonArray cp = new JsonArray();
            for (JsonObject q : quality(r)) {
                cn.add(point("CODDevideZN", q, q.get("cod").getAsDouble() / q.get("tn").getAsDouble()));
                cp.add(point("CODDevideZP", q, q.get("cod").getAsDouble() / q.get("tp").getAsDouble()));
            }
            JsonObject cnp = new JsonObject();
            cnp.add("CN", cn);
            cnp.add("CP", cp);
            return list(cnp);
        });
        b.route(PRODATA + "ReviveConsume/getThreeQuota", r -> {
            b.user(r);
            List<JsonObject> rows = quality(r);
            JsonObject gauge = new JsonObject();
            if (!rows.isEmpty()) {
                double[] s = stats(rows, q -> q.get("bod").getAsDouble() / q.get("cod").getAsDouble());
                gauge.addProperty("maxval", round(s[0]));
                gauge.addProperty("minval", round(s[1]));
                gauge.addProperty("avgval", round(s[2]));
            }
            return list(gauge);
        });
        b.route(PRODATA + "ReviveConsume/getNineQuota", r -> {
            b.user(r);
            List<JsonObject> rows = quality(r);
            // Like an aggregate over no rows, a range without samples answers [null].
            if (rows.isEmpty()) return list(JsonNull.INSTANCE);
            JsonObject funnel = new JsonObject();
            for (String[] k : new String[][]{{"n", "tn"}, {"p", "tp"}, {"c", "cod"}}) {
                double[] s = stats(rows, q -> q.get(k[1]).getAsDouble());
                funnel.addProperty("max" + k[0], text(s[0]));
                funnel.addProperty("min" + k[0], text(s[1]));
                funnel.addProperty("avg" + k[0], text(s[2]));
            }
            return list(funnel);
        });

        b.route(PRODATA + "FanPower/getMonitorRoomList", r -> {
            b.user(r);
            return pick("rooms", "factory", r.get("factoryId"), "structId", "structName");
        });
        b.route(PRODATA + "FanPower/getAirBlowerList", r -> {
            b.user(r);
            JsonObject room = row("rooms", "structId", r.get("monitorRoom"));
            if (room == null || !room.get("factory").getAsString().equals(r.get("factoryId"))) return new JsonArray();
            return pick("blowers", "room", r.get("monitorRoom"), "equipment_id", "equipment_name");
        });
        b.route(PRODATA + "FanPower/getMonitorIndex", r -> {
            b.user(r);
            // One map of index name -> index code.
            JsonObject indexes = new JsonObject();
            JsonObject blower = row("blowers", "equipment_id", r.get("airBlower"));
            if (blower != null && blower.get("room").getAsString().equals(r.get("monitorRoom"))) {
                for (JsonElement code : blower.getAsJsonArray("indexes")) {
                    indexes.add(data.getAsJsonObject("fanIndexes").get(code.getAsString()).getAsString(), code);
                }
            }
            return list(indexes);
        });
        b.route(PRODATA + "FanPower/getFanPowerConsumePageData", r -> {
            b.user(r);
            String index = r.get("monitorIndex");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject f : dated("fanReadings", r.get("startTime"), r.get("endTime"))) {
                if (f.get("blower").getAsString().equals(r.get("airBlower")) && index != null && f.has(index)) rows.add(f);
            }
            JsonArray curve = new JsonArray();
            for (JsonObject f : rows) {
                JsonObject p = new JsonObject();
                p.addProperty("dataTime", at(f).format(Backend.TIME));
                p.add("result", f.get(index));
                curve.add(p);
            }
            JsonObject indexMap = new JsonObject();
            JsonObject resultMap = new JsonObject();
            if (!rows.isEmpty()) {
                indexMap.add(index, data.getAsJsonObject("fanIndexes").get(index));
                double[] s = stats(rows, f -> f.get(index).getAsDouble());
                resultMap.addProperty("最大值", text(s[0]));
                resultMap.addProperty("最小值", text(s[1]));
                resultMap.addProperty("平均值", text(s[2]));
            }
            JsonObject main = new JsonObject();
            main.add("indexMap", indexMap);
            main.add("resultMap", resultMap);
            JsonObject out = new JsonObject();
            out.add("curveData", curve);
            out.add("mainData", main);
            return out;
        });

        b.route(PRODATA + "homepage/getMemFactory", r -> {
            JsonObject user = b.find("users", "id", r.get("userId"));
            if (user == null) return Accounts.status(40101, "no such user");
            JsonArray list = new JsonArray();
            for (JsonElement e : Accounts.factories(b, user)) {
                String dept = e.getAsJsonObject().get("deptId").getAsString();
                if (pick("memAreas", "factory", dept, "moCode", "moName").size() == 0) continue;
                JsonObject f = new JsonObject();
                f.addProperty("deptCode", dept);
                f.add("deptName", e.getAsJsonObject().get("deptName"));
                list.add(f);
            }
            JsonObject out = new JsonObject();
            out.addProperty("code", 200);
            out.add("data", list);
            return out;
        });
        b.route(PRODATA + "MemClean/getMeAreaList", r -> {
            b.user(r);
            return pick("memAreas", "factory", r.get("factoryId"), "moCode", "moName");
        });
        b.route(PRODATA + "MemClean/getBasicData", r -> {
            b.user(r);
            JsonObject area = area(r);
            List<JsonObject> rows = memReadings(r, area);
            JsonObject out = new JsonObject();
            for (int u = 0; u < UNITS.length; u++) {
                int unit = u;
                JsonObject values = new JsonObject();
                if (!rows.isEmpty()) {
                    values.addProperty("产水量", text(stats(rows, m -> unit(m, "flow", unit))[2]));
                    values.addProperty("透水率", text(stats(rows, m -> permeability(m, area, unit))[2]));
                    values.addProperty("运行压力", text(stats(rows, m -> unit(m, "tmp", unit))[2]));
                    values.addProperty("膜池液位", text(stats(rows, m -> unit(m, "level", unit))[2]));
                }
                out.add(UNITS[u], values);
            }
            return out;
        });
        b.route(PRODATA + "MemClean/getCSLBasicData", r -> {
            b.user(r);
            return memSeries(r, "产水量", (m, u) -> unit(m, "flow", u));
        });
        b.route(PRODATA + "MemClean/getKMYCBasicData", r -> {
            b.user(r);
            return memSeries(r, "跨膜压差", (m, u) -> unit(m, "tmp", u));
        });
        b.route(PRODATA + "MemClean/getTSLBasicData", r -> {
            b.user(r);
            return memSeries(r, "透水率", (m, u) -> permeability(m, area(r), u));
        });

        b.route(PRODATA + "syMetricDict/metricStantdInfoByType", r -> {
            b.user(r);
            JsonArray out = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("metrics")) {
                JsonObject m = e.getAsJsonObject();
                String sub = r.get("Column20");
                if (m.get("metricdStandType").getAsString().equals(r.get("metricdType"))
                        && (sub == null || sub.isEmpty() || sub.equals(m.get("Column20").getAsString()))) out.add(m);
            }
            return out;
        });
        b.route(PRODATA + "syProcessUnitDict/getProcessUnit", r -> {
            b.user(r);
            return pick("processUnits", "factory", r.get("factoryId"), "unitId", "unitName");
        });
        b.route(PRODATA + "syProcessUnitDict/getMonitorPoint", r -> {
            b.user(r);
            JsonObject unit = row("processUnits", "unitId", r.get("unitId"));
            if (unit == null || !unit.get("factory").getAsString().equals(r.get("factoryId"))) return new JsonArray();
            JsonArray out = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("points")) {
                JsonObject p = e.getAsJsonObject();
                if (!p.get("unitId").getAsString().equals(r.get("unitId"))) continue;
                JsonObject m = new JsonObject();
                for (String k : new String[]{"uid", "uname", "unit"}) m.add(k, p.get(k));
                out.add(m);
            }
            return out;
        });
        b.route(PRODATA + "customRealtimeResult/getByMetricName", r -> {
            b.user(r);
            JsonObject q = JsonParser.parseString(r.body).getAsJsonObject();
            Set<String> depts = strings(q, "creDept");
            Set<String> metrics = strings(q, "metricUidTag");
            // (dataTime, dept) -> metric -> values
            Map<String, Map<String, List<Double>>> groups = new TreeMap<>();
            for (JsonObject v : dated("readings", str(q, "startTime"), str(q, "endTime"))) {
                String dept = v.get("factory").getAsString();
                String id = v.get("id").getAsString();
                if (!depts.contains(dept) || !metrics.contains(id)) continue;
                groups.computeIfAbsent(bucket(v, str(q, "groupType"), str(q, "times")) + "|" + dept, k -> new TreeMap<>())
                        .computeIfAbsent(id, k -> new ArrayList<>()).add(v.get("value").getAsDouble());
            }
            JsonArray out = new JsonArray();
            for (Map.Entry<String, Map<String, List<Double>>> g : groups.entrySet()) {
                JsonObject row = new JsonObject();
                row.addProperty("dataTime", g.getKey().split("\\|")[0]);
                row.addProperty("deptId", g.getKey().split("\\|")[1]);
                for (Map.Entry<String, List<Double>> m : g.getValue().entrySet()) row.addProperty(m.getKey(), text(average(m.getValue())));
                out.add(row);
            }
            return out;
        });
        b.route(PRODATA + "customRealtimeResult/getDataByRealPoint", r -> {
            b.user(r);
            JsonObject q = JsonParser.parseString(r.body).getAsJsonObject();
            Set<String> depts = strings(q, "creDept");
            JsonArray out = new JsonArray();
            // Each point is "uid,name"; its values come back under the name, one row per point and time.
            for (String point : strings(q, "point")) {
                String[] idName = point.split(",", 2);
                Map<String, List<Double>> groups = new TreeMap<>();
                for (JsonObject v : dated("readings", str(q, "startTime"), str(q, "endTime"))) {
                    if (v.get("id").getAsString().equals(idName[0]) && depts.contains(v.get("factory").getAsString())) {
                        groups.computeIfAbsent(bucket(v, str(q, "groupType"), str(q, "times")), k -> new ArrayList<>())
                                .add(v.get("value").getAsDouble());
                    }
                }
                for (Map.Entry<String, List<Double>> g : groups.entrySet()) {
                    JsonObject row = new JsonObject();
                    row.addProperty("dataTime", g.getKey());
                    row.addProperty(idName[1], text(average(g.getValue())));
                    out.add(row);
                }
            }
            return out;
        });
    }

    /**
     * Energy or chemical consumption of a factory over the months startMonth..endMonth (yyyy-MM):
     * BT the totals of each part, QX one point per month (the whole plant's use, or per ton of
     * water for tonWater), YL the use per m³ of water and per kg of COD and ammonia removed.
     */
    private static JsonObject consume(Backend.Request r, String[] parts, boolean power) {
        boolean perTon = "tonWater".equals(r.get("allFacOrTonWater"));
        JsonObject bt = new JsonObject();
        for (String p : parts) bt.addProperty(p, 0);
        JsonArray qx = new JsonArray();
        double use = 0, water = 0, cod = 0, nh3 = 0;
        for (JsonElement e : data.getAsJsonArray("energy")) {
            JsonObject row = e.getAsJsonObject();
            String month = YearMonth.now().plusMonths(row.get("month").getAsInt()).toString();
            if (!row.get("factory").getAsString().equals(r.get("factoryId")) || r.get("startMonth") == null
                    || month.compareTo(r.get("startMonth")) < 0 || month.compareTo(r.get("endMonth")) > 0) continue;
            double amount = 0;
            for (String p : parts) {
                amount += row.get(p).getAsDouble();
                bt.addProperty(p, round(bt.get(p).getAsDouble() + row.get(p).getAsDouble()));
            }
            // Power is kept in 10^4 kWh and water in 10^4 m³; chemicals in yuan.
            double m3 = row.get("water").getAsDouble() * (power ? 1 : 10000);
            JsonObject point = new JsonObject();
            point.addProperty("time", month);
            point.addProperty(perTon ? "tonWaterFY" : power ? "DFY" : "zfy", round(perTon ? amount / m3 : amount));
            qx.add(point);
            use += amount;
            water += row.get("water").getAsDouble();
            cod += row.get("cod").getAsDouble();
            nh3 += row.get("nh3").getAsDouble();
        }
        JsonObject yl = new JsonObject();
        if (power) {
            yl.addProperty("dsdh", ratio(use, water));
            yl.addProperty("coddh", ratio(use * 10, cod));
            yl.addProperty("addh", ratio(use * 10, nh3));
        } else {
            yl.addProperty("dsyh", ratio(use, water * 10000));
            yl.addProperty("codyh", ratio(use, cod * 1000));
            yl.addProperty("adyh", ratio(use, nh3 * 1000));
        }
        JsonObject out = new JsonObject();
        out.add("BT", bt);
        out.add("QX", qx);
        out.add("YL", yl);
        return out;
    }

    /** The factory's influent samples from beginTime to endTime (yyyy-MM-dd), by day. */
    private static List<JsonObject> quality(Backend.Request r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : dated("quality", r.get("beginTime"), r.get("endTime"))) {
            if (q.get("factory").getAsString().equals(r.get("factoryId"))) out.add(q);
        }
        return out;
    }

    private static JsonObject point(String key, JsonObject row, double value) {
        JsonObject p = new JsonObject();
        p.addProperty("dayTime", at(row).toLocalDate().toString());
        p.addProperty(key, round(value));
        return p;
    }

    /** The pool meAreaCode if it belongs to factoryId, else null. */
    private static JsonObject area(Backend.Request r) {
        JsonObject area = row("memAreas", "moCode", r.get("meAreaCode"));
        return area != null && area.get("factory").getAsString().equals(r.get("factoryId")) ? area : null;
    }

    private static List<JsonObject> memReadings(Backend.Request r, JsonObject area) {
        List<JsonObject> out = new ArrayList<>();
        if (area == null) return out;
        for (JsonObject m : dated("memReadings", r.get("startTime"), r.get("endTime"))) {
            if (m.get("area").getAsString().equals(area.get("moCode").getAsString())) out.add(m);
        }
        return out;
    }

    /** {key: {"1号单元": [...], ... "6号单元": [...], "dataTime": [...]}} over the pool's readings in range. */
    private static JsonObject memSeries(Backend.Request r, String key, UnitValue value) {
        JsonObject series = new JsonObject();
        JsonArray times = new JsonArray();
        for (int u = 0; u < UNITS.length; u++) series.add(UNITS[u], new JsonArray());
        for (JsonObject m : memReadings(r, area(r))) {
            for (int u = 0; u < UNITS.length; u++) series.getAsJsonArray(UNITS[u]).add(round(value.of(m, u)));
            times.add(at(m).format(Backend.TIME));
        }
        series.add("dataTime", times);
        JsonObject out = new JsonObject();
        out.add(key, series);
        return out;
    }

    private interface UnitValue {
        double of(JsonObject reading, int unit);
    }

    private static double unit(JsonObject reading, String key, int unit) {
        return reading.getAsJsonArray(key).get(unit).getAsDouble();
    }

    /** L/(m²·h·bar): flow in m³/h through the unit's membrane area, over the transmembrane pressure in kPa. */
    private static double permeability(JsonObject reading, JsonObject area, int unit) {
        return unit(reading, "flow", unit) * 1000 / area.get("unitArea").getAsDouble() / (unit(reading, "tmp", unit) / 100);
    }

    /** The rows of a table whose date ("month"/"day" offset and "hour") lies from start to end. */
    private static List<JsonObject> dated(String table, String start, String end) {
        List<JsonObject> out = new ArrayList<>();
        LocalDateTime from = time(start, false);
        LocalDateTime to = time(end, true);
        if (from == null || to == null) return out;
        for (JsonElement e : data.getAsJsonArray(table)) {
            LocalDateTime t = at(e.getAsJsonObject());
            if (!t.isBefore(from) && !t.isAfter(to)) out.add(e.getAsJsonObject());
        }
        out.sort((a, c) -> at(a).compareTo(at(c)));
        return out;
    }

    private static LocalDateTime at(JsonObject row) {
        int hour = row.has("hour") ? row.get("hour").getAsInt() : 0;
        return LocalDate.now().plusDays(row.get("day").getAsInt()).atTime(hour, 0);
    }

    /** Reads yyyy-MM-dd (the whole day), yyyy-MM-dd HH:mm:ss, or a UTC yyyy-MM-ddTHH:mm:ss.SSSZ. */
    private static LocalDateTime time(String s, boolean end) {
        if (s == null || s.isEmpty()) return null;
        if (s.endsWith("Z")) return LocalDateTime.ofInstant(Instant.parse(s), ZoneId.systemDefault());
        if (s.length() == 10) return end ? LocalDate.parse(s).atTime(23, 59, 59) : LocalDate.parse(s).atStartOfDay();
        return LocalDateTime.parse(s, Backend.TIME);
    }

    /** The day (groupType "day"), or the start of the times-hour ("2h") span (groupType "time"). */
    private static String bucket(JsonObject row, String groupType, String times) {
        LocalDateTime t = at(row);
        if (!"time".equals(groupType)) return t.toLocalDate().toString();
        int hours = times == null ? 1 : Integer.parseInt(times.replace("h", ""));
        return t.toLocalDate().atTime(t.getHour() / hours * hours, 0).format(Backend.TIME);
    }

    private static JsonObject row(String table, String key, String value) {
        return Backend.find(data.getAsJsonArray(table), key, value);
    }

    /** The code and name of each row of a table whose key is value. */
    private static JsonArray pick(String table, String key, String value, String code, String name) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray(table)) {
            JsonObject o = e.getAsJsonObject();
            if (!o.get(key).getAsString().equals(value)) continue;
            JsonObject item = new JsonObject();
            item.add(code, o.get(code));
            item.add(name, o.get(name));
            out.add(item);
        }
        return out;
    }

    /** A JSON array sent as a string field, or as an array. */
    private static Set<String> strings(JsonObject q, String key) {
        Set<String> out = new HashSet<>();
        if (!q.has(key) || q.get(key).isJsonNull()) return out;
        JsonElement e = q.get(key).isJsonPrimitive() ? JsonParser.parseString(q.get(key).getAsString()) : q.get(key);
        for (JsonElement s : e.getAsJsonArray()) out.add(s.getAsString());
        return out;
    }

    private static JsonArray list(JsonElement e) {
        JsonArray out = new JsonArray();
        out.add(e);
        return out;
    }

    /** max, min, average */
    private static double[] stats(List<JsonObject> rows, Function<JsonObject, Double> value) {
        List<Double> values = new ArrayList<>();
        for (JsonObject row : rows) values.add(value.apply(row));
        double max = Double.NEGATIVE_INFINITY, min = Double.POSITIVE_INFINITY;
        for (double v : values) {
            max = Math.max(max, v);
            min = Math.min(min, v);
        }
        return new double[]{max, min, average(values)};
    }

    private static double average(List<Double> values) {
        double sum = 0;
        for (double v : values) sum += v;
        return sum / values.size();
    }

    private static double ratio(double a, double b) {
        return b == 0 ? 0 : round(a / b);
    }

    private static double round(double v) {
        return BigDecimal.valueOf(v).setScale(4, RoundingMode.HALF_UP).doubleValue();
    }

    private static String text(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
