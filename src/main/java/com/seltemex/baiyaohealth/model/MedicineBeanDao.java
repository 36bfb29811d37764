/*
 * Maps MedicineBean objects to rows of one SQLite table through greenDAO's AbstractDao. Rows are
 * keyed by the Long guId, which is stored in the "_id" column. The static createTable and
 * dropTable methods create or remove the 58-column table. The two bindValues overloads copy an
 * entity's fields into statement parameters, while the two readEntity methods and readKey rebuild
 * entities from cursor rows. One column order ties all of this together: the Properties ordinals,
 * the CREATE TABLE column list, the bind positions (ordinal plus one) and the cursor offsets
 * (offset plus ordinal) must stay aligned, so adding or moving a field means editing every one of
 * these places in step.
 */
package com.seltemex.baiyaohealth.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MEDICINE_BEAN".
*/
public class MedicineBeanDao extends AbstractDao<MedicineBean, Long> {

    /**
     * Table name for this entity. createTable and dropTable repeat it as a quoted literal instead
     * of reading this constant, so renaming the table means changing all three places.
     */
    public static final String TABLENAME = "MEDICINE_BEAN";

    /**
     * Properties of entity MedicineBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property records one field's ordinal, Java type, field name, primary-key flag and
         * column name. The ordinal is the column's position in the table and in the cursor rows
         * read by readEntity. Ordinals here run from 0 to 57 with no gaps and must follow the
         * createTable column order. Query builders can use these constants to name columns instead
         * of typing string literals.
         */
        public final static Property PhoneNum = new Property(0, String.class, "phoneNum", false, "PHONE_NUM");
        public final static Property NickName = new Property(1, String.class, "nickName", false, "NICK_NAME");
        public final static Property Sex = new Property(2, String.class, "sex", false, "SEX");
        /**
         * Primitive int fields such as num map to INTEGER NOT NULL columns. bindValues binds them
         * on every call and readEntity reads them without an isNull check, so an entity that never
         * set the field stores 0 rather than NULL.
         */
        public final static Property Num = new Property(3, int.class, "num", false, "NUM");
        public final static Property HospitalName = new Property(4, String.class, "hospitalName", false, "HOSPITAL_NAME");
        public final static Property HospitalRoom = new Property(5, String.class, "hospitalRoom", false, "HOSPITAL_ROOM");
        public final static Property OutpatientNum = new Property(6, String.class, "outpatientNum", false, "OUTPATIENT_NUM");
        public final static Property DoctorName = new Property(7, String.class, "doctorName", false, "DOCTOR_NAME");
        public final static Property TakerNum = new Property(8, String.class, "takerNum", false, "TAKER_NUM");
        public final static Property Result = new Property(9, String.class, "result", false, "RESULT");
        public final static Property Birthday = new Property(10, String.class, "birthday", false, "BIRTHDAY");
        public final static Property PrescriptionDate = new Property(11, String.class, "prescriptionDate", false, "PRESCRIPTION_DATE");
        public final static Property ImgUrl = new Property(12, String.class, "imgUrl", false, "IMG_URL");
        public final static Property Usage = new Property(13, String.class, "usage", false, "USAGE");
        public final static Property DoctorAdvice = new Property(14, String.class, "doctorAdvice", false, "DOCTOR_ADVICE");
        public final static Property MedicineFrequent = new Property(15, String.class, "medicineFrequent", false, "MEDICINE_FREQUENT");
        public final static Property TakeTime = new Property(16, String.class, "takeTime", false, "TAKE_TIME");
        public final static Property SingleDose = new Property(17, String.class, "singleDose", false, "SINGLE_DOSE");
        /**
         * pharmacyMedicineId is a boxed Long, unlike the int ids next to it. Its column is
         * therefore a nullable INTEGER, and a null value survives a save and reload instead of
         * turning into 0.
         */
        public final static Property PharmacyMedicineId = new Property(18, Long.class, "pharmacyMedicineId", false, "PHARMACY_MEDICINE_ID");
        public final static Property PharmacyId = new Property(19, int.class, "pharmacyId", false, "PHARMACY_ID");
        public final static Property PrescriptionId = new Property(20, int.class, "prescriptionId", false, "PRESCRIPTION_ID");
        public final static Property MainOrderNo = new Property(21, String.class, "mainOrderNo", false, "MAIN_ORDER_NO");
        /**
         * Double fields map to REAL NOT NULL columns and, like the int fields, are bound on every
         * call with no null check.
         */
        public final static Property Price = new Property(22, double.class, "price", false, "PRICE");
        public final static Property MedicineName = new Property(23, String.class, "medicineName", false, "MEDICINE_NAME");
        public final static Property GeneralName = new Property(24, String.class, "generalName", false, "GENERAL_NAME");
        public final static Property Specification = new Property(25, String.class, "specification", false, "SPECIFICATION");
        public final static Property BrandName = new Property(26, String.class, "brandName", false, "BRAND_NAME");
        public final static Property Enterprise = new Property(27, String.class, "enterprise", false, "ENTERPRISE");
        public final static Property Images = new Property(28, String.class, "images", false, "IMAGES");
        public final static Property Number = new Property(29, int.class, "number", false, "NUMBER");
        public final static Property BuyNum = new Property(30, int.class, "buyNum", false, "BUY_NUM");
        public final static Property SmallUrl = new Property(31, String.class, "smallUrl", false, "SMALL_URL");
        public final static Property Instructions = new Property(32, String.class, "instructions", false, "INSTRUCTIONS");
        public final static Property OrderNo = new Property(33, String.class, "orderNo", false, "ORDER_NO");
        public final static Property ChildOrderPrice = new Property(34, double.class, "childOrderPrice", false, "CHILD_ORDER_PRICE");
        public final static Property MedicineId = new Property(35, int.class, "medicineId", false, "MEDICINE_ID");
        public final static Property PharmacyInfoId = new Property(36, int.class, "pharmacyInfoId", false, "PHARMACY_INFO_ID");
        public final static Property PharmacyInfoName = new Property(37, String.class, "pharmacyInfoName", false, "PHARMACY_INFO_NAME");
        public final static Property MedicinePrice = new Property(38, double.class, "medicinePrice", false, "MEDICINE_PRICE");
        /**
         * The only property with the primary-key flag set. It sits at ordinal 39 in the middle of
         * the list rather than first, and its column is "_id" rather than a name derived from the
         * field. readKey therefore reads cursor index offset + 39, and bindValues binds the key at
         * parameter 40.
         */
        public final static Property GuId = new Property(39, Long.class, "guId", true, "_id");
        public final static Property MobilePhone = new Property(40, String.class, "mobilePhone", false, "MOBILE_PHONE");
        public final static Property CustomerUserName = new Property(41, String.class, "customerUserName", false, "CUSTOMER_USER_NAME");
        public final static Property OrderPrice = new Property(42, double.class, "orderPrice", false, "ORDER_PRICE");
        public final static Property OrderTime = new Property(43, String.class, "orderTime", false, "ORDER_TIME");
        public final static Property OrderPayType = new Property(44, String.class, "orderPayType", false, "ORDER_PAY_TYPE");
        public final static Property PayType = new Property(45, String.class, "payType", false, "PAY_TYPE");
        public final static Property PayNo = new Property(46, String.class, "payNo", false, "PAY_NO");
        public final static Property PayPrice = new Property(47, double.class, "payPrice", false, "PAY_PRICE");
        public final static Property PayTime = new Property(48, String.class, "payTime", false, "PAY_TIME");
        public final static Property OrderStatus = new Property(49, String.class, "orderStatus", false, "ORDER_STATUS");
        public final static Property Details = new Property(50, String.class, "details", false, "DETAILS");
        public final static Property Doctor = new Property(51, String.class, "doctor", false, "DOCTOR");
        public final static Property DiagnosticInfo = new Property(52, String.class, "diagnosticInfo", false, "DIAGNOSTIC_INFO");
        public final static Property PharmacyName = new Property(53, String.class, "pharmacyName", false, "PHARMACY_NAME");
        public final static Property Telephone = new Property(54, String.class, "telephone", false, "TELEPHONE");
        public final static Property Preparation = new Property(55, String.class, "preparation", false, "PREPARATION");
        public final static Property UserInstruction = new Property(56, String.class, "userInstruction", false, "USER_INSTRUCTION");
        /**
         * The last ordinal is 57, so the table has 58 columns and bindValues uses parameters 1
         * through 58.
         */
        public final static Property ProductionAddress = new Property(57, String.class, "productionAddress", false, "PRODUCTION_ADDRESS");
    }


    /**
     * Creates a DAO from a DaoConfig alone, with no session. The base class takes the table and
     * column metadata from the config.
     */
    public MedicineBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Creates a DAO that is also tied to a DaoSession, passing both the config and the session to
     * the base class.
     */
    public MedicineBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are declared in ordinal order, the order readEntity expects. Java primitives
        // become NOT NULL columns, while String and Long fields become nullable TEXT or INTEGER
        // columns. "_id" is declared INTEGER PRIMARY KEY, which in SQLite makes it the row id, so
        // an insert that leaves it NULL gets a new id assigned by the database.
        db.execSQL("CREATE TABLE " + constraint + "\"MEDICINE_BEAN\" (" + //
                "\"PHONE_NUM\" TEXT," + // 0: phoneNum
                "\"NICK_NAME\" TEXT," + // 1: nickName
                "\"SEX\" TEXT," + // 2: sex
                "\"NUM\" INTEGER NOT NULL ," + // 3: num
                "\"HOSPITAL_NAME\" TEXT," + // 4: hospitalName
                "\"HOSPITAL_ROOM\" TEXT," + // 5: hospitalRoom
                "\"OUTPATIENT_NUM\" TEXT," + // 6: outpatientNum
                "\"DOCTOR_NAME\" TEXT," + // 7: doctorName
                "\"TAKER_NUM\" TEXT," + // 8: takerNum
                "\"RESULT\" TEXT," + // 9: result
                "\"BIRTHDAY\" TEXT," + // 10: birthday
                "\"PRESCRIPTION_DATE\" TEXT," + // 11: prescriptionDate
                "\"IMG_URL\" TEXT," + // 12: imgUrl
                "\"USAGE\" TEXT," + // 13: usage
                "\"DOCTOR_ADVICE\" TEXT," + // 14: doctorAdvice
                "\"MEDICINE_FREQUENT\" TEXT," + // 15: medicineFrequent
                "\"TAKE_TIME\" TEXT," + // 16: takeTime
                "\"SINGLE_DOSE\" TEXT," + // 17: singleDose
                "\"PHARMACY_MEDICINE_ID\" INTEGER," + // 18: pharmacyMedicineId
                "\"PHARMACY_ID\" INTEGER NOT NULL ," + // 19: pharmacyId
                "\"PRESCRIPTION_ID\" INTEGER NOT NULL ," + // 20: prescriptionId
                "\"MAIN_ORDER_NO\" TEXT," + // 21: mainOrderNo
                "\"PRICE\" REAL NOT NULL ," + // 22: price
                "\"MEDICINE_NAME\" TEXT," + // 23: medicineName
                "\"GENERAL_NAME\" TEXT," + // 24: generalName
                "\"SPECIFICATION\" TEXT," + // 25: specification
                "\"BRAND_NAME\" TEXT," + // 26: brandName
                "\"ENTERPRISE\" TEXT," + // 27: enterprise
                "\"IMAGES\" TEXT," + // 28: images
                "\"NUMBER\" INTEGER NOT NULL ," + // 29: number
                "\"BUY_NUM\" INTEGER NOT NULL ," + // 30: buyNum
                "\"SMALL_URL\" TEXT," + // 31: smallUrl
                "\"INSTRUCTIONS\" TEXT," + // 32: instructions
                "\"ORDER_NO\" TEXT," + // 33: orderNo
                "\"CHILD_ORDER_PRICE\" REAL NOT NULL ," + // 34: childOrderPrice
                "\"MEDICINE_ID\" INTEGER NOT NULL ," + // 35: medicineId
                "\"PHARMACY_INFO_ID\" INTEGER NOT NULL ," + // 36: pharmacyInfoId
                "\"PHARMACY_INFO_NAME\" TEXT," + // 37: pharmacyInfoName
                "\"MEDICINE_PRICE\" REAL NOT NULL ," + // 38: medicinePrice
                "\"_id\" INTEGER PRIMARY KEY ," + // 39: guId
                "\"MOBILE_PHONE\" TEXT," + // 40: mobilePhone
                "\"CUSTOMER_USER_NAME\" TEXT," + // 41: customerUserName
                "\"ORDER_PRICE\" REAL NOT NULL ," + // 42: orderPrice
                "\"ORDER_TIME\" TEXT," + // 43: orderTime
                "\"ORDER_PAY_TYPE\" TEXT," + // 44: orderPayType
                "\"PAY_TYPE\" TEXT," + // 45: payType
                "\"PAY_NO\" TEXT," + // 46: payNo
                "\"PAY_PRICE\" REAL NOT NULL ," + // 47: payPrice
                "\"PAY_TIME\" TEXT," + // 48: payTime
                "\"ORDER_STATUS\" TEXT," + // 49: orderStatus
                "\"DETAILS\" TEXT," + // 50: details
                "\"DOCTOR\" TEXT," + // 51: doctor
                "\"DIAGNOSTIC_INFO\" TEXT," + // 52: diagnosticInfo
                "\"PHARMACY_NAME\" TEXT," + // 53: pharmacyName
                "\"TELEPHONE\" TEXT," + // 54: telephone
                "\"PREPARATION\" TEXT," + // 55: preparation
                "\"USER_INSTRUCTION\" TEXT," + // 56: userInstruction
                "\"PRODUCTION_ADDRESS\" TEXT);"); // 57: productionAddress
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists set, a missing table is not an error. Without it, dropping a table that
        // does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEDICINE_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity through greenDAO's DatabaseStatement
     * interface. The SQLiteStatement overload below does the same on the platform statement type,
     * and both must keep identical positions. Parameters are one-based, so each field binds at its
     * Property ordinal plus one: phoneNum (ordinal 0) goes to parameter 1 and guId (ordinal 39)
     * goes to parameter 40.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MedicineBean entity) {
        // Clearing first matters when a statement is reused. Any parameter not bound below is left
        // as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // A null String field is skipped rather than bound. This relies on the clearBindings call
        // above to leave that parameter as SQL NULL.
        String phoneNum = entity.getPhoneNum();
        if (phoneNum != null) {
            stmt.bindString(1, phoneNum);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(2, nickName);
        }
 
        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(3, sex);
        }
        // num is a primitive int, so it is bound without a null check, which fits its NOT NULL
        // column.
        stmt.bindLong(4, entity.getNum());
 
        String hospitalName = entity.getHospitalName();
        if (hospitalName != null) {
            stmt.bindString(5, hospitalName);
        }
 
        String hospitalRoom = entity.getHospitalRoom();
        if (hospitalRoom != null) {
            stmt.bindString(6, hospitalRoom);
        }
 
        String outpatientNum = entity.getOutpatientNum();
        if (outpatientNum != null) {
            stmt.bindString(7, outpatientNum);
        }
 
        String doctorName = entity.getDoctorName();
        if (doctorName != null) {
            stmt.bindString(8, doctorName);
        }
 
        String takerNum = entity.getTakerNum();
        if (takerNum != null) {
            stmt.bindString(9, takerNum);
        }
 
        String result = entity.getResult();
        if (result != null) {
            stmt.bindString(10, result);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(11, birthday);
        }
 
        String prescriptionDate = entity.getPrescriptionDate();
        if (prescriptionDate != null) {
            stmt.bindString(12, prescriptionDate);
        }
 
        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(13, imgUrl);
        }
 
        String usage = entity.getUsage();
        if (usage != null) {
            stmt.bindString(14, usage);
        }
 
        String doctorAdvice = entity.getDoctorAdvice();
        if (doctorAdvice != null) {
            stmt.bindString(15, doctorAdvice);
        }
 
        String medicineFrequent = entity.getMedicineFrequent();
        if (medicineFrequent != null) {
            stmt.bindString(16, medicineFrequent);
        }
 
        String takeTime = entity.getTakeTime();
        if (takeTime != null) {
            stmt.bindString(17, takeTime);
        }
 
        String singleDose = entity.getSingleDose();
        if (singleDose != null) {
            stmt.bindString(18, singleDose);
        }
 
        // The Long is unboxed only after the null check. A null pharmacyMedicineId leaves
        // parameter 19 as NULL.
        Long pharmacyMedicineId = entity.getPharmacyMedicineId();
        if (pharmacyMedicineId != null) {
            stmt.bindLong(19, pharmacyMedicineId);
        }
        // pharmacyId and prescriptionId (ordinals 19 and 20) are primitives and are bound directly
        // to parameters 20 and 21.
        stmt.bindLong(20, entity.getPharmacyId());
        stmt.bindLong(21, entity.getPrescriptionId());
 
        String mainOrderNo = entity.getMainOrderNo();
        if (mainOrderNo != null) {
            stmt.bindString(22, mainOrderNo);
        }
        // price goes through bindDouble into its REAL column at parameter 23 (ordinal 22).
        stmt.bindDouble(23, entity.getPrice());
 
        String medicineName = entity.getMedicineName();
        if (medicineName != null) {
            stmt.bindString(24, medicineName);
        }
 
        String generalName = entity.getGeneralName();
        if (generalName != null) {
            stmt.bindString(25, generalName);
        }
 
        String specification = entity.getSpecification();
        if (specification != null) {
            stmt.bindString(26, specification);
        }
 
        String brandName = entity.getBrandName();
        if (brandName != null) {
            stmt.bindString(27, brandName);
        }
 
        String enterprise = entity.getEnterprise();
        if (enterprise != null) {
            stmt.bindString(28, enterprise);
        }
 
        String images = entity.getImages();
        if (images != null) {
            stmt.bindString(29, images);
        }
        // number and buyNum are bound on every call; an entity that never set them writes 0.
        stmt.bindLong(30, entity.getNumber());
        stmt.bindLong(31, entity.getBuyNum());
 
        String smallUrl = entity.getSmallUrl();
        if (smallUrl != null) {
            stmt.bindString(32, smallUrl);
        }
 
        String instructions = entity.getInstructions();
        if (instructions != null) {
            stmt.bindString(33, instructions);
        }
 
        String orderNo = entity.getOrderNo();
        if (orderNo != null) {
            stmt.bindString(34, orderNo);
        }
        // childOrderPrice, medicineId and pharmacyInfoId are primitives, so parameters 35, 36 and
        // 37 are filled on every call.
        stmt.bindDouble(35, entity.getChildOrderPrice());
        stmt.bindLong(36, entity.getMedicineId());
        stmt.bindLong(37, entity.getPharmacyInfoId());
 
        String pharmacyInfoName = entity.getPharmacyInfoName();
        if (pharmacyInfoName != null) {
            stmt.bindString(38, pharmacyInfoName);
        }
        // medicinePrice (ordinal 38) is a double bound at parameter 39, just before the key.
        stmt.bindDouble(39, entity.getMedicinePrice());
 
        // A null guId leaves parameter 40, the "_id" column, as NULL. On insert, SQLite then
        // chooses the row id, which updateKeyAfterInsert copies back into the entity. A non-null
        // guId writes that exact key, so a plain insert of a guId already in the table breaks the
        // primary-key constraint.
        Long guId = entity.getGuId();
        if (guId != null) {
            stmt.bindLong(40, guId);
        }
 
        String mobilePhone = entity.getMobilePhone();
        if (mobilePhone != null) {
            stmt.bindString(41, mobilePhone);
        }
 
        String customerUserName = entity.getCustomerUserName();
        if (customerUserName != null) {
            stmt.bindString(42, customerUserName);
        }
        // orderPrice binds at parameter 43 with no null check, like the other double fields.
        stmt.bindDouble(43, entity.getOrderPrice());
 
        String orderTime = entity.getOrderTime();
        if (orderTime != null) {
            stmt.bindString(44, orderTime);
        }
 
        String orderPayType = entity.getOrderPayType();
        if (orderPayType != null) {
            stmt.bindString(45, orderPayType);
        }
 
        String payType = entity.getPayType();
        if (payType != null) {
            stmt.bindString(46, payType);
        }
 
        String payNo = entity.getPayNo();
        if (payNo != null) {
            stmt.bindString(47, payNo);
        }
        // payPrice is the last primitive field. Every field bound after it is a String and is
        // bound only when non-null.
        stmt.bindDouble(48, entity.getPayPrice());
 
        String payTime = entity.getPayTime();
        if (payTime != null) {
            stmt.bindString(49, payTime);
        }
 
        String orderStatus = entity.getOrderStatus();
        if (orderStatus != null) {
            stmt.bindString(50, orderStatus);
        }
 
        String details = entity.getDetails();
        if (details != null) {
            stmt.bindString(51, details);
        }
 
        String doctor = entity.getDoctor();
        if (doctor != null) {
            stmt.bindString(52, doctor);
        }
 
        String diagnosticInfo = entity.getDiagnosticInfo();
        if (diagnosticInfo != null) {
            stmt.bindString(53, diagnosticInfo);
        }
 
        String pharmacyName = entity.getPharmacyName();
        if (pharmacyName != null) {
            stmt.bindString(54, pharmacyName);
        }
 
        String telephone = entity.getTelephone();
        if (telephone != null) {
            stmt.bindString(55, telephone);
        }
 
        String preparation = entity.getPreparation();
        if (preparation != null) {
            stmt.bindString(56, preparation);
        }
 
        String userInstruction = entity.getUserInstruction();
        if (userInstruction != null) {
            stmt.bindString(57, userInstruction);
        }
 
        // productionAddress (ordinal 57) fills the last parameter, 58. A new field would be
        // appended after it with parameter 59, together with a matching column in createTable and
        // a matching cursor offset.
        String productionAddress = entity.getProductionAddress();
        if (productionAddress != null) {
            stmt.bindString(58, productionAddress);
        }
    }

    /**
     * Binds the same values as the DatabaseStatement overload, for callers that hold a platform
     * SQLiteStatement. Any change to positions or null handling in one overload has to be repeated
     * in the other, or the two paths would write different rows for the same entity.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MedicineBean entity) {
        // Resets all 58 parameters, so fields skipped below are NULL rather than left over from
        // the last execution.
        stmt.clearBindings();
 
        String phoneNum = entity.getPhoneNum();
        if (phoneNum != null) {
            stmt.bindString(1, phoneNum);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(2, nickName);
        }
 
        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(3, sex);
        }
        // Primitive fields are bound unconditionally here as well. That covers parameters 4, 20,
        // 21, 23, 30, 31, 35 to 37, 39, 43 and 48, exactly as in the other overload.
        stmt.bindLong(4, entity.getNum());
 
        String hospitalName = entity.getHospitalName();
        if (hospitalName != null) {
            stmt.bindString(5, hospitalName);
        }
 
        String hospitalRoom = entity.getHospitalRoom();
        if (hospitalRoom != null) {
            stmt.bindString(6, hospitalRoom);
        }
 
        String outpatientNum = entity.getOutpatientNum();
        if (outpatientNum != null) {
            stmt.bindString(7, outpatientNum);
        }
 
        String doctorName = entity.getDoctorName();
        if (doctorName != null) {
            stmt.bindString(8, doctorName);
        }
 
        String takerNum = entity.getTakerNum();
        if (takerNum != null) {
            stmt.bindString(9, takerNum);
        }
 
        String result = entity.getResult();
        if (result != null) {
            stmt.bindString(10, result);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(11, birthday);
        }
 
        String prescriptionDate = entity.getPrescriptionDate();
        if (prescriptionDate != null) {
            stmt.bindString(12, prescriptionDate);
        }
 
        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(13, imgUrl);
        }
 
        String usage = entity.getUsage();
        if (usage != null) {
            stmt.bindString(14, usage);
        }
 
        String doctorAdvice = entity.getDoctorAdvice();
        if (doctorAdvice != null) {
            stmt.bindString(15, doctorAdvice);
        }
 
        String medicineFrequent = entity.getMedicineFrequent();
        if (medicineFrequent != null) {
            stmt.bindString(16, medicineFrequent);
        }
 
        String takeTime = entity.getTakeTime();
        if (takeTime != null) {
            stmt.bindString(17, takeTime);
        }
 
        String singleDose = entity.getSingleDose();
        if (singleDose != null) {
            stmt.bindString(18, singleDose);
        }
 
        // pharmacyMedicineId is a nullable Long: it is bound only when present, so parameter 19
        // otherwise stays NULL.
        Long pharmacyMedicineId = entity.getPharmacyMedicineId();
        if (pharmacyMedicineId != null) {
            stmt.bindLong(19, pharmacyMedicineId);
        }
        stmt.bindLong(20, entity.getPharmacyId());
        stmt.bindLong(21, entity.getPrescriptionId());
 
        String mainOrderNo = entity.getMainOrderNo();
        if (mainOrderNo != null) {
            stmt.bindString(22, mainOrderNo);
        }
        stmt.bindDouble(23, entity.getPrice());
 
        String medicineName = entity.getMedicineName();
        if (medicineName != null) {
            stmt.bindString(24, medicineName);
        }
 
        String generalName = entity.getGeneralName();
        if (generalName != null) {
            stmt.bindString(25, generalName);
        }
 
        String specification = entity.getSpecification();
        if (specification != null) {
            stmt.bindString(26, specification);
        }
 
        String brandName = entity.getBrandName();
        if (brandName != null) {
            stmt.bindString(27, brandName);
        }
 
        String enterprise = entity.getEnterprise();
        if (enterprise != null) {
            stmt.bindString(28, enterprise);
        }
 
        String images = entity.getImages();
        if (images != null) {
            stmt.bindString(29, images);
        }
        stmt.bindLong(30, entity.getNumber());
        stmt.bindLong(31, entity.getBuyNum());
 
        String smallUrl = entity.getSmallUrl();
        if (smallUrl != null) {
            stmt.bindString(32, smallUrl);
        }
 
        String instructions = entity.getInstructions();
        if (instructions != null) {
            stmt.bindString(33, instructions);
        }
 
        String orderNo = entity.getOrderNo();
        if (orderNo != null) {
            stmt.bindString(34, orderNo);
        }
        stmt.bindDouble(35, entity.getChildOrderPrice());
        stmt.bindLong(36, entity.getMedicineId());
        stmt.bindLong(37, entity.getPharmacyInfoId());
 
        String pharmacyInfoName = entity.getPharmacyInfoName();
        if (pharmacyInfoName != null) {
            stmt.bindString(38, pharmacyInfoName);
        }
        stmt.bindDouble(39, entity.getMedicinePrice());
 
        // The key binds at parameter 40. A null guId lets SQLite assign the id during an insert.
        Long guId = entity.getGuId();
        if (guId != null) {
            stmt.bindLong(40, guId);
        }
 
        String mobilePhone = entity.getMobilePhone();
        if (mobilePhone != null) {
            stmt.bindString(41, mobilePhone);
        }
 
        String customerUserName = entity.getCustomerUserName();
        if (customerUserName != null) {
            stmt.bindString(42, customerUserName);
        }
        stmt.bindDouble(43, entity.getOrderPrice());
 
        String orderTime = entity.getOrderTime();
        if (orderTime != null) {
            stmt.bindString(44, orderTime);
        }
 
        String orderPayType = entity.getOrderPayType();
        if (orderPayType != null) {
            stmt.bindString(45, orderPayType);
        }
 
        String payType = entity.getPayType();
        if (payType != null) {
            stmt.bindString(46, payType);
        }
 
        String payNo = entity.getPayNo();
        if (payNo != null) {
            stmt.bindString(47, payNo);
        }
        stmt.bindDouble(48, entity.getPayPrice());
 
        String payTime = entity.getPayTime();
        if (payTime != null) {
            stmt.bindString(49, payTime);
        }
 
        String orderStatus = entity.getOrderStatus();
        if (orderStatus != null) {
            stmt.bindString(50, orderStatus);
        }
 
        String details = entity.getDetails();
        if (details != null) {
            stmt.bindString(51, details);
        }
 
        String doctor = entity.getDoctor();
        if (doctor != null) {
            stmt.bindString(52, doctor);
        }
 
        String diagnosticInfo = entity.getDiagnosticInfo();
        if (diagnosticInfo != null) {
            stmt.bindString(53, diagnosticInfo);
        }
 
        String pharmacyName = entity.getPharmacyName();
        if (pharmacyName != null) {
            stmt.bindString(54, pharmacyName);
        }
 
        String telephone = entity.getTelephone();
        if (telephone != null) {
            stmt.bindString(55, telephone);
        }
 
        String preparation = entity.getPreparation();
        if (preparation != null) {
            stmt.bindString(56, preparation);
        }
 
        String userInstruction = entity.getUserInstruction();
        if (userInstruction != null) {
            stmt.bindString(57, userInstruction);
        }
 
        String productionAddress = entity.getProductionAddress();
        if (productionAddress != null) {
            stmt.bindString(58, productionAddress);
        }
    }

    /**
     * Reads only the primary key from a row, at cursor index offset + 39 because guId has ordinal
     * 39. It returns null for a NULL column so that an unassigned key is not mistaken for a
     * numeric id. With offset 0 the key comes from index 39; with offset 10 it comes from index
     * 49.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 39) ? null : cursor.getLong(offset + 39);
    }    

    /** @inheritdoc */
    @Override
    public MedicineBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity in a single constructor call, passing all 58 values in ordinal
        // order. The constructor's parameter order must match exactly, because swapping two
        // arguments of the same type would still compile but silently mix fields. String and Long
        // columns go through isNull so that NULL becomes null; int and double columns are read
        // directly because they are declared NOT NULL.
        MedicineBean entity = new MedicineBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // phoneNum
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // nickName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sex
            cursor.getInt(offset + 3), // num
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // hospitalName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // hospitalRoom
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // outpatientNum
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // doctorName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // takerNum
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // result
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // birthday
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // prescriptionDate
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // imgUrl
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // usage
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // doctorAdvice
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // medicineFrequent
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // takeTime
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // singleDose
            cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18), // pharmacyMedicineId
            cursor.getInt(offset + 19), // pharmacyId
            cursor.getInt(offset + 20), // prescriptionId
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // mainOrderNo
            cursor.getDouble(offset + 22), // price
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // medicineName
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // generalName
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // specification
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // brandName
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // enterprise
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // images
            cursor.getInt(offset + 29), // number
            cursor.getInt(offset + 30), // buyNum
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // smallUrl
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // instructions
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // orderNo
            cursor.getDouble(offset + 34), // childOrderPrice
            cursor.getInt(offset + 35), // medicineId
            cursor.getInt(offset + 36), // pharmacyInfoId
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // pharmacyInfoName
            cursor.getDouble(offset + 38), // medicinePrice
            cursor.isNull(offset + 39) ? null : cursor.getLong(offset + 39), // guId
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // mobilePhone
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // customerUserName
            cursor.getDouble(offset + 42), // orderPrice
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // orderTime
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // orderPayType
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // payType
            cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46), // payNo
            cursor.getDouble(offset + 47), // payPrice
            cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48), // payTime
            cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49), // orderStatus
            cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50), // details
            cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51), // doctor
            cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52), // diagnosticInfo
            cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53), // pharmacyName
            cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54), // telephone
            cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55), // preparation
            cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56), // userInstruction
            cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57) // productionAddress
        );
        // The returned entity already carries its key in guId, read from index offset + 39 like
        // every other column.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MedicineBean entity, int offset) {
        // Overwrites every field of an existing entity from the row, using the same indexes and
        // null handling as the constructor-based readEntity, so an object can be refreshed without
        // allocating a new one. Nothing is merged: each of the 58 setters runs, and a NULL column
        // replaces the current value with null.
        entity.setPhoneNum(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setNickName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSex(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // int columns are read without an isNull check because the table declares them NOT NULL.
        entity.setNum(cursor.getInt(offset + 3));
        entity.setHospitalName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHospitalRoom(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setOutpatientNum(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDoctorName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTakerNum(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setResult(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setBirthday(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPrescriptionDate(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setImgUrl(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setUsage(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setDoctorAdvice(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setMedicineFrequent(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setTakeTime(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setSingleDose(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        // A NULL column gives a null pharmacyMedicineId instead of a number.
        entity.setPharmacyMedicineId(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
        entity.setPharmacyId(cursor.getInt(offset + 19));
        entity.setPrescriptionId(cursor.getInt(offset + 20));
        entity.setMainOrderNo(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        // price and the other double fields use getDouble with no null branch, matching their REAL
        // NOT NULL columns.
        entity.setPrice(cursor.getDouble(offset + 22));
        entity.setMedicineName(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setGeneralName(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setSpecification(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setBrandName(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setEnterprise(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setImages(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        // number and buyNum come back as plain ints, since their NOT NULL columns hold a value in
        // every row.
        entity.setNumber(cursor.getInt(offset + 29));
        entity.setBuyNum(cursor.getInt(offset + 30));
        entity.setSmallUrl(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setInstructions(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setOrderNo(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setChildOrderPrice(cursor.getDouble(offset + 34));
        entity.setMedicineId(cursor.getInt(offset + 35));
        entity.setPharmacyInfoId(cursor.getInt(offset + 36));
        entity.setPharmacyInfoName(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setMedicinePrice(cursor.getDouble(offset + 38));
        // guId is overwritten from index offset + 39 like any other field, so the entity's key
        // ends up matching the row it was loaded from.
        entity.setGuId(cursor.isNull(offset + 39) ? null : cursor.getLong(offset + 39));
        entity.setMobilePhone(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setCustomerUserName(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setOrderPrice(cursor.getDouble(offset + 42));
        entity.setOrderTime(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setOrderPayType(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setPayType(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setPayNo(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        entity.setPayPrice(cursor.getDouble(offset + 47));
        entity.setPayTime(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
        entity.setOrderStatus(cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49));
        entity.setDetails(cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50));
        entity.setDoctor(cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51));
        entity.setDiagnosticInfo(cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52));
        entity.setPharmacyName(cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53));
        entity.setTelephone(cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54));
        entity.setPreparation(cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55));
        entity.setUserInstruction(cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56));
        // offset + 57 is the highest index read, so the cursor needs at least offset + 58 columns.
        // With offset 0 that means exactly the 58 table columns.
        entity.setProductionAddress(cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(MedicineBean entity, long rowId) {
        // Stores the row id SQLite reported for the insert as guId and also returns it as the key.
        // Because "_id" is declared INTEGER PRIMARY KEY, the row id and the key are the same
        // value. For example, inserting an entity with a null guId into an empty table assigns row
        // id 1, and guId becomes 1.
        entity.setGuId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MedicineBean entity) {
        // A null entity yields a null key instead of an exception. Otherwise the result is
        // whatever guId currently holds, which is still null for an entity that has never been
        // inserted.
        if(entity != null) {
            return entity.getGuId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(MedicineBean entity) {
        // Unlike getKey, this reads guId straight from the argument, so it needs a non-null
        // entity. A null guId means the entity has no key yet.
        return entity.getGuId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base DAO run update operations on MedicineBean rows, which it
        // matches by the guId key.
        return true;
    }
    
}
