/*
 * Wraps one shared Gson instance for converting between JSON and Java objects, plus two helpers
 * that pretty-print JSON for display. Every conversion method delegates straight to that instance.
 * The formatJson helpers parse text into a JsonElement and hand it to Chuck's JsonConvertor for
 * indentation.
 */
package com.pelsalio.moyuapp.callback;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.readystatesoftware.chuck.internal.support.JsonConvertor;

import java.io.Reader;
import java.lang.reflect.Type;

public class Convert {

    /**
     * The JVM initializes this holder on the first call to create(), so the Gson instance is built
     * lazily and thread-safely without explicit locking.
     */
    private static class GsonHolder {
        private static Gson gson = new Gson();
    }

    private static Gson create() {
        return GsonHolder.gson;
    }

    /** 将 json 字符串转成 bean */
    public static <T> T fromJson(String json, Class<T> type) throws JsonIOException, JsonSyntaxException {
        return create().fromJson(json, type);
    }

    /** 将 bean 转成 json 字符串 */
    public static String toJson(Object object) {
        return create().toJson(object);
    }

    /** 支持复杂类型的 json 转 bean */
    public static <T> T fromJson(String json, Type type){
        return create().fromJson(json, type);
    }

    /** 支持复杂类型的 json 转 bean */
    public static <T> T fromJson(JsonReader reader, Type type) throws JsonIOException, JsonSyntaxException {
        return create().fromJson(reader, type);
    }

    public static <T> T fromJson(Reader json, Class<T> classOfT) throws JsonSyntaxException, JsonIOException {
        return create().fromJson(json, classOfT);
    }

    public static <T> T fromJson(Reader json, Type typeOfT) throws JsonIOException, JsonSyntaxException {
        return create().fromJson(json, typeOfT);
    }

    /** 支持复杂类型的 bean 转 json */
    public static String toJson(Object object, Type type) {
        return create().toJson(object,type);
    }

    /**
     * 补充：
     * 将对象转为JSON字符串
     *
     * @param model   本类
     * @return json数据
     */
    public static String formatJson(Object model) {
        try {
            // The object is serialized and reparsed because JsonConvertor formats a JsonElement,
            // not an arbitrary object.
            JsonElement el = new JsonParser().parse(toJson(model));
            return JsonConvertor.getInstance().toJson(el);//格式化


        } catch (Exception e) {
            // On any failure the exception message is returned in place of JSON, so callers get a
            // string rather than an exception.
            return e.getMessage();
        }
    }

    /** 将JSON字符串格式化输出 */
    public static String formatJson(String model) {
        try {
            JsonElement el = new JsonParser().parse(model);
            return JsonConvertor.getInstance().toJson(el);//格式化

        } catch (Exception e) {
            // Text that is not valid JSON comes back unchanged instead of raising an error.
            return model;
        }
    }

}
