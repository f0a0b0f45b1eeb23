// Stand-in for NetEase IM UIKit (com.netease.nim.uikit): sign-in and chat screens of the IM service, which has no server here.
package com.netease.nim.uikit.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;

public final class NimUIKit {

    /** NetEase's code for a request that could not reach the service. */
    private static final int CODE_UNREACHABLE = 415;

    private static String account;

    /**
     * Sets the UI kit up in the Application; its screens need the IM server, so nothing is
     * prepared.
     */
    public static void init(Context context) {
    }

    /**
     * Signing in cannot succeed without the IM server: the callback's onFailed gets
     * CODE_UNREACHABLE on the main thread, after this returns.
     */
    public static void login(LoginInfo loginInfo, final RequestCallback<LoginInfo> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailed(CODE_UNREACHABLE);
            }
        });
    }

    /**
     * The account chat screens and contact lists are shown for.
     */
    public static void setAccount(String account) {
        NimUIKit.account = account;
    }

    public static String getAccount() {
        return account;
    }

    public static void logout() {
        account = null;
    }

    /**
     * A chat needs the IM server; the user is told it cannot be opened.
     */
    public static void startP2PSession(Context context, String account) {
        Toast.makeText(context, "消息服务不可用，无法与" + account + "会话", Toast.LENGTH_SHORT).show();
    }
}
