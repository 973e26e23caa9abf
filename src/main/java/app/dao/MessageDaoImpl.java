package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.entity.MessageEntity;

import app.serial.h_2;
import app.serial.u_2;

import l3.m_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stores chat messages keyed by id and grouped by record_id.
 */
public final class MessageDaoImpl implements ListDao {
    private final RoomDatabase __db;

    private final h_2<MessageEntity> __insertionAdapterOfMessageEntity;

    public MessageDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMessageEntity = new h_2<MessageEntity>(__db) {
            @Override
            public String e() {
                // OR REPLACE lets a message re-sent with the same id overwrite the stored copy
                // instead of duplicating it.
                return "INSERT OR REPLACE INTO `message_entity` (`id`,`message`,`sender_id`,`sent_at`,`record_id`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void i(final m_2 statement,
                    final MessageEntity entity) {
                statement.U0(1, entity.getId());
                if (entity.getMessage() == null) {
                    statement.o1(2);
                } else {
                    statement.F0(2, entity.getMessage());
                }
                statement.U0(3, entity.getSenderId());
                if (entity.getSentAt() == null) {
                    statement.o1(4);
                } else {
                    statement.F0(4, entity.getSentAt());
                }
                // sender_id and record_id are always bound, so rows written here never hold NULL
                // in them.
                statement.U0(5, entity.getRecordId());
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public List<MessageEntity> findAllByRecord(final int recordId) {
        // There is no ORDER BY, so SQLite guarantees no row order. Callers that need sending order
        // must sort.
        final String _sql = "SELECT * FROM message_entity WHERE record_id = ?";
        final u_2 _statement = u_2.d(_sql, 1);
        int _argIndex = 1;
        _statement.U0(_argIndex, recordId);
        __db.d();
        final Cursor _cursor = j3.b_2.b(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = j3.a_2.d(_cursor, "id");
            final int _cursorIndexOfMessage = j3.a_2.d(_cursor, "message");
            final int _cursorIndexOfSenderId = j3.a_2.d(_cursor, "sender_id");
            final int _cursorIndexOfSentAt = j3.a_2.d(_cursor, "sent_at");
            final int _cursorIndexOfRecordId = j3.a_2.d(_cursor, "record_id");
            // Sized from the row count up front. With no matching rows, an empty list is returned,
            // never null.
            final List<MessageEntity> _result = new ArrayList<MessageEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final MessageEntity _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpMessage;
                if (_cursor.isNull(_cursorIndexOfMessage)) {
                    _tmpMessage = null;
                } else {
                    _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                }
                final int _tmpSenderId;
                // Read without a NULL check, matching the unconditional bind on write.
                _tmpSenderId = _cursor.getInt(_cursorIndexOfSenderId);
                final String _tmpSentAt;
                if (_cursor.isNull(_cursorIndexOfSentAt)) {
                    _tmpSentAt = null;
                } else {
                    _tmpSentAt = _cursor.getString(_cursorIndexOfSentAt);
                }
                final int _tmpRecordId;
                _tmpRecordId = _cursor.getInt(_cursorIndexOfRecordId);
                _item = new MessageEntity(_tmpId,_tmpMessage,_tmpSenderId,_tmpSentAt,_tmpRecordId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.i();
        }
    }

    @Override
    public void insertAll(final List<MessageEntity> items) {
        __db.d();
        __db.e();
        try {
            __insertionAdapterOfMessageEntity.j(items);
            __db.B();
        } finally {
            __db.j();
        }
    }

    @Override
    public void insert(final MessageEntity item) {
        __db.d();
        __db.e();
        try {
            __insertionAdapterOfMessageEntity.k(item);
            __db.B();
        } finally {
            __db.j();
        }
    }
}
