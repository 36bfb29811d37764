/*
 * Serializable patient profile holding an id, name, sex, age, an avatar address and three
 * free-text medical notes. Every value goes through plain getters and setters with no checks.
 */
package com.seltemex.baiyaohealth.model;

import java.io.Serializable;

/**
 * 患者详情
 */
public class PatientInfoBean implements Serializable {

    /**
     * Spelled uuId, unlike uuid in EmptyModel, and the accessors getUuId and setUuId follow this
     * casing.
     */
    private String uuId;
    private String userName;
    private String sex;
    /**
     * Primitive int, so an unset age reads 0.
     */
    private int age;
    /**
     * Holds only an address string; no image is loaded here.
     */
    private String smallNetUrl;
    /**
     * pastHistory, drugAllergy and diagnosticInfo are plain strings with no length or format rule
     * in this class.
     */
    private String pastHistory;
    private String drugAllergy;
    private String diagnosticInfo;

    public String getUuId() {
        return uuId;
    }

    public void setUuId(String uuId) {
        this.uuId = uuId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getSmallNetUrl() {
        return smallNetUrl;
    }

    public void setSmallNetUrl(String smallNetUrl) {
        this.smallNetUrl = smallNetUrl;
    }

    public String getPastHistory() {
        return pastHistory;
    }

    public void setPastHistory(String pastHistory) {
        this.pastHistory = pastHistory;
    }

    public String getDrugAllergy() {
        return drugAllergy;
    }

    public void setDrugAllergy(String drugAllergy) {
        this.drugAllergy = drugAllergy;
    }

    public String getDiagnosticInfo() {
        return diagnosticInfo;
    }

    public void setDiagnosticInfo(String diagnosticInfo) {
        this.diagnosticInfo = diagnosticInfo;
    }
}
