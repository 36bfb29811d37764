/*
 * Stand-in for OkGo's converter (com.lzy.okgo.convert.Converter): turns the raw OkHttp response
 * into the type a callback delivers.
 */
package com.lzy.okgo.convert;

public interface Converter<T> {

    T convertResponse(okhttp3.Response response) throws Throwable;
}
