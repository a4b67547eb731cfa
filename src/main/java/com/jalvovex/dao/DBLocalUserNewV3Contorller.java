/*
 * Singleton controller over the LocalUserNewV3 table. Besides the same save, clear and lookup
 * calls as the V2 controller, it can pick the most-used stored address for a mobile number. Setup
 * follows the shared pattern: getInstance lazily builds one instance, and the constructor wraps
 * the session's LocalUserNewV3Dao in a GreendaoManager. A failed setup leaves manager null, so
 * calls return false, null or an empty string. queryMaxTimesAddress uses the same UserMobile
 * filter and optional area filter as queryFullPhoneLocalUser, then ranks the matches by their
 * times count.
 */
package com.jalvovex.dao;

import android.content.Context;

import com.jalvovex.MyApplication;
import com.jalvovex.bean.LocalUserNewV3;
import com.jalvovex.utils.db.GreendaoManager;
import com.jalvovex.utils.db.GreendaoUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

public class DBLocalUserNewV3Contorller {
    public static volatile DBLocalUserNewV3Contorller instance;
    public LocalUserNewV3Dao dao;
    public GreendaoManager<LocalUserNewV3, LocalUserNewV3Dao> manager;

    public static DBLocalUserNewV3Contorller getInstance() {
        if (instance == null) {
            synchronized (DBLocalUserNewV3Contorller.class) {
                if (instance == null) {
                    instance = new DBLocalUserNewV3Contorller(MyApplication.getInstance());
                }
            }
        }
        return instance;
    }

    public DBLocalUserNewV3Contorller(Context ctx) {
        try {
            GreendaoUtils app = GreendaoUtils.getInstance();
            dao = app.getDaoSession().getLocalUserNewV3Dao();
            manager = new GreendaoManager<>(dao);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加或更新联系机主数据
     */
    public boolean addOrUpdateLocalUser(LocalUserNewV3 lun) {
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
    public List<LocalUserNewV3> queryAll() {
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
    public List<LocalUserNewV3> queryFullPhoneLocalUser(String phone, Long residentialId) {
        // Stays null if manager is missing or the search throws. A successful search returns the
        // manager's list, which may be empty.
        List<LocalUserNewV3> list = null;
        try {
            if (manager != null) {
                WhereCondition wc = LocalUserNewV3Dao.Properties.UserMobile.eq(phone);
                if (residentialId != null) {
                    WhereCondition wc1 = LocalUserNewV3Dao.Properties.ResidentialId.eq(residentialId);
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
    public List<LocalUserNewV3> queryLocalUser(String phone, Long residentialId) {
        List<LocalUserNewV3> list;
        try {
            if (manager != null) {
                // Unlike V2, the pattern is matched against UserMobile, not RePhone. greenDAO's
                // like uses phone verbatim as the pattern, so the caller supplies any % wildcards;
                // for example, "138%" finds numbers starting with 138.
                WhereCondition wc = LocalUserNewV3Dao.Properties.UserMobile.like(phone);
                if (residentialId != null) {
                    WhereCondition wc1 = LocalUserNewV3Dao.Properties.ResidentialId.eq(residentialId);
                    list = manager.searchEveryWhere(wc, wc1);
                } else {
                    list = manager.searchEveryWhere(wc);
                }
                // The return sits inside the try, so a null manager and a thrown exception both
                // fall through to null.
                return list;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 查找联系机主（根据真实手机号查询是否存在联系数据）
     */
    public boolean queryLocalUserByRealPhone(String phone) {
        try {
            if (manager != null) {
                WhereCondition wc = LocalUserNewV3Dao.Properties.UserMobile.eq(phone);
                List<LocalUserNewV3> list = manager.searchEveryWhere(wc);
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

    public boolean saveDataBatch(List<LocalUserNewV3> addressBookList){
        try {
            if (manager!=null) {
                // True only when the manager exists and the batch call returns normally. The list
                // is passed on unchecked, so an empty or null list is left to batchInsertObjects.
                manager.batchInsertObjects(addressBookList);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 查询使用次数最多的联系机主地址（次数须大于1）
     */

    public String queryMaxTimesAddress(String phone, Long residentialId) {
        // Remains null unless at least one row matches; a null lun makes the method return an
        // empty string.
        LocalUserNewV3 lun=null;
        try {
            List<LocalUserNewV3> list;
            if (manager != null) {
                WhereCondition wc = LocalUserNewV3Dao.Properties.UserMobile.eq(phone);
                if (residentialId != null) {
                    WhereCondition wc1 = LocalUserNewV3Dao.Properties.ResidentialId.eq(residentialId);
                    list = manager.searchEveryWhere(wc, wc1);
                } else {
                    list = manager.searchEveryWhere(wc);
                }
                if (list != null && !list.isEmpty()) {
                    // Sorting a copy leaves the list returned by the manager untouched.
                    ArrayList<LocalUserNewV3> l = new ArrayList<>(list);
                    // Sorts in descending order of times: rows with times 2, 5 and 3 become 5, 3,
                    // 2. List.sort is stable, so on a tie the row that came first from the query
                    // stays first.
                    l.sort((o1, o2) -> Integer.compare(o2.getTimes(), o1.getTimes()));
                    // subList(0, 1) followed by get(0) simply takes the top-ranked row, the one
                    // with the largest times.
                    List<LocalUserNewV3> lunList = l.subList(0, 1);
                    lun = lunList.get(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The address is returned only when the top count is above 1. A top count of 5 gives that
        // row's address. A top count of 1, no match, or an exception gives "".
        return lun != null && lun.getTimes() > 1 ? lun.getUserAddress() : "";
    }

}
