/*
 * Part of the back-end stand-in: sign-in, tokens, the user's details and app menu.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class Accounts {
    static final String GATEWAY = "gateway.example:8765";

    static void register(Backend b) {
        b.route(GATEWAY + "/api/auth/jwt/token", r -> {
            JsonObject login = JsonParser.parseString(r.body).getAsJsonObject();
            JsonObject user = b.find("users", "username", login.get("username").getAsString());
            Map<String, Object> out = new HashMap<>();
            if (user == null || !user.get("password").getAsString().equals(login.get("password").getAsString())) {
                out.put("status", 40101);
                out.put("rel", false);
                out.put("message", "用户名或密码错误");
            } else {
                out.put("status", 200);
                out.put("rel", true);
                out.put("data", b.newToken(user.get("id").getAsString()));
            }
            return out;
        });
        b.route(GATEWAY + "/api/admin/user/front/info", r -> {
            JsonObject user = b.user(r);
            JsonObject dept = b.find("depts", "deptId", user.get("deptId").getAsString());
            JsonObject cmpy = b.find("cmpys", "cmpyId", dept.get("cmpyId").getAsString());
            JsonObject info = new JsonObject();
            for (String k : new String[]{"id", "username", "name", "image", "description"}) info.add(k, user.get(k));
            JsonObject d = dept.deepCopy();
            d.remove("cmpyId");
            info.add("dept", d);
            info.add("cmpy", cmpy);
            return info;
        });
        b.route(GATEWAY + "/api/admin/user/updateDeviceToken", r -> {
            JsonObject user = b.user(r);
            user.addProperty("deviceToken", r.get("deviceToken"));
            return status(200, "ok");
        });
        b.route(GATEWAY + "/api/admin/app/validate/token", r -> {
            if (r.get("token") == null || r.get("token").isEmpty()) return status(43204, "token is empty");
            return b.known(r) == null ? status(43202, "token expired") : status(200, "ok");
        });
        b.route(GATEWAY + "/api/admin/app/getFactoryByUserId", r -> {
            JsonObject user = b.find("users", "id", r.get("userId"));
            if (user == null) return status(40101, "no such user");
            JsonArray list = new JsonArray();
            for (JsonElement e : factories(b, user)) {
                JsonObject f = new JsonObject();
                f.add("deptCode", e.getAsJsonObject().get("deptId"));
                f.add("deptName", e.getAsJsonObject().get("deptName"));
                list.add(f);
            }
            JsonObject out = new JsonObject();
            out.addProperty("code", 200);
            out.add("data", list);
            return out;
        });
        b.route(GATEWAY + "/api/admin/app/front/appMenus", r -> {
            JsonObject user = b.user(r);
            JsonObject cd = new JsonObject();
            user.getAsJsonArray("menus").forEach(m -> cd.addProperty(m.getAsString(), "1"));
            JsonObject out = new JsonObject();
            out.add("cd", cd);
            return out;
        });
    }

    /** The factories a user sees: all of them from the head office (dept type 3), else the user's own. */
    static JsonArray factories(Backend b, JsonObject user) {
        JsonArray out = new JsonArray();
        JsonObject dept = b.find("depts", "deptId", user.get("deptId").getAsString());
        for (JsonElement e : b.table("depts")) {
            JsonObject d = e.getAsJsonObject();
            if (!"3".equals(d.get("deptType").getAsString())
                    && ("3".equals(dept.get("deptType").getAsString()) || d == dept)) out.add(d);
        }
        return out;
    }

    /** The ids of the factories a user sees. */
    static List<String> factoryIds(Backend b, JsonObject user) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : factories(b, user)) ids.add(e.getAsJsonObject().get("deptId").getAsString());
        return ids;
    }

    /** The answer to a token that is unknown or ended. */
    static Map<String, Object> expired() {
        return status(40101, "登录令牌失效");
    }

    static Map<String, Object> status(int status, String msg) {
        Map<String, Object> out = new HashMap<>();
        out.put("status", status);
        out.put("msg", msg);
        return out;
    }
}
