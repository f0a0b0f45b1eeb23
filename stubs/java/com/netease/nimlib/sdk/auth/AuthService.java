// Stand-in for NetEase IM (com.netease.nimlib): sign-in service of the IM SDK.
package com.netease.nimlib.sdk.auth;

public interface AuthService {

    /**
     * Signs the current account out of the IM service.
     */
    void logout();
}
