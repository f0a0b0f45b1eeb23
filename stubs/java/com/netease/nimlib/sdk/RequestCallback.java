// Stand-in for NetEase IM (com.netease.nimlib): the answer to a request to the IM service.
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {

    void onSuccess(T param);

    /** code is the service's error code. */
    void onFailed(int code);

    void onException(Throwable exception);
}
