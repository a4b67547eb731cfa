/*
 * Maps LocalUserNewV3 objects to rows of the LOCAL_USER_NEW_V3 table for greenDAO's AbstractDao,
 * which calls these hooks on insert, update and query. createTable builds the table plus a
 * composite index on RESIDENTIAL_ID then USER_MOBILE, and dropTable removes the table. bindValues
 * writes the five fields into statement parameters 1 to 5, and readKey and both readEntity
 * variants read them back from cursor columns offset to offset+4. The Properties ordinals, the
 * CREATE TABLE column order, the bind indexes and the cursor offsets all follow the same order and
 * must be changed together.
 */
package com.jalvovex.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.jalvovex.bean.LocalUserNewV3;

/** 
 * DAO for table "LOCAL_USER_NEW_V3".
*/
public class LocalUserNewV3Dao extends AbstractDao<LocalUserNewV3, Long> {

    public static final String TABLENAME = "LOCAL_USER_NEW_V3";

    /**
     * Properties of entity LocalUserNewV3.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, stored in the column "_id". Its Long type lets a new
         * entity carry null so that SQLite picks the id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ResidentialId = new Property(1, Long.class, "residentialId", false, "RESIDENTIAL_ID");
        public final static Property UserMobile = new Property(2, String.class, "userMobile", false, "USER_MOBILE");
        public final static Property UserAddress = new Property(3, String.class, "userAddress", false, "USER_ADDRESS");
        /**
         * Times is a primitive int, matching the NOT NULL TIMES column, so it has no null case in
         * binding or reading.
         */
        public final static Property Times = new Property(4, int.class, "times", false, "TIMES");
    }


    public LocalUserNewV3Dao(DaoConfig config) {
        super(config);
    }
    
    public LocalUserNewV3Dao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, both statements become CREATE ... IF NOT EXISTS, so calling this
        // on an existing schema does not raise an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LOCAL_USER_NEW_V3\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"RESIDENTIAL_ID\" INTEGER," + // 1: residentialId
                "\"USER_MOBILE\" TEXT," + // 2: userMobile
                "\"USER_ADDRESS\" TEXT," + // 3: userAddress
                "\"TIMES\" INTEGER NOT NULL);"); // 4: times
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_LOCAL_USER_NEW_V3_RESIDENTIAL_ID_USER_MOBILE ON \"LOCAL_USER_NEW_V3\"" +
                " (\"RESIDENTIAL_ID\" ASC,\"USER_MOBILE\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Only the table is named; SQLite drops its index along with it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCAL_USER_NEW_V3\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocalUserNewV3 entity) {
        // The statement is reused across entities, so clearing first resets every parameter to
        // NULL. A null field below is then simply left unbound; without the clear it would keep
        // the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 NULL, which makes SQLite assign the next AUTOINCREMENT
            // value.
            stmt.bindLong(1, id);
        }
 
        Long residentialId = entity.getResidentialId();
        if (residentialId != null) {
            stmt.bindLong(2, residentialId);
        }
 
        String userMobile = entity.getUserMobile();
        if (userMobile != null) {
            stmt.bindString(3, userMobile);
        }
 
        String userAddress = entity.getUserAddress();
        if (userAddress != null) {
            stmt.bindString(4, userAddress);
        }
        stmt.bindLong(5, entity.getTimes());
    }

    /**
     * Same mapping for Android's SQLiteStatement type; any change to the binding above has to be
     * repeated here.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LocalUserNewV3 entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long residentialId = entity.getResidentialId();
        if (residentialId != null) {
            stmt.bindLong(2, residentialId);
        }
 
        String userMobile = entity.getUserMobile();
        if (userMobile != null) {
            stmt.bindString(3, userMobile);
        }
 
        String userAddress = entity.getUserAddress();
        if (userAddress != null) {
            stmt.bindString(4, userAddress);
        }
        stmt.bindLong(5, entity.getTimes());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LocalUserNewV3 readEntity(Cursor cursor, int offset) {
        // Offsets are relative so the entity can sit anywhere in a wider cursor: with offset 3, id
        // is read from column 3 and times from column 7.
        LocalUserNewV3 entity = new LocalUserNewV3( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // residentialId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userMobile
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userAddress
            cursor.getInt(offset + 4) // times
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LocalUserNewV3 entity, int offset) {
        // Overwrites every field of an existing instance in the same column order, including
        // setting nulls for NULL columns.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setResidentialId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUserMobile(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserAddress(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTimes(cursor.getInt(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LocalUserNewV3 entity, long rowId) {
        // After an insert, the SQLite row id is the value of the INTEGER PRIMARY KEY, so it is
        // written back as the entity's id and returned as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LocalUserNewV3 entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LocalUserNewV3 entity) {
        // Unlike getKey, this does not check for a null entity, so callers must pass a non-null
        // one.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run update on these entities.
        return true;
    }
    
}
