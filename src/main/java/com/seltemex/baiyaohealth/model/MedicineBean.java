/*
 * Flat serializable bean holding 58 values for one prescription medicine line. The fields cover
 * patient, visit, medicine, pharmacy, order and payment details. The no-argument constructor gives
 * an empty bean that setters or a deserializer fill field by field. The full constructor rebuilds
 * a bean from all 58 values at once. The accessors only store and return values: nothing is
 * validated, derived or compared, and the class does not override equals.
 */
package com.seltemex.baiyaohealth.model;

import java.io.Serializable;

/**
 * One medicine of a prescription, as the server sends it inside the prescription's medicine JSON.
 * Stored by MedicineBeanDao: the fields are its 58 columns, in column order.
 */
public class MedicineBean implements Serializable {

    /**
     * Column 0. Each field's position in this list is its column index and matches the order of
     * the constructor's parameters, so the field list and the constructor must change together.
     */
    private String phoneNum;
    private String nickName;
    private String sex;
    /**
     * Primitive int, so a missing value reads 0. num, number and buyNum are three separate
     * counters, and nothing in this class computes one from another.
     */
    private int num;
    private String hospitalName;
    private String hospitalRoom;
    private String outpatientNum;
    private String doctorName;
    private String takerNum;
    private String result;
    private String birthday;
    /**
     * Birthday, prescriptionDate, orderTime and payTime are all strings kept as sent; this class
     * never parses or compares them as dates.
     */
    private String prescriptionDate;
    private String imgUrl;
    private String usage;
    private String doctorAdvice;
    private String medicineFrequent;
    private String takeTime;
    /**
     * Dose, usage and frequency are free text, not numbers, so no arithmetic is done on them here.
     */
    private String singleDose;
    /**
     * Column 18 and the first boxed Long, so it can be null. The int ids next to it (pharmacyId,
     * prescriptionId) read 0 when absent and cannot be null.
     */
    private Long pharmacyMedicineId;
    private int pharmacyId;
    private int prescriptionId;
    private String mainOrderNo;
    /**
     * Column 22. price, childOrderPrice, medicinePrice, orderPrice and payPrice are independent
     * doubles; nothing here sums them or checks one against another.
     */
    private double price;
    private String medicineName;
    private String generalName;
    private String specification;
    private String brandName;
    private String enterprise;
    private String images;
    private int number;
    private int buyNum;
    private String smallUrl;
    private String instructions;
    /**
     * orderNo and mainOrderNo are separate strings, and this class does not link one to the other.
     */
    private String orderNo;
    private double childOrderPrice;
    private int medicineId;
    private int pharmacyInfoId;
    private String pharmacyInfoName;
    private double medicinePrice;
    /**
     * Column 39, the only other nullable Long besides pharmacyMedicineId; every other id here is a
     * primitive int.
     */
    private Long guId;
    private String mobilePhone;
    private String customerUserName;
    private double orderPrice;
    private String orderTime;
    private String orderPayType;
    private String payType;
    private String payNo;
    private double payPrice;
    private String payTime;
    /**
     * Status and pay-type values are plain strings, and no set of allowed values is enforced here.
     */
    private String orderStatus;
    private String details;
    /**
     * Stored apart from doctorName at column 7; the two fields are set and read independently.
     */
    private String doctor;
    private String diagnosticInfo;
    private String pharmacyName;
    private String telephone;
    private String preparation;
    private String userInstruction;
    /**
     * Column 57, the last one. A field added after it must also become the final constructor
     * parameter to keep positions aligned.
     */
    private String productionAddress;

    /**
     * Leaves every object field null and every int or double at 0 until setters or reflection fill
     * them.
     */
    public MedicineBean() {
    }

