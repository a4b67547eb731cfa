/*
 * Keeps one skipped version code in Hawk. isSkipped compares against it and reads 0 when nothing
 * is stored; skip overwrites the code and clear removes it.
 */
package com.jalvovex.utils;

import com.orhanobut.hawk.Hawk;

/**
 * "跳过此版本"标记读写，被跳过的版本号持久化到 Hawk。
 */
public final class VersionSkipHelper {

    public static boolean isSkipped(int version) {
        Integer skipped = Hawk.get("key_skipped_version_code", 0);
        return skipped != null && skipped == version;
    }

    public static void skip(int version) {
        Hawk.put("key_skipped_version_code", version);
    }

    public static void clear() {
        Hawk.delete("key_skipped_version_code");
    }
}
