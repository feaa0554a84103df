/*
 * Stores the raw HTTP response text as the data of a held BaseResp<String> and marks it
 * successful, rejecting a missing or empty body with NullPointerException.
 */
package com.dl.jyoa.network.converter;

import com.dl.jyoa.network.BaseResp;
import com.dl.jyoa.utils.L;
import com.dl.jyoa.utils.Preconditions;
import com.lzy.okgo.convert.Converter;

import java.util.Objects;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class StringConvert implements Converter<BaseResp<String>> {
    private BaseResp<String> baseResp;

    public StringConvert(BaseResp<String> baseResp) {
        this.baseResp = baseResp;
    }

    @Override
    public BaseResp<String> convertResponse(Response response) throws Throwable {
        ResponseBody body = response.body();
        Objects.requireNonNull(body, "body is null");
        String bodyString = body.string();
        if (Preconditions.isEmpty(bodyString)) {
            throw new NullPointerException("bodyString is null");
        }
        L.d(bodyString);
        baseResp.setData(bodyString);
        // Code "0000" and message "success" are set whatever the body says, since the text is
        // never parsed.
        baseResp.setResponseMsg("0000", "success");
        return baseResp;
    }
}
