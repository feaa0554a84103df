// Stands in for OkGo's Converter (com.lzy.okgo.convert): turns an OkHttp 3 response into a value.
package com.lzy.okgo.convert;

import okhttp3.Response;

public interface Converter<T> {
    T convertResponse(Response response) throws Throwable;
}
