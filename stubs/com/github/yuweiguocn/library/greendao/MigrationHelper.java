/*
 * Stand-in for the GreenDaoUpgradeHelper library's MigrationHelper, written from the app's calls;
 * the library is not served by Maven Central. migrate copies each listed DAO's table to a temporary
 * table, drops and recreates the tables (through the listener, else through each DAO's static
 * dropTable/createTable), copies back the columns the old and new tables share and drops the
 * temporary tables. A new NOT NULL column without a default gets 0 or '' in the copied rows.
 */
package com.github.yuweiguocn.library.greendao;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MigrationHelper {

    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    private static final String TEMP_SUFFIX = "_MIGRATION_TEMP";

    private MigrationHelper() {
    }

    @SafeVarargs
    public static void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        migrate(db, null, daoClasses);
    }

    @SafeVarargs
    public static void migrate(Database db, ReCreateAllTableListener listener,
                               Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<String> tables = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            String table = new DaoConfig(db, daoClass).tablename;
            tables.add(table);
            db.execSQL("DROP TABLE IF EXISTS " + quote(table + TEMP_SUFFIX));
            if (columns(db, table).isEmpty()) {
                continue;
            }
            db.execSQL("CREATE TABLE " + quote(table + TEMP_SUFFIX) + " AS SELECT * FROM " + quote(table));
        }
        if (listener != null) {
            listener.onDropAllTables(db, true);
            listener.onCreateAllTables(db, false);
        } else {
            callStatic(daoClasses, "dropTable", db, true);
            callStatic(daoClasses, "createTable", db, false);
        }
        for (String table : tables) {
            String temp = table + TEMP_SUFFIX;
            Map<String, String[]> old = columns(db, temp);
            if (old.isEmpty()) {
                continue;
            }
            StringBuilder into = new StringBuilder();
            StringBuilder select = new StringBuilder();
            for (Map.Entry<String, String[]> column : columns(db, table).entrySet()) {
                String[] info = column.getValue();
                String value;
                if (old.containsKey(column.getKey())) {
                    value = quote(column.getKey());
                } else if ("1".equals(info[1]) && info[2] == null) {
                    String type = info[0].toUpperCase();
                    value = type.contains("INT") || type.contains("REAL") ? "0" : "''";
                } else {
                    continue;
                }
                into.append(into.length() == 0 ? "" : ",").append(quote(column.getKey()));
                select.append(select.length() == 0 ? "" : ",").append(value);
            }
            if (into.length() > 0) {
                db.execSQL("INSERT INTO " + quote(table) + " (" + into + ") SELECT " + select + " FROM " + quote(temp));
            }
            db.execSQL("DROP TABLE " + quote(temp));
        }
    }

    /** Column name to {type, notnull flag, default} of the table, empty when it does not exist. */
    private static Map<String, String[]> columns(Database db, String table) {
        Map<String, String[]> columns = new LinkedHashMap<>();
        try (Cursor cursor = db.rawQuery("PRAGMA table_info(" + quote(table) + ")", null)) {
            while (cursor.moveToNext()) {
                columns.put(cursor.getString(1), new String[]{
                        cursor.getString(2), cursor.getString(3), cursor.getString(4)});
            }
        }
        return columns;
    }

    private static void callStatic(Class<?>[] daoClasses, String method, Database db, boolean flag) {
        for (Class<?> daoClass : daoClasses) {
            try {
                daoClass.getMethod(method, Database.class, boolean.class).invoke(null, db, flag);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(daoClass.getName() + "." + method + " failed", e);
            }
        }
    }

    private static String quote(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }
}
