package com.seltemex.baiyaohealth.api;

import com.lzy.okgo.callback.AbsCallback;

/**
 * 网络请求回调的基类，AuthCallback和JsonCallback继承它，由子类负责数据解析和错误处理
 */

public abstract class BaseCallback<T> extends AbsCallback<T> {
}
