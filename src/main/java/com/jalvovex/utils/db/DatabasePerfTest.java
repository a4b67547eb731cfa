/*
 * Logs diagnostic figures about the local user tables: the row count obtained through the DAO
 * singleton, the index names SQLite lists for two tables in the "kuaidi-db" database, and average
 * timings of repeated lookups. runTest calls these three in that order and returns nothing. The
 * count and index checks catch their own exceptions and log them, while benchmarkQuery lets
 * exceptions propagate to the caller of runTest.
 */
package com.jalvovex.utils.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.jalvovex.bean.LocalUserNewV2;
import com.jalvovex.dao.DBLocalUserNewV2Contorller;

import java.util.List;

/**
 * 数据库性能测试工具类
 * 用于验证索引和查询性能
 * 使用方式: DatabasePerfTest.runTest(context, userId)
 */
public class DatabasePerfTest {

    private static final String TAG = "DB_PERF_TEST";

    /**
     * 检查索引是否存在
     */
    public static void checkIndexes(Context context) {
        try {
            // openOrCreateDatabase creates an empty database of this name if none exists; in that
            // case no indexes are found and the warning branch is logged.
            SQLiteDatabase db = context.openOrCreateDatabase("kuaidi-db", Context.MODE_PRIVATE, null);
            Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type='index' AND tbl_name IN ('LOCAL_USER_NEW_V2', 'LOCAL_USER_NEW_V3')", null);

            StringBuilder indexes = new StringBuilder();
            while (cursor.moveToNext()) {
                // Each name gets a trailing comma and space, so the logged list always ends with
                // ", ".
                indexes.append(cursor.getString(0)).append(", ");
            }
            cursor.close();
            db.close();

            if (indexes.length() > 0) {
                Log.i(TAG, "已存在的索引: " + indexes);
            } else {
                Log.w(TAG, "警告: 未找到自定义索引，查询可能较慢");
            }
        } catch (Exception e) {
            Log.e(TAG, "检查索引失败: " + e.getMessage());
        }
    }

    /**
     * 统计 LOCAL_USER_NEW_V2 表记录数
     */
    public static void logLocalUserCount() {
        try {
            // The whole table is loaded only to count it; a null list is logged as 0.
            List<?> list = DBLocalUserNewV2Contorller.getInstance().queryAll();
            int count = list != null ? list.size() : 0;
            Log.i(TAG, "LOCAL_USER_NEW_V2 表记录数: " + count);
        } catch (Exception e) {
            Log.e(TAG, "统计记录数失败: " + e.getMessage());
        }
    }

    /**
     * 性能基准测试
     */
    public static void benchmarkQuery(Long userId, int iterations) {
        String[] queryTypes = {"%1234", "%5678", "%0000", "138%4567%"};

        for (int i = 0; i < queryTypes.length; i++) {
            String query = queryTypes[i];
            long totalTime = 0;
            int resultCount = 0;

            // Only the time spent inside queryLocalUser is measured, in whole wall-clock
            // milliseconds, and resultCount keeps the size from the last iteration only.
            for (int j = 0; j < iterations; j++) {
                long start = System.currentTimeMillis();
                List<LocalUserNewV2> results = DBLocalUserNewV2Contorller.getInstance().queryLocalUser(query, userId);
                totalTime += System.currentTimeMillis() - start;
                resultCount = results != null ? results.size() : 0;
            }

            // This is integer division, so 23 ms over 5 iterations logs 4 ms. iterations must be
            // at least 1, because 0 makes this division throw ArithmeticException.
            long avgTime = totalTime / iterations;
            Log.i(TAG, String.format("查询 '%s': 平均耗时=%dms, 结果数=%d (共%d次)",
                query, avgTime, resultCount, iterations));
        }
    }

    /**
     * 完整性能测试
     */
    public static void runTest(Context context, Long userId) {
        Log.i(TAG, "========== 数据库性能测试开始 ==========");

        // 1. 记录数检查
        logLocalUserCount();

        // 2. 索引检查
        checkIndexes(context);

        // 3. 性能基准测试
        benchmarkQuery(userId, 5);

        Log.i(TAG, "========== 数据库性能测试结束 ==========");
    }
}
