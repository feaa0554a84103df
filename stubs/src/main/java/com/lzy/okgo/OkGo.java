// Stands in for OkGo (com.lzy.okgo): the entry point that makes GET and POST requests, which
// OkHttp 3 sends.
package com.lzy.okgo;

import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.request.Request;

public class OkGo {

    public static Request get(String url) {
        return new Request(HttpMethod.GET, url);
    }

    public static Request post(String url) {
        return new Request(HttpMethod.POST, url);
    }
}
