/*
 * Singleton controller over the PlotLastDate table, which holds a last-update record keyed by
 * residential area. The constructor wraps the session's PlotLastDateDao in a GreendaoManager. If
 * that fails, manager stays null, and each method then returns false or null. Records are saved
 * with insertOrReplace and removed either all at once or by the id passed to manager.delete. They
 * are read back with an equality query on PlotId.
 */
package com.jalvovex.dao;

import android.content.Context;

import com.jalvovex.MyApplication;
import com.jalvovex.bean.PlotLastDate;
import com.jalvovex.utils.db.GreendaoManager;
import com.jalvovex.utils.db.GreendaoUtils;

import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

public class DBPlotLastDateContorller {
    public static volatile DBPlotLastDateContorller instance;
    public PlotLastDateDao dao;
    public GreendaoManager<PlotLastDate, PlotLastDateDao> manager;

    public static DBPlotLastDateContorller getInstance() {
        if (instance == null) {
            synchronized (DBPlotLastDateContorller.class) {
                if (instance == null) {
                    instance = new DBPlotLastDateContorller(MyApplication.getInstance());
                }
            }
        }
        return instance;
    }

    public DBPlotLastDateContorller(Context ctx) {
        try {
            GreendaoUtils app = GreendaoUtils.getInstance();
            dao = app.getDaoSession().getPlotLastDateDao();
            manager = new GreendaoManager<>(dao);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加或更新小区更新时间数据
     */
    public boolean addOrUpdateData(PlotLastDate plotLastDate) {
        try {
            if (manager == null) {
                return false;
            }
            manager.insertOrReplace(plotLastDate);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 清空历史数据
     */
    public boolean clearAll() {
        // Wipes the record of every area, not just one.
        if (manager == null) {
            return false;
        }
        try {
            manager.deleteAll();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 删除指定小区的更新时间（PlotId 即主键）
     */
    public boolean deleteByPlotId(Long residentialId) {
        if (manager == null) {
            return false;
        }
        try {
            // Unlike the clearPlotAll methods of the user controllers, this removes a single row
            // by passing the id as a key to manager.delete, rather than deleting by a where
            // condition.
            manager.delete(residentialId);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 查找指定小区的更新时间
     */
    public PlotLastDate queryPlotLastDate(Long residentialId) {
        // Null is returned when no row has this PlotId, when manager is missing, or when the query
        // throws, so null cannot tell a missing record from a failed query. Only the first match
        // is used.
        PlotLastDate plotLastDate = null;
        try {
            if (manager != null) {
                WhereCondition wc = PlotLastDateDao.Properties.PlotId.eq(residentialId);
                List<PlotLastDate> list = manager.searchEveryWhere(wc);
                if (list != null && list.size() > 0) {
                    plotLastDate = list.get(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return plotLastDate;
    }
}
