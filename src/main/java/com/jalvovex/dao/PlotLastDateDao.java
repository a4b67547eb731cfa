/*
 * Maps PlotLastDate objects to rows of PLOT_LAST_DATE for greenDAO's AbstractDao, keyed by plotId,
 * which is stored in the column "_id". bindValues writes plotId, lastDate and lastDateStr into
 * parameters 1 to 3, and readEntity reads them from cursor columns offset to offset+2.
 * updateKeyAfterInsert stores the assigned row id back into plotId. All three columns are
 * nullable, so every field is null-checked when writing and reading.
 */
package com.jalvovex.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.jalvovex.bean.PlotLastDate;

/** 
 * DAO for table "PLOT_LAST_DATE".
*/
public class PlotLastDateDao extends AbstractDao<PlotLastDate, Long> {

    public static final String TABLENAME = "PLOT_LAST_DATE";

    /**
     * Properties of entity PlotLastDate.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The primary key is plotId itself, so at most one row exists per plot. Inserting a second
         * row with the same plotId fails the primary-key constraint unless a replacing insert is
         * used.
         */
        public final static Property PlotId = new Property(0, Long.class, "plotId", true, "_id");
        /**
         * LastDate and LastDateStr are independent columns; nothing here keeps them consistent
         * with each other.
         */
        public final static Property LastDate = new Property(1, Long.class, "lastDate", false, "LAST_DATE");
        public final static Property LastDateStr = new Property(2, String.class, "lastDateStr", false, "LAST_DATE_STR");
    }


    public PlotLastDateDao(DaoConfig config) {
        super(config);
    }
    
    public PlotLastDateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY without AUTOINCREMENT. A row inserted with a null plotId
        // still gets a row id from SQLite, but ids of deleted rows may be reused.
        db.execSQL("CREATE TABLE " + constraint + "\"PLOT_LAST_DATE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: plotId
                "\"LAST_DATE\" INTEGER," + // 1: lastDate
                "\"LAST_DATE_STR\" TEXT);"); // 2: lastDateStr
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLOT_LAST_DATE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PlotLastDate entity) {
        // Clearing first means any null field below stays bound as NULL instead of keeping the
        // last entity's value.
        stmt.clearBindings();
 
        Long plotId = entity.getPlotId();
        if (plotId != null) {
            stmt.bindLong(1, plotId);
        }
 
        Long lastDate = entity.getLastDate();
        if (lastDate != null) {
            stmt.bindLong(2, lastDate);
        }
 
        String lastDateStr = entity.getLastDateStr();
        if (lastDateStr != null) {
            stmt.bindString(3, lastDateStr);
        }
    }

    /**
     * Same three bindings for Android's SQLiteStatement; keep both overloads in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PlotLastDate entity) {
        stmt.clearBindings();
 
        Long plotId = entity.getPlotId();
        if (plotId != null) {
            stmt.bindLong(1, plotId);
        }
 
        Long lastDate = entity.getLastDate();
        if (lastDate != null) {
            stmt.bindLong(2, lastDate);
        }
 
        String lastDateStr = entity.getLastDateStr();
        if (lastDateStr != null) {
            stmt.bindString(3, lastDateStr);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PlotLastDate readEntity(Cursor cursor, int offset) {
        // Column positions are offset-relative: with offset 0, plotId is column 0 and lastDateStr
        // is column 2.
        PlotLastDate entity = new PlotLastDate( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // plotId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // lastDate
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // lastDateStr
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PlotLastDate entity, int offset) {
        entity.setPlotId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLastDate(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setLastDateStr(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PlotLastDate entity, long rowId) {
        // The SQLite row id equals the INTEGER PRIMARY KEY value, so it becomes plotId.
        entity.setPlotId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PlotLastDate entity) {
        if(entity != null) {
            return entity.getPlotId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PlotLastDate entity) {
        // Requires a non-null entity; getKey above is the variant that tolerates null.
        return entity.getPlotId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
