/*
 * Maps ContactsBean objects to rows of the CONTACTS_BEAN table through greenDAO's AbstractDao,
 * keyed by the bean's guId as SQLite's _id. A single thirteen-column layout, ordered as in
 * Properties, is repeated in createTable, both bindValues methods and both readEntity methods.
 * Writes bind column n at parameter n+1, and reads take column n at cursor position offset+n. Any
 * added, removed or reordered field must change all of these together, along with ContactsBean's
 * long constructor and DaoMaster's schema version. DaoSession builds instances with a per-session
 * config, and DaoMaster calls the static table methods.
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
 * DAO for table "CONTACTS_BEAN".
 */
public class ContactsBeanDao extends AbstractDao<ContactsBean, Long> {

    public static final String TABLENAME = "CONTACTS_BEAN";

    /**
     * Properties of entity ContactsBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives its ordinal, Java type, field name, primary-key flag and column
         * name; the ordinal is the column's position in every read and write below, so it must
         * stay equal to the column's place in createTable.
         */
        public final static Property UserName = new Property(0, String.class, "userName", false, "USER_NAME");
        public final static Property Sex = new Property(1, String.class, "sex", false, "SEX");
        /**
         * guId is the only primary key and maps onto _id, which in SQLite makes it the row id
         * itself.
         */
        public final static Property GuId = new Property(2, long.class, "guId", true, "_id");
        public final static Property Letters = new Property(3, String.class, "letters", false, "LETTERS");
        public final static Property UuId = new Property(4, String.class, "uuId", false, "UU_ID");
        public final static Property MobilePhone = new Property(5, String.class, "mobilePhone", false, "MOBILE_PHONE");
        public final static Property SmallNetUrl = new Property(6, String.class, "smallNetUrl", false, "SMALL_NET_URL");
        public final static Property Doctorname = new Property(7, String.class, "doctorname", false, "DOCTORNAME");
        public final static Property DoctorId = new Property(8, long.class, "doctorId", false, "DOCTOR_ID");
        public final static Property CustomerUserId = new Property(9, long.class, "customerUserId", false, "CUSTOMER_USER_ID");
        public final static Property DrugAllergy = new Property(10, String.class, "drugAllergy", false, "DRUG_ALLERGY");
        public final static Property PastHistory = new Property(11, String.class, "pastHistory", false, "PAST_HISTORY");
        public final static Property ContactType = new Property(12, int.class, "contactType", false, "CONTACT_TYPE");
    }


    public ContactsBeanDao(DaoConfig config) {
        super(config);
    }

    public ContactsBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // on an existing table; with false, an existing table makes execSQL throw.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Text columns allow NULL to match the nullable String fields, while the long and int
        // fields are NOT NULL because primitives always carry a value.
        db.execSQL("CREATE TABLE " + constraint + "\"CONTACTS_BEAN\" (" +
                "\"USER_NAME\" TEXT," + // 0: userName
                "\"SEX\" TEXT," + // 1: sex
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 2: guId
                "\"LETTERS\" TEXT," + // 3: letters
                "\"UU_ID\" TEXT," + // 4: uuId
                "\"MOBILE_PHONE\" TEXT," + // 5: mobilePhone
                "\"SMALL_NET_URL\" TEXT," + // 6: smallNetUrl
                "\"DOCTORNAME\" TEXT," + // 7: doctorname
                "\"DOCTOR_ID\" INTEGER NOT NULL ," + // 8: doctorId
                "\"CUSTOMER_USER_ID\" INTEGER NOT NULL ," + // 9: customerUserId
                "\"DRUG_ALLERGY\" TEXT," + // 10: drugAllergy
                "\"PAST_HISTORY\" TEXT," + // 11: pastHistory
                "\"CONTACT_TYPE\" INTEGER NOT NULL );"); // 12: contactType
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Builds either DROP TABLE IF EXISTS, which tolerates a missing table, or plain DROP
        // TABLE, which fails on one.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONTACTS_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ContactsBean entity) {
        // Statements are reused across entities, so clearing first makes any null field below stay
        // unbound and thus NULL, instead of keeping the previous entity's value.
        stmt.clearBindings();

        String userName = entity.getUserName();
        // Nullable strings are bound only when set; primitives such as guId are bound
        // unconditionally.
        if (userName != null) {
            stmt.bindString(1, userName);
        }

        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(2, sex);
        }
        // Parameter 3 is column 2, guId; an unset guId binds as 0.
        stmt.bindLong(3, entity.getGuId());

        String letters = entity.getLetters();
        if (letters != null) {
            stmt.bindString(4, letters);
        }

        String uuId = entity.getUuId();
        if (uuId != null) {
            stmt.bindString(5, uuId);
        }

        String mobilePhone = entity.getMobilePhone();
        if (mobilePhone != null) {
            stmt.bindString(6, mobilePhone);
        }

        String smallNetUrl = entity.getSmallNetUrl();
        if (smallNetUrl != null) {
            stmt.bindString(7, smallNetUrl);
        }

        String doctorname = entity.getDoctorname();
        if (doctorname != null) {
            stmt.bindString(8, doctorname);
        }
        stmt.bindLong(9, entity.getDoctorId());
        stmt.bindLong(10, entity.getCustomerUserId());

        String drugAllergy = entity.getDrugAllergy();
        if (drugAllergy != null) {
            stmt.bindString(11, drugAllergy);
        }

        String pastHistory = entity.getPastHistory();
        if (pastHistory != null) {
            stmt.bindString(12, pastHistory);
        }
        // Parameter 13 is the last column, contactType; the parameters must match the thirteen
        // columns one to one or values land in the wrong columns.
        stmt.bindLong(13, entity.getContactType());
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ContactsBean entity) {
        // Same binding as the DatabaseStatement overload above, for Android's own SQLiteStatement;
        // the two must change together.
        stmt.clearBindings();

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(1, userName);
        }

        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(2, sex);
        }
        stmt.bindLong(3, entity.getGuId());

        String letters = entity.getLetters();
        if (letters != null) {
            stmt.bindString(4, letters);
        }

        String uuId = entity.getUuId();
        if (uuId != null) {
            stmt.bindString(5, uuId);
        }

        String mobilePhone = entity.getMobilePhone();
        if (mobilePhone != null) {
            stmt.bindString(6, mobilePhone);
        }

        String smallNetUrl = entity.getSmallNetUrl();
        if (smallNetUrl != null) {
            stmt.bindString(7, smallNetUrl);
        }

        String doctorname = entity.getDoctorname();
        if (doctorname != null) {
            stmt.bindString(8, doctorname);
        }
        stmt.bindLong(9, entity.getDoctorId());
        stmt.bindLong(10, entity.getCustomerUserId());

        String drugAllergy = entity.getDrugAllergy();
        if (drugAllergy != null) {
            stmt.bindString(11, drugAllergy);
        }

        String pastHistory = entity.getPastHistory();
        if (pastHistory != null) {
            stmt.bindString(12, pastHistory);
        }
        stmt.bindLong(13, entity.getContactType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at column 2, so its cursor position is offset plus 2; offset lets the row
        // start at a later cursor column.
        return cursor.getLong(offset + 2);
    }

    /**
     * @inheritdoc
     */
    @Override
    public ContactsBean readEntity(Cursor cursor, int offset) {
        // Builds a new bean positionally: each nullable text column is checked with isNull first
        // so a SQL NULL becomes a Java null, while the NOT NULL integer columns are read directly.
        ContactsBean entity = new ContactsBean( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userName
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sex
                cursor.getLong(offset + 2), // guId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // letters
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // uuId
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // mobilePhone
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // smallNetUrl
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // doctorname
                cursor.getLong(offset + 8), // doctorId
                cursor.getLong(offset + 9), // customerUserId
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // drugAllergy
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // pastHistory
                cursor.getInt(offset + 12) // contactType
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ContactsBean entity, int offset) {
        // Overwrites every field of an existing bean from the same column positions, so a reused
        // instance carries no leftover values.
        entity.setUserName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSex(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGuId(cursor.getLong(offset + 2));
        entity.setLetters(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUuId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMobilePhone(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSmallNetUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDoctorname(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDoctorId(cursor.getLong(offset + 8));
        entity.setCustomerUserId(cursor.getLong(offset + 9));
        entity.setDrugAllergy(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPastHistory(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setContactType(cursor.getInt(offset + 12));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(ContactsBean entity, long rowId) {
        // Copies SQLite's row id back into guId; since guId is _id, the row id equals the bound
        // guId, and returning it lets the base class use it as the entity's key.
        entity.setGuId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ContactsBean entity) {
        // Returns null only for a null entity; any bean yields its guId boxed, which is 0 when
        // unset.
        if (entity != null) {
            return entity.getGuId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(ContactsBean entity) {
        // Any call throws, whatever the bean holds.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets update calls rewrite existing rows by key.
        return true;
    }

}
