// Stand-in for NetEase IM (com.netease.nimlib): hands out the IM SDK's services.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.HashMap;
import java.util.Map;

public class NIMClient {

    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();

    static {
        SERVICES.put(AuthService.class, new AuthService() {
            @Override
            public void logout() {
                // No session was ever opened with a server here; only the local account is dropped.
                NimUIKit.setAccount(null);
            }
        });
    }

    /**
     * Sets the SDK up in the Application. With a loginInfo the real SDK signs in at once; without
     * the IM server that sign-in would fail as NimUIKit.login does, so there is nothing to do here.
     */
    public static void init(Context context, LoginInfo loginInfo, SDKOptions options) {
    }

    /**
     * The service of the given type; null for a service this stand-in does not have.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> clazz) {
        return (T) SERVICES.get(clazz);
    }
}
