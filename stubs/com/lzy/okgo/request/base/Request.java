/*
 * Stand-in for OkGo's request base (com.lzy.okgo.request.base.Request): collects the URL,
 * headers and parameters, and execute(callback) runs it through the served OkHttp client that
 * OkGo keeps. The callback's onStart comes first (it may still add headers), the call runs on
 * OkHttp's threads and is repeated after an I/O failure as often as OkGo's retry count says, the
 * body goes through the callback's convertResponse there, and onSuccess or onError and then
 * onFinish are delivered on the main thread. A cancelled call delivers nothing.
 */
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;

public abstract class Request<T, R extends Request> {

    protected final String url;
    protected final HttpHeaders headers = new HttpHeaders();
    protected final LinkedHashMap<String, String> urlParams = new LinkedHashMap<>();
    protected final LinkedHashMap<String, File> fileParams = new LinkedHashMap<>();

    public Request(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public HttpHeaders getHeaders() {
        return headers;
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        if (key != null && value != null) urlParams.put(key, value);
        return (R) this;
    }

    public R params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    @SuppressWarnings("unchecked")
    public R params(String key, File file) {
        if (key != null && file != null) fileParams.put(key, file);
        return (R) this;
    }

    /** The OkHttp request for this method, URL and parameters; headers are set by execute. */
    protected abstract okhttp3.Request.Builder generateRequestBuilder();

    public void execute(final Callback<T> callback) {
        callback.onStart(this);
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        okhttp3.Request request;
        try {
            okhttp3.Request.Builder builder = generateRequestBuilder();
            for (Map.Entry<String, String> entry : OkGo.getInstance().getCommonHeaders().getHeadersMap().entrySet()) {
                builder.header(entry.getKey(), entry.getValue());
            }
            for (Map.Entry<String, String> entry : headers.getHeadersMap().entrySet()) {
                builder.header(entry.getKey(), entry.getValue());
            }
            request = builder.build();
        } catch (RuntimeException e) {
            deliver(mainHandler, callback, Response.<T>error(e, null, null));
            return;
        }
        final int retryCount = OkGo.getInstance().getRetryCount();
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            private int retried = 0;

            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled()) return;
                if (retried < retryCount) {
                    retried++;
                    call.clone().enqueue(this);
                    return;
                }
                deliver(mainHandler, callback, Response.<T>error(e, call, null));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response rawResponse) {
                Response<T> result;
                try {
                    if (!rawResponse.isSuccessful()) {
                        throw new IOException("HTTP " + rawResponse.code() + " " + rawResponse.message());
                    }
                    T body = callback.convertResponse(rawResponse);
                    result = Response.success(body, call, rawResponse);
                } catch (Throwable e) {
                    result = Response.error(e, call, rawResponse);
                } finally {
                    rawResponse.close();
                }
                if (call.isCanceled()) return;
                deliver(mainHandler, callback, result);
            }
        });
    }

    private void deliver(Handler mainHandler, final Callback<T> callback, final Response<T> response) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (response.getException() == null) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
                callback.onFinish();
            }
        });
    }
}
