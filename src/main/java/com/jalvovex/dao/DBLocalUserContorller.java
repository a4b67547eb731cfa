/*
 * Wraps the greenDAO table of LocalUser rows in a lazily created, process-wide singleton that
 * saves rows, clears the table and looks rows up by phone. The constructor takes the DAO from the
 * GreendaoUtils session and wraps it in a GreendaoManager. If that setup throws, manager stays
 * null, and each method then returns false or null instead of failing.
 */
package com.jalvovex.dao;

import android.content.Context;

import com.jalvovex.MyApplication;
import com.jalvovex.bean.LocalUser;
import com.jalvovex.utils.db.GreendaoManager;
import com.jalvovex.utils.db.GreendaoUtils;

import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

/**
 * 备选联系机主
 */
public class DBLocalUserContorller {
    /**
     * volatile so that the double-checked lock in getInstance never hands another thread a partly
     * built object.
     */
    public static volatile DBLocalUserContorller instance;
    public LocalUserDao dao;
    public GreendaoManager<LocalUser, LocalUserDao> manager;

    public static DBLocalUserContorller getInstance() {
        if (instance == null) {
            synchronized (DBLocalUserContorller.class) {
                // The second check inside the lock stops two threads that both saw null from
                // building two instances.
                if (instance == null) {
                    instance = new DBLocalUserContorller(MyApplication.getInstance());
                }
            }
        }
        return instance;
    }

    public DBLocalUserContorller(Context ctx) {
        try {
            GreendaoUtils app = GreendaoUtils.getInstance();
            dao = app.getDaoSession().getLocalUserDao();
            manager = new GreendaoManager<>(dao);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加或更新联系机主数据
     * */
    public boolean addOrUpdateLocalUser(LocalUser order) {
        try {
            if (manager == null) {
                return false;
            }
            manager.insertOrReplace(order);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 清空
     * */
    public boolean clearAllLocalPhone(){
        if (manager == null){
            return false;
        }
        try {
            manager.deleteAll();
            return true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 查找联系机主
     * @param phone
     */
    public LocalUser queryOrderByCode(String phone) {
        try {
            if (manager != null) {
                // Exact match on Phone. When several rows share the value, only the first row in
                // the order the manager returns is used. The result is null when no row matches,
                // when manager is missing, or when any exception occurs.
                WhereCondition wc = LocalUserDao.Properties.Phone.eq(phone);
                List<LocalUser> list = manager.searchEveryWhere(wc);
                if (list.size() > 0) {
                    return list.get(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
