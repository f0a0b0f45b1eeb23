/*
 * Forwards every HTTP request and cancellation to whichever HttpLoader was installed through
 * setStratergy, such as OkgoHttpLoader. Callers get the single shared instance from getLoader,
 * must call setStratergy before any other call, and then use it as an ordinary HttpLoader. The
 * overloads without headers pass null headers to the full overloads, and those delegate to the
 * installed loader. If no loader is installed, any request, stop or stopAll call throws
 * NullPointerException.
 */
package com.garrilor.common.httploader;

import com.lzy.okgo.model.HttpHeaders;

import java.lang.reflect.Type;

public class HttpLoaderStratergy implements HttpLoader {
    /**
     * The installed implementation; it is null until setStratergy runs, and replacing it redirects
     * all later calls.
     */
    private HttpLoader httpLoader;

    /**
     * Private, so the only instance comes from getLoader.
     */
    private HttpLoaderStratergy() {
    }

    private static HttpLoaderStratergy stratergy;

    /**
     * Double-checked creation: the outer check skips the lock once the instance exists. The inner
     * check stops two threads that both saw null from each creating an instance.
     */
    public static HttpLoaderStratergy getLoader() {
        if (stratergy == null) {
            synchronized (HttpLoaderStratergy.class) {
                if (stratergy == null) {
                    stratergy = new HttpLoaderStratergy();
                }
            }
        }
        return stratergy;
    }

    /**
     * Can be called again to swap implementations. stop and stopAll always reach the loader
     * installed at the time of the call.
     */
    public void setStratergy(HttpLoader stratergy) {
        this.httpLoader = stratergy;
    }

    @Override
    public void stop(Object tag) {
        if (httpLoader != null)
            httpLoader.stop(tag);
        else
            throw new NullPointerException("httpLoader is null, setStratergy first");
    }

    @Override
    public void stopAll() {
        if (httpLoader != null)
            httpLoader.stopAll();
        else
            throw new NullPointerException("httpLoader is null, setStratergy first");
    }

    /**
     * Header-less overloads pass null headers, which leaves the handling of null to the installed
     * loader.
     */
    @Override
    public <T> void get(String url, HttpParams httpParams, Object tag, Class<T> clzz, HttpCallback<T> callback) {
        get(url, null, httpParams, tag, clzz, callback);
    }

    @Override
    public <T> void get(String url, HttpParams httpParams, Object tag, Type type, HttpCallback<T> callback) {
        get(url, null, httpParams, tag, type, callback);
    }

    @Override
    public <T> void get(String url, HttpHeaders headers, HttpParams httpParams, Object tag, Class<T> clzz, HttpCallback<T> callback) {
        // The null check runs on every call, so a request made before setStratergy fails here with
        // this message.
        if (httpLoader != null)
            httpLoader.get(url, headers, httpParams, tag, clzz, callback);
        else
            throw new NullPointerException("httpLoader is null, setStratergy first");

    }

    @Override
    public <T> void get(String url, HttpHeaders headers, HttpParams httpParams, Object tag, Type type, HttpCallback<T> callback) {
        if (httpLoader != null)
            httpLoader.get(url, headers, httpParams, tag, type, callback);
        else
            throw new NullPointerException("httpLoader is null, setStratergy first");
    }

    @Override
    public <T> void post(String url, HttpParams httpParams, Object tag, Class<T> clzz, HttpCallback<T> callback) {
        post(url, null, httpParams, tag, clzz, callback);
    }

    @Override
    public <T> void post(String url, HttpParams httpParams, Object tag, Type type, HttpCallback<T> callback) {
        post(url, null, httpParams, tag, type, callback);
    }

    @Override
    public <T> void post(String url, HttpHeaders headers, HttpParams httpParams, Object tag, Class<T> clzz, HttpCallback<T> callback) {
        if (httpLoader != null)
            httpLoader.post(url, headers, httpParams, tag, clzz, callback);
        else
            throw new NullPointerException("httpLoader is null, setStratergy first");
    }

    @Override
    public <T> void post(String url, HttpHeaders headers, HttpParams httpParams, Object tag, Type type, HttpCallback<T> callback) {
        if (httpLoader != null)
            httpLoader.post(url, headers, httpParams, tag, type, callback);
        else
            throw new NullPointerException("httpLoader is null, setStratergy first");
    }

    /**
     * The string body is passed on unchanged; OkgoHttpLoader posts it as JSON.
     */
    @Override
    public <T> void post(String url, HttpHeaders headers, String content, Object tag, Type type, HttpCallback<T> callback) {
        if (httpLoader != null)
            httpLoader.post(url, headers, content, tag, type, callback);
        else
            throw new NullPointerException("httpLoader is null, setStratergy first");
    }

    @Override
    public <T> void post(String url, HttpHeaders headers, String content, Object tag, Class<T> clzz, HttpCallback<T> callback) {
        if (httpLoader != null)
            httpLoader.post(url, headers, content, tag, clzz, callback);
        else
            throw new NullPointerException("httpLoader is null, setStratergy first");
    }
}
