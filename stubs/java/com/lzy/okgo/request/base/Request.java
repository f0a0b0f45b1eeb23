// Stand-in for OkGo (com.lzy.okgo): one request being built. execute hands it to okhttp
// asynchronously, converts the answer on the okhttp thread and posts onSuccess or onError to the
// main looper. A cancelled call reports nothing; a failed call is sent again up
// to the retry count.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    private static final Handler sDelivery = new Handler(Looper.getMainLooper());

    protected String url;
    protected Object tag;
    protected int retryCount;
    protected HttpHeaders headers = new HttpHeaders();
    protected HttpParams params = new HttpParams();
    private Callback<T> callback;

    public Request(String url) {
        this.url = url;
        // OkGo's constructor also copies OkGo's common headers and params into the request; this
        // stub takes only the retry count.
        retryCount = OkGo.getInstance().getRetryCount();
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R headers(HttpHeaders headers) {
        this.headers.put(headers);
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    /**
     * The okhttp request for this url, method, headers and params.
     */
    protected abstract okhttp3.Request generateRequest();

    protected okhttp3.Request.Builder requestBuilder() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().tag(tag);
        for (Map.Entry<String, String> entry : headers.headersMap.entrySet()) {
            builder.header(entry.getKey(), entry.getValue());
        }
        return builder;
    }

    public void execute(Callback<T> callback) {
        this.callback = callback;
        Call call = OkGo.getInstance().getOkHttpClient().newCall(generateRequest());
        enqueue(call, 0);
    }

    private void enqueue(Call call, final int retried) {
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled()) {
                    return;
                }
                // Any failure is sent again here, while OkGo retries only a socket timeout.
                if (retried < retryCount) {
                    enqueue(call.clone(), retried + 1);
                    return;
                }
                deliver(Response.<T>error(e), false);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                int code = response.code();
                if (code == 404 || code >= 500) {
                    response.close();
                    deliver(Response.<T>error(new IOException("HTTP " + code + " " + response.message())), false);
                    return;
                }
                try {
                    T body = callback.convertResponse(response);
                    deliver(Response.success(body), true);
                } catch (Throwable t) {
                    deliver(Response.<T>error(t), false);
                }
            }
        });
    }

    /**
     * Only onSuccess or onError is called; OkGo also calls the callback's onStart before the
     * request and onFinish after the result.
     */
    private void deliver(final Response<T> response, final boolean success) {
        sDelivery.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
            }
        });
    }
}
