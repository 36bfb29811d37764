/*
 * Maps PushMessageBean to the PUSH_MESSAGE_BEAN SQLite table for greenDAO. createTable and
 * dropTable manage the schema, the two bindValues methods write an entity into statement slots 1
 * to 5, and the two readEntity methods rebuild it from cursor columns offset to offset+4.
 * Properties, the CREATE TABLE text, the bind slots and the cursor reads all share column order 0
 * to 4, so a new field must go at the same position in every one of them. guid is the Long key and
 * is taken from the row id after insert.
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
 * DAO for table "PUSH_MESSAGE_BEAN".
 */
public class PushMessageBeanDao extends AbstractDao<PushMessageBean, Long> {

    public static final String TABLENAME = "PUSH_MESSAGE_BEAN";

    /**
     * Properties of entity PushMessageBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The fourth argument, true, marks guid as the primary key, stored in the _id column.
         */
        public final static Property Guid = new Property(0, Long.class, "guid", true, "_id");
        public final static Property MessageUrl = new Property(1, String.class, "messageUrl", false, "MESSAGE_URL");
        public final static Property MessageType = new Property(2, String.class, "messageType", false, "MESSAGE_TYPE");
        public final static Property CreateTime = new Property(3, String.class, "createTime", false, "CREATE_TIME");
        public final static Property MessageDetails = new Property(4, String.class, "messageDetails", false, "MESSAGE_DETAILS");
    }


    public PushMessageBeanDao(DaoConfig config) {
        super(config);
    }

    public PushMessageBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, creating the table again on an existing database does not fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // An _id declared INTEGER PRIMARY KEY becomes SQLite's rowid, so a row inserted with a
        // NULL _id gets a new key from SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"PUSH_MESSAGE_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: guid
                "\"MESSAGE_URL\" TEXT," + // 1: messageUrl
                "\"MESSAGE_TYPE\" TEXT," + // 2: messageType
                "\"CREATE_TIME\" TEXT," + // 3: createTime
                "\"MESSAGE_DETAILS\" TEXT);"); // 4: messageDetails
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PUSH_MESSAGE_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PushMessageBean entity) {
        // Clearing comes first because a null field is skipped below; on a reused statement, that
        // slot would otherwise keep the previous entity's value.
        stmt.clearBindings();

        Long guid = entity.getGuid();
        if (guid != null) {
            // Bind slots start at 1, one past the column index. A null guid leaves slot 1 NULL, so
            // SQLite assigns the key.
            stmt.bindLong(1, guid);
        }

        String messageUrl = entity.getMessageUrl();
        if (messageUrl != null) {
            stmt.bindString(2, messageUrl);
        }

        String messageType = entity.getMessageType();
        if (messageType != null) {
            stmt.bindString(3, messageType);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(4, createTime);
        }

        String messageDetails = entity.getMessageDetails();
        if (messageDetails != null) {
            stmt.bindString(5, messageDetails);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PushMessageBean entity) {
        // Same bindings for the platform SQLiteStatement; the two overloads must stay identical in
        // slots and order.
        stmt.clearBindings();

        Long guid = entity.getGuid();
        if (guid != null) {
            stmt.bindLong(1, guid);
        }

        String messageUrl = entity.getMessageUrl();
        if (messageUrl != null) {
            stmt.bindString(2, messageUrl);
        }

        String messageType = entity.getMessageType();
        if (messageType != null) {
            stmt.bindString(3, messageType);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(4, createTime);
        }

        String messageDetails = entity.getMessageDetails();
        if (messageDetails != null) {
            stmt.bindString(5, messageDetails);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's span, so it is read at offset + 0; a NULL
        // there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public PushMessageBean readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull, so SQL NULL becomes Java null; a row whose
        // MESSAGE_TYPE is NULL yields a bean whose getMessageType() returns null.
        PushMessageBean entity = new PushMessageBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // guid
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // messageUrl
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // messageType
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // createTime
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // messageDetails
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PushMessageBean entity, int offset) {
        // Overwrites an existing instance in place, reading columns in the same order as the
        // constructing readEntity.
        entity.setGuid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMessageUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMessageType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreateTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMessageDetails(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(PushMessageBean entity, long rowId) {
        // Writes the SQLite row id back into the entity, so a bean inserted with a null guid holds
        // its new key afterwards. For example, an insert that gets row id 7 leaves guid equal to
        // 7L and returns 7.
        entity.setGuid(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PushMessageBean entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getGuid();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(PushMessageBean entity) {
        // Unlike getKey, this dereferences entity directly, so it expects a non-null bean.
        return entity.getGuid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update calls on these entities.
        return true;
    }

}
