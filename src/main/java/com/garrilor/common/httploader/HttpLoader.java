/*
 * Declares the network operations the program calls: GET and POST requests whose responses go to
 * an HttpCallback, typed by a Class or a reflective Type. POST can send either parameters or a raw
 * string body. Every request carries a tag, so it can be cancelled on its own or together with all
 * others.
 */
package com.garrilor.common.httploader;

import com.lzy.okgo.model.HttpHeaders;

import java.lang.reflect.Type;

public interface HttpLoader {
    <T> void get(String url, HttpHeaders headers, HttpParams httpParams, Object tag, Class<T> clzz, HttpCallback<T> callback);

    <T> void get(String url, HttpHeaders headers, HttpParams httpParams, Object tag, Type type, HttpCallback<T> callback);

    <T> void get(String url, HttpParams httpParams, Object tag, Class<T> clzz, HttpCallback<T> callback);

    <T> void get(String url, HttpParams httpParams, Object tag, Type type, HttpCallback<T> callback);

    <T> void post(String url, HttpHeaders headers, HttpParams httpParams, Object tag, Class<T> clzz, HttpCallback<T> callback);

    <T> void post(String url, HttpHeaders headers, String content, Object tag, Class<T> clzz, HttpCallback<T> callback);

    <T> void post(String url, HttpHeaders headers, String content, Object tag, Type type, HttpCallback<T> callback);

    <T> void post(String url, HttpHeaders headers, HttpParams httpParams, Object tag, Type type, HttpCallback<T> callback);

    <T> void post(String url, HttpParams httpParams, Object tag, Class<T> clzz, HttpCallback<T> callback);

    <T> void post(String url, HttpParams httpParams, Object tag, Type type, HttpCallback<T> callback);

    /**
     * Cancels the requests started with this tag; OkgoHttpLoader matches it against the tag passed
     * to get or post.
     */
    void stop(Object tag);

    void stopAll();
}
