/*
 * Parses a JSON object string into a HashMap with Gson; untyped numbers come back as Double.
 */
package com.dl.jyoa.common.helper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * json解析帮助类
 */
public class JsonHelper {

    public static HashMap<String,Object> getMap(String message){
        Gson gson = new Gson();
        return gson.fromJson(message, new TypeToken<HashMap<String, Object>>() {
        }.getType());
    }
}
