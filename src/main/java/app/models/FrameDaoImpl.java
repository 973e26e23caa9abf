/*
 * Saves and loads frame rows through Room, converting the image bitmap to and from bytes with one
 * type converter instance. save binds all eight columns into an insert-or-replace inside a
 * transaction. Every read acquires a pooled query and passes it to the private query helper, which
 * maps each cursor row to an entity and releases the query afterwards. findById and getCurrent
 * keep only the first mapped row and return null when there is none.
 */
package app.models;

import android.database.Cursor;
import android.graphics.Bitmap;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.converter.TypeConverters;
import app.frame.FrameEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads and writes frame_entity rows; the image is stored as PNG bytes.
 */
public final class FrameDaoImpl implements FrameDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<FrameEntity> __insertionAdapterOfFrameEntity;

    /**
     * The same converter instance serves both the insert binding and the cursor mapping.
     */
    private final TypeConverters __typeConverters = new TypeConverters();

    public FrameDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfFrameEntity = new EntityInsertionAdapter<FrameEntity>(__db) {
            @Override
            public String createQuery() {
                // Saving an id that already exists overwrites the stored row instead of failing.
                return "INSERT OR REPLACE INTO `frame_entity` (`id`,`name`,`detail`,`frameUrl`,`toGetUrl`,`isSelected`,`isAvailable`,`image`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final FrameEntity entity) {
                if (entity.getId() == null) statement.bindNull(1); else statement.bindLong(1, entity.getId());
                if (entity.getName() == null) statement.bindNull(2); else statement.bindString(2, entity.getName());
                if (entity.getDetail() == null) statement.bindNull(3); else statement.bindString(3, entity.getDetail());
                if (entity.getFrameUrl() == null) statement.bindNull(4); else statement.bindString(4, entity.getFrameUrl());
                if (entity.getToGetUrl() == null) statement.bindNull(5); else statement.bindString(5, entity.getToGetUrl());
                // Booleans are stored as 1 or 0 and a null Boolean as NULL, so the read side can
                // give back all three states.
                if (entity.isSelected() == null) statement.bindNull(6); else statement.bindLong(6, entity.isSelected() ? 1 : 0);
                if (entity.isAvailable() == null) statement.bindNull(7); else statement.bindLong(7, entity.isAvailable() ? 1 : 0);
                // Only a non-null bitmap is passed to the converter; a missing image is stored as
                // NULL.
                if (entity.getImage() == null) statement.bindNull(8); else statement.bindBlob(8, __typeConverters.bitmapToPng(entity.getImage()));
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void save(final FrameEntity model) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfFrameEntity.insert(model);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public FrameEntity findById(final int id) {
        // The id is bound as a parameter rather than joined into the SQL text.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM frame_entity WHERE id = ?", 1);
        _statement.bindLong(1, id);
        final List<FrameEntity> _list = query(_statement);
        return _list.isEmpty() ? null : _list.get(0);
    }

    /**
     * The frame the user selected, or null when none is.
     */
    @Override
    public FrameEntity getCurrent() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM frame_entity WHERE isSelected = ? LIMIT 1", 1);
        // save writes true as 1, so binding 1 matches selected frames; LIMIT 1 returns only one of
        // them if several are marked.
        _statement.bindLong(1, 1);
        final List<FrameEntity> _list = query(_statement);
        return _list.isEmpty() ? null : _list.get(0);
    }

    @Override
    public List<FrameEntity> getAll() {
        // This query has no parameters, so it is acquired with zero bind slots.
        return query(RoomSQLiteQuery.acquire("SELECT * FROM frame_entity", 0));
    }

    /**
     * Shared by all three readers. It takes ownership of the passed statement and releases it, so
     * callers must not reuse the statement after the call.
     */
    private List<FrameEntity> query(final RoomSQLiteQuery _statement) {
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "detail");
            final int _cursorIndexOfFrameUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "frameUrl");
            final int _cursorIndexOfToGetUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "toGetUrl");
            final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
            final int _cursorIndexOfIsAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "isAvailable");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            final List<FrameEntity> _result = new ArrayList<FrameEntity>(_cursor.getCount());
            // moveToNext from the start position visits every row, and an empty result gives an
            // empty list.
            while (_cursor.moveToNext()) {
                final Integer _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getInt(_cursorIndexOfId);
                // Any non-zero integer reads as true, matching the 1 or 0 written by save, and
                // NULL stays null.
                final Boolean _tmpIsSelected = _cursor.isNull(_cursorIndexOfIsSelected) ? null : _cursor.getInt(_cursorIndexOfIsSelected) != 0;
                final Boolean _tmpIsAvailable = _cursor.isNull(_cursorIndexOfIsAvailable) ? null : _cursor.getInt(_cursorIndexOfIsAvailable) != 0;
                // The blob is decoded back into a bitmap only when the column is not NULL.
                final Bitmap _tmpImage = _cursor.isNull(_cursorIndexOfImage) ? null : __typeConverters.bytesToBitmap(_cursor.getBlob(_cursorIndexOfImage));
                _result.add(new FrameEntity(_tmpId, _cursor.getString(_cursorIndexOfName), _cursor.getString(_cursorIndexOfDetail),
                        _cursor.getString(_cursorIndexOfFrameUrl), _cursor.getString(_cursorIndexOfToGetUrl), _tmpIsSelected, _tmpIsAvailable, _tmpImage));
            }
            return _result;
        } finally {
            // The finally block closes the cursor and releases the statement even when a column
            // lookup or row mapping throws.
            _cursor.close();
            _statement.release();
        }
    }
}
