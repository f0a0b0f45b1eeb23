/*
 * Part of the back-end stand-in: sign-in, tokens, the user's details and app menu.
 */
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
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
            if (user == null) return status(40101, "登录令牌失效");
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
            if (user == null) return status(40101, "登录令牌失效");
            user.addProperty("deviceToken", r.get("deviceToken"));
            return status(200, "ok");
        });
        b.route(GATEWAY + "/api/admin/app/validate/token", r -> {
            if (r.get("token") == null || r.get("token").isEmpty()) return status(43204, "token is empty");
            return b.user(r) == null ? status(43202, "token expired") : status(200, "ok");
        });
        b.route(GATEWAY + "/api/admin/app/front/appMenus", r -> {
            JsonObject user = b.user(r);
            if (user == null) return status(40101, "登录令牌失效");
            JsonObject cd = new JsonObject();
            user.getAsJsonArray("menus").forEach(m -> cd.addProperty(m.getAsString(), "1"));
            JsonObject out = new JsonObject();
            out.add("cd", cd);
            return out;
        });
    }

    static Map<String, Object> status(int status, String msg) {
        Map<String, Object> out = new HashMap<>();
        out.put("status", status);
        out.put("msg", msg);
        return out;
    }
}
