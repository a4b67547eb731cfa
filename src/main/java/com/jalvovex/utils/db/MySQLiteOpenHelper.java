/*
 * Open helper that upgrades the schema by migrating data rather than only dropping it. onUpgrade
 * gives MigrationHelper callbacks that drop and recreate every greenDAO table, and lists the DAO
 * classes whose rows are carried across.
 */
package com.jalvovex.utils.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.github.yuweiguocn.library.greendao.MigrationHelper;
import com.jalvovex.dao.DaoMaster;
import com.jalvovex.dao.LocalUserDao;
import com.jalvovex.dao.LocalUserNewDao;
import com.jalvovex.dao.PlotLastDateDao;

import org.greenrobot.greendao.database.Database;

/**
 * @描述 数据库升级封装
 */
public class MySQLiteOpenHelper extends DaoMaster.OpenHelper {

    public MySQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    /**
     * Only the three listed DAOs keep their rows across a version change; tables of any other DAO
     * come back empty after the drop and recreate.
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        //操作数据库的升级工作
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, LocalUserDao.class,LocalUserNewDao.class, PlotLastDateDao.class);
    }
}
