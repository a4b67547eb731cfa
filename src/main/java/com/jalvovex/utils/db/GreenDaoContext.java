/*
 * Wraps an Android Context so that database files resolve under the directory from
 * CommonUtils.getDBPath(), inside a subfolder named by the static currentUserId, instead of the
 * default database folder. getDatabasePath creates the folders and an empty file on demand. Both
 * openOrCreateDatabase overrides open whatever path it returns, so a helper built on this context
 * uses the custom file.
 */
package com.jalvovex.utils.db;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.ft.sdk.garble.utils.TrackLog;
import com.jalvovex.utils.AppUtils;
import com.jalvovex.utils.CommonUtils;

import java.io.File;
import java.io.IOException;

/**
 * @描述 指定数据库存放路径的Context
 */
public class GreenDaoContext extends ContextWrapper {

    /**
     * Shared by every instance and read on each getDatabasePath call, so a change only affects
     * databases opened afterwards.
     */
    public static String currentUserId = "linqu";

    public GreenDaoContext(Context base) {
        super(base);
    }



    /**
     * 获得数据库路径，如果不存在，则创建文件
     *
     * @param dbName 数据库名称
     */
    @Override
    public File getDatabasePath(String dbName) {
        //获得数据库保存地址
        String dbDir = CommonUtils.getDBPath();
        TrackLog.d("GreenDaoContext", "数据库地址：" + dbDir);
        // When no base directory is available, this falls back to the platform default path.
        if (TextUtils.isEmpty(dbDir)) {
            TrackLog.e("SD卡管理：", "SD卡不存在，请加载SD卡");
            // A database opened through this fallback lives in the app-private folder, which is a
            // separate file from the one under dbDir.
            return super.getDatabasePath(dbName);
        }
        File file = new File(dbDir);
        // 判断文件夹是否存在
        if (!file.exists()) {
            file.mkdirs();
        }

        //获得数据库文件夹地址
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer
                .append(file.getPath())
                .append(File.separator)
                .append(currentUserId);

        String pathFolder = stringBuffer.toString();

        //获得数据库地址
        stringBuffer
                .append(File.separator);
        // Packages ending in "smartbox" use the plain name. All others prefix "dev_", giving for
        // example "/x/db/linqu/dev_pelmetec.db", so the two builds use different files.
        if (AppUtils.getPkgName().endsWith("smartbox")) {
            stringBuffer.append(dbName);
        } else {
            stringBuffer.append("dev_");
            stringBuffer.append(dbName);
        }
        String dbPath = stringBuffer.toString();

        //存储文件夹
        File pathFile = new File(pathFolder);
        if (!pathFile.exists()) {
            pathFile.mkdirs();
        }

        //数据库文件
        File dbFile = new File(dbPath);

        boolean isFileCreateSuccess = false;
        // createNewFile leaves a zero-length file, which SQLite opens as a new empty database; if
        // creation returns false or throws, the default path is used instead.
        if (!dbFile.exists()) {
            try {
                isFileCreateSuccess = dbFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else
            isFileCreateSuccess = true;
        if (isFileCreateSuccess)
            //新建数据库成功
            return dbFile;
        else
            return super.getDatabasePath(dbName);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode,
                                               SQLiteDatabase.CursorFactory factory) {
        // Opening by the File from getDatabasePath, not by name, is what puts helper databases in
        // the custom folder.
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), factory);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode,
                                               SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), factory);
    }
}
