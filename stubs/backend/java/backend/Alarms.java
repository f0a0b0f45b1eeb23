/*
 * Part of the back-end stand-in: parameter alarm statistics (counts for a day, its month and year;
 * a day's alarms; the days of a month with alarms; this year's and last year's alarms by month;
 * the year's ranking by alarm goal) and the history curves (the curve parameters of a factory,
 * flat or grouped by process section, and their readings by hour, day and month, or for one day
 * in real time). Seeded from alarms.json; its times are given as days before today and a time of
 * day. A request without a factory id covers every factory.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.function.Predicate;

class Alarms {
    static final String APP = "app.example/ZHSW_APP_INTERFACE";

    private final JsonArray alarms, params, readings;

    private Alarms(JsonObject seed) {
        alarms = dated(seed.getAsJsonArray("alarms"));
        params = seed.getAsJsonArray("params");
        readings = dated(seed.getAsJsonArray("readings"));
    }

    /** Gives each row its time ("t", a LocalDateTime as text) from daysAgo and at. */
    private static JsonArray dated(JsonArray rows) {
        for (JsonElement e : rows) {
            JsonObject o = e.getAsJsonObject();
            o.addProperty("t", LocalDate.now().minusDays(o.get("daysAgo").getAsInt())
                    .atTime(LocalTime.parse(o.get("at").getAsString())).toString());
        }
        return rows;
    }

    static void register(Backend b) {
        Alarms a = new Alarms(Backend.load("alarms.json"));
        b.route(APP + "/paramsWarn/count.ajax", a::count);
        b.route(APP + "/paramsWarn/list.ajax", a::dayList);
        b.route(APP + "/paramsWarn/listByMonth.ajax", a::monthDays);
        b.route(APP + "/paramsWarn/curve.ajax", a::yearCompare);
        b.route(APP + "/paramsWarn/ranking.ajax", a::ranking);
        b.route(APP + "/curve/newSearchList.ajax", a::paramList);
        b.route(APP + "/app/multiCurve_realTime.ajax", a::realTime);
        b.route(APP + "/app/multiCurve.ajax", a::hourCurve);
        b.route(APP + "/app/multiCurve_md.ajax", a::dayOrMonthCurve);
    }

    private static LocalDateTime time(JsonObject row) {
        return LocalDateTime.parse(row.get("t").getAsString());
    }

    private static boolean ofFactory(JsonObject row, String factoryId) {
        return factoryId == null || factoryId.isEmpty() || factoryId.equals(row.get("factoryId").getAsString());
    }

    /** The factory's alarms whose day passes the test. */
    private List<JsonObject> alarms(Backend.Request r, Predicate<LocalDate> day) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : alarms) {
            JsonObject o = e.getAsJsonObject();
            if (ofFactory(o, r.get("factoryId")) && day.test(time(o).toLocalDate())) out.add(o);
        }
        out.sort((x, y) -> time(x).compareTo(time(y)));
        return out;
    }

    private static LocalDate queryDate(Backend.Request r) {
        return LocalDate.parse(r.get("queryDate"));
    }

    /** Alarms on the query day, in its month and in its year, as text. */
    private Object count(Backend.Request r) {
        LocalDate q = queryDate(r);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("dayCount", String.valueOf(alarms(r, q::equals).size()));
        out.put("monthCount", String.valueOf(alarms(r, d -> d.withDayOfMonth(1).equals(q.withDayOfMonth(1))).size()));
        out.put("yearCount", String.valueOf(alarms(r, d -> d.getYear() == q.getYear()).size()));
        return out;
    }

    /** The query day's alarms by time: time in milliseconds, goal and message. */
    private Object dayList(Backend.Request r) {
        LocalDate q = queryDate(r);
        JsonArray list = new JsonArray();
        for (JsonObject a : alarms(r, q::equals)) {
            JsonObject o = new JsonObject();
            o.addProperty("time", time(a).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
            o.add("goalText", a.get("goal"));
            o.add("msgContent", a.get("msg"));
            list.add(o);
        }
        return listOf("list", list);
    }

    /** The days (yyyy-MM-dd) of the query month that have alarms, each once. */
    private Object monthDays(Backend.Request r) {
        LocalDate q = queryDate(r);
        JsonArray list = new JsonArray();
        alarms(r, d -> d.withDayOfMonth(1).equals(q.withDayOfMonth(1))).stream()
                .map(a -> time(a).toLocalDate().toString()).distinct().forEach(d -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("time", d);
                    list.add(o);
                });
        return listOf("list", list);
    }

    /** Alarms per month of last year (all twelve) and of the query year up to its month. */
    private Object yearCompare(Backend.Request r) {
        LocalDate q = queryDate(r);
        JsonArray series = new JsonArray();
        for (int year : new int[]{q.getYear() - 1, q.getYear()}) {
            int months = year == q.getYear() ? q.getMonthValue() : 12;
            int[] counts = new int[months];
            for (JsonObject a : alarms(r, d -> d.getYear() == year && d.getMonthValue() <= months)) {
                counts[time(a).getMonthValue() - 1]++;
            }
            JsonObject s = new JsonObject();
            s.addProperty("yAxis", 0);
            s.addProperty("type", "line");
            s.addProperty("name", year + "年");
            JsonArray data = new JsonArray();
            Arrays.stream(counts).forEach(data::add);
            s.add("data", data);
            series.add(s);
        }
        JsonObject out = new JsonObject();
        out.addProperty("title", q.getYear() + "年与" + (q.getYear() - 1) + "年报警同期对比");
        out.add("series", series);
        return out;
    }

    /** The query year's alarm goals by count, most first, at most num of them. */
    private Object ranking(Backend.Request r) {
        LocalDate q = queryDate(r);
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject a : alarms(r, d -> d.getYear() == q.getYear())) counts.merge(a.get("goal").getAsString(), 1, Integer::sum);
        JsonArray list = new JsonArray();
        counts.entrySet().stream().sorted((x, y) -> y.getValue() - x.getValue())
                .limit(r.get("num") == null ? Long.MAX_VALUE : Long.parseLong(r.get("num"))).forEach(e -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("warningCount", e.getValue());
                    o.addProperty("warningText", e.getKey());
                    list.add(o);
                });
        return listOf("list", list);
    }

    /** The factory's curve parameters: flat under "list" for flag true, else grouped by section under "lists". */
    private Object paramList(Backend.Request r) {
        Map<String, JsonArray> sections = new LinkedHashMap<>();
        JsonArray flat = new JsonArray();
        for (JsonElement e : params) {
            JsonObject p = e.getAsJsonObject();
            if (!ofFactory(p, r.get("factoryId"))) continue;
            JsonObject o = new JsonObject();
            o.add("plantNameS", p.get("name"));
            o.add("plantFieldCodeS", p.get("code"));
            flat.add(o);
            sections.computeIfAbsent(p.get("plant").getAsString(), k -> new JsonArray()).add(o);
        }
        if ("true".equals(r.get("flag"))) return listOf("list", flat);
        JsonArray lists = new JsonArray();
        sections.forEach((name, list) -> {
            JsonObject plant = new JsonObject();
            plant.addProperty("name", name);
            plant.add("list", list);
            lists.add(plant);
        });
        return listOf("lists", lists);
    }

    /** The requested codes (dataids) that are the factory's parameters, in the order asked. */
    private List<JsonObject> params(Backend.Request r, String factoryKey) {
        List<JsonObject> out = new ArrayList<>();
        if (r.get("dataids") == null) return out;
        for (String code : r.get("dataids").split(",")) {
            for (JsonElement e : params) {
                JsonObject p = e.getAsJsonObject();
                if (p.get("code").getAsString().equals(code) && ofFactory(p, r.get(factoryKey))) out.add(p);
            }
        }
        return out;
    }

    /** One parameter's readings from from (included) to to (excluded). */
    private List<JsonObject> readings(JsonObject param, LocalDateTime from, LocalDateTime to) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : readings) {
            JsonObject o = e.getAsJsonObject();
            LocalDateTime t = time(o);
            if (o.get("code").equals(param.get("code")) && !t.isBefore(from) && t.isBefore(to)) out.add(o);
        }
        out.sort((x, y) -> time(x).compareTo(time(y)));
        return out;
    }

    /** The readings of one day, each as its time in seconds and value, under the parameter's name. */
    private Object realTime(Backend.Request r) {
        LocalDate day = LocalDate.parse(r.get("date"));
        JsonArray result = new JsonArray();
        for (JsonObject p : params(r, "factoryId")) {
            JsonArray data = new JsonArray();
            for (JsonObject o : readings(p, day.atStartOfDay(), day.plusDays(1).atStartOfDay())) {
                JsonObject v = new JsonObject();
                v.addProperty("x", seconds(time(o)));
                v.add("y", o.get("value"));
                data.add(v);
            }
            if (data.size() == 0) continue;
            JsonObject line = new JsonObject();
            line.add("name", p.get("name"));
            line.add("data", data);
            result.add(line);
        }
        return listOf("result", result);
    }

    /** Hourly averages between the stamps tb and te (seconds, both included). */
    private Object hourCurve(Backend.Request r) {
        return curve(r, at(r.get("tb")), at(r.get("te")).plusSeconds(1), t -> t.truncatedTo(ChronoUnit.HOURS));
    }

    /** Daily (remark d) or monthly (remark m) averages over the days or months of tb through te. */
    private Object dayOrMonthCurve(Backend.Request r) {
        LocalDate from = at(r.get("tb")).toLocalDate(), to = at(r.get("te")).toLocalDate();
        if ("m".equals(r.get("remark"))) {
            return curve(r, from.withDayOfMonth(1).atStartOfDay(), to.withDayOfMonth(1).plusMonths(1).atStartOfDay(),
                    t -> t.toLocalDate().withDayOfMonth(1).atStartOfDay());
        }
        return curve(r, from.atStartOfDay(), to.plusDays(1).atStartOfDay(), t -> t.toLocalDate().atStartOfDay());
    }

    /**
     * The requested parameters' readings in [from, to) averaged per bucket: xValue holds the
     * buckets that have readings (their start in seconds), and each parameter with readings gives
     * a line of one value per bucket, named by its code. A bucket without a reading of that
     * parameter repeats its value before (or, at the start, its first value).
     */
    private Object curve(Backend.Request r, LocalDateTime from, LocalDateTime to, Function<LocalDateTime, LocalDateTime> bucket) {
        Map<JsonObject, TreeMap<LocalDateTime, double[]>> sums = new LinkedHashMap<>();
        TreeMap<LocalDateTime, Boolean> buckets = new TreeMap<>();
        for (JsonObject p : params(r, "factoryid")) {
            TreeMap<LocalDateTime, double[]> byBucket = new TreeMap<>();
            for (JsonObject o : readings(p, from, to)) {
                double[] s = byBucket.computeIfAbsent(bucket.apply(time(o)), k -> new double[2]);
                s[0] += o.get("value").getAsDouble();
                s[1]++;
                buckets.put(bucket.apply(time(o)), true);
            }
            if (!byBucket.isEmpty()) sums.put(p, byBucket);
        }
        JsonArray xValue = new JsonArray();
        buckets.keySet().forEach(t -> xValue.add(String.valueOf(seconds(t))));
        JsonArray lines = new JsonArray();
        sums.forEach((p, byBucket) -> {
            JsonArray y = new JsonArray();
            double[] first = byBucket.firstEntry().getValue();
            float last = (float) (first[0] / first[1]);
            for (LocalDateTime t : buckets.keySet()) {
                double[] s = byBucket.get(t);
                if (s != null) last = (float) (s[0] / s[1]);
                y.add(last);
            }
            JsonObject line = new JsonObject();
            line.add("name", p.get("code"));
            line.add("yValue", y);
            lines.add(line);
        });
        JsonObject out = new JsonObject();
        out.add("lines", lines);
        out.add("xValue", xValue);
        return out;
    }

    private static LocalDateTime at(String seconds) {
        return LocalDateTime.ofInstant(Instant.ofEpochSecond(Long.parseLong(seconds)), ZoneId.systemDefault());
    }

    private static long seconds(LocalDateTime t) {
        return t.atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    private static JsonObject listOf(String key, JsonArray list) {
        JsonObject out = new JsonObject();
        out.add(key, list);
        return out;
    }
}
