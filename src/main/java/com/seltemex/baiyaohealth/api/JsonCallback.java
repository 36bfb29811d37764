/*
 * Callback for calls sent without the login token: it marks the request as JSON, shows the
 * exception's own message on failure, and parses bodies through JsonConverter just as AuthCallback
 * does.
 */
package com.seltemex.baiyaohealth.api;

import com.seltemex.baiyaohealth.util.ToastUtil;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.json.JSONException;

/**
 * 通用回调接口，网络请求不需要token可以简单继承Callback
 *
 */

public abstract class JsonCallback<T> extends BaseCallback<T>{

    private String className = this.getClass().getSimpleName();
    /*表示当前的Type，通过他可以解析返回数据*/
    private Type responseType;
    private Class<T> responseClass;
    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        // Matches the raw JSON body that sendSms sends with upJson.
        request.headers("Content-Type", "application/json;encoding=utf-8");
    }

    @Override
    public void onError(Response<T> response) {
        super.onError(response);
        Throwable e = response.getException();
        String message = e.getMessage();
        // There is no special case here: a 2000 reply shows the server's msg, a 4000 reply shows
        // the text 4000, and a network failure shows the exception's text.
        ToastUtil.show(message);
    }

    //将数据转化为对象
    @Override
    public T convertResponse(okhttp3.Response response) throws JSONException, IOException {
        /*如果当前的Type为空则通过反射拿到*/
        if (responseType == null){
            /*如果返回值类型是正常类型*/
            if (responseClass != null){
                return new JsonConverter<T>(responseClass).convertResponse(response);
            }
            Type type = getClass().getGenericSuperclass();
            responseType = ((ParameterizedType) type).getActualTypeArguments()[0];
        }
        return new JsonConverter<T>(responseType).convertResponse(response);
    }

}
