/*
 * Stores and loads one user row keyed by user id, through the Room database passed to the
 * constructor. saveProfile runs the prepared insert inside a transaction, and getProfile runs a
 * one-parameter select and maps the first row back into a user entity. The runlevel column is
 * nullable on both paths: a null value is written as SQL NULL and read back as null, not as zero.
 */
package app.data;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.billing2.UserEntity;

import java.util.Collections;
import java.util.List;

/**
 * Reads and writes user_entity rows (one per user id).
 */
public final class UserDaoImpl implements UserDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<UserEntity> __insertionAdapterOfUserEntity;

    public UserDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        // The adapter supplies the SQL text and the binding step, and Room compiles the statement
        // and reuses it for each insert.
        this.__insertionAdapterOfUserEntity = new EntityInsertionAdapter<UserEntity>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE makes a second save for the same user_id overwrite the stored row
                // instead of failing on the key.
                return "INSERT OR REPLACE INTO `user_entity` (`user_id`,`current_runlevel`) VALUES (?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final UserEntity entity) {
                statement.bindLong(1, entity.getUserId());
                // Binding NULL keeps a user with no runlevel yet distinct from one whose runlevel
                // is 0.0.
                if (entity.getCurrentRunlevel() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindDouble(2, entity.getCurrentRunlevel());
                }
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * A missing row gives null, as Room's Java code does; the runlevel rows' callbacks take a
     * nullable user and keep their text until the first runlevel answer has stored one.
     */
    @Override
    public UserEntity getProfile(final int userId) {
        final String _sql = "SELECT * FROM user_entity WHERE user_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, userId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are found by name, so SELECT * works whatever their order; a missing column
            // throws before any row is read.
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfCurrentRunlevel = CursorUtil.getColumnIndexOrThrow(_cursor, "current_runlevel");
            // Only the first row is read, and an empty result returns null.
            if (!_cursor.moveToFirst()) {
                return null;
            }
            final Double _tmpCurrentRunlevel;
            if (_cursor.isNull(_cursorIndexOfCurrentRunlevel)) {
                _tmpCurrentRunlevel = null;
            } else {
                _tmpCurrentRunlevel = _cursor.getDouble(_cursorIndexOfCurrentRunlevel);
            }
            return new UserEntity(_cursor.getInt(_cursorIndexOfUserId), _tmpCurrentRunlevel);
        } finally {
            // The finally block closes the cursor and releases the pooled query on both the return
            // and the exception path.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void saveProfile(final UserEntity user) {
        __db.assertNotSuspendingTransaction();
        // The insert runs in a transaction; if insert throws, setTransactionSuccessful is skipped
        // and endTransaction rolls the write back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfUserEntity.insert(user);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
