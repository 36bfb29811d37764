/*
 * Carries one SMS verification exchange as five strings: the request side (templateType, phoneNum,
 * verifyCode) and the reply side (resultMsg, resutlCode). Gson's SerializedName fixes each JSON
 * key, and Serializable lets the object pass between components.
 */
package com.seltemex.baiyaohealth.login.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SmsBean implements Serializable {

    @SerializedName("templateType")
    private String templateType;
    @SerializedName("verifyCode")
    private String verifyCode;
    @SerializedName("phoneNum")
    private String phoneNum;
    @SerializedName("resultMsg")
    private String resultMsg;
    /**
     * Gson reads and writes the key exactly as spelled here, so changing the annotation value
     * changes which JSON key fills this field; the getter and setter names follow the same
     * spelling.
     */
    @SerializedName("resutlCode")
    private String resutlCode;

    public String getTemplateType() {
        return templateType;
    }

    public void setTemplateType(String templateType) {
        this.templateType = templateType;
    }

    public String getResutlCode() {
        return resutlCode;
    }

    public void setResutlCode(String resutlCode) {
        this.resutlCode = resutlCode;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }
}
