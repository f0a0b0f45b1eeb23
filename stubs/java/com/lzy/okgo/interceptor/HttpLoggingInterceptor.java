// Stand-in for OkGo (com.lzy.okgo): an okhttp interceptor that logs each request and its response
// to java.util.logging under the given tag, with BODY their first lines, headers and text bodies.
package com.lzy.okgo.interceptor;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

public class HttpLoggingInterceptor implements Interceptor {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private volatile Level printLevel = Level.NONE;
    private java.util.logging.Level colorLevel = java.util.logging.Level.INFO;
    private Logger logger;

    /**
     * Only NONE and BODY exist here; OkGo's own interceptor also has BASIC, which logs just the
     * first lines, and HEADERS, which adds the headers.
     */
    public enum Level {
        NONE,
        BODY
    }

    public HttpLoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void setPrintLevel(Level level) {
        printLevel = level;
    }

    public void setColorLevel(java.util.logging.Level level) {
        colorLevel = level;
    }

    private void log(String message) {
        logger.log(colorLevel, message);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (printLevel == Level.NONE) {
            return chain.proceed(request);
        }
        logForRequest(request);
        long startNs = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            log("<-- HTTP FAILED: " + e);
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);
        logForResponse(response, tookMs);
        return response;
    }

    private void logForRequest(Request request) throws IOException {
        RequestBody requestBody = request.body();
        log("--> " + request.method() + ' ' + request.url());
        if (requestBody != null && requestBody.contentType() != null) {
            log("\tContent-Type: " + requestBody.contentType());
        }
        logHeaders(request.headers());
        if (requestBody != null) {
            if (isPlaintext(requestBody.contentType())) {
                Buffer buffer = new Buffer();
                // An IOException while copying the body leaves intercept before the request is
                // sent and fails it; OkGo's own interceptor catches errors while logging and sends
                // the request anyway.
                requestBody.writeTo(buffer);
                log("\tbody:" + buffer.readString(charsetOf(requestBody.contentType())));
            } else {
                log("\tbody: maybe [binary body], omitted!");
            }
        }
        log("--> END " + request.method());
    }

    private void logForResponse(Response response, long tookMs) throws IOException {
        log("<-- " + response.code() + ' ' + response.message() + ' ' + response.request().url() + " (" + tookMs + "ms)");
        logHeaders(response.headers());
        ResponseBody body = response.body();
        if (body != null) {
            if (isPlaintext(body.contentType())) {
                // peekBody leaves the body unread for the callback.
                log("\tbody:" + response.peekBody(Long.MAX_VALUE).string());
            } else {
                log("\tbody: maybe [binary body], omitted!");
            }
        }
        log("<-- END HTTP");
    }

    private void logHeaders(Headers headers) {
        for (int i = 0, count = headers.size(); i < count; i++) {
            log("\t" + headers.name(i) + ": " + headers.value(i));
        }
    }

    private static Charset charsetOf(MediaType contentType) {
        Charset charset = contentType != null ? contentType.charset(UTF8) : UTF8;
        return charset == null ? UTF8 : charset;
    }

    /**
     * Text, json, xml, html and form bodies are logged; anything else is taken as binary.
     */
    private static boolean isPlaintext(MediaType mediaType) {
        if (mediaType == null) {
            return false;
        }
        if ("text".equals(mediaType.type())) {
            return true;
        }
        String subtype = mediaType.subtype().toLowerCase();
        return subtype.contains("x-www-form-urlencoded") || subtype.contains("json")
                || subtype.contains("xml") || subtype.contains("html");
    }
}
