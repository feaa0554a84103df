// Stands in for OkGo's AbsCallback (com.lzy.okgo.callback): a converter that also receives the
// converted response.
package com.lzy.okgo.callback;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Response;

public abstract class AbsCallback<T> implements Converter<T> {
    public abstract void onSuccess(Response<T> response);
}
