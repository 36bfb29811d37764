package net.sqlcipher;

import android.database.CursorWrapper;

/**
 * Stand-in for SQLCipher's Cursor: a query result over a plain android.database.sqlite cursor.
 * NO ENCRYPTION: see net.sqlcipher.database.SQLiteDatabase.
 */
public class Cursor extends CursorWrapper {

    public Cursor(android.database.Cursor cursor) {
        super(cursor);
    }
}
