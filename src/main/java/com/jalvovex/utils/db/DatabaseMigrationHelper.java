/*
 * Moves one user's database files from a folder under the shared external storage root into the
 * app's own external files directory, or into the internal files directory when that is
 * unavailable, and does this once per install. migrateIfNeeded is the entry point. It checks a
 * version number in the "database_migration" preferences, runs migrateLegacyDatabases, and stores
 * the version only when that call returns true. migrateLegacyDatabases resolves both directories
 * and hands each top-level file to copyFile, which never overwrites an existing target.
 * resetMigrationFlag clears the preferences, so the next migrateIfNeeded call runs the whole
 * process again.
 */
package com.jalvovex.utils.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * 数据库迁移助手 - 处理从外部公共存储到 Scoped Storage 的数据迁移
 */
public class DatabaseMigrationHelper {

    private static final String TAG = "DBMigrationHelper";
    private static final String PREF_MIGRATION_COMPLETED = "scoped_storage_migration_completed";
    private static final String PREF_MIGRATION_VERSION = "migration_version";
    /**
     * Completion is judged only by comparing the stored version with this number, so raising it
     * makes every install migrate again even where the boolean flag is already set.
     */
    private static final int CURRENT_MIGRATION_VERSION = 1;

    /**
     * 检查并执行数据库迁移
     * @param context 应用上下文
     * @param userId 用户ID
     * @return true 表示迁移成功或已完成，false 表示迁移失败
     */
    public static boolean migrateIfNeeded(Context context, String userId) {
        if (context == null) {
            Log.e(TAG, "migrateIfNeeded: Context is null");
            return false;
        }

        // 检查是否已完成迁移
        if (isMigrationCompleted(context)) {
            Log.d(TAG, "Database migration already completed, skipping");
            return true;
        }

        Log.i(TAG, "Starting database migration for user: " + userId);

        try {
            // 执行迁移
            boolean success = migrateLegacyDatabases(context, userId);
            
            // A false result leaves the preferences untouched, so the next call tries again, yet
            // the caller still gets true; only an exception reaching the catch below makes this
            // method return false.
            if (success) {
                // 标记迁移完成
                markMigrationCompleted(context);
                Log.i(TAG, "Database migration completed successfully");
            } else {
                Log.w(TAG, "Database migration completed with warnings (no legacy DB found or migration skipped)");
            }
            
            return true;
        } catch (Exception e) {
            Log.e(TAG, "Database migration failed", e);
            return false;
        }
    }

    /**
     * 执行旧数据库到新存储的迁移
     */
    public static boolean migrateLegacyDatabases(Context context, String userId) {
        // 获取旧数据库目录（/storage/emulated/0/smartbox/sqlite/{userId}）
        File oldDbDir = getLegacyDatabaseDir(userId);
        
        // 旧目录不存在则无需迁移
        if (oldDbDir == null || !oldDbDir.exists()) {
            // A null directory is treated like a missing one, so there is nothing to move and the
            // migration counts as done. The directory is null when the external storage root is
            // unavailable or the lookup threw.
            Log.i(TAG, "No legacy database directory found, skipping migration");
            return true;
        }

        if (!oldDbDir.isDirectory()) {
            Log.w(TAG, "Legacy database path is not a directory: " + oldDbDir);
            return true;
        }

        // 获取新数据库目录（Android/data/package/databases/{userId}）
        File newDbDir = getScopedDatabaseDir(context, userId);
        // Returning false here, or when the target directory cannot be created, leaves the
        // completion flag unset, so the migration is retried on a later call.
        if (newDbDir == null) {
            Log.e(TAG, "Failed to get scoped storage database directory");
            return false;
        }

        // 确保新目录存在
        if (!newDbDir.exists() && !newDbDir.mkdirs()) {
            Log.e(TAG, "Failed to create new database directory: " + newDbDir);
            return false;
        }

        // 迁移所有数据库文件
        File[] files = oldDbDir.listFiles();
        // listFiles returns null when the folder cannot be read; both that case and an empty
        // folder end the migration as successful.
        if (files == null || files.length == 0) {
            Log.i(TAG, "No database files found in legacy directory");
            return true;
        }

        int migratedCount = 0;
        int failedCount = 0;

        for (File oldFile : files) {
            // Nested directories and anything inside them are not moved; only plain files directly
            // in the legacy folder are copied.
            if (!oldFile.isFile()) {
                continue; // 跳过子目录
            }

            // The copy keeps the same file name, so a file already copied by an earlier partial
            // run is found by copyFile and counted as migrated without being rewritten.
            File newFile = new File(newDbDir, oldFile.getName());
            
            try {
                if (copyFile(oldFile, newFile)) {
                    migratedCount++;
                    Log.d(TAG, "Migrated database file: " + oldFile.getName());
                } else {
                    failedCount++;
                    Log.w(TAG, "Failed to migrate database file: " + oldFile.getName());
                }
            } catch (IOException e) {
                failedCount++;
                Log.e(TAG, "Error migrating file: " + oldFile.getName(), e);
            }
        }

        // The result is true unless every attempted file failed. Example: 3 migrated and 1 failed
        // gives true; 0 migrated and 2 failed gives false; 0 and 0, as when the folder held only
        // subdirectories, gives true.
        Log.i(TAG, String.format("Migration summary: %d files migrated, %d failed", migratedCount, failedCount));
        
        // 只要有文件成功迁移就算成功（容错）
        return migratedCount > 0 || failedCount == 0;
    }

