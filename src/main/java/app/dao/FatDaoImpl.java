/*
 * Reads and writes single rows of the fat_entity table through Room, each holding fat, fat ratio,
 * carbohydrate and carb ratio values for one record id. The constructor builds one insertion
 * adapter from the given RoomDatabase, and insert reuses that adapter inside its own transaction.
 * findById binds the id into a pooled query, maps the first matching row into a FatEntity, and
 * returns null when no row matches. Both methods first assert that the calling thread is not
 * inside a suspending transaction, so they throw if called from one.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.entity.FatEntity;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

public final class FatDaoImpl implements FatDao {
    /**
     * Database every query and transaction in this class runs against; set once by the
     * constructor.
     */
    private final RoomDatabase __db;

    /**
     * Built once in the constructor, so insert reuses the same compiled statement instead of
     * recompiling the SQL on each call.
     */
    private final EntityInsertionAdapter<FatEntity> __insertionAdapterOfFatEntity;

    public FatDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        // Binds the entity's fields to the INSERT statement in column order
        this.__insertionAdapterOfFatEntity = new EntityInsertionAdapter<FatEntity>(__db) {
            @Override
            public String createQuery() {
                // On a key clash the existing row is replaced instead of the insert failing, so
                // saving the same record twice keeps only the latest values.
                return "INSERT OR REPLACE INTO `fat_entity` (`recordId`,`fat`,`fatRatio`,`carbohydrate`,`carbRatio`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                                final FatEntity entity) {
                // Positions 1 to 5 follow the column list in createQuery; recordId is a primitive
                // and is always bound, while each nullable Double binds SQL NULL when absent so
                // every placeholder gets a value.
                statement.bindLong(1, entity.getRecordId());
                if (entity.getFat() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindDouble(2, entity.getFat());
                }
                if (entity.getFatRatio() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindDouble(3, entity.getFatRatio());
                }
                if (entity.getCarbohydrate() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindDouble(4, entity.getCarbohydrate());
                }
                if (entity.getCarbRatio() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindDouble(5, entity.getCarbRatio());
                }
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public FatEntity findById(final int recordId) {
        final String _sql = "SELECT * FROM fat_entity WHERE recordId = ?";
        // Takes a statement with one argument slot from Room's pool; it must go back through
        // release in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, recordId);
        // Throws when the current thread is inside a suspending transaction, because this query
        // blocks the caller.
        __db.assertNotSuspendingTransaction();
        // Runs without copying the cursor and without a cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name, so a renamed or missing column throws here
            // instead of reading the wrong field.
            final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "recordId");
            final int _cursorIndexOfFat = CursorUtil.getColumnIndexOrThrow(_cursor, "fat");
            final int _cursorIndexOfFatRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "fatRatio");
            final int _cursorIndexOfCarbohydrate = CursorUtil.getColumnIndexOrThrow(_cursor, "carbohydrate");
            final int _cursorIndexOfCarbRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "carbRatio");
            final FatEntity _result;
            // Only the first row is read; an id with no row gives a null result rather than an
            // exception.
            if (_cursor.moveToFirst()) {
                final int _tmpRecordId;
                _tmpRecordId = _cursor.getInt(_cursorIndexOfRecordId);
                final Double _tmpFat;
                // isNull is checked before getDouble so that a stored NULL becomes a null Double
                // instead of a number.
                if (_cursor.isNull(_cursorIndexOfFat)) {
                    _tmpFat = null;
                } else {
                    _tmpFat = _cursor.getDouble(_cursorIndexOfFat);
                }
                final Double _tmpFatRatio;
                if (_cursor.isNull(_cursorIndexOfFatRatio)) {
                    _tmpFatRatio = null;
                } else {
                    _tmpFatRatio = _cursor.getDouble(_cursorIndexOfFatRatio);
                }
                final Double _tmpCarbohydrate;
                if (_cursor.isNull(_cursorIndexOfCarbohydrate)) {
                    _tmpCarbohydrate = null;
                } else {
                    _tmpCarbohydrate = _cursor.getDouble(_cursorIndexOfCarbohydrate);
                }
                final Double _tmpCarbRatio;
                if (_cursor.isNull(_cursorIndexOfCarbRatio)) {
                    _tmpCarbRatio = null;
                } else {
                    _tmpCarbRatio = _cursor.getDouble(_cursorIndexOfCarbRatio);
                }
                _result = new FatEntity(_tmpRecordId,_tmpFat,_tmpFatRatio,_tmpCarbohydrate,_tmpCarbRatio);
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
    public void insert(final FatEntity item) {
        __db.assertNotSuspendingTransaction();
        // The insert runs inside a transaction that is always ended in finally
        __db.beginTransaction();
        try {
            __insertionAdapterOfFatEntity.insert(item);
            // Marks the transaction for commit only after the insert returns; if the insert
            // throws, this line is skipped and endTransaction rolls the change back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
