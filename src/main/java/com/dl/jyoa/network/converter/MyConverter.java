/*
 * Converts an OkGo HTTP response into the BaseResp passed to the constructor: it reads the body
 * text, rejects a missing or empty body with NullPointerException, logs it, then hands the raw
 * JSON to that BaseResp.
 */
package com.dl.jyoa.network.converter;

import androidx.annotation.NonNull;

import com.dl.jyoa.network.BaseResp;
import com.dl.jyoa.utils.L;
import com.dl.jyoa.utils.Preconditions;
import com.lzy.okgo.convert.Converter;

import java.util.Objects;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class MyConverter<T> implements Converter<BaseResp<T>> {
    private final BaseResp<T> baseResp;

    public MyConverter(@NonNull BaseResp<T> baseResp) {
        this.baseResp = baseResp;
    }

    @Override
    public BaseResp<T> convertResponse(Response response) throws Throwable {
        ResponseBody body = response.body();
        Objects.requireNonNull(body, "body is null");
        String bodyString = body.string();
        if (Preconditions.isEmpty(bodyString)) {
            throw new NullPointerException("bodyString is null");
        }
        L.d(bodyString);
        // Each call fills and returns the one held instance rather than creating a new object.
        baseResp.setJsonData(bodyString);

        return baseResp;
    }
}
