/*
 * Holds one row of a prescription list as plain fields, each with a getter and setter: number,
 * date, doctor, department, patient, diagnosis and the review state. Compared with TakerDetailBean
 * it drops the clinical notes, images and medicines and adds the prescription number, date,
 * department and auditor, while both carry a guId field. Nothing is validated, so unset Strings
 * read as null and an unset age as 0.
 */
package com.seltemex.baiyaohealth.model;

import java.io.Serializable;

/**
 * 处方列表的一项
 */
public class TakerListBean implements Serializable {

    private String guId;
    private String prescriptionNumber;
    /**
     * Kept as a String, so the bean neither parses nor checks its format, and sorting by it
     * compares text.
     */
    private String prescriptionDate;
    private String doctor;
    private String hospitalDepartment;
    private String realName;
    private String sex;
    /**
     * A primitive int, so an absent age shows up as 0.
     */
    private int age;
    private String diagnosticInfo;
    /**
     * Text, not a boolean; checking it means comparing strings.
     */
    private String isValid;
    private String auditResult;
    /**
     * Only this list row carries an auditor; TakerDetailBean has no such field.
     */
    private String auditor;

    public String getGuId() {
        return guId;
    }

    public void setGuId(String guId) {
        this.guId = guId;
    }

    public String getPrescriptionNumber() {
        return prescriptionNumber;
    }

    public void setPrescriptionNumber(String prescriptionNumber) {
        this.prescriptionNumber = prescriptionNumber;
    }

    public String getPrescriptionDate() {
        return prescriptionDate;
    }

    public void setPrescriptionDate(String prescriptionDate) {
        this.prescriptionDate = prescriptionDate;
    }

    public String getDoctor() {
        return doctor;
    }

    public void setDoctor(String doctor) {
        this.doctor = doctor;
    }

    public String getHospitalDepartment() {
        return hospitalDepartment;
    }

    public void setHospitalDepartment(String hospitalDepartment) {
        this.hospitalDepartment = hospitalDepartment;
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

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getDiagnosticInfo() {
        return diagnosticInfo;
    }

    public void setDiagnosticInfo(String diagnosticInfo) {
        this.diagnosticInfo = diagnosticInfo;
    }

    public String getIsValid() {
        return isValid;
    }

    public void setIsValid(String isValid) {
        this.isValid = isValid;
    }

    public String getAuditResult() {
        return auditResult;
    }

    public void setAuditResult(String auditResult) {
        this.auditResult = auditResult;
    }

    public String getAuditor() {
        return auditor;
    }

    public void setAuditor(String auditor) {
        this.auditor = auditor;
    }
}
