/*
 * Wraps any server reply: data carries a payload of type T beside msg, success, token and several
 * prescription and order fields, all public and set directly.
 */
package com.seltemex.baiyaohealth.model;

import java.io.Serializable;

public class MyResponse<T> implements Serializable {
    public String msg;          //返回的消息
    public T data;             //用来接收后台的数据
    public int success;//返回的数据状态码
    public String token;

    public String auditPreNum;

    public String notPassPreNum;

    public String noAuditPreNum;

    public int prescriptionBaseId;//当前审核的处方base id

    public String mainOrderNo;//当前订单号

    @Override
    public String toString() {
        // Prints success under the label code.
        return "LzyResponse{" +
                "\n\tcode=" + success +
                "\n\tmsg='" + msg + '\'' +
                "\n\tdata=" + data +
                "\n}";
    }
}
