/*
 * Builds and checks locations for the local database. getDBPath adds a fixed folder to the
 * external storage root from getSDPath. judgeSDDBPath creates that folder plus a per-user
 * subfolder named by GreenDaoContext.currentUserId. judgePackageDBPath instead looks for the named
 * database file in the app's private databases directory.
 */
package com.jalvovex.utils;

import android.os.Environment;
import android.text.TextUtils;

import com.jalvovex.utils.db.GreenDaoContext;

import java.io.File;

public class CommonUtils {

	/**
	 * 获取DB路径
	 */
	public static String getDBPath() {
		String path = getSDPath();

		if (TextUtils.isEmpty(path)) {
			return "";
		}

		// For example, a root of /storage/emulated/0 gives /storage/emulated/0/smartbox/sqlite.
		path = path + File.separator + "smartbox" + File.separator + "sqlite";

		return path;
	}

	/**
	 * 获取SD卡存储目录
	 */
	public static String getSDPath() {
		String dir = "";

		String state = Environment.getExternalStorageState();
		// Unless storage is mounted, dir stays "", and getDBPath returns "" too.
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			dir = Environment.getExternalStorageDirectory().toString();
		}

		return dir;
	}


	public static boolean judgePackageDBPath() {
		String dbPath = "/data/data/" + AppUtils.getPkgName() + "/databases/"
				+ ContactValues.DB.DB_NNAME;
		File dbFile = new File(dbPath);
		if (dbFile.exists()) {
			return true;
		}
		return false;
	}

	/**
	 * 判断用户当前ID的SD卡DB路径
	 */

	public static boolean judgeSDDBPath() {
		String path = CommonUtils.getDBPath();

		if (TextUtils.isEmpty(path)) {
			return false;
		}

		File file = new File(path);

		if (!file.exists()) {
			// The results of mkdirs are not checked, so true only reflects that a storage path was
			// available.
			file.mkdirs();
		}

		StringBuffer sb = new StringBuffer();
		sb.append(file.getPath()).append(File.separator).append(GreenDaoContext.currentUserId);

		File dbfile = new File(sb.toString());

		if (!dbfile.exists()) {
			dbfile.mkdirs();
		}

		return true;
	}
}
