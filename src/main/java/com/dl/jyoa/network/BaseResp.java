package com.dl.jyoa.network;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

/**
 * A backend response: its status (code and message) and its data in the type given at
 * construction.
 */
public class BaseResp<T> {
    private static final Gson GSON = new Gson();

    private final Type type;
    private T data;
    private ResponseMsg responseMsg;

    public BaseResp(Type type) {
        this.type = type;
    }

    /**
     * Parses the backend's envelope {"code":..,"msg":..,"data":{..}}; a missing data stays null.
     */
    public void setJsonData(String json) {
        Envelope envelope = GSON.fromJson(json, Envelope.class);
        responseMsg = new ResponseMsg(envelope.code, envelope.msg);
        data = GSON.fromJson(envelope.data, type);
    }

    public Type getType() {
        return type;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public ResponseMsg getResponseMsg() {
        return responseMsg;
    }

    public void setResponseMsg(String code, String msg) {
        responseMsg = new ResponseMsg(code, msg);
    }

    private static class Envelope {
        String code;
        String msg;
        JsonElement data;
    }

    /**
     * The status part of a response.
     */
    public static class ResponseMsg {
        private final String code;
        private final String msg;

        public ResponseMsg(String code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public String getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }
}
