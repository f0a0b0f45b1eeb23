package com.garrilor.common.httploader.okgo;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.lzy.okgo.callback.AbsCallback;

import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * OkGo callback that parses the response body as JSON with Gson. The target type is the Class or
 * Type given to the constructor. A String target receives the body text unparsed. Parse errors
 * make the request fail, so onError runs instead of onSuccess.
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    private final Type type;

    public JsonCallback(Type type) {
        this.type = type;
    }

    public JsonCallback(Class<T> clazz) {
        this.type = clazz;
    }

    /**
     * Runs on the okhttp thread, before the result is posted to the main looper.
     */
    @Override
    public T convertResponse(Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        try {
            if (type == String.class) {
                @SuppressWarnings("unchecked")
                T text = (T) body.string();
                return text;
            }
            JsonReader jsonReader = new JsonReader(body.charStream());
            return new Gson().fromJson(jsonReader, type);
        } finally {
            response.close();
        }
    }
}
