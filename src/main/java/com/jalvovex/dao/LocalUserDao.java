/*
 * Maps LocalUser objects to rows of the LOCAL_USER table for greenDAO. createTable and dropTable
 * issue the schema SQL. The bindValues overloads write an entity into statement slots, and
 * readEntity and readKey read the same columns back from a cursor. The columns go by position, _id
 * first and then PHONE, so Properties, createTable, bindValues and readEntity must keep one order.
 * After an insert, the new row id is written back into the entity; this is how a LocalUser built
 * with the no-argument constructor gets its id.
 */
package com.jalvovex.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.jalvovex.bean.LocalUser;

/** 
 * DAO for table "LOCAL_USER".
*/
public class LocalUserDao extends AbstractDao<LocalUser, Long> {

    public static final String TABLENAME = "LOCAL_USER";

    /**
     * Properties of entity LocalUser.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks id as the primary key, stored in the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Phone = new Property(1, String.class, "phone", false, "PHONE");
    }


    public LocalUserDao(DaoConfig config) {
        super(config);
    }
    
    public LocalUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, the statement does nothing when the table is already there; without
        // it, creating an existing table fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LOCAL_USER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PHONE\" TEXT);"); // 1: phone
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCAL_USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocalUser entity) {
        // Bindings are cleared first because the statement object is reused between entities. A
        // null field is then left unbound, which SQLite reads as NULL, so a null id lets
        // AUTOINCREMENT pick the key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(2, phone);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LocalUser entity) {
        // Same binding as the overload above, but for a plain Android SQLiteStatement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(2, phone);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row; with offset 0, the key is
        // read from column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LocalUser readEntity(Cursor cursor, int offset) {
        LocalUser entity = new LocalUser( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // phone
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LocalUser entity, int offset) {
        // Refills an existing entity in place instead of building a new one, with the same null
        // checks as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPhone(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LocalUser entity, long rowId) {
        // The rowid that SQLite returns is the _id value, because _id is declared INTEGER PRIMARY
        // KEY.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LocalUser entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LocalUser entity) {
        // An entity counts as keyed only once id is set; a LocalUser made with the empty
        // constructor has none until it is inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO write values back into entities, as updateKeyAfterInsert
        // does with the new id.
        return true;
    }
    
}
