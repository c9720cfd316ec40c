/*
 * Stand-in for the bundled ad SDK (no ad service is rebuilt): opens the SDK's database; its schema is the ad service's and is not rebuilt, so it lives in memory and starts empty.
 */
package com.zalsara.electricscreen.jmad.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class AdDatabaseHelper extends SQLiteOpenHelper {
    final DatabaseManager manager;

    AdDatabaseHelper(DatabaseManager manager, Context context) {
        super(context, null, null, 1);
        this.manager = manager;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
