/*
 * Holds one contact row that ContactsBeanDao stores in the CONTACTS_BEAN table and that can also
 * be passed as Serializable. guId is the table's primary key, while doctorId, customerUserId and
 * contactType are primitives that the table declares NOT NULL. The DAO rebuilds beans through the
 * thirteen-argument constructor on reads and writes them back through the getters, so that
 * constructor's parameter order and the field set must stay in step with the DAO's column order.
 */
package com.seltemex.baiyaohealth.model;

import java.io.Serializable;

public class ContactsBean implements Serializable {

    /**
     * Serialized forms carry this number, and a reader with a different value rejects the stream,
     * so it should change only when old serialized contacts must be refused.
     */
    public static final long serialVersionUID = 1;


    public int getContactType() {
        return this.contactType;
    }

    public void setContactType(int contactType) {
        this.contactType = contactType;
    }

    /**
     * Lists every field for logging; the long ids print without quotes, so an unset one shows as 0
     * rather than null.
     */
    @Override
    public String toString() {
        return "ContactsBean{" +
                "userName='" + userName + '\'' +
                ", sex='" + sex + '\'' +
                ", guId=" + guId +
                ", letters='" + letters + '\'' +
                ", uuId='" + uuId + '\'' +
                ", mobilePhone='" + mobilePhone + '\'' +
                ", smallNetUrl='" + smallNetUrl + '\'' +
                ", doctorname='" + doctorname + '\'' +
                ", doctorId=" + doctorId +
                ", customerUserId=" + customerUserId +
                ", drugAllergy='" + drugAllergy + '\'' +
                ", pastHistory='" + pastHistory + '\'' +
                ", contactType=" + contactType +
                '}';
    }

    private String userName;
    private String sex;
    /**
     * A primitive, so a bean that never had it set holds 0, and the DAO binds that 0 as the _id;
     * distinct rows therefore need distinct guIds set before insert.
     */
    private long guId;
    private String letters;
    private String uuId;
    private String mobilePhone;
    private String smallNetUrl;
    private String doctorname;
    private long doctorId;
    private long customerUserId;
    private String drugAllergy;
    private String pastHistory;
    private int contactType;

    public String getSmallNetUrl() {
        return smallNetUrl;
    }

    public void setSmallNetUrl(String smallNetUrl) {
        this.smallNetUrl = smallNetUrl;
    }

    public String getDoctorname() {
        return doctorname;
    }

    public void setDoctorname(String doctorname) {
        this.doctorname = doctorname;
    }

    public long getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(long doctorId) {
        this.doctorId = doctorId;
    }

    public long getCustomerUserId() {
        return customerUserId;
    }

    public void setCustomerUserId(long customerUserId) {
        this.customerUserId = customerUserId;
    }

    public String getDrugAllergy() {
        return drugAllergy;
    }

    public void setDrugAllergy(String drugAllergy) {
        this.drugAllergy = drugAllergy;
    }

    public String getPastHistory() {
        return pastHistory;
    }

    public void setPastHistory(String pastHistory) {
        this.pastHistory = pastHistory;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public long getGuId() {
        return guId;
    }

    public void setGuId(long guId) {
        this.guId = guId;
    }

    /**
     * Fills only userName and letters, leaving every other string null and the numeric fields 0.
     */
    public ContactsBean(String userName, String letters) {
        this.userName = userName;
        this.letters = letters;
    }

    public String getUuId() {
        return uuId;
    }

    public void setUuId(String uuId) {
        this.uuId = uuId;
    }

    public ContactsBean() {
    }

    /**
     * Parameter order matches the CONTACTS_BEAN column order 0 to 12, which
     * ContactsBeanDao.readEntity relies on when it passes cursor values positionally.
     */
    public ContactsBean(String userName, String sex, long guId,
            String letters, String uuId, String mobilePhone, String smallNetUrl,
            String doctorname, long doctorId, long customerUserId,
            String drugAllergy, String pastHistory, int contactType) {
        this.userName = userName;
        this.sex = sex;
        this.guId = guId;
        this.letters = letters;
        this.uuId = uuId;
        this.mobilePhone = mobilePhone;
        this.smallNetUrl = smallNetUrl;
        this.doctorname = doctorname;
        this.doctorId = doctorId;
        this.customerUserId = customerUserId;
        this.drugAllergy = drugAllergy;
        this.pastHistory = pastHistory;
        this.contactType = contactType;
    }

    public String getLetters() {
        return letters;
    }

    public void setLetters(String letters) {
        this.letters = letters;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
