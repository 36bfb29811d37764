/*
 * Serializable holder that pairs one patient's name, sex, age and phone with that patient's list
 * of CaseHistoryBean records; the accessors pass values through unchanged.
 */
package com.seltemex.baiyaohealth.model;

import java.io.Serializable;
import java.util.List;

/**
 * 患者的病历列表及就诊人信息
 */
public class MyCaseHisBean implements Serializable {
    private String userName;
    private String sex;
    /**
     * Primitive int, so an unset age reads 0, not null.
     */
    private int age;
    private String phoneNum;
    private List<CaseHistoryBean> myMedicalRecordList;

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

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public List<CaseHistoryBean> getMyMedicalRecordList() {
        // Returns the stored list itself, not a copy, so a caller that changes it changes this
        // bean; it is null if never set.
        return myMedicalRecordList;
    }

    public void setMyMedicalRecordList(List<CaseHistoryBean> myMedicalRecordList) {
        this.myMedicalRecordList = myMedicalRecordList;
    }
}
