/*
 * Holds one doctor's profile as ten string fields and a numeric doctorid, with plain getters and
 * setters and no logic. Serializable lets a whole profile pass between components, and nothing
 * here checks that any field is set.
 */
package com.seltemex.baiyaohealth.model;

import java.io.Serializable;

/**
 * 医生个人信息
 */
public class DoctorInfoBean implements Serializable {

    /**
     * uuId is a text identifier kept apart from the numeric doctorid; no code here links or checks
     * the two.
     */
    private String uuId;
    private String doctorname;
    private String sex;
    private String mobilePhone;
    /**
     * A primitive long, so an unset id reads as 0, unlike the string fields, which read as null.
     */
    private long doctorid;
    /**
     * Stored as the given text; nothing here checks its form or loads it.
     */
    private String smallNetUrl;
    private String clinicalJob;
    private String hospitalName;
    private String hospitalDepartmentName;
    /**
     * attend and intro are free text stored unchanged.
     */
    private String attend;
    private String intro;

    public String getUuId() {
        return uuId;
    }

    public void setUuId(String uuId) {
        this.uuId = uuId;
    }

    public String getDoctorname() {
        return doctorname;
    }

    public void setDoctorname(String doctorname) {
        this.doctorname = doctorname;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public long getDoctorid() {
        return doctorid;
    }

    public void setDoctorid(long doctorid) {
        this.doctorid = doctorid;
    }

    public String getSmallNetUrl() {
        return smallNetUrl;
    }

    public void setSmallNetUrl(String smallNetUrl) {
        this.smallNetUrl = smallNetUrl;
    }

    public String getClinicalJob() {
        return clinicalJob;
    }

    public void setClinicalJob(String clinicalJob) {
        this.clinicalJob = clinicalJob;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getHospitalDepartmentName() {
        return hospitalDepartmentName;
    }

    public void setHospitalDepartmentName(String hospitalDepartmentName) {
        this.hospitalDepartmentName = hospitalDepartmentName;
    }

    public String getAttend() {
        return attend;
    }

    public void setAttend(String attend) {
        this.attend = attend;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }
}
