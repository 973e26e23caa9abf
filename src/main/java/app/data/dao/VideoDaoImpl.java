/*
 * Stores, deletes and reads video rows in the video_entity table through a Room database. put()
 * and remove() pass a VideoEntity to an insertion or a deletion adapter inside a transaction, and
 * clear() runs one reusable DELETE statement on the whole table. get() and getAll() map cursor
 * rows back into VideoEntity objects. The write-side bind() and both readers share one
 * TypeConverters instance, which turns dates into longs and images into byte arrays and back, so a
 * row is read with the same mapping it was written with.
 */
package app.data.dao;

import android.database.Cursor;
import android.graphics.Bitmap;

import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.SharedSQLiteStatement;

import app.converter.TypeConverters;
import app.entity2.VideoEntity;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VideoDaoImpl implements VideoDao {
  private final RoomDatabase __db;

  // Compiled from createQuery() and reused for every put() call.
  private final EntityInsertionAdapter<VideoEntity> __insertionAdapterOfVideoEntity;

  // Field initializers run before the constructor body, so the adapters built there can use this
  // converter.
  private final TypeConverters __typeConverters = new TypeConverters();

  // Deletes by videoId only; none of the other fields of the passed entity are read.
  private final EntityDeletionOrUpdateAdapter<VideoEntity> __deletionAdapterOfVideoEntity;

  // One compiled DELETE statement that clear() borrows and gives back on each call.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  // Builds the insert, delete and clear statements once. Each holds the same database and is
  // reused by every later call.
  public VideoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVideoEntity = new EntityInsertionAdapter<VideoEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a row that conflicts on a unique or primary key is removed and
        // replaced by this one, so put() acts as insert-or-overwrite. The ten placeholders are
        // filled by bind() below in exactly this column order.
        return "INSERT OR REPLACE INTO `video_entity` (`videoId`,`title`,`detail`,`description`,`url`,`date`,`postDate`,`image`,`authorId`,`isFromGroup`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoEntity value) {
        if (value.getVideoId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getVideoId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getDetail() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDetail());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUrl());
        }
        // The date is stored as the long returned by dateToLong, and when that returns null,
        // column 6 is NULL. getAll() sorts on this stored value.
        final Long _tmp = __typeConverters.dateToLong(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        // The same conversion is applied to postDate, which goes into column 7.
        final Long _tmp_1 = __typeConverters.dateToLong(value.getPostDate());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_1);
        }
        // bitmapToPng is only called for a non-null image; otherwise column 8 is NULL.
        final byte[] _tmp_2;
        Bitmap _tmp_3 = value.getImage();
        if (_tmp_3 == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = __typeConverters.bitmapToPng(value.getImage());
        }
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindBlob(8, _tmp_2);
        }
        if (value.getAuthorId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getAuthorId());
        }
        // The nullable Boolean becomes 1 for true, 0 for false and NULL for null; for example, a
        // video with isFromGroup true stores 1.
        final Integer _tmp_4;
        if (value.isFromGroup() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.isFromGroup() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_4);
        }
      }
    };
    this.__deletionAdapterOfVideoEntity = new EntityDeletionOrUpdateAdapter<VideoEntity>(__db) {
      @Override
      public String createQuery() {
        // Matches on videoId alone. A null videoId is bound as NULL, and since a comparison with
        // NULL is never true in SQL, it deletes no row.
        return "DELETE FROM `video_entity` WHERE `videoId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoEntity value) {
        if (value.getVideoId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getVideoId());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so each execution empties the whole table.
        final String _query = "DELETE FROM video_entity";
        return _query;
      }
    };
  }

  @Override
  public void put(VideoEntity video) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // setTransactionSuccessful() is reached only if the insert returns normally. endTransaction()
      // in the finally runs on every path, including when insert throws.
      __insertionAdapterOfVideoEntity.insert(video);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void remove(VideoEntity video) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same ordering as put(): endTransaction() runs even when the delete throws.
      __deletionAdapterOfVideoEntity.handle(video);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before beginTransaction() and given back after endTransaction(), also
    // when executing throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // On an empty table this deletes nothing and still commits.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public VideoEntity get(int videoId) {
    // Returns the first row with this videoId, or null when no row matches.
    final String _sql = "SELECT * FROM video_entity WHERE videoId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is bound as a long into the single placeholder at index 1.
    _statement.bindLong(_argIndex, videoId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the table's column order does not matter, and a missing
      // column throws from getColumnIndexOrThrow before any row is read.
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "detail");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfPostDate = CursorUtil.getColumnIndexOrThrow(_cursor, "postDate");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "authorId");
      final int _cursorIndexOfIsFromGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromGroup");
      final VideoEntity _result;
      if (_cursor.moveToFirst()) {
        final Integer _tmpVideoId;
        if (_cursor.isNull(_cursorIndexOfVideoId)) {
          _tmpVideoId = null;
        } else {
          _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpDetail;
        if (_cursor.isNull(_cursorIndexOfDetail)) {
          _tmpDetail = null;
        } else {
          _tmpDetail = _cursor.getString(_cursorIndexOfDetail);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final Date _tmpDate;
        final Long _tmp;
        // A NULL date column is passed to longToDate as null, so whatever that converter returns
        // for null becomes the entity's date.
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDate);
        }
        _tmpDate = __typeConverters.longToDate(_tmp);
        final Date _tmpPostDate;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPostDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfPostDate);
        }
        _tmpPostDate = __typeConverters.longToDate(_tmp_1);
        final Bitmap _tmpImage;
        final byte[] _tmp_2;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getBlob(_cursorIndexOfImage);
        }
        // A NULL image column gives a null Bitmap without calling bytesToBitmap.
        if (_tmp_2 == null) {
          _tmpImage = null;
        } else {
          _tmpImage = __typeConverters.bytesToBitmap(_tmp_2);
        }
        final Integer _tmpAuthorId;
        if (_cursor.isNull(_cursorIndexOfAuthorId)) {
          _tmpAuthorId = null;
        } else {
          _tmpAuthorId = _cursor.getInt(_cursorIndexOfAuthorId);
        }
        final Boolean _tmpIsFromGroup;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIsFromGroup)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsFromGroup);
        }
        if (_tmp_3 == null) {
          _tmpIsFromGroup = null;
        } else {
          // Any nonzero integer reads as true: a stored 1 gives true, 0 gives false and NULL gives
          // null.
          _tmpIsFromGroup = _tmp_3 != 0;
        }
        // The constructor arguments follow the insert column order. Swapping two of the same type,
        // such as title and detail, would still compile but put values into the wrong fields.
        _result = new VideoEntity(_tmpVideoId,_tmpTitle,_tmpDetail,_tmpDescription,_tmpUrl,_tmpDate,_tmpPostDate,_tmpImage,_tmpAuthorId,_tmpIsFromGroup);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs even when mapping a row throws, so the cursor is closed and the query is released
      // back to Room's pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<VideoEntity> getAll() {
    // Rows come newest first by the stored long from dateToLong. SQLite treats NULL as smaller
    // than any value, so rows without a date come last.
    final String _sql = "SELECT * FROM video_entity ORDER BY date DESC";
    // No parameters are bound, so zero arguments are requested.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "detail");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfPostDate = CursorUtil.getColumnIndexOrThrow(_cursor, "postDate");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "authorId");
      final int _cursorIndexOfIsFromGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromGroup");
      // Sized to the row count, so an empty table yields an empty list, never null.
      final List<VideoEntity> _result = new ArrayList<VideoEntity>(_cursor.getCount());
      // moveToNext starts from the position before the first row and visits every row once, in the
      // ORDER BY order.
      while (_cursor.moveToNext()) {
        final VideoEntity _item;
        final Integer _tmpVideoId;
        if (_cursor.isNull(_cursorIndexOfVideoId)) {
          _tmpVideoId = null;
        } else {
          _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpDetail;
        if (_cursor.isNull(_cursorIndexOfDetail)) {
          _tmpDetail = null;
        } else {
          _tmpDetail = _cursor.getString(_cursorIndexOfDetail);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final Date _tmpDate;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDate);
        }
        _tmpDate = __typeConverters.longToDate(_tmp);
        final Date _tmpPostDate;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPostDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfPostDate);
        }
        _tmpPostDate = __typeConverters.longToDate(_tmp_1);
        final Bitmap _tmpImage;
        final byte[] _tmp_2;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getBlob(_cursorIndexOfImage);
        }
        if (_tmp_2 == null) {
          _tmpImage = null;
        } else {
          _tmpImage = __typeConverters.bytesToBitmap(_tmp_2);
        }
        final Integer _tmpAuthorId;
        if (_cursor.isNull(_cursorIndexOfAuthorId)) {
          _tmpAuthorId = null;
        } else {
          _tmpAuthorId = _cursor.getInt(_cursorIndexOfAuthorId);
        }
        final Boolean _tmpIsFromGroup;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIsFromGroup)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsFromGroup);
        }
        if (_tmp_3 == null) {
          _tmpIsFromGroup = null;
        } else {
          _tmpIsFromGroup = _tmp_3 != 0;
        }
        // Each row is mapped exactly as in get(), so a change to one column's mapping has to be
        // made in both places.
        _item = new VideoEntity(_tmpVideoId,_tmpTitle,_tmpDetail,_tmpDescription,_tmpUrl,_tmpDate,_tmpPostDate,_tmpImage,_tmpAuthorId,_tmpIsFromGroup);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closed and released on every path; if a converter throws partway through the rows, no
      // partial list is returned.
      _cursor.close();
      _statement.release();
    }
  }

  // Reports no additional converter classes; this class creates its own TypeConverters field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
