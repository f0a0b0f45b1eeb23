/*
 * Implements HttpLoader on top of the OkGo library. The constructor initialises OkGo's shared
 * instance with an OkHttpClient that logs full request and response bodies and uses 60-second
 * timeouts, with caching off and no retries; every later call goes through that instance. Each get
 * or post builds an OkGo request tagged with the caller's tag and converts the program's
 * HttpParams to OkGo's. It then executes the request with a JsonCallback built from the requested
 * Class or Type and forwards the outcome to the caller's HttpCallback. Cancellation uses OkGo's
 * tag matching.
 */
package com.garrilor.common.httploader.okgo;

import android.app.Application;

import com.garrilor.common.httploader.HttpCallback;
import com.garrilor.common.httploader.HttpLoader;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

public class OkgoHttpLoader implements HttpLoader {
    public OkgoHttpLoader(Application application) {
        //log信息
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
        // BODY level prints headers and bodies for each request and response under the tag "OkGo",
        // at java.util.logging INFO level.
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
        loggingInterceptor.setColorLevel(Level.INFO);
        //okhttp
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(loggingInterceptor);
        //请求超时
        builder.readTimeout(60 * 1000, TimeUnit.MILLISECONDS);  //全局的读取超时时间
        builder.writeTimeout(60 * 1000, TimeUnit.MILLISECONDS);   //全局的写入超时时间
        builder.connectTimeout(60 * 1000, TimeUnit.MILLISECONDS); //全局的连接超时时间
        //https 使用系统默认的证书验证

        //直接初始化
        OkGo.getInstance().init(application)
                .setOkHttpClient(builder.build())
                .setCacheMode(CacheMode.NO_CACHE)
                .setCacheTime(-1)
                .setRetryCount(0);

    }

    @Override
    public void stop(Object tag) {
        // Cancels only the requests whose tag equals this one; each request method sets its tag
        // from the tag argument.
        OkGo.getInstance().cancelTag(tag);
    }

    @Override
    public void stopAll() {
        // Cancels through the shared OkGo instance, so requests started outside this class can
        // also be cancelled.
        OkGo.getInstance().cancelAll();
    }

    /**
     * Copies only the URL parameter map of the program's HttpParams into OkGo's HttpParams. A null
     * input returns null, which is then passed straight to the request's params call. An empty map
     * gives an empty OkGo HttpParams.
     */
    private HttpParams getParams(com.garrilor.common.httploader.HttpParams httpParams) {
        HttpParams params = null;
        if (httpParams != null) {
            params = new HttpParams();
            // 添加请求参数
            Map<String, String> httpParamsMap = httpParams.getUrlParamsMap();
            for (Map.Entry<String, String> stringStringEntry : httpParamsMap.entrySet()) {
                String key = stringStringEntry.getKey();
                String value = stringStringEntry.getValue();
                params.put(key, value);
            }
        }
        return params;
    }

    /**
     * Header-less overloads delegate with null headers, so GET and POST each have only two full
     * implementations per body kind.
     */
    @Override
    public <T> void get(String url, com.garrilor.common.httploader.HttpParams httpParams, Object tag, Class<T> clzz, final HttpCallback<T> callback) {
        get(url, null, httpParams, tag, clzz, callback);
    }

    @Override
    public <T> void get(String url, com.garrilor.common.httploader.HttpParams httpParams, Object tag, Type type, HttpCallback<T> callback) {
        get(url, null, httpParams, tag, type, callback);
    }

    @Override
    public <T> void get(String url, HttpHeaders headers, com.garrilor.common.httploader.HttpParams httpParams, Object tag, Class<T> clzz, final HttpCallback<T> callback) {
        // The type parameter T ties the JsonCallback's result type to the body handed to
        // callback.onSucess.
        GetRequest<T> get = OkGo.<T>get(url)
                .tag(tag)
                .headers(headers)
                .params(getParams(httpParams));
        // Built from a Class here; the Type overloads build it from a reflective Type so generic
        // bodies can be described.
        get.execute(new JsonCallback<T>(clzz) {
            @Override
            public void onSuccess(Response<T> response) {
                // A null callback is allowed: the request still runs and its result is dropped.
                if (callback != null)
                    callback.onSucess(response.body());
            }

            @Override
            public void onError(Response<T> response) {
                // The base class's onError runs first, then the caller is told of the failure with
                // no response details.
                super.onError(response);
                if (callback != null)
                    callback.onError();
            }
        });
    }

