/*
 * Stores chat messages in the message_entity table and lists the ones that belong to a record id,
 * through Room. A single insertion adapter built in the constructor serves both insert and
 * insertAll, each of which wraps its work in its own transaction. findAllByRecord walks every
 * matching row with the cursor and maps each into a MessageEntity, returning an empty list when
 * none match. The query has no ORDER BY, so rows come back in whatever order SQLite returns them.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.entity.MessageEntity;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MessageDaoImpl implements MessageDao {
    /**
     * Database used for the list query and both insert transactions; set once by the constructor.
     */
    private final RoomDatabase __db;

    /**
     * Shared by insert and insertAll so both reuse one compiled statement.
     */
    private final EntityInsertionAdapter<MessageEntity> __insertionAdapterOfMessageEntity;

    public MessageDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMessageEntity = new EntityInsertionAdapter<MessageEntity>(__db) {
            @Override
            public String createQuery() {
                // On a key clash the old row is replaced rather than the insert failing, so
                // storing the same message again overwrites it.
                return "INSERT OR REPLACE INTO `message_entity` (`id`,`message`,`sender_id`,`sent_at`,`record_id`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                    final MessageEntity entity) {
                // id, sender_id and record_id are primitives and always bound; message and sent_at
                // bind SQL NULL when absent.
                statement.bindLong(1, entity.getId());
                if (entity.getMessage() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getMessage());
                }
                statement.bindLong(3, entity.getSenderId());
                if (entity.getSentAt() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getSentAt());
                }
                statement.bindLong(5, entity.getRecordId());
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public List<MessageEntity> findAllByRecord(final int recordId) {
        final String _sql = "SELECT * FROM message_entity WHERE record_id = ?";
        // Pooled statement with one slot for the record id, handed back in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, recordId);
        // Throws if called inside a suspending transaction, since this query blocks.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Each column index is looked up once before the loop and reused for every row.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
            final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
            final int _cursorIndexOfSentAt = CursorUtil.getColumnIndexOrThrow(_cursor, "sent_at");
            final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_id");
            // Sized to the row count up front; when no message belongs to the record the list is
            // empty, not null.
            final List<MessageEntity> _result = new ArrayList<MessageEntity>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits every row once and the
            // loop ends after the last.
            while (_cursor.moveToNext()) {
                final MessageEntity _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpMessage;
                // Checked first so a stored NULL stays a null message instead of being read as
                // text.
                if (_cursor.isNull(_cursorIndexOfMessage)) {
                    _tmpMessage = null;
                } else {
                    _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                }
                final int _tmpSenderId;
                _tmpSenderId = _cursor.getInt(_cursorIndexOfSenderId);
                final String _tmpSentAt;
                if (_cursor.isNull(_cursorIndexOfSentAt)) {
                    _tmpSentAt = null;
                } else {
                    _tmpSentAt = _cursor.getString(_cursorIndexOfSentAt);
                }
                final int _tmpRecordId;
                _tmpRecordId = _cursor.getInt(_cursorIndexOfRecordId);
                // Each row becomes its own MessageEntity, appended in cursor order.
                _item = new MessageEntity(_tmpId,_tmpMessage,_tmpSenderId,_tmpSentAt,_tmpRecordId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Cursor and statement are freed even if mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insertAll(final List<MessageEntity> items) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Writes the whole list in one transaction; an exception on any item rolls back the
            // entire batch.
            __insertionAdapterOfMessageEntity.insert(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insert(final MessageEntity item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Single-item form of insertAll with the same commit and rollback behaviour.
            __insertionAdapterOfMessageEntity.insert(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