    /**
     * 获取旧版本数据库目录（外部公共存储位置）
     */
    @SuppressWarnings("deprecation")
    public static File getLegacyDatabaseDir(String userId) {
        try {
            // 外部公共存储: /storage/emulated/0/smartbox/sqlite/{userId}
            File externalStorage = Environment.getExternalStorageDirectory();
            if (externalStorage == null) {
                return null;
            }
            
            // userId is appended as a path segment exactly as given; a null userId produces a
            // folder literally named "null" through string concatenation.
            return new File(externalStorage, "smartbox/sqlite/" + userId);
        } catch (Exception e) {
            Log.e(TAG, "Error getting legacy database directory", e);
            return null;
        }
    }

    /**
     * 获取新版本数据库目录（Scoped Storage，不可用时退回内部存储）
     */
    public static File getScopedDatabaseDir(Context context, String userId) {
        try {
            // Scoped Storage: /storage/emulated/0/Android/data/package/databases/{userId}
            File externalFilesDir = context.getExternalFilesDir(null);
            // getExternalFilesDir returns null when shared storage is not currently available.
            // Because the path is rebuilt on every call, a later call may resolve to the other
            // location.
            if (externalFilesDir == null) {
                Log.w(TAG, "External storage unavailable, using internal storage");
                externalFilesDir = context.getFilesDir();
            }
            
            return new File(externalFilesDir, "databases/" + userId);
        } catch (Exception e) {
            Log.e(TAG, "Error getting scoped storage database directory", e);
            return null;
        }
    }

    /**
     * 复制文件
     */
    public static boolean copyFile(File src, File dst) throws IOException {
        // A missing source returns false, which migrateLegacyDatabases counts as a failed file.
        if (!src.exists()) {
            return false;
        }

        // 如果目标文件已存在，跳过
        if (dst.exists()) {
            // An existing target is reported as success without comparing size or contents, so
            // whatever is already at that path is kept.
            Log.d(TAG, "Destination file already exists, skipping: " + dst.getName());
            return true;
        }

        FileChannel inChannel = null;
        FileChannel outChannel = null;
        try {
            inChannel = new FileInputStream(src).getChannel();
            outChannel = new FileOutputStream(dst).getChannel();
            
            // transferFrom writes up to size() bytes starting at position 0 of the new file in one
            // call. Its returned count decides the result, so an empty source reports false even
            // though an empty target file has been created.
            long bytesTransferred = outChannel.transferFrom(inChannel, 0, inChannel.size());
            Log.d(TAG, String.format("Copied %d bytes from %s to %s", 
                bytesTransferred, src.getAbsolutePath(), dst.getAbsolutePath()));
            
            return bytesTransferred > 0;
        } finally {
            // Both channels are closed on every path. Close errors are only logged, so they never
            // replace the copy result or an exception thrown by the copy.
            if (inChannel != null) {
                try {
                    inChannel.close();
                } catch (IOException e) {
                    Log.e(TAG, "Error closing source channel", e);
                }
            }
            if (outChannel != null) {
                try {
                    outChannel.close();
                } catch (IOException e) {
                    Log.e(TAG, "Error closing destination channel", e);
                }
            }
        }
    }

    /**
     * 检查迁移是否已完成
     */
    public static boolean isMigrationCompleted(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
            "database_migration", 
            Context.MODE_PRIVATE
        );
        // The value defaults to 0 when nothing has been stored, which is below the current
        // version, so a fresh install migrates.
        int savedVersion = prefs.getInt(PREF_MIGRATION_VERSION, 0);
        return savedVersion >= CURRENT_MIGRATION_VERSION;
    }

    /**
     * 标记迁移已完成
     */
    public static void markMigrationCompleted(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
            "database_migration", 
            Context.MODE_PRIVATE
        );
        // apply writes to disk asynchronously. The boolean key is stored alongside the version,
        // but isMigrationCompleted reads only the version.
        prefs.edit()
            .putBoolean(PREF_MIGRATION_COMPLETED, true)
            .putInt(PREF_MIGRATION_VERSION, CURRENT_MIGRATION_VERSION)
            .apply();
    }

    /**
     * 重置迁移标记（仅用于测试）
     */
    public static void resetMigrationFlag(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
            "database_migration", 
            Context.MODE_PRIVATE
        );
        // Clearing removes both keys, so the stored version falls back to 0 and the next check
        // reports the migration as not done.
        prefs.edit().clear().apply();
        Log.w(TAG, "Migration flag reset - FOR TESTING ONLY");
    }
}