    @Override
    public <T> void get(String url, HttpHeaders headers, com.garrilor.common.httploader.HttpParams httpParams, Object tag, Type type, final HttpCallback<T> callback) {
        GetRequest<T> get = OkGo.<T>get(url)
                .tag(tag)
                .headers(headers)
                .params(getParams(httpParams));
        get.execute(new JsonCallback<T>(type) {
            @Override
            public void onSuccess(Response<T> response) {

                if (callback != null)
                    callback.onSucess(response.body());
            }

            @Override
            public void onError(Response<T> response) {
                if (callback != null)
                    callback.onError();
            }
        });
    }

    @Override
    public <T> void post(String url, com.garrilor.common.httploader.HttpParams httpParams, Object tag, Class<T> clzz, final HttpCallback<T> callback) {
        post(url, null, httpParams, tag, clzz, callback);

    }

    @Override
    public <T> void post(String url, com.garrilor.common.httploader.HttpParams httpParams, Object tag, Type type, HttpCallback<T> callback) {
        post(url, null, httpParams, tag, type, callback);
    }

    @Override
    public <T> void post(String url, HttpHeaders headers, com.garrilor.common.httploader.HttpParams httpParams, Object tag, Type type, final HttpCallback<T> callback) {
        // Same flow as the GET overloads, with the converted parameters attached to a POST
        // request.
        PostRequest<T> post = OkGo.<T>post(url)
                .tag(tag)
                .headers(headers)
                .params(getParams(httpParams));
        post.execute(new JsonCallback<T>(type) {
            @Override
            public void onSuccess(Response<T> response) {
                if (callback != null)
                    callback.onSucess(response.body());
            }

            @Override
            public void onError(Response<T> response) {
                super.onError(response);
                if (callback != null)
                    callback.onError();
            }
        });
    }

    @Override
    public <T> void post(String url, HttpHeaders headers, com.garrilor.common.httploader.HttpParams httpParams, Object tag, Class<T> clzz, final HttpCallback<T> callback) {
        PostRequest<T> post = OkGo.<T>post(url)
                .tag(tag)
                .headers(headers)
                .params(getParams(httpParams));
        post.execute(new JsonCallback<T>(clzz) {
            @Override
            public void onSuccess(Response<T> response) {
                if (callback != null)
                    callback.onSucess(response.body());
            }

            @Override
            public void onError(Response<T> response) {
                super.onError(response);
                if (callback != null)
                    callback.onError();
            }
        });


    }

    @Override
    public <T> void post(String url, HttpHeaders headers, String json, Object tag, Type type, final HttpCallback<T> callback) {
        // upJson sends the string unchanged as a JSON request body instead of form parameters.
        PostRequest<T> post = OkGo.<T>post(url)
                .tag(tag)
                .headers(headers)
                .upJson(json);
        post.execute(new JsonCallback<T>(type) {
            @Override
            public void onSuccess(Response<T> response) {
                if (callback != null)
                    callback.onSucess(response.body());
            }

            @Override
            public void onError(Response<T> response) {
                super.onError(response);
                if (callback != null)
                    callback.onError();
            }
        });
    }

    /**
     * Same as the Type variant above, but the JsonCallback is built from a plain Class.
     */
    @Override
    public <T> void post(String url, HttpHeaders headers, String json, Object tag, Class<T> clzz, final HttpCallback<T> callback) {
        PostRequest<T> post = OkGo.<T>post(url)
                .tag(tag)
                .headers(headers)
                .upJson(json);

        post.execute(new JsonCallback<T>(clzz) {
            @Override
            public void onSuccess(Response<T> response) {
                if (callback != null)
                    callback.onSucess(response.body());
            }

            @Override
            public void onError(Response<T> response) {
                super.onError(response);
                if (callback != null)
                    callback.onError();
            }
        });
    }
}
