/*
 * Stand-in for OkGo's callback type (com.lzy.okgo.callback.Callback). Request.execute calls
 * onStart on the caller's thread, convertResponse on the network thread, then onSuccess or
 * onError and last onFinish on the main thread; downloadProgress on the main thread on the way.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface Callback<T> extends Converter<T> {

    void onStart(Request<T, ? extends Request> request);

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();

    void downloadProgress(Progress progress);
}
