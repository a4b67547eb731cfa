/*
 * Same singleton controller pattern, here over the LocalUserNewV2 table, with an exact lookup on
 * UserMobile next to the pattern lookup on RePhone. getInstance builds one instance, and its
 * constructor wraps the session's LocalUserNewV2Dao in a GreendaoManager. When that setup throws,
 * manager is left null and each method short-circuits to false or null. Every operation catches
 * and prints its own exception, so no error reaches the caller. Unlike the LocalUserNew
 * controller, both list lookups here return null rather than an empty list when nothing could be
 * queried.
 */
package com.jalvovex.dao;

import android.content.Context;

import com.jalvovex.MyApplication;
import com.jalvovex.bean.LocalUserNewV2;
import com.jalvovex.utils.db.GreendaoManager;
import com.jalvovex.utils.db.GreendaoUtils;

import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

public class DBLocalUserNewV2Contorller {
    public static volatile DBLocalUserNewV2Contorller instance;
    public LocalUserNewV2Dao dao;
    public GreendaoManager<LocalUserNewV2, LocalUserNewV2Dao> manager;

    public static DBLocalUserNewV2Contorller getInstance() {
        if (instance == null) {
            synchronized (DBLocalUserNewV2Contorller.class) {
                if (instance == null) {
                    // Built from the application instance on the first call only; later calls
                    // reuse it.
                    instance = new DBLocalUserNewV2Contorller(MyApplication.getInstance());
                }
            }
        }
        return instance;
    }

    public DBLocalUserNewV2Contorller(Context ctx) {
        try {
            GreendaoUtils app = GreendaoUtils.getInstance();
            dao = app.getDaoSession().getLocalUserNewV2Dao();
            manager = new GreendaoManager<>(dao);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加或更新联系机主数据
     */
    public boolean addOrUpdateLocalUser(LocalUserNewV2 lun) {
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
            // True only means that manager.deleteByPlotId did not throw; it says nothing about how
            // many rows were removed.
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
    public List<LocalUserNewV2> queryAll() {
        if (manager == null) {
            return null;
        }
        try {
            return manager.queryAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 查找完整联系机主
     */
    public List<LocalUserNewV2> queryFullPhoneLocalUser(String phone, Long residentialId) {
        // Stays null when manager is missing or the search throws, so callers must check for null
        // as well as for an empty list.
        List<LocalUserNewV2> list = null;
        try {
            if (manager != null) {
                // eq compares the whole UserMobile value, so "123" matches only a stored "123",
                // unlike the pattern query in queryLocalUser.
                WhereCondition wc = LocalUserNewV2Dao.Properties.UserMobile.eq(phone);
                // With a null residentialId the search spans every area; otherwise the area
                // condition is passed alongside the phone condition.
                if (residentialId != null) {
                    WhereCondition wc1 = LocalUserNewV2Dao.Properties.ResidentialId.eq(residentialId);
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
     * 模糊查找联系机主
     */
    public List<LocalUserNewV2> queryLocalUser(String phone, Long residentialId) {
        List<LocalUserNewV2> list = null;
        try {
            if (manager != null) {
                // like uses phone verbatim as a SQL LIKE pattern, so without % or _ in it the
                // query behaves as an exact match on RePhone.
                WhereCondition wc = LocalUserNewV2Dao.Properties.RePhone.like(phone);
                if (residentialId != null) {
                    WhereCondition wc1 = LocalUserNewV2Dao.Properties.ResidentialId.eq(residentialId);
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
                WhereCondition wc = LocalUserNewV2Dao.Properties.UserMobile.eq(phone);
                List<LocalUserNewV2> list = manager.searchEveryWhere(wc);
                // Existence test only: one match or many both give true.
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
    public boolean saveDataBatch(List<LocalUserNewV2> addressBookList) {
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
