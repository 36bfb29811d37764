/*
 * Serializable holder of three strings with plain accessors and no checks; each stays null until
 * set.
 */
package com.seltemex.baiyaohealth.model;

import java.io.Serializable;

/**
 * 登录等接口返回的数据：token、医生类型和用户uuid
 */
public class EmptyModel implements Serializable {

    private String token;
    /**
     * Held as a string, so any test against a doctor type must compare strings.
     */
    private String doctorType;
    private String uuid;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDoctorType() {
        return doctorType;
    }

    public void setDoctorType(String doctorType) {
        this.doctorType = doctorType;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
