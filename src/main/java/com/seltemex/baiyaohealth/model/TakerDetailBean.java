/*
 * Holds one prescription's detail as plain fields, each with a getter and setter: the patient, the
 * doctor, the clinical notes, the attached images and medicines, and the review outcome. No setter
 * checks or converts its value, so an unset String field reads as null and an unset age reads as
 * 0. Because the class is Serializable, a whole instance can travel in an Intent extra or a
 * Bundle.
 */
package com.seltemex.baiyaohealth.model;

import java.io.Serializable;

/**
 * 处方详情；images 和 prescriptionMedicine 是 JSON 字符串（ImageBean、MedicineBean 的数组）
 */
public class TakerDetailBean implements Serializable {

    private String guId;
    private String realName;
    private String sex;
    /**
     * An int rather than an Integer, so a missing age reads as 0 and cannot be told apart from a
     * real age of 0.
     */
    private int age;
    private String doctor;
    private String diagnosticInfo;
    private String userDescription;
    private String illnessSelfReport;
    private String pastHistory;
    private String drugAllergy;
    /**
     * getImages returns the raw text unparsed; turning it into ImageBean objects is left to
     * whoever reads it.
     */
    private String images;
    /**
     * Also returned unparsed, so every reader has to decode the MedicineBean array itself.
     */
    private String prescriptionMedicine;
    /**
     * Held as a String, not a boolean, so any test of it is a text comparison made by the reader.
     */
    private String isValid;
    /**
     * Text as well; the bean fixes no set of allowed results and accepts any value or null.
     */
    private String auditResult;
    private String reason;
    private String note;

    public String getGuId() {
        return guId;
    }

    public void setGuId(String guId) {
        this.guId = guId;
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

    public String getDoctor() {
        return doctor;
    }

    public void setDoctor(String doctor) {
        this.doctor = doctor;
    }

    public String getDiagnosticInfo() {
        return diagnosticInfo;
    }

    public void setDiagnosticInfo(String diagnosticInfo) {
        this.diagnosticInfo = diagnosticInfo;
    }

    public String getUserDescription() {
        return userDescription;
    }

    public void setUserDescription(String userDescription) {
        this.userDescription = userDescription;
    }

    public String getIllnessSelfReport() {
        return illnessSelfReport;
    }

    public void setIllnessSelfReport(String illnessSelfReport) {
        this.illnessSelfReport = illnessSelfReport;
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

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getPrescriptionMedicine() {
        return prescriptionMedicine;
    }

    public void setPrescriptionMedicine(String prescriptionMedicine) {
        this.prescriptionMedicine = prescriptionMedicine;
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

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
