/*
 * Maps LocalUserNewV2 objects to the eight-column LOCAL_USER_NEW_V2 table for greenDAO.
 * createTable builds the table and two composite indexes, and dropTable removes the table. The
 * bindValues overloads write the fields into slots 1 to 8, and the readEntity pair reads them back
 * from cursor columns offset to offset+7. Seven fields are nullable and are skipped when null.
 * times is a primitive int bound into a NOT NULL column, so it is always written and read without
 * a null check. Properties, createTable, bindValues and readEntity share one column order and must
 * change together. After an insert, the row id becomes the entity's id.
 */
package com.jalvovex.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.jalvovex.bean.LocalUserNewV2;

/** 
 * DAO for table "LOCAL_USER_NEW_V2".
*/
public class LocalUserNewV2Dao extends AbstractDao<LocalUserNewV2, Long> {

    public static final String TABLENAME = "LOCAL_USER_NEW_V2";

    /**
     * Properties of entity LocalUserNewV2.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks id as the primary key, stored in the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ResidentialId = new Property(1, Long.class, "residentialId", false, "RESIDENTIAL_ID");
        public final static Property UserName = new Property(2, String.class, "userName", false, "USER_NAME");
        public final static Property UserMobile = new Property(3, String.class, "userMobile", false, "USER_MOBILE");
        /**
         * nameRate is a nullable Double stored as REAL.
         */
        public final static Property NameRate = new Property(4, Double.class, "nameRate", false, "NAME_RATE");
        public final static Property UserAddress = new Property(5, String.class, "userAddress", false, "USER_ADDRESS");
        public final static Property RePhone = new Property(6, String.class, "rePhone", false, "RE_PHONE");
        /**
         * times is declared with the primitive int class, matching the NOT NULL TIMES column.
         */
        public final static Property Times = new Property(7, int.class, "times", false, "TIMES");
    }


    public LocalUserNewV2Dao(DaoConfig config) {
        super(config);
    }
    
    public LocalUserNewV2Dao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same IF NOT EXISTS prefix is used for the table and both indexes, so a repeated call
        // with the flag set leaves all three unchanged.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LOCAL_USER_NEW_V2\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"RESIDENTIAL_ID\" INTEGER," + // 1: residentialId
                "\"USER_NAME\" TEXT," + // 2: userName
                "\"USER_MOBILE\" TEXT," + // 3: userMobile
                "\"NAME_RATE\" REAL," + // 4: nameRate
                "\"USER_ADDRESS\" TEXT," + // 5: userAddress
                "\"RE_PHONE\" TEXT," + // 6: rePhone
                "\"TIMES\" INTEGER NOT NULL);"); // 7: times
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_LOCAL_USER_NEW_V2_RESIDENTIAL_ID_RE_PHONE ON \"LOCAL_USER_NEW_V2\"" +
                " (\"RESIDENTIAL_ID\" ASC,\"RE_PHONE\" ASC);");
        // Both indexes lead with RESIDENTIAL_ID. Lookups by residentialId together with either
        // RE_PHONE or USER_MOBILE can use them, and so can lookups by residentialId alone.
        db.execSQL("CREATE INDEX " + constraint + "IDX_LOCAL_USER_NEW_V2_RESIDENTIAL_ID_USER_MOBILE ON \"LOCAL_USER_NEW_V2\"" +
                " (\"RESIDENTIAL_ID\" ASC,\"USER_MOBILE\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCAL_USER_NEW_V2\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocalUserNewV2 entity) {
        // Cleared first because the statement is reused; unbound slots read as NULL. Slots follow
        // the column order, so id goes to 1 and times to 8.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long residentialId = entity.getResidentialId();
        if (residentialId != null) {
            stmt.bindLong(2, residentialId);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }
 
        String userMobile = entity.getUserMobile();
        if (userMobile != null) {
            stmt.bindString(4, userMobile);
        }
 
        Double nameRate = entity.getNameRate();
        if (nameRate != null) {
            // A null nameRate is skipped instead of being unboxed, because unboxing null would
            // throw.
            stmt.bindDouble(5, nameRate);
        }
 
        String userAddress = entity.getUserAddress();
        if (userAddress != null) {
            stmt.bindString(6, userAddress);
        }
 
        String rePhone = entity.getRePhone();
        if (rePhone != null) {
            stmt.bindString(7, rePhone);
        }
        // times is bound without a check because the column is NOT NULL. Leaving it unbound would
        // put NULL there and make the insert fail.
        stmt.bindLong(8, entity.getTimes());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LocalUserNewV2 entity) {
        // Same slot layout as the DatabaseStatement overload, but for a plain Android
        // SQLiteStatement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long residentialId = entity.getResidentialId();
        if (residentialId != null) {
            stmt.bindLong(2, residentialId);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }
 
        String userMobile = entity.getUserMobile();
        if (userMobile != null) {
            stmt.bindString(4, userMobile);
        }
 
        Double nameRate = entity.getNameRate();
        if (nameRate != null) {
            stmt.bindDouble(5, nameRate);
        }
 
        String userAddress = entity.getUserAddress();
        if (userAddress != null) {
            stmt.bindString(6, userAddress);
        }
 
        String rePhone = entity.getRePhone();
        if (rePhone != null) {
            // rePhone takes slot 7, just before times; a null rePhone stays unbound.
            stmt.bindString(7, rePhone);
        }
        stmt.bindLong(8, entity.getTimes());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of this entity's block, giving null when that column
        // is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LocalUserNewV2 readEntity(Cursor cursor, int offset) {
        // The eight columns run from offset to offset+7; with offset 0, times comes from column 7.
        // times is read with getInt and no NULL check, which relies on the NOT NULL constraint.
        LocalUserNewV2 entity = new LocalUserNewV2( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // residentialId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userMobile
            cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4), // nameRate
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // userAddress
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // rePhone
            cursor.getInt(offset + 7) // times
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LocalUserNewV2 entity, int offset) {
        // Refills an existing entity in place, in the same column order as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setResidentialId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserMobile(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNameRate(cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4));
        entity.setUserAddress(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRePhone(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // times is set straight from getInt, like the constructor path, because the column cannot
        // hold NULL.
        entity.setTimes(cursor.getInt(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LocalUserNewV2 entity, long rowId) {
        // The rowid that SQLite returns equals _id, because _id is the INTEGER PRIMARY KEY.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LocalUserNewV2 entity) {
        if(entity != null) {
            // A null entity yields a null key instead of a failure.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LocalUserNewV2 entity) {
        // True only once id is set, which happens after insert or after reading a row.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO write values back into entities, as updateKeyAfterInsert
        // does.
        return true;
    }
    
}
