// Stand-in for NetEase IM (com.netease.nimlib): the account and token to sign in to the IM service with.
package com.netease.nimlib.sdk.auth;

public class LoginInfo {

    /**
     * Nothing reads them: without the IM server NimUIKit.login fails whatever the account.
     */
    public LoginInfo(String account, String token) {
    }
}
