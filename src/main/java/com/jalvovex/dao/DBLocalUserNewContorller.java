/*
 * Singleton access layer over the LocalUserNew table. It offers per-residential-area deletes, a
 * pattern lookup on the phone, a yes/no check on the real mobile number and batch saves.
 * getInstance lazily builds one instance, and its constructor wraps the session's DAO in a
 * GreendaoManager. A failed setup leaves manager null, so every call falls back to false, null or
 * an empty list. Each method catches and prints its own exceptions, so callers only ever see the
 * boolean or empty result.
 */
package com.jalvovex.dao;

import android.content.Context;

import com.jalvovex.MyApplication;
import com.jalvovex.bean.LocalUserNew;
import com.jalvovex.utils.db.GreendaoManager;
import com.jalvovex.utils.db.GreendaoUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

public class DBLocalUserNewContorller {
    public static volatile DBLocalUserNewContorller instance;
    public LocalUserNewDao dao;
    public GreendaoManager<LocalUserNew, LocalUserNewDao> manager;

    public static DBLocalUserNewContorller getInstance() {
        if (instance == null) {
            synchronized (DBLocalUserNewContorller.class) {
                // Double-checked locking on the class. The volatile field makes sure other threads
                // see the instance fully built.
                if (instance == null) {
                    instance = new DBLocalUserNewContorller(MyApplication.getInstance());
                }
            }
        }
        return instance;
    }

    public DBLocalUserNewContorller(Context ctx) {
        try {
            GreendaoUtils app = GreendaoUtils.getInstance();
            dao = app.getDaoSession().getLocalUserNewDao();
            manager = new GreendaoManager<>(dao);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加或更新联系机主数据
     */
    public boolean addOrUpdateLocalUser(LocalUserNew lun) {
        try {
            if (manager == null) {
                return false;
            }
            manager.insertOrReplace(lun);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 清空所有的数据
     * */
    public boolean clearAll(){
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
     * 删除小区所有的数据
     */
    public boolean clearPlotAll(Long residentialId) {
        if (manager == null) {
            return false;
        }
        try {
            // Deletion by residential area is delegated to manager.deleteByPlotId with the id
            // unchanged. A true result means only that no exception was thrown, not that any rows
            // existed.
            manager.deleteByPlotId(residentialId);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 查询所有的本地联系机主
     */
    public List<LocalUserNew> queryAll() {
        if (manager == null) {
            return null;
        }
        try {
            // Returns null, not an empty list, when manager is missing or the query throws.
            return manager.queryAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 查找联系机主
     */
    public List<LocalUserNew> queryLocalUser(String phone, Long residentialId) {
        // Starts as an empty list, so a missing manager or a failed query yields an empty result
        // rather than null.
        List<LocalUserNew> list = new ArrayList<>();
        try {
            if (manager != null) {
                // greenDAO's like uses the string unchanged as a SQL LIKE pattern, so the caller
                // must put % wildcards into phone itself. For example, "%1234" matches any RePhone
                // ending in 1234.
                WhereCondition wc = LocalUserNewDao.Properties.RePhone.like(phone);
                // A null residentialId searches every area; otherwise both conditions are handed
                // to searchEveryWhere.
                if (residentialId != null) {
                    WhereCondition wc1 = LocalUserNewDao.Properties.ResidentialId.eq(residentialId);
                    list = manager.searchEveryWhere(wc, wc1);
                } else {
                    list = manager.searchEveryWhere(wc);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 查找联系机主（根据真实手机号查询是否存在联系数据）
     */
    public boolean queryLocalUserByRealPhone(String phone) {
        try {
            if (manager != null) {
                WhereCondition wc = LocalUserNewDao.Properties.UserMobile.eq(phone);
                List<LocalUserNew> list = manager.searchEveryWhere(wc);
                if (list != null && list.size() > 0) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * 批量添加或修改
     */
    public boolean saveDataBatch(List<LocalUserNew> addressBookList) {
        try {
            if (manager!=null) {
                manager.batchInsertObjects(addressBookList);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
