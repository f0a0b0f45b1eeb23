// Stand-in for OkGo (com.lzy.okgo): base of the callbacks; a subclass gives convertResponse and
// onSuccess and overrides the other steps it needs.
package com.lzy.okgo.callback;

import android.util.Log;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public abstract class AbsCallback<T> implements Callback<T> {
    @Override
    public void onStart(Request<T, ? extends Request> request) {
    }

    /**
     * Logs the failure; subclasses that override it call it first.
     */
    @Override
    public void onError(Response<T> response) {
        Log.w("OkGo", "request failed", response.getException());
    }

    @Override
    public void onFinish() {
    }
}
