// Stand-in for OkGo (com.lzy.okgo): base of the callbacks; a subclass gives convertResponse and
// onSuccess and may override onError.
package com.lzy.okgo.callback;

import android.util.Log;

import com.lzy.okgo.model.Response;

public abstract class AbsCallback<T> implements Callback<T> {
    /**
     * Logs the failure; subclasses that override it call it first.
     */
    @Override
    public void onError(Response<T> response) {
        Log.w("OkGo", "request failed", response.getException());
    }
}
