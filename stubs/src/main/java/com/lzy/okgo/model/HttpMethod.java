// Stands in for OkGo's HttpMethod (com.lzy.okgo.model): the request methods the app's
// @NetworkMethod can name.
package com.lzy.okgo.model;

public enum HttpMethod {
    GET, POST
}
