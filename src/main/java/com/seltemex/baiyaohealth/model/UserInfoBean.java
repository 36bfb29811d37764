/*
 * Holds a person's profile as plain fields, each with a getter and setter: login and real name,
 * sex, a picture address, job title, hospital, department, an introduction and the attend text.
 * Every field is a String, so unset fields read as null, and no setter checks or converts
 * anything. Being Serializable, an instance can be passed whole in an Intent extra.
 */
package com.seltemex.baiyaohealth.model;

import java.io.Serializable;

/**
 * 药师本人或患者的个人信息
 */
public class UserInfoBean implements Serializable {

    private String userName;
    private String realName;
    /**
     * Free text; the bean fixes no set of values for it.
     */
    private String sex;
    /**
     * An address kept as plain text; nothing here checks that it is a valid address or that it is
     * present.
     */
    private String netUrl;
    private String clinicalJobName;
    private String hospitalName;
    private String deptName;
    private String intro;
    private String attend;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getNetUrl() {
        return netUrl;
    }

    public void setNetUrl(String netUrl) {
        this.netUrl = netUrl;
    }

    public String getClinicalJobName() {
        return clinicalJobName;
    }

    public void setClinicalJobName(String clinicalJobName) {
        this.clinicalJobName = clinicalJobName;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getAttend() {
        return attend;
    }

    public void setAttend(String attend) {
        this.attend = attend;
    }
}
