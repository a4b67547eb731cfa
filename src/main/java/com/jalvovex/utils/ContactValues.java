/*
 * Holds constants shared across the app, grouped into nested classes for the database file name
 * and for intent extras.
 */
package com.jalvovex.utils;

/**
 * 存放接口中传值的key
 *
 *
 */
public final class ContactValues {

	/**
	 * 数据库相关配置
	 */
	public final static class DB {
		public static final String DB_NNAME = "pelmetec.db";// 本地数据库名称
	}

	
	/**
	 * Intent中取值传递
	 */
	public final static class Extra {
 
		public static final long EXTRA_LOCATION_INTERVAL = 60;//定位的时间间隔(单位s)

		/**
		 * Unlike the other fields, this one is not final and can be reassigned at runtime.
		 */
		public static String IS_READ_PRIVACY = "IS_READ_PRIVACY";
		public static final String EXTRA_TO_SOUND_PLAY_ACTION = "extra_to_sound_play_action";
		public static final String EXTRA_TO_SOUND_PLAY_RES = "extra_to_sound_play_res";

	}
}
