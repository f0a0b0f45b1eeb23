package com.garrilor.common.httploader;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Library-neutral request parameters. Every value is kept as a string, in insertion order; putting
 * a key again replaces its value. The loader turns the map into the request's own parameters.
 */
public class HttpParams {
    private final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();

    public HttpParams() {
    }

    public void put(String key, String value) {
        urlParamsMap.put(key, value);
    }

    public void put(String key, int value) {
        urlParamsMap.put(key, String.valueOf(value));
    }

    public void put(String key, long value) {
        urlParamsMap.put(key, String.valueOf(value));
    }

    public void put(String key, boolean value) {
        urlParamsMap.put(key, String.valueOf(value));
    }

    public Map<String, String> getUrlParamsMap() {
        return urlParamsMap;
    }
}
