/*
 * Base callback for calls that need the login token: it attaches the token before sending, turns
 * failures into a login redirect or a toast, and parses bodies through JsonConverter using the
 * type argument the subclass binds.
 */
package com.seltemex.baiyaohealth.api;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.seltemex.baiyaohealth.AppContext;
import com.seltemex.baiyaohealth.login.MainLoginActivity;
import com.seltemex.baiyaohealth.util.SharedPreferencesUtil;
import com.seltemex.baiyaohealth.util.ToastUtil;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.json.JSONException;

/**
 * 带有token验证的回调，需要后台验证才能操作的接口,继承AuthCallback接口可以带入token参数
 */

public abstract class AuthCallback<T> extends BaseCallback<T>{

    private String className = this.getClass().getSimpleName();
    /*表示当前的Type，通过他可以解析返回数据*/
    private Type responseType;
    private Class<T> responseClass;


    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        // The in-memory AppContext preference wins; if it is empty the SharedPreferences copy is
        // used, and if present it is written back so the stored copy tracks the latest token.
        String token = AppContext.getInstance().getPreference("token");
        if (TextUtils.isEmpty(token)) {
            token = (String) SharedPreferencesUtil.get(AppContext.getInstance(), "token", "");
        } else {
            //使用共享变量存储token
            SharedPreferencesUtil.put(AppContext.getInstance(), "token", token);
        }
        // With no token in either store the header is left off, so calls such as the logins still
        // go out.
        if (!TextUtils.isEmpty(token))
            request.headers("token", token);

    }

    @Override
    public void onError(Response<T> response) {
        super.onError(response);
        Throwable e = response.getException();
        String message = e.getMessage();
        // JsonConverter reports server failures as IllegalStateException. The message 4000 starts
        // the login screen from the application context, which needs FLAG_ACTIVITY_NEW_TASK, then
        // finishes every other open activity.
        if (e instanceof IllegalStateException) {
            if ("4000".equals(message)) {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(AppContext.getInstance(), MainLoginActivity.class);
                AppContext.getInstance().startActivity(intent);
                for (Activity activity : AppContext.getInstance().getActivityStack()) {
                    if (!(activity instanceof MainLoginActivity))
                        activity.finish();
                }
            } else {
                ToastUtil.show(message);
            }
        } else {
            // Any other exception, such as a connection or parse failure, gets this generic retry
            // text instead of its own message.
            ToastUtil.show("网络不给力，请稍后重试！");
        }
    }

    /**
     * 将返回的流文件转化为对象
     * @param response
     * @return
     * @throws JSONException
     */
    @Override
    public T convertResponse(okhttp3.Response response) throws JSONException, IOException {
        /*如果当前的Type为空则通过反射拿到*/
        if (responseType == null){
            /*如果返回值类型是正常类型*/
            if (responseClass != null){
                return new JsonConverter<T>(responseClass).convertResponse(response);
            }
            // Resolved once and cached: for new AuthCallback<MyResponse<UserInfoBean>>(){...} this
            // yields MyResponse<UserInfoBean>; the cast fails if the subclass extends AuthCallback
            // without type arguments.
            Type type = getClass().getGenericSuperclass();
            responseType = ((ParameterizedType) type).getActualTypeArguments()[0];
        }
        return new JsonConverter<T>(responseType).convertResponse(response);
    }
}
