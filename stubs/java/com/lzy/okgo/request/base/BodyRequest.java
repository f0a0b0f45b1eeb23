// Stand-in for OkGo (com.lzy.okgo): a request that sends a body. A json string given to upJson is
// the whole body; otherwise the params go as a form, or as multipart when a file is among them.
package com.lzy.okgo.request.base;

import java.io.File;
import java.net.URLConnection;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@SuppressWarnings("unchecked")
public abstract class BodyRequest<T, R extends BodyRequest> extends Request<T, R> {
    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json;charset=utf-8");

    private RequestBody requestBody;

    public BodyRequest(String url) {
        super(url);
    }

    /**
     * Unlike OkGo's BodyRequest, there is no upJson overload for JSON objects, and no way to send
     * a raw string, bytes or a single file as the body.
     */
    public R params(String key, File file) {
        params.put(key, file);
        return (R) this;
    }

    public R upJson(String json) {
        requestBody = RequestBody.create(MEDIA_TYPE_JSON, json);
        return (R) this;
    }

    /**
     * The HTTP method, POST or PUT.
     */
    protected abstract String getMethod();

    @Override
    protected okhttp3.Request generateRequest() {
        // The body goes to okhttp as it is; OkGo wraps it so that upload progress reaches the
        // callback, which this stub never reports.
        return requestBuilder().url(url).method(getMethod(), generateRequestBody()).build();
    }

    private RequestBody generateRequestBody() {
        if (requestBody != null) {
            return requestBody;
        }
        if (params.fileParamsMap.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.urlParamsMap.entrySet()) {
                form.add(entry.getKey(), entry.getValue());
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : params.urlParamsMap.entrySet()) {
            multipart.addFormDataPart(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, File> entry : params.fileParamsMap.entrySet()) {
            File file = entry.getValue();
            String contentType = URLConnection.getFileNameMap().getContentTypeFor(file.getName());
            if (contentType == null) {
                contentType = "application/octet-stream";
            }
            multipart.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(MediaType.parse(contentType), file));
        }
        return multipart.build();
    }
}