    /**
     * Parameter order matches DAO column order 0 to 57; MedicineBeanDao.readEntity calls it positionally.
     */
    public MedicineBean(String phoneNum,
            String nickName,
            String sex,
            int num,
            String hospitalName,
            String hospitalRoom,
            String outpatientNum,
            String doctorName,
            String takerNum,
            String result,
            String birthday,
            String prescriptionDate,
            String imgUrl,
            String usage,
            String doctorAdvice,
            String medicineFrequent,
            String takeTime,
            String singleDose,
            Long pharmacyMedicineId,
            int pharmacyId,
            int prescriptionId,
            String mainOrderNo,
            double price,
            String medicineName,
            String generalName,
            String specification,
            String brandName,
            String enterprise,
            String images,
            int number,
            int buyNum,
            String smallUrl,
            String instructions,
            String orderNo,
            double childOrderPrice,
            int medicineId,
            int pharmacyInfoId,
            String pharmacyInfoName,
            double medicinePrice,
            Long guId,
            String mobilePhone,
            String customerUserName,
            double orderPrice,
            String orderTime,
            String orderPayType,
            String payType,
            String payNo,
            double payPrice,
            String payTime,
            String orderStatus,
            String details,
            String doctor,
            String diagnosticInfo,
            String pharmacyName,
            String telephone,
            String preparation,
            String userInstruction,
            String productionAddress) {
        // One assignment per parameter, in parameter order. Swapping two String parameters would
        // still compile but put values in the wrong fields, so positions matter more than types
        // here.
        this.phoneNum = phoneNum;
        this.nickName = nickName;
        this.sex = sex;
        this.num = num;
        this.hospitalName = hospitalName;
        this.hospitalRoom = hospitalRoom;
        this.outpatientNum = outpatientNum;
        this.doctorName = doctorName;
        this.takerNum = takerNum;
        this.result = result;
        this.birthday = birthday;
        this.prescriptionDate = prescriptionDate;
        this.imgUrl = imgUrl;
        this.usage = usage;
        this.doctorAdvice = doctorAdvice;
        this.medicineFrequent = medicineFrequent;
        this.takeTime = takeTime;
        this.singleDose = singleDose;
        // A null Long argument is stored as null, not turned into 0.
        this.pharmacyMedicineId = pharmacyMedicineId;
        this.pharmacyId = pharmacyId;
        this.prescriptionId = prescriptionId;
        this.mainOrderNo = mainOrderNo;
        this.price = price;
        this.medicineName = medicineName;
        this.generalName = generalName;
        this.specification = specification;
        this.brandName = brandName;
        this.enterprise = enterprise;
        this.images = images;
        this.number = number;
        this.buyNum = buyNum;
        this.smallUrl = smallUrl;
        this.instructions = instructions;
        this.orderNo = orderNo;
        this.childOrderPrice = childOrderPrice;
        this.medicineId = medicineId;
        this.pharmacyInfoId = pharmacyInfoId;
        this.pharmacyInfoName = pharmacyInfoName;
        this.medicinePrice = medicinePrice;
        this.guId = guId;
        this.mobilePhone = mobilePhone;
        this.customerUserName = customerUserName;
        this.orderPrice = orderPrice;
        this.orderTime = orderTime;
        this.orderPayType = orderPayType;
        this.payType = payType;
        this.payNo = payNo;
        this.payPrice = payPrice;
        this.payTime = payTime;
        this.orderStatus = orderStatus;
        this.details = details;
        this.doctor = doctor;
        this.diagnosticInfo = diagnosticInfo;
        this.pharmacyName = pharmacyName;
        this.telephone = telephone;
        this.preparation = preparation;
        this.userInstruction = userInstruction;
        this.productionAddress = productionAddress;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public int getNum() {
        // Returns 0 when never set, so an unset count cannot be told from a real zero.
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getHospitalRoom() {
        return hospitalRoom;
    }

    public void setHospitalRoom(String hospitalRoom) {
        this.hospitalRoom = hospitalRoom;
    }

    public String getOutpatientNum() {
        return outpatientNum;
    }

    public void setOutpatientNum(String outpatientNum) {
        this.outpatientNum = outpatientNum;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getTakerNum() {
        return takerNum;
    }

    public void setTakerNum(String takerNum) {
        this.takerNum = takerNum;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getPrescriptionDate() {
        return prescriptionDate;
    }

    public void setPrescriptionDate(String prescriptionDate) {
        this.prescriptionDate = prescriptionDate;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getUsage() {
        return usage;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }

    public String getDoctorAdvice() {
        return doctorAdvice;
    }

    public void setDoctorAdvice(String doctorAdvice) {
        this.doctorAdvice = doctorAdvice;
    }

    public String getMedicineFrequent() {
        return medicineFrequent;
    }

    public void setMedicineFrequent(String medicineFrequent) {
        this.medicineFrequent = medicineFrequent;
    }

    public String getTakeTime() {
        return takeTime;
    }

    public void setTakeTime(String takeTime) {
        this.takeTime = takeTime;
    }

    public String getSingleDose() {
        return singleDose;
    }

    public void setSingleDose(String singleDose) {
        this.singleDose = singleDose;
    }

    /**
     * Returns the boxed value, which may be null. Unboxing it into a long at the caller throws
     * NullPointerException when the field is unset.
     */
    public Long getPharmacyMedicineId() {
        return pharmacyMedicineId;
    }

    public void setPharmacyMedicineId(Long pharmacyMedicineId) {
        this.pharmacyMedicineId = pharmacyMedicineId;
    }

    public int getPharmacyId() {
        return pharmacyId;
    }

    public void setPharmacyId(int pharmacyId) {
        this.pharmacyId = pharmacyId;
    }

    public int getPrescriptionId() {
        return prescriptionId;
    }

    public void setPrescriptionId(int prescriptionId) {
        this.prescriptionId = prescriptionId;
    }

    public String getMainOrderNo() {
        return mainOrderNo;
    }

    public void setMainOrderNo(String mainOrderNo) {
        this.mainOrderNo = mainOrderNo;
    }

    /**
     * Returns 0.0 when never set, so a missing price looks the same as a zero price.
     */
    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getMedicineName() {
        return medicineName;
    }

    public void setMedicineName(String medicineName) {
        this.medicineName = medicineName;
    }

    public String getGeneralName() {
        return generalName;
    }

    public void setGeneralName(String generalName) {
        this.generalName = generalName;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getEnterprise() {
        return enterprise;
    }

    public void setEnterprise(String enterprise) {
        this.enterprise = enterprise;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public String getSmallUrl() {
        return smallUrl;
    }

    public void setSmallUrl(String smallUrl) {
        this.smallUrl = smallUrl;
    }

    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public double getChildOrderPrice() {
        return childOrderPrice;
    }

    public void setChildOrderPrice(double childOrderPrice) {
        this.childOrderPrice = childOrderPrice;
    }

    public int getMedicineId() {
        return medicineId;
    }

    public void setMedicineId(int medicineId) {
        this.medicineId = medicineId;
    }

    public int getPharmacyInfoId() {
        return pharmacyInfoId;
    }

    public void setPharmacyInfoId(int pharmacyInfoId) {
        this.pharmacyInfoId = pharmacyInfoId;
    }

    public String getPharmacyInfoName() {
        return pharmacyInfoName;
    }

    public void setPharmacyInfoName(String pharmacyInfoName) {
        this.pharmacyInfoName = pharmacyInfoName;
    }

    public double getMedicinePrice() {
        return medicinePrice;
    }

    public void setMedicinePrice(double medicinePrice) {
        this.medicinePrice = medicinePrice;
    }

    /**
     * May return null, like getPharmacyMedicineId, so callers that unbox must check first.
     */
    public Long getGuId() {
        return guId;
    }

    public void setGuId(Long guId) {
        this.guId = guId;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getCustomerUserName() {
        return customerUserName;
    }

    public void setCustomerUserName(String customerUserName) {
        this.customerUserName = customerUserName;
    }

    public double getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(double orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getOrderPayType() {
        return orderPayType;
    }

    public void setOrderPayType(String orderPayType) {
        this.orderPayType = orderPayType;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayNo() {
        return payNo;
    }

    public void setPayNo(String payNo) {
        this.payNo = payNo;
    }

    public double getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(double payPrice) {
        this.payPrice = payPrice;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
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

    public String getPharmacyName() {
        return pharmacyName;
    }

    public void setPharmacyName(String pharmacyName) {
        this.pharmacyName = pharmacyName;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getPreparation() {
        return preparation;
    }

    public void setPreparation(String preparation) {
        this.preparation = preparation;
    }

    public String getUserInstruction() {
        return userInstruction;
    }

    public void setUserInstruction(String userInstruction) {
        this.userInstruction = userInstruction;
    }

    public String getProductionAddress() {
        return productionAddress;
    }

    public void setProductionAddress(String productionAddress) {
        // Setters store the given reference with no checks; null is accepted for every object
        // field.
        this.productionAddress = productionAddress;
    }
}
