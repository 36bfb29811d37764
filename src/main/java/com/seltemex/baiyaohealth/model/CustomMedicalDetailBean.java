/*
 * Plain serializable holder for the details of one custom medical record, read and written through
 * getters and setters with no logic of its own.
 */
package com.seltemex.baiyaohealth.model;

import java.io.Serializable;

/**
 * 自定义病历详情；images 是 ImageBean 数组的 JSON 字符串
 */
public class CustomMedicalDetailBean implements Serializable {

    /**
     * Nothing parses this here; getImages returns the stored text unchanged, so any decoding
     * happens in the caller.
     */
    private String images;
    /**
     * Kept as the string received, with no date parsing or formatting in this class.
     */
    private String createTime;
    private String doctorName;
    private String hospitalDepartmentName;
    private String hospitalName;

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getHospitalDepartmentName() {
        return hospitalDepartmentName;
    }

    public void setHospitalDepartmentName(String hospitalDepartmentName) {
        this.hospitalDepartmentName = hospitalDepartmentName;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }
}
