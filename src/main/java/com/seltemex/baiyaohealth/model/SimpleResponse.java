/*
 * Carries a server reply's success code and message; toMyResponse copies just those two fields
 * into a new MyResponse.
 */
package com.seltemex.baiyaohealth.model;

import java.io.Serializable;

/**
 * 没有 data 的返回，JsonConverter 把它转成 MyResponse
 */
public class SimpleResponse implements Serializable {
    public int success;
    public String msg;

    public MyResponse toMyResponse() {
        MyResponse myResponse = new MyResponse();
        myResponse.success = success;
        myResponse.msg = msg;
        return myResponse;
    }
}
