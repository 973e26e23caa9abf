/*
 * Stores and loads the latest comment for a record in the last_comment_entity table through Room.
 * Besides its own photo URL, name, message and sent-at text columns, each row flattens two Sender
 * objects, coach and athlete, into prefixed id, name and photo URL columns. insert binds all
 * eleven placeholders through one reusable adapter inside a transaction, and findById rebuilds the
 * entity, including both senders, from the first matching row or returns null. On read both
 * senders are always rebuilt as objects, even when their stored columns were NULL.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.entity.LastCommentEntity;
import app.entity.Sender;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

public final class LastCommentDaoImpl implements LastCommentDao {
    /**
     * Database used for the lookup and the insert transaction; set once by the constructor.
     */
    private final RoomDatabase __db;

    /**
     * Created once so every insert reuses the same compiled eleven-column statement.
     */
    private final EntityInsertionAdapter<LastCommentEntity> __insertionAdapterOfLastCommentEntity;


    public LastCommentDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        // Coach and athlete are stored as embedded columns; a missing sender binds all its columns as NULL
        this.__insertionAdapterOfLastCommentEntity = new EntityInsertionAdapter<LastCommentEntity>(__db) {
            @Override
            public String createQuery() {
                // Eleven columns in a fixed order: five for the comment itself, then three coach_
                // and three athlete_ columns for the embedded senders; on a key clash the old row
                // is replaced.
                return "INSERT OR REPLACE INTO `last_comment_entity` (`record_id`,`photo_url`,`name`,`message`,`sent_at`,`coach_id`,`coach_name`,`coach_photo_url`,`athlete_id`,`athlete_name`,`athlete_photo_url`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, LastCommentEntity value) {
                // record_id is a primitive and always bound; each nullable string below binds SQL
                // NULL when absent so no placeholder is left unset.
                statement.bindLong(1, value.getRecordId());
                if (value.getPhotoUrl() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getPhotoUrl());
                }
                if (value.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getName());
                }
                if (value.getMessage() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getMessage());
                }
                if (value.getSentAt() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getSentAt());
                }
                // The coach's id is a primitive, so once the coach exists it is bound directly,
                // while its name and photo URL may still be null.
                Sender _tmpCoach = value.getCoach();
                if (_tmpCoach != null) {
                    statement.bindLong(6, _tmpCoach.getId());
                    if (_tmpCoach.getName() == null) {
                        statement.bindNull(7);
                    } else {
                        statement.bindString(7, _tmpCoach.getName());
                    }
                    if (_tmpCoach.getPhotoUrl() == null) {
                        statement.bindNull(8);
                    } else {
                        statement.bindString(8, _tmpCoach.getPhotoUrl());
                    }
                } else {
                    // Binding all three coach positions to NULL keeps positions 6 to 8 set even
                    // when there is no coach.
                    statement.bindNull(6);
                    statement.bindNull(7);
                    statement.bindNull(8);
                }
                // The athlete fills positions 9 to 11 in exactly the way the coach fills 6 to 8.
                Sender _tmpAthlete = value.getAthlete();
                if (_tmpAthlete != null) {
                    statement.bindLong(9, _tmpAthlete.getId());
                    if (_tmpAthlete.getName() == null) {
                        statement.bindNull(10);
                    } else {
                        statement.bindString(10, _tmpAthlete.getName());
                    }
                    if (_tmpAthlete.getPhotoUrl() == null) {
                        statement.bindNull(11);
                    } else {
                        statement.bindString(11, _tmpAthlete.getPhotoUrl());
                    }
                } else {
                    statement.bindNull(9);
                    statement.bindNull(10);
                    statement.bindNull(11);
                }
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public LastCommentEntity findById(final int recordId) {
        final String _sql = "SELECT * FROM last_comment_entity WHERE record_id = ?";
        // Pooled statement with one argument slot for the record id; it is returned to the pool in
        // the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, recordId);
        // Throws if called inside a suspending transaction, since this query blocks the calling
        // thread.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Embedded sender columns are found by their prefixed names; the _1 and _2 suffixes on
            // the index variables stand for coach and athlete.
            final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_id");
            final int _cursorIndexOfPhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_url");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
            final int _cursorIndexOfSentAt = CursorUtil.getColumnIndexOrThrow(_cursor, "sent_at");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "coach_id");
            final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "coach_name");
            final int _cursorIndexOfPhotoUrl_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "coach_photo_url");
            final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "athlete_id");
            final int _cursorIndexOfName_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "athlete_name");
            final int _cursorIndexOfPhotoUrl_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "athlete_photo_url");
            final LastCommentEntity _result;
            // Reads only the first row; a record id with no row yields null.
            if (_cursor.moveToFirst()) {
                final int _tmpRecordId;
                _tmpRecordId = _cursor.getInt(_cursorIndexOfRecordId);
                final String _tmpPhotoUrl;
                if (_cursor.isNull(_cursorIndexOfPhotoUrl)) {
                    _tmpPhotoUrl = null;
                } else {
                    _tmpPhotoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpMessage;
                if (_cursor.isNull(_cursorIndexOfMessage)) {
                    _tmpMessage = null;
                } else {
                    _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                }
                final String _tmpSentAt;
                if (_cursor.isNull(_cursorIndexOfSentAt)) {
                    _tmpSentAt = null;
                } else {
                    _tmpSentAt = _cursor.getString(_cursorIndexOfSentAt);
                }
                // The coach is built as a Sender from the coach_ columns with no check on whether
                // they hold values, so a loaded entity never has a null coach.
                final Sender _tmpCoach;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpName_1;
                if (_cursor.isNull(_cursorIndexOfName_1)) {
                    _tmpName_1 = null;
                } else {
                    _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
                }
                final String _tmpPhotoUrl_1;
                if (_cursor.isNull(_cursorIndexOfPhotoUrl_1)) {
                    _tmpPhotoUrl_1 = null;
                } else {
                    _tmpPhotoUrl_1 = _cursor.getString(_cursorIndexOfPhotoUrl_1);
                }
                _tmpCoach = new Sender(_tmpId,_tmpName_1,_tmpPhotoUrl_1);
                // The athlete is rebuilt from the athlete_ columns in the same way as the coach.
                final Sender _tmpAthlete;
                final int _tmpId_1;
                _tmpId_1 = _cursor.getInt(_cursorIndexOfId_1);
                final String _tmpName_2;
                if (_cursor.isNull(_cursorIndexOfName_2)) {
                    _tmpName_2 = null;
                } else {
                    _tmpName_2 = _cursor.getString(_cursorIndexOfName_2);
                }
                final String _tmpPhotoUrl_2;
                if (_cursor.isNull(_cursorIndexOfPhotoUrl_2)) {
                    _tmpPhotoUrl_2 = null;
                } else {
                    _tmpPhotoUrl_2 = _cursor.getString(_cursorIndexOfPhotoUrl_2);
                }
                _tmpAthlete = new Sender(_tmpId_1,_tmpName_2,_tmpPhotoUrl_2);
                // Constructor argument order differs from the column order: both senders come
                // right after the record id, ahead of the comment's own fields.
                _result = new LastCommentEntity(_tmpRecordId,_tmpCoach,_tmpAthlete,_tmpPhotoUrl,_tmpName,_tmpMessage,_tmpSentAt);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Cursor and statement are released whether mapping succeeded or threw.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insert(final LastCommentEntity item) {
        // Asserts, begins a transaction, inserts, marks success and always ends it, so a failed
        // insert leaves the table unchanged.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfLastCommentEntity.insert(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
