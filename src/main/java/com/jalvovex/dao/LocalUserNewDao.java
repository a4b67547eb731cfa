/*
 * Maps LocalUserNew objects to the five-column LOCAL_USER_NEW table for greenDAO. createTable and
 * dropTable issue the schema SQL. The two bindValues overloads write id, residentialId, userName,
 * userMobile and rePhone into slots 1 to 5. The readEntity pair reads the same fields back from
 * cursor columns offset to offset+4. Every method relies on that one column order, so adding or
 * moving a field means changing Properties, createTable, both bindValues and both readEntity
 * together. After an insert, the database row id becomes the entity's id.
 */
package com.jalvovex.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.jalvovex.bean.LocalUserNew;

/** 
 * DAO for table "LOCAL_USER_NEW".
*/
public class LocalUserNewDao extends AbstractDao<LocalUserNew, Long> {

    public static final String TABLENAME = "LOCAL_USER_NEW";

    /**
     * Properties of entity LocalUserNew.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * residentialId is a nullable Long, so a missing value is stored as SQL NULL, not as 0.
         */
        public final static Property ResidentialId = new Property(1, Long.class, "residentialId", false, "RESIDENTIAL_ID");
        public final static Property UserName = new Property(2, String.class, "userName", false, "USER_NAME");
        public final static Property UserMobile = new Property(3, String.class, "userMobile", false, "USER_MOBILE");
        public final static Property RePhone = new Property(4, String.class, "rePhone", false, "RE_PHONE");
    }


    public LocalUserNewDao(DaoConfig config) {
        super(config);
    }
    
    public LocalUserNewDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS makes repeated creation harmless; without the flag, a second call fails
        // because the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LOCAL_USER_NEW\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"RESIDENTIAL_ID\" INTEGER," + // 1: residentialId
                "\"USER_NAME\" TEXT," + // 2: userName
                "\"USER_MOBILE\" TEXT," + // 3: userMobile
                "\"RE_PHONE\" TEXT);"); // 4: rePhone
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCAL_USER_NEW\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocalUserNew entity) {
        // Cleared first because the statement is reused. Slots follow the column order, so id goes
        // to 1 and rePhone to 5. A null field is skipped and reads as NULL, and a null id lets
        // AUTOINCREMENT assign one.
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
            // Strings are bound as TEXT as they are; an empty string is stored as empty, not as
            // NULL.
            stmt.bindString(3, userName);
        }
 
        String userMobile = entity.getUserMobile();
        if (userMobile != null) {
            stmt.bindString(4, userMobile);
        }
 
        String rePhone = entity.getRePhone();
        if (rePhone != null) {
            stmt.bindString(5, rePhone);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LocalUserNew entity) {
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
 
        String rePhone = entity.getRePhone();
        if (rePhone != null) {
            stmt.bindString(5, rePhone);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of this entity's block, giving null when that column
        // is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LocalUserNew readEntity(Cursor cursor, int offset) {
        // Columns are read from offset in the order id, residentialId, userName, userMobile,
        // rePhone. With offset 3, for example, rePhone comes from column 7. Each NULL column
        // becomes a null field.
        LocalUserNew entity = new LocalUserNew( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // residentialId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userMobile
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // rePhone
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LocalUserNew entity, int offset) {
        // Refills an existing entity in place with the same columns and null checks as the
        // constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setResidentialId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserMobile(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRePhone(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LocalUserNew entity, long rowId) {
        // The rowid that SQLite returns equals _id, because _id is the INTEGER PRIMARY KEY.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LocalUserNew entity) {
        if(entity != null) {
            // A null entity yields a null key instead of a failure.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LocalUserNew entity) {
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
