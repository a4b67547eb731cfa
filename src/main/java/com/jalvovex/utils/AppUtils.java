/*
 * Static helpers around Android's package manager and input method service. Version lookups either
 * take a Context or go through the application singleton from MyApplication.getInstance().
 * Failures are turned into defaults: "" for the Context-based string versions, -1 for the int
 * codes and null for getVersionName. The install check and launchApp build on
 * getVersionCode(String), so launchApp starts an app only if its package info can be resolved.
 */
package com.jalvovex.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.jalvovex.MyApplication;


public class AppUtils {


	public static String getAppVersionName(Context context) {

		try {
			String version = null;
			// The manifest's versionName may be null, so the null and length checks, together with
			// catching every Exception, make the method return "" instead of null.
			version = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
			if (version != null) {
				if (version.length() > 0) {
					return version;
				}
			}
		} catch (Exception e) {
		}

		return "";
	}

	public static String getAppVersionCode(Context context) {

		try {
			String version = null;
			// Prepending "" turns the int versionCode into text, and any lookup failure falls
			// through to the final return "".
			version = "" + context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
			if (version != null) {
				if (version.length() > 0) {
					return version;
				}
			}
		} catch (Exception e) {
		}

		return "";
	}
	public static boolean isHasPermission(Context context,String permission) {
		PackageManager pm = context.getPackageManager();
		// The permission is checked against this app's own package, so the result says what the
		// caller was granted, not what another app holds.
		boolean b = pm.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
		return b;
	}

	/**
	 * 通过包管理器判断目标应用是否已安装
	 * @param appPkgName
	 */
	public static boolean isInstallByread(String appPkgName) {
		// Counts a package as installed only if the package manager can resolve it;
		// getVersionCode gives -1 otherwise.
		return getVersionCode(appPkgName) != -1;
	}

	/**
	 * 启动App
	 * 
	 * @param packageName
	 */
	public static void launchApp(Context context, String packageName) {
		// Does nothing when that install check fails, so no launch intent is requested.
		if (isInstallByread(packageName)) {
			// The launch intent is looked up by package name only after the install check passes.
			context.startActivity(context.getPackageManager()
					.getLaunchIntentForPackage(packageName));
		} 
	}
	
	/***
	 * 获取当前包名
	 */
	public static String getPkgName() {
		// Reads the name from the application singleton, so no Context is needed, but
		// MyApplication must already be set up.
		String packageName = MyApplication.getInstance().getPackageName();
		return packageName;
	}
	
	/***
	 * 获取当前包名
	 */
	public static String getPkgName(Context ctx) {
		// ctx is ignored, and the result is the same as getPkgName().
		return getPkgName();
	}

	/****
	 * 获取指定包的versionCode
	 */
	public static int getVersionCode(String pkg) {
		// -1 is kept when the package is not found, and isInstallByread depends on this value.
		int versionCode = -1;
		try {
			PackageInfo pi = null;
			pi = MyApplication.getInstance().getPackageManager().getPackageInfo(pkg, 0);
			versionCode = pi.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return versionCode;
	}

	/****
	 * 获取当前appVersionCode
	 */
	public static int getVersionCode() {
		int versionCode = -1;
		try {
			PackageInfo pi = null;
			pi = MyApplication.getInstance().getPackageManager()
					.getPackageInfo(MyApplication.getInstance().getPackageName(), 0);
			versionCode = pi.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return versionCode;
	}

	/****
	 * 获取指定包的versionName
	 */
	public static String getVersionName(String pkg) {
		// Stays null when the package is not found, unlike getAppVersionName, which yields "".
		String versionName = null;
		try {
			PackageInfo pi = null;
			pi = MyApplication.getInstance().getPackageManager().getPackageInfo(pkg, 0);
			versionName = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return versionName;
	}

	/****
	 * 隐藏软键盘（view 所在窗口）
	 */
	public static void hideKeyboard(View view, Context context) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null && view != null) {
			// The token comes from the view's window, and both null checks turn the call into a
			// no-op when either the service or the view is missing.
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
}
