// Stand-in for OkGo (com.lzy.okgo): turns the raw okhttp response into the body type T. It runs
// on the okhttp thread, before any result reaches the main looper.
package com.lzy.okgo.convert;

public interface Converter<T> {
    T convertResponse(okhttp3.Response response) throws Throwable;
}
