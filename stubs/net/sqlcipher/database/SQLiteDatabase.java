package net.sqlcipher.database;

import android.content.Context;

import net.sqlcipher.Cursor;

/**
 * Stand-in for SQLCipher's SQLiteDatabase, with the members greenDAO's encrypted path calls.
 * SQLCipher ships as Android native code that cannot load on this JVM, so this hands every call
 * on to a plain android.database.sqlite database: NO ENCRYPTION, the password is not used.
 */
public class SQLiteDatabase {

    /** Cursor factory type of the helper constructor; the stand-in takes none. */
    public interface CursorFactory {
    }

    final android.database.sqlite.SQLiteDatabase db;

    SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
        this.db = db;
    }

    /** Would load SQLCipher's native libraries; there are none to load here. */
    public static void loadLibs(Context context) {
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return new Cursor(db.rawQuery(sql, selectionArgs));
    }

    public void execSQL(String sql) {
        db.execSQL(sql);
    }

    public void execSQL(String sql, Object[] bindArgs) {
        db.execSQL(sql, bindArgs);
    }

    public SQLiteStatement compileStatement(String sql) {
        return new SQLiteStatement(db.compileStatement(sql));
    }

    public void beginTransaction() {
        db.beginTransaction();
    }

    public void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    public void endTransaction() {
        db.endTransaction();
    }

    public boolean inTransaction() {
        return db.inTransaction();
    }

    public boolean isDbLockedByCurrentThread() {
        return db.isDbLockedByCurrentThread();
    }

    public void close() {
        db.close();
    }
}
