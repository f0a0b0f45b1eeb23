/*
 * Part of the back-end stand-in: the me tab and contacts. Upload of a user icon to the file store
 * (which keeps its bytes in memory and serves them at the address it hands out) and setting it as
 * the user's image, a contact's profile by IM account (the login user name),
 * the password change (by user name and old password) that the token route then checks, and
 * log-out that ends the token.
 * Phone numbers and the file store's address are in me.json.
 */
package backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;

class Me {
    private static final JsonObject DATA = Backend.load("me.json");
    private static int uploads;

    static void register(Backend b) {
        b.route("api.example:8765/api/tool/oss/upload", r -> {
            Map<String, Object> out = new HashMap<>();
            Matcher m = Backend.FILE_NAME.matcher(r.body);
            b.user(r);
            if (!m.find()) {
                out.put("status", 400);
                out.put("rel", false);
                out.put("message", "没有文件");
                return out;
            }
            // the file part's bytes: from the blank line after its headers up to the next boundary
            String raw = new String(r.bytes, StandardCharsets.ISO_8859_1);
            int from = raw.indexOf("\r\n\r\n", raw.indexOf("name=\"file\"")) + 4;
            byte[] file = Arrays.copyOfRange(r.bytes, from, raw.indexOf("\r\n" + raw.substring(0, raw.indexOf("\r\n")), from));
            String url = DATA.get("ossBase").getAsString() + (++uploads) + "-" + m.group(1);
            b.route(url.substring("http://".length()), f -> file);
            out.put("status", 200);
            out.put("rel", true);
            out.put("data", url);
            return out;
        });
        b.route(Accounts.GATEWAY + "/api/admin/app/uploadImg", r -> {
            JsonObject user = b.user(r);
            if (!user.get("id").getAsString().equals(r.get("userId"))) return result(40101, false, "登录令牌失效");
            user.addProperty("image", r.get("userImg"));
            return result(200, true, "上传成功");
        });
        b.route(Accounts.GATEWAY + "/api/admin/app/queryById", r -> {
            b.user(r);
            JsonObject user = b.find("users", "username", r.get("userId"));
            if (user == null) return result(404, null, "没有该用户");
            JsonObject dept = b.find("depts", "deptId", user.get("deptId").getAsString());
            JsonObject cmpy = b.find("cmpys", "cmpyId", dept.get("cmpyId").getAsString());
            Map<String, Object> info = new HashMap<>();
            info.put("name", user.get("name").getAsString());
            info.put("description", user.get("description").getAsString());
            info.put("user_img", user.get("image").getAsString());
            info.put("tel_phone", DATA.getAsJsonObject("phones").get(user.get("username").getAsString()).getAsString());
            info.put("dept_full_name", cmpy.get("cmpyName").getAsString() + "/" + dept.get("deptName").getAsString());
            return result(200, info, "ok");
        });
        b.route(Accounts.GATEWAY + "/api/admin/app/front/validatePwd", r -> {
            // checked by user name and old password: the first login with the initial password holds no token
            JsonObject user = b.find("users", "username", r.get("username"));
            if (user == null || !user.get("password").getAsString().equals(r.get("password"))) return result(200, false, "原密码错误");
            user.addProperty("password", r.get("newPassword"));
            return result(200, true, "修改成功");
        });
        b.route(Accounts.GATEWAY + "/api/admin/syOrgDept/logout", r -> {
            b.user(r);
            b.tokens.remove(r.get("token"));
            return Accounts.status(200, "ok");
        });
    }

    /** The code / data / msg answer of the app's admin routes. */
    private static Map<String, Object> result(int code, Object data, String msg) {
        Map<String, Object> out = new HashMap<>();
        out.put("code", code);
        out.put("data", data);
        out.put("msg", msg);
        return out;
    }
}
