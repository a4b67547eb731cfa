/*
 * Process-wide holder of a single greenDAO DaoSession. getInstance lazily creates the one object,
 * and initGreenDao must run before getDaoSession returns a non-null session.
 */
package com.jalvovex.utils.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.jalvovex.dao.DaoMaster;
import com.jalvovex.dao.DaoSession;

/**
 * @描述 Greendao统一管理类
 */
public class GreendaoUtils {

    public static GreendaoUtils instance;
    /**
     * DaoSession
     */
    public DaoSession daoSession;

    /**
     * 单例模式
     */
    public static GreendaoUtils getInstance() {
        if (instance == null) {
            synchronized (GreendaoUtils.class) {
                // The second null check inside the lock keeps two threads that both passed the
                // first check from each creating an instance.
                if (instance == null) {
                    instance = new GreendaoUtils();
                }
            }
        }
        return instance;
    }


    /**
     * 初始化数据库
     *
     * @param context 上下文
     */
    public void initGreenDao(Context context) {

        // Opening through GreenDaoContext places the file in the per-user directory;
        // getWritableDatabase creates or upgrades it at once.
        MySQLiteOpenHelper helper = new MySQLiteOpenHelper(new GreenDaoContext(context), "pelmetec.db", null);
        SQLiteDatabase sqLiteDatabase = helper.getWritableDatabase();
        //获取DaoSession
        DaoMaster daoMaster = new DaoMaster(sqLiteDatabase);
        daoSession = daoMaster.newSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

}
