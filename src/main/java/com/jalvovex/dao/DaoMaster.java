/*
 * Sets up the greenDAO schema for the five entity tables at version 10. It creates and drops every
 * table, registers each DAO class, and hands out DaoSession objects over one database. OpenHelper
 * creates all tables when the database is first made. DevOpenHelper handles any version change by
 * dropping and recreating them, so stored rows do not survive an upgrade. The constructor's
 * registerDaoClass calls fill the daoConfigMap that DaoSession reads, so a DAO class must be
 * registered here before a session can serve it.
 */
package com.jalvovex.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ft.sdk.garble.utils.TrackLog;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 10): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helpers. Raising it makes the platform call onUpgrade on an existing
     * database, which in DevOpenHelper wipes every table.
     */
    public static final int SCHEMA_VERSION = 10;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        LocalUserDao.createTable(db, ifNotExists);
        LocalUserNewDao.createTable(db, ifNotExists);
        LocalUserNewV2Dao.createTable(db, ifNotExists);
        LocalUserNewV3Dao.createTable(db, ifNotExists);
        PlotLastDateDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        LocalUserDao.dropTable(db, ifExists);
        LocalUserNewDao.dropTable(db, ifExists);
        LocalUserNewV2Dao.dropTable(db, ifExists);
        LocalUserNewV3Dao.dropTable(db, ifExists);
        PlotLastDateDao.dropTable(db, ifExists);
    }
    
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            TrackLog.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists is false because onCreate runs only for a database that has no tables
            // yet.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            TrackLog.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists true lets each drop succeed even when a table was never created under the
            // old schema.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the raw platform database in greenDAO's Database interface, so both constructors
        // share one path.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(LocalUserDao.class);
        registerDaoClass(LocalUserNewDao.class);
        registerDaoClass(LocalUserNewV2Dao.class);
        registerDaoClass(LocalUserNewV3Dao.class);
        registerDaoClass(PlotLastDateDao.class);
    }
    
    public static DaoSession newDevSession(Context context, String name) {
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoSession newSession() {
        // Default sessions use the Session identity scope. Such a session caches loaded entities
        // by key and returns the same object on repeated loads.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
