// Stands in for OkGo's request (com.lzy.okgo.request): collects params and headers and sends them
// through OkHttp 3, the params as a query for GET and as a form body for POST.
package com.lzy.okgo.request;

import com.lzy.okgo.model.HttpMethod;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class Request {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final HttpMethod method;
    private final String url;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Headers.Builder headers = new Headers.Builder();

    public Request(HttpMethod method, String url) {
        this.method = method;
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public Request params(String key, String value) {
        params.put(key, value);
        return this;
    }

    public Request headers(String key, String value) {
        headers.set(key, value);
        return this;
    }

    /**
     * Sends the request on the calling thread; the caller closes the response.
     */
    public Response execute() throws IOException {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().headers(headers.build());
        if (method == HttpMethod.POST) {
            FormBody.Builder form = new FormBody.Builder();
            params.forEach(form::add);
            builder.url(url).post(form.build());
        } else {
            HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
            params.forEach(httpUrl::addQueryParameter);
            builder.url(httpUrl.build());
        }
        return CLIENT.newCall(builder.build()).execute();
    }
}
