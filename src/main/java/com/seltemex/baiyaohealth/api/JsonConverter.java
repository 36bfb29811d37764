/*
 * Turns an OkHttp response into the callback's type T, choosing a parser from the target type.
 * MyResponse envelopes are checked for a success code and either returned or turned into an
 * IllegalStateException for onError. Other generic or bean types go straight through Gson. String,
 * JSONObject and JSONArray targets are built from the whole body text.
 */
package com.seltemex.baiyaohealth.api;

import com.seltemex.baiyaohealth.model.MyResponse;
import com.seltemex.baiyaohealth.model.SimpleResponse;
import com.seltemex.baiyaohealth.util.GsonUtils;
import com.google.gson.stream.JsonReader;
import com.lzy.okgo.convert.Converter;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonConverter<T> implements Converter<T> {
    private Type responseType;
    private Class<T> responseClass;
    public JsonConverter(){}
    public JsonConverter(Type responseType){
        this.responseType = responseType;
    }
    public JsonConverter(Class<T> responseClass){
        this.responseClass = responseClass;
    }

    @Override
    public T convertResponse(Response response) throws JSONException, IOException {
        /*判断为空*/
        if (responseType == null) {
            // A Class given to the constructor skips the dispatch below; with the no-argument
            // constructor the type comes from this object's generic superclass, which only works
            // for a subclass that binds T.
            if (responseClass != null)
                return parseClass(response, responseClass);
            else {
                Type type = getClass().getGenericSuperclass();
                responseType = ((ParameterizedType) type).getActualTypeArguments()[0];
            }
        }
        /*判断返回数据的类型*/
        if (responseType instanceof ParameterizedType) {
            return parseParameterized(response, (ParameterizedType) responseType);
        } else if (responseType instanceof Class) {
            return parseClass(response, (Class) responseType);
        } else {
            return parseType(response, responseType);
        }
    }

    /**
     * 无参泛型
     *
     * @param response 返回的流数据
     * @param rawType  Class类
     * @return
     * @throws JSONException
     */
    private T parseClass(Response response, Class<?> rawType) throws JSONException, IOException {
        if (rawType == null) return null;
        ResponseBody body = response.body();
        if (body == null) return null;
        JsonReader jsonReader = new JsonReader(body.charStream());
        // These three targets read the whole body with body.string(), which also closes it; any
        // other class is streamed through Gson and the response is closed afterwards.
        if (rawType == String.class) {
            return (T) body.string();
        } else if (rawType == JSONObject.class) {
            return (T) new JSONObject(body.string());
        } else if (rawType == JSONArray.class) {
            return (T) new JSONArray(body.string());
        } else {
            T data = GsonUtils.fromJson(jsonReader, rawType);
            response.close();
            return data;
        }
    }

    /**
     * 解析有访问值的类型，自定义Bean对象
     *
     * @param response 返回的流数据
     * @param type     Type类
     * @return
     */
    private T parseType(Response response, Type type) {
        if (type == null) return null;
        ResponseBody body = response.body();
        if (body == null) return null;
        JsonReader jsonReader = new JsonReader(body.charStream());
        T data = GsonUtils.fromJson(jsonReader, type);
        response.close();
        return data;
    }

    /**
     * 解析有参数的泛型
     *
     * @param response 返回的流数据
     * @param type     ParameterizedType类
     * @return
     */
    private T parseParameterized(Response response, ParameterizedType type) {
        if (type == null) return null;
        ResponseBody body = response.body();
        if (body == null) return null;
        // 有数据类型，表示有data
        JsonReader jsonReader = new JsonReader(body.charStream());
        Type rawType = type.getRawType(); // 泛型类型
        Type typeArgument = type.getActualTypeArguments()[0]; //泛型参数

        // Only MyResponse envelopes get a status check; any other generic type, such as
        // List<TakerListBean>, is returned as Gson built it.
        if (rawType != MyResponse.class) {
            //如果最外层不是MyResponse类则直接解析，按自定Bean解析
            T data = GsonUtils.fromJson(jsonReader, type);
            response.close();
            return data;
        } else {
            // For MyResponse<Void> the body is read as SimpleResponse and converted, with no
            // success-code check on this path.
            if (typeArgument == Void.class) {
                SimpleResponse simpleResponse = GsonUtils.fromJson(jsonReader, SimpleResponse.class);
                response.close();
                return (T) simpleResponse.toMyResponse();
            } else {
                MyResponse myResponse = GsonUtils.fromJson(jsonReader, type);
                response.close();
                int code = myResponse.success;
                // 1000 returns the envelope as parsed. Every other code throws so the reply
                // reaches onError instead of onSuccess: success 2000 with msg "x" makes
                // AuthCallback toast "x", 4000 sends it to the login screen, and any other code
                // gives the generic retry text.
                if (code == 1000) {
                    return (T) myResponse;   //有数据的返回，不能改变泛型类中的数据，怎么获取的就怎么返回
                } else if (code == 2000) {
                    throw new IllegalStateException(myResponse.msg);//这里必须返回异常，否则进入到onSuccess中,客户端将无法正确显示错误信息
                } else if (code == 4000) {
                    throw new IllegalStateException("4000");
                } else {
                    throw new IllegalStateException("网络不给力，请稍后重试！");
                }
            }
        }
    }
}
