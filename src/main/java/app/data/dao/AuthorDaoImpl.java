/*
 * Writes and reads author rows of the author_entity table through a Room database. add() hands an
 * AuthorEntity to an insertion adapter whose bind() fills positional parameters inside a
 * transaction. get() runs a parameterized SELECT and rebuilds an AuthorEntity from the first row.
 * Both directions use one TypeConverters instance for the image and encode the nullable VIP flag
 * as an integer.
 */
package app.data.dao;

import android.database.Cursor;
import android.graphics.Bitmap;

import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.converter.TypeConverters;
import app.entity2.AuthorEntity;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import java.util.Collections;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AuthorDaoImpl implements AuthorDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AuthorEntity> __insertionAdapterOfAuthorEntity;

  // Field initializers run before the constructor body, so the adapter built there can use this
  // converter on every bind.
  private final TypeConverters __typeConverters = new TypeConverters();

  public AuthorDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAuthorEntity = new EntityInsertionAdapter<AuthorEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes SQLite replace a row that conflicts on a unique or primary key,
        // so adding an existing author overwrites it. bind() fills the five placeholders in this
        // column order.
        return "INSERT OR REPLACE INTO `author_entity` (`frameId`,`authorId`,`name`,`isVIP`,`image`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AuthorEntity value) {
        if (value.getFrameId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getFrameId());
        }
        if (value.getAuthorId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getAuthorId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        // true becomes 1, false becomes 0 and null stays NULL, so all three states survive the
        // round trip read back by get().
        final Integer _tmp;
        if (value.isVIP() == null) {
          _tmp = null;
        } else {
          _tmp = value.isVIP() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        // bitmapToPng is only called for a non-null image; otherwise column 5 is NULL.
        final byte[] _tmp_1;
        Bitmap _tmp_2 = value.getImage();
        if (_tmp_2 != null) {
          _tmp_1 = __typeConverters.bitmapToPng(value.getImage());
        } else {
          _tmp_1 = null;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindBlob(5, _tmp_1);
        }
      }
    };
  }

  @Override
  public void add(AuthorEntity author) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // setTransactionSuccessful() is reached only if the insert returns normally. endTransaction()
      // in the finally runs on every path, including when insert throws.
      __insertionAdapterOfAuthorEntity.insert(author);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public AuthorEntity get(int authorId) {
    // Returns the matching author, or null when no row has this authorId; if several rows do, only
    // the first is used.
    final String _sql = "SELECT * FROM author_entity WHERE authorId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, authorId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the table's column order does not matter, and a missing
      // column throws before any row is read.
      final int _cursorIndexOfFrameId = CursorUtil.getColumnIndexOrThrow(_cursor, "frameId");
      final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "authorId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIsVip = CursorUtil.getColumnIndexOrThrow(_cursor, "isVIP");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final AuthorEntity _result;
      if (_cursor.moveToFirst()) {
        final Integer _tmpFrameId;
        if (_cursor.isNull(_cursorIndexOfFrameId)) {
          _tmpFrameId = null;
        } else {
          _tmpFrameId = _cursor.getInt(_cursorIndexOfFrameId);
        }
        final Integer _tmpAuthorId;
        if (_cursor.isNull(_cursorIndexOfAuthorId)) {
          _tmpAuthorId = null;
        } else {
          _tmpAuthorId = _cursor.getInt(_cursorIndexOfAuthorId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final Boolean _tmpIsVip;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsVip)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsVip);
        }
        if (_tmp == null) {
          _tmpIsVip = null;
        } else {
          // Any nonzero value reads as true: 1 gives true, 0 gives false and NULL gives null,
          // which matches what bind() writes.
          _tmpIsVip = _tmp != 0;
        }
        final Bitmap _tmpImage;
        final byte[] _tmp_1;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getBlob(_cursorIndexOfImage);
        }
        // A NULL image column yields a null Bitmap without calling bytesToBitmap.
        if (_tmp_1 != null) {
          _tmpImage = __typeConverters.bytesToBitmap(_tmp_1);
        } else {
          _tmpImage = null;
        }
        _result = new AuthorEntity(_tmpFrameId,_tmpAuthorId,_tmpName,_tmpIsVip,_tmpImage);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs on every path, including a converter throwing, so the cursor is closed and the pooled
      // query is released.
      _cursor.close();
      _statement.release();
    }
  }

  // No extra converter classes are reported; the TypeConverters field is created directly in this
  // class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
