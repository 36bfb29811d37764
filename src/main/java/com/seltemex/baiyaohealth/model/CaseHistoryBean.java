/*
 * Holds one prescription record as nine string fields with plain getters and setters and no logic
 * of its own. Every field, including ids, dates and numbers, is kept as text, so callers parse or
 * compare them themselves. Serializable lets a record travel whole between components.
 */
package com.seltemex.baiyaohealth.model;

import java.io.Serializable;

public class CaseHistoryBean implements Serializable {

    private String doctorName;
    /**
     * Kept as text in whatever format the source supplies; nothing here parses or checks it.
     */
    private String prescriptionDate;
    private String prescriptionNum;
    /**
     * guId, uuid and customerUserId are three separate identifiers stored as strings; nothing here
     * ties them together or checks that they are set.
     */
    private String guId;
    private String customerUserId;
    private String clinicalJobName;
    private String hospitalName;
    private String uuid;
    private String hospitalDeptName;//处方医生所在部门

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getPrescriptionDate() {
        return prescriptionDate;
    }

    public void setPrescriptionDate(String prescriptionDate) {
        this.prescriptionDate = prescriptionDate;
    }

    public String getPrescriptionNum() {
        return prescriptionNum;
    }

    public void setPrescriptionNum(String prescriptionNum) {
        this.prescriptionNum = prescriptionNum;
    }

    public String getGuId() {
        return guId;
    }

    public void setGuId(String guId) {
        this.guId = guId;
    }

    public String getCustomerUserId() {
        return customerUserId;
    }

    public void setCustomerUserId(String customerUserId) {
        this.customerUserId = customerUserId;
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

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getHospitalDeptName() {
        return hospitalDeptName;
    }

    public void setHospitalDeptName(String hospitalDeptName) {
        this.hospitalDeptName = hospitalDeptName;
    }
}
