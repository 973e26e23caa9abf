package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.entity.LastCommentEntity;
import app.entity.Sender;

import app.serial.h_2;
import app.serial.u_2;

import l3.m_2;

import java.util.Collections;
import java.util.List;

/**
 * Stores one comment row per record. Coach and athlete are flattened into prefixed columns of that
 * same row.
 */
public final class LastCommentDaoImpl implements TrackDao {
    private final RoomDatabase __db;

    private final h_2<LastCommentEntity> __insertionAdapterOfLastCommentEntity;


    public LastCommentDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        // Coach and athlete are stored as embedded columns; a missing sender binds all its columns as NULL
        this.__insertionAdapterOfLastCommentEntity = new h_2<LastCommentEntity>(__db) {
            @Override
            public String e() {
                // OR REPLACE means a row with a conflicting key is overwritten rather than kept
                // alongside the new one.
                return "INSERT OR REPLACE INTO `last_comment_entity` (`record_id`,`photo_url`,`name`,`message`,`sent_at`,`coach_id`,`coach_name`,`coach_photo_url`,`athlete_id`,`athlete_name`,`athlete_photo_url`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void i(m_2 statement, LastCommentEntity value) {
                // record_id is always bound. The four text fields and each sender's name and photo
                // may be NULL.
                statement.U0(1, value.getRecordId());
                if (value.getPhotoUrl() == null) {
                    statement.o1(2);
                } else {
                    statement.F0(2, value.getPhotoUrl());
                }
                if (value.getName() == null) {
                    statement.o1(3);
                } else {
                    statement.F0(3, value.getName());
                }
                if (value.getMessage() == null) {
                    statement.o1(4);
                } else {
                    statement.F0(4, value.getMessage());
                }
                if (value.getSentAt() == null) {
                    statement.o1(5);
                } else {
                    statement.F0(5, value.getSentAt());
                }
                Sender _tmpCoach = value.getCoach();
                if (_tmpCoach != null) {
                    // A present sender's id always goes to its id column, even when its name and
                    // photo are null.
                    statement.U0(6, _tmpCoach.getId());
                    if (_tmpCoach.getName() == null) {
                        statement.o1(7);
                    } else {
                        statement.F0(7, _tmpCoach.getName());
                    }
                    if (_tmpCoach.getPhotoUrl() == null) {
                        statement.o1(8);
                    } else {
                        statement.F0(8, _tmpCoach.getPhotoUrl());
                    }
                } else {
                    statement.o1(6);
                    statement.o1(7);
                    statement.o1(8);
                }
                Sender _tmpAthlete = value.getAthlete();
                if (_tmpAthlete != null) {
                    statement.U0(9, _tmpAthlete.getId());
                    if (_tmpAthlete.getName() == null) {
                        statement.o1(10);
                    } else {
                        statement.F0(10, _tmpAthlete.getName());
                    }
                    if (_tmpAthlete.getPhotoUrl() == null) {
                        statement.o1(11);
                    } else {
                        statement.F0(11, _tmpAthlete.getPhotoUrl());
                    }
                } else {
                    statement.o1(9);
                    statement.o1(10);
                    statement.o1(11);
                }
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public LastCommentEntity findById(final int recordId) {
        // At most one row is read, so a record id is expected to match one comment.
        final String _sql = "SELECT * FROM last_comment_entity WHERE record_id = ?";
        final u_2 _statement = u_2.d(_sql, 1);
        int _argIndex = 1;
        _statement.U0(_argIndex, recordId);
        __db.d();
        final Cursor _cursor = j3.b_2.b(__db, _statement, false, null);
        try {
            final int _cursorIndexOfRecordId = j3.a_2.d(_cursor, "record_id");
            final int _cursorIndexOfPhotoUrl = j3.a_2.d(_cursor, "photo_url");
            final int _cursorIndexOfName = j3.a_2.d(_cursor, "name");
            final int _cursorIndexOfMessage = j3.a_2.d(_cursor, "message");
            final int _cursorIndexOfSentAt = j3.a_2.d(_cursor, "sent_at");
            // Coach and athlete share field names, so the _1 and _2 suffixes keep their column
            // positions apart.
            final int _cursorIndexOfId = j3.a_2.d(_cursor, "coach_id");
            final int _cursorIndexOfName_1 = j3.a_2.d(_cursor, "coach_name");
            final int _cursorIndexOfPhotoUrl_1 = j3.a_2.d(_cursor, "coach_photo_url");
            final int _cursorIndexOfId_1 = j3.a_2.d(_cursor, "athlete_id");
            final int _cursorIndexOfName_2 = j3.a_2.d(_cursor, "athlete_name");
            final int _cursorIndexOfPhotoUrl_2 = j3.a_2.d(_cursor, "athlete_photo_url");
            final LastCommentEntity _result;
            // When no comment is stored for the record, the result is null.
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
                // The coach is always built from its columns, so it is never null on read, even
                // for a row written without a coach. coach_id is read without a NULL check.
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
                // Like the coach, the athlete is always present on read, whatever was written.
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
                // Constructor order differs from column order: both senders come right after the
                // record id, then photo, name, message and sent time.
                _result = new LastCommentEntity(_tmpRecordId,_tmpCoach,_tmpAthlete,_tmpPhotoUrl,_tmpName,_tmpMessage,_tmpSentAt);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.i();
        }
    }

    @Override
    public void insert(final LastCommentEntity item) {
        __db.d();
        __db.e();
        try {
            __insertionAdapterOfLastCommentEntity.k(item);
            __db.B();
        } finally {
            __db.j();
        }
    }
}
