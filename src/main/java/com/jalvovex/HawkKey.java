package com.jalvovex;

/**
 * Keys of the values kept in Hawk and in SmartPreferencesUtils.
 */
public class HawkKey {
    /** Off in every build: on, login, SMS and transfer send fixed test values. */
    public static final boolean debug = false;

    /** The stored LoginResult; present means logged in. */
    public static final String KEY_LOGIN = "key_login";
    /** Mobile of the logged-in courier: MQTT client id and topic suffix. */
    public static final String CURRENT_USER = "current_user";
    public static final String KEY_SCAN_OPTIMIZATION = "key_scan_optimization";
    public static final String KEY_VOICE_BROADCAST = "key_voice_broadcast";
    public static final String KEY_REDELIVER_REMIND_ENABLED = "key_redeliver_remind_enabled";
    public static final String KEY_REDELIVER_REMIND_THRESHOLD = "key_redeliver_remind_threshold";
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
}
