/*
 * Persists lists of map coordinates keyed by a long uid in the lat_lng_entity table through Room.
 * The coordinate list is stored in one text column, so a TypeConverters instance held by this DAO
 * turns it into a string via latLngsToJson on insert and back into LatLng objects via
 * jsonToLatLngs on read. insertAll writes any number of entities in one transaction, findByUid
 * returns the first matching row or null, and delete removes the row whose uid equals the given
 * entity's uid.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.converter.TypeConverters;
import app.entity.LatLngEntity;

import com.google.android.gms.maps.model.LatLng;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

public final class LatLngDaoImpl implements LatLngDao {
    /**
     * One converter instance used both by the insertion adapter's bind, which reaches it from the
     * enclosing DAO, and by findByUid.
     */
    private final TypeConverters latLngListConverter = new TypeConverters();

    private final RoomDatabase __db;

    /**
     * Built once in the constructor and reused for every insertAll call.
     */
    private final EntityInsertionAdapter<LatLngEntity> __insertionAdapterOfLatLngEntity;

    /**
     * Built once; its statement matches on uid alone, so other fields of the entity passed to
     * delete are not used.
     */
    private final EntityDeletionOrUpdateAdapter<LatLngEntity> __deletionAdapterOfLatLngEntity;

    public LatLngDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLatLngEntity = new EntityInsertionAdapter<LatLngEntity>(__db) {
            @Override
            public String createQuery() {
                // On a uid clash the stored list is replaced with the new one instead of the
                // insert failing.
                return "INSERT OR REPLACE INTO `lat_lng_entity` (`uid`,`lat_lng_list`) VALUES (?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                    final LatLngEntity entity) {
                statement.bindLong(1, entity.getUid());
                // The coordinate list is stored as a single text column
                final String _tmp = latLngListConverter.latLngsToJson(entity.getLatLngList());
                // When the converter yields null, the column stores SQL NULL.
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp);
                }
            }
        };
        this.__deletionAdapterOfLatLngEntity = new EntityDeletionOrUpdateAdapter<LatLngEntity>(__db) {
            @Override
            public String createQuery() {
                // Matches by uid only; deleting an entity whose uid has no row changes nothing.
                return "DELETE FROM `lat_lng_entity` WHERE `uid` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                    final LatLngEntity entity) {
                statement.bindLong(1, entity.getUid());
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public LatLngEntity findByUid(final long uid) {
        final String _sql = "SELECT * FROM lat_lng_entity WHERE uid = ?";
        // Pooled statement with one slot for the uid, released in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, uid);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfLatLngList = CursorUtil.getColumnIndexOrThrow(_cursor, "lat_lng_list");
            final LatLngEntity _result;
            if (_cursor.moveToFirst()) {
                final long _tmpUid;
                // The uid is read with getLong because it is a long key throughout this class.
                _tmpUid = _cursor.getLong(_cursorIndexOfUid);
                final List<LatLng> _tmpLatLngList;
                final String _tmp;
                // A NULL column reaches jsonToLatLngs as null; the list that produces is decided
                // by the converter.
                if (_cursor.isNull(_cursorIndexOfLatLngList)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfLatLngList);
                }
                // The stored string is turned back into LatLng objects before the entity is built.
                _tmpLatLngList = latLngListConverter.jsonToLatLngs(_tmp);
                _result = new LatLngEntity(_tmpUid,_tmpLatLngList);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insertAll(final LatLngEntity... items) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All items go through the same compiled statement in one transaction, so on an
            // exception none of them are written; an empty argument commits nothing.
            __insertionAdapterOfLatLngEntity.insert(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final LatLngEntity item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle binds the entity's uid and runs the DELETE for that one entity.
            __deletionAdapterOfLatLngEntity.handle(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
