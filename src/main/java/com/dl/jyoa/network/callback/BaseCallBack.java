/*
 * Parses each HTTP response body as JSON with Gson into the Type given at construction, so it can
 * serve as an OkGo callback for any result type.
 */
package com.dl.jyoa.network.callback;

import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;

import java.lang.reflect.Type;
import java.util.Objects;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class BaseCallBack<T> extends AbsCallback<T> {

    private final Type type;

    public BaseCallBack(Type type) {
        this.type = type;
    }

    @Override
    public void onSuccess(com.lzy.okgo.model.Response<T> response) {

    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        // A missing body stops with NullPointerException before Gson runs, and string() reads the
        // whole body text in one go.
        ResponseBody body = response.body();
        Objects.requireNonNull(body, "body == null");
        return new Gson().fromJson(body.string(), type);
    }
}
