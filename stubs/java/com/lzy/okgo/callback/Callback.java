// Stand-in for OkGo (com.lzy.okgo): the callbacks of one request. convertResponse turns the raw
// okhttp response into the body on the okhttp thread; onSuccess or onError then runs on the main
// looper.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public interface Callback<T> {
    T convertResponse(okhttp3.Response response) throws Throwable;

    void onSuccess(Response<T> response);

    void onError(Response<T> response);
}
