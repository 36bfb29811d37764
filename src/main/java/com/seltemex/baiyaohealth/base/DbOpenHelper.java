package com.seltemex.baiyaohealth.base;

import android.content.Context;

import com.seltemex.baiyaohealth.model.DaoMaster;

/**
 * Opens the app database through greenDAO; DaoMaster.OpenHelper creates the tables of every DAO
 * when the database is new.
 */
public class DbOpenHelper extends DaoMaster.OpenHelper {

    public DbOpenHelper(Context context, String name) {
        super(context, name);
    }
}
