package com.dl.jyoa.network;

import com.dl.jyoa.common.BaseConfig;
import com.dl.jyoa.network.annotation.NetworkHead;
import com.dl.jyoa.network.annotation.NetworkMethod;
import com.dl.jyoa.network.annotation.NetworkParams;
import com.dl.jyoa.network.converter.MyConverter;
import com.dl.jyoa.network.converter.StringConvert;
import com.dl.jyoa.network.exception.MsgException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.request.Request;

import java.lang.reflect.Field;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Response;

/**
 * Sends request beans described by @NetworkMethod, @NetworkParams and @NetworkHead through OkGo.
 */
public class OkGoUtils {

    /**
     * Sends the request on an IO thread and emits the parsed response on the main thread, whatever
     * its code (the subscriber judges it). A required param left empty fails with a MsgException
     * naming it; a required header left empty fails with "Logout", as there is no session.
     */
    public static <T> Observable<BaseResp<T>> getObservable(Object req, Class<T> respClass) {
        return Observable.fromCallable(() -> send(req, respClass))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @SuppressWarnings("unchecked")
    private static <T> BaseResp<T> send(Object req, Class<T> respClass) throws Exception {
        NetworkMethod method = req.getClass().getAnnotation(NetworkMethod.class);
        String url = method.isAllUrl() ? method.url() : BaseConfig.BASE_URL + method.url().replaceFirst("^/", "");
        Request request = method.type() == HttpMethod.POST ? OkGo.post(url) : OkGo.get(url);
        for (Field field : req.getClass().getDeclaredFields()) {
            NetworkParams param = field.getAnnotation(NetworkParams.class);
            NetworkHead head = field.getAnnotation(NetworkHead.class);
            if (param == null && head == null) continue;
            field.setAccessible(true);
            Object value = field.get(req);
            boolean acceptEmpty = param != null && param.acceptEmptyStr();
            if (value == null || (!acceptEmpty && "".equals(value))) {
                if (param != null && param.isRequiredParams()) throw new MsgException(field.getName() + "不能为空");
                if (head != null && head.isRequiredParams()) throw new MsgException("Logout");
                continue;
            }
            if (param != null) request.params(field.getName(), String.valueOf(value));
            if (head != null) request.headers(field.getName(), String.valueOf(value));
        }
        BaseResp<T> resp = new BaseResp<>(respClass);
        Converter<?> converter = method.isTxtFile()
                ? new StringConvert((BaseResp<String>) (BaseResp<?>) resp) : new MyConverter<>(resp);
        try (Response response = request.execute()) {
            converter.convertResponse(response);
        } catch (Throwable t) {
            // A converter may throw any Throwable; the Callable passes on Exceptions only.
            if (t instanceof Exception) throw (Exception) t;
            throw new Exception(t);
        }
        return resp;
    }
}
