/*
 * Wraps one greenDAO AbstractDao with Long keys and forwards inserts, updates, deletes and queries
 * to it. Query methods start from dao.queryBuilder(), add AND or OR conditions, a descending
 * order, an offset and a limit, and return lazy lists. The last three methods run raw DELETE
 * statements on the DAO's table and print any exception instead of throwing it.
 */
package com.jalvovex.utils.db;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Greendao统一管理类
 */
public class GreendaoManager<T, D extends AbstractDao<T, Long>> {
    public final D dao;

    public GreendaoManager(D dao) {
        this.dao = dao;
    }

    public void correct(T o) {
        dao.update(o);
    }

    // 条件查询
    public List<T> searchEveryWhere(WhereCondition cond, WhereCondition... condMore) {

        // where joins cond and every condMore with AND; listLazy loads entities from an open
        // cursor as they are read, so the list should be closed when done.
        return dao.queryBuilder().where(cond, condMore)
                .listLazy();
    }

    // 条件查询（或）
    public List<T> searchEveryWhereOr(WhereCondition cond, WhereCondition cond1, WhereCondition... condMore) {

        // whereOr needs at least two conditions, hence cond1; all of them are joined with OR.
        return dao.queryBuilder().whereOr(cond, cond1, condMore)
                .listLazy();
    }

    // 条件查询并倒序排序
    public List<T> searchEveryWhereWithSort(Property property, WhereCondition cond, WhereCondition... condMore) {

        return dao.queryBuilder().orderDesc(property).where(cond, condMore)
                .listLazy();
    }

    // 条件查询、倒序排序并限制条数
    public List<T> searchEveryWhereWithSortLimit(Property property, int limit, WhereCondition cond, WhereCondition... condMore) {

        // Example: limit 10 returns at most the 10 matching rows with the largest property values.
        return dao.queryBuilder().orderDesc(property).where(cond, condMore)
                .limit(limit)
                .listLazy();
    }

    // 条件分页查询
    public List<T> searchEveryWhereWithSortPage(int pageNo, int pageSize, Property property, WhereCondition cond, WhereCondition... condMore) {

        // Pages start at 0: pageNo 2 and pageSize 20 skip 40 rows and return rows 41 to 60 of the
        // descending order. A null cond turns off filtering, and condMore is then ignored.
        if (cond != null)
            return dao.queryBuilder().orderDesc(property).where(cond, condMore)
                    .offset(pageNo * pageSize)
                    .limit(pageSize)
                    .listLazy();
        else
            return dao.queryBuilder().orderDesc(property)
                    .offset(pageNo * pageSize)
                    .limit(pageSize)
                    .listLazy();
    }

    // 条件分页查询，为空的条件忽略
    public List<T> searchWhereWithSortPage(int pageNo, int pageSize, Property property, WhereCondition cond, WhereCondition cond1, WhereCondition cond2) {

        // Each where call adds an AND clause, so null conditions are just left out; with all three
        // null, every row is paged.
        QueryBuilder queryBuilder = dao.queryBuilder();
        if (cond != null)
            queryBuilder.where(cond);
        if (cond1 != null)
            queryBuilder.where(cond1);
        if (cond2 != null)
            queryBuilder.where(cond2);
        return queryBuilder
                .orderDesc(property)
                .offset(pageNo * pageSize)
                .limit(pageSize)
                .listLazy();

    }

    public void update(T t) {
        dao.update(t);
    }


    // 批量操作
    public void batchInsertObjects(Iterable<T> iterable) {
        dao.insertInTx(iterable);
    }

    // 批量操作
    public void batchUpdateObjects(Iterable<T> iterable) {
        dao.updateInTx(iterable);
    }

    // 删除单个数据
    public void delete(long id) {
        dao.deleteByKey(id);
    }


    // 批量删除数据
    public void deleteObjectWithObjects(Iterable<T> data) {
        dao.deleteInTx(data);
    }

    // 插入单个数据
    public long insertOrReplace(T object) {
        return dao.insertOrReplace(object);
    }

    // 查询所有数据
    public List<T> queryAll() {
        return dao.queryBuilder()
                .listLazy();
    }

    // 清除所有数据
    public void deleteAll() {
        dao.deleteAll();
    }

    //根据小区删除数据
    public void deleteByPlotId(Long plotId) {
        // Deletes rows whose RESIDENTIAL_ID equals plotId; because failures never propagate, a
        // caller cannot tell whether rows were removed.
        try {
            //获取到数据库对象
            Database database = dao.getDatabase();
            //调用方法 执行sql语句
            database.execSQL("delete from '" + dao.getTablename() + "' where RESIDENTIAL_ID =" + plotId);

        } catch (Exception e) {
            //抓取异常
            e.printStackTrace();
        }
    }

    //删除不在ids中的数据
    public void deleteByIds(String ids) {
        // ids goes verbatim into NOT IN(...), so it must be a comma-separated key list such as
        // 3,7,9; rows with any other _id are deleted.
        try {
            //获取到数据库对象
            Database database = dao.getDatabase();
            //调用方法 执行sql语句
            database.execSQL("delete from '" + dao.getTablename() + "' where _id not in(" + ids + ")");

        } catch (Exception e) {
            //抓取异常
            e.printStackTrace();
        }
    }

    //清除表中所有数据
    public void deleteAllPlotIdData() {
        try {
            //获取到数据库对象
            Database database = dao.getDatabase();
            //调用方法 执行sql语句
            database.execSQL("delete from '" + dao.getTablename() + "'");

        } catch (Exception e) {
            //抓取异常
            e.printStackTrace();
        }
    }


}
