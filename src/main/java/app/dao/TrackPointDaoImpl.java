/*
 * Persists track points as rows of trkpt_entity and reads them back for one recording. Its three
 * operations are a batch upsert, a batch delete keyed by trkptId, and a query returning one
 * record's points ordered by index. Both statement adapters are built once in the constructor and
 * share the RoomDatabase handle. Each batch write runs inside a single transaction, so a failure
 * on one row rolls back the whole list. Reads resolve every column by name and feed the
 * 19-argument TrkptEntity constructor, so the INSERT column list, the bind positions and the
 * constructor argument order must stay in step.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.entity.TrkptEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Silences unchecked generic casts and deprecated Room calls used by this class.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TrackPointDaoImpl implements TrackPointDao {
  // Shared database handle. The adapters compile their statements against it, and every
  // transaction and query here begins and ends on it.
  private final RoomDatabase __db;

  // Used only by updateAll. Its statement matches rows on the primary key column alone, so no
  // other field of the entity affects which row is removed.
  private final EntityDeletionOrUpdateAdapter<TrkptEntity> __deletionAdapterOfTrkptEntity;

  // Used only by insertAll. INSERT OR REPLACE means a row that conflicts on a key is replaced by
  // the new values instead of aborting the batch.
  private final EntityInsertionAdapter<TrkptEntity> __insertionAdapterOfTrkptEntity;

  public TrackPointDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTrkptEntity = new EntityInsertionAdapter<TrkptEntity>(__db) {
      @Override
      public String createQuery() {
        // The 19 placeholders map one to one, in this order, onto the bind positions below.
        // `index` is quoted because INDEX is an SQL keyword.
        return "INSERT OR REPLACE INTO `trkpt_entity` (`trkptId`,`index`,`record_id`,`timestamp`,`second`,`latitude`,`longitude`,`distance`,`altitude`,`speed`,`heart_rate`,`cadence`,`stance_time`,`power`,`verticalOscillation`,`formPower`,`lss`,`airPower`,`is_pause`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies one entity into the compiled statement. Each boxed field that is null binds SQL
      // NULL, and every other value binds as long or double to match how findAllByRecord reads
      // that column back.
      @Override
      public void bind(SupportSQLiteStatement statement, TrkptEntity entity) {
        if (entity.getTrkptId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getTrkptId());
        }
        // index and recordId are primitives, so they are always bound with no null check.
        statement.bindLong(2, entity.getIndex());
        statement.bindLong(3, entity.getRecordId());
        if (entity.getTimestamp() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getTimestamp());
        }
        if (entity.getSecond() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getSecond());
        }
        if (entity.getLatitude() == null) {
          statement.bindNull(6);
        } else {
          statement.bindDouble(6, entity.getLatitude());
        }
        if (entity.getLongitude() == null) {
          statement.bindNull(7);
        } else {
          statement.bindDouble(7, entity.getLongitude());
        }
        if (entity.getDistance() == null) {
          statement.bindNull(8);
        } else {
          statement.bindDouble(8, entity.getDistance());
        }
        if (entity.getAltitude() == null) {
          statement.bindNull(9);
        } else {
          statement.bindDouble(9, entity.getAltitude());
        }
        if (entity.getSpeed() == null) {
          statement.bindNull(10);
        } else {
          statement.bindDouble(10, entity.getSpeed());
        }
        if (entity.getHeartRate() == null) {
          statement.bindNull(11);
        } else {
          // Heart rate binds as a double, while cadence and stance time bind as longs. The read
          // side uses getDouble and getInt to match, so changing one side's type means changing
          // the other.
          statement.bindDouble(11, entity.getHeartRate());
        }
        if (entity.getCadence() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getCadence());
        }
        if (entity.getStanceTime() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getStanceTime());
        }
        if (entity.getPower() == null) {
          statement.bindNull(14);
        } else {
          statement.bindDouble(14, entity.getPower());
        }
        if (entity.getVerticalOscillation() == null) {
          statement.bindNull(15);
        } else {
          statement.bindDouble(15, entity.getVerticalOscillation());
        }
        if (entity.getFormPower() == null) {
          statement.bindNull(16);
        } else {
          statement.bindDouble(16, entity.getFormPower());
        }
        if (entity.getLss() == null) {
          statement.bindNull(17);
        } else {
          statement.bindDouble(17, entity.getLss());
        }
        if (entity.getAirPower() == null) {
          statement.bindNull(18);
        } else {
          statement.bindDouble(18, entity.getAirPower());
        }
        final Integer _tmp;
        _tmp = entity.isPause() == null ? null : (entity.isPause() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, _tmp);
        }
      }
    };
    // Builds the statement that removes one row per entity by its trkptId.
    this.__deletionAdapterOfTrkptEntity = new EntityDeletionOrUpdateAdapter<TrkptEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `trkpt_entity` WHERE `trkptId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TrkptEntity entity) {
        // A null id binds NULL. In SQL, `trkptId = NULL` is never true, so such an entity matches
        // no row.
        if (entity.getTrkptId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getTrkptId());
        }
      }
    };
  }

  // No type converters are needed because every field maps directly to an SQLite integer or real,
  // with the Boolean handled by hand.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(final List<TrkptEntity> trackPoints) {
    // Room check that this blocking call is not made from inside a suspending (coroutine)
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the one compiled INSERT once per list element, in list order. An empty list inserts
      // nothing and still commits.
      __insertionAdapterOfTrkptEntity.insert(trackPoints);
      // Reached only if every insert succeeded. Otherwise endTransaction in the finally block
      // rolls back all rows of this call.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<TrkptEntity> trackPoints) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Executes the DELETE once for each entity. The returned count of removed rows is discarded.
      __deletionAdapterOfTrkptEntity.handleMultiple(trackPoints);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<TrkptEntity> findAllByRecord(final int recordId) {
    // Restricts rows to one recording and sorts them by `index`, so callers receive the points in
    // sequence.
    final String _sql = "SELECT * FROM trkpt_entity WHERE record_id = ? ORDER BY `index`";
    // Takes a pooled query object with one argument slot. It must be handed back through release()
    // in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, recordId);
    __db.assertNotSuspendingTransaction();
    // The false argument means the cursor is not copied into memory first, and null means no
    // cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop. A missing column throws
      // IllegalArgumentException instead of reading the wrong field.
      final int _cursorIndexOfTrkptId = CursorUtil.getColumnIndexOrThrow(_cursor, "trkptId");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
      final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_id");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "second");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude");
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "heart_rate");
      final int _cursorIndexOfCadence = CursorUtil.getColumnIndexOrThrow(_cursor, "cadence");
      final int _cursorIndexOfStanceTime = CursorUtil.getColumnIndexOrThrow(_cursor, "stance_time");
      final int _cursorIndexOfPower = CursorUtil.getColumnIndexOrThrow(_cursor, "power");
      final int _cursorIndexOfVerticalOscillation = CursorUtil.getColumnIndexOrThrow(_cursor, "verticalOscillation");
      final int _cursorIndexOfFormPower = CursorUtil.getColumnIndexOrThrow(_cursor, "formPower");
      final int _cursorIndexOfLss = CursorUtil.getColumnIndexOrThrow(_cursor, "lss");
      final int _cursorIndexOfAirPower = CursorUtil.getColumnIndexOrThrow(_cursor, "airPower");
      final int _cursorIndexOfIsPause = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pause");
      // Sized to the row count so the list does not regrow while rows are added.
      final List<TrkptEntity> _result = new ArrayList<TrkptEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TrkptEntity _item;
        final Integer _tmpTrkptId;
        // Each nullable column is checked with isNull first, so a NULL stays null instead of
        // becoming a numeric default.
        if (_cursor.isNull(_cursorIndexOfTrkptId)) {
          _tmpTrkptId = null;
        } else {
          _tmpTrkptId = _cursor.getInt(_cursorIndexOfTrkptId);
        }
        final int _tmpIndex;
        // index and record_id are read without a null check because the entity holds them as
        // primitives.
        _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
        final int _tmpRecordId;
        _tmpRecordId = _cursor.getInt(_cursorIndexOfRecordId);
        // timestamp is read as a 64-bit long, whereas second, cadence and stance time are read as
        // int.
        final Long _tmpTimestamp;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmpTimestamp = null;
        } else {
          _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        }
        final Integer _tmpSecond;
        if (_cursor.isNull(_cursorIndexOfSecond)) {
          _tmpSecond = null;
        } else {
          _tmpSecond = _cursor.getInt(_cursorIndexOfSecond);
        }
        final Double _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        final Double _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        final Double _tmpDistance;
        if (_cursor.isNull(_cursorIndexOfDistance)) {
          _tmpDistance = null;
        } else {
          _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
        }
        final Double _tmpAltitude;
        if (_cursor.isNull(_cursorIndexOfAltitude)) {
          _tmpAltitude = null;
        } else {
          _tmpAltitude = _cursor.getDouble(_cursorIndexOfAltitude);
        }
        final Double _tmpSpeed;
        if (_cursor.isNull(_cursorIndexOfSpeed)) {
          _tmpSpeed = null;
        } else {
          _tmpSpeed = _cursor.getDouble(_cursorIndexOfSpeed);
        }
        final Double _tmpHeartRate;
        if (_cursor.isNull(_cursorIndexOfHeartRate)) {
          _tmpHeartRate = null;
        } else {
          _tmpHeartRate = _cursor.getDouble(_cursorIndexOfHeartRate);
        }
        final Integer _tmpCadence;
        if (_cursor.isNull(_cursorIndexOfCadence)) {
          _tmpCadence = null;
        } else {
          _tmpCadence = _cursor.getInt(_cursorIndexOfCadence);
        }
        final Integer _tmpStanceTime;
        if (_cursor.isNull(_cursorIndexOfStanceTime)) {
          _tmpStanceTime = null;
        } else {
          _tmpStanceTime = _cursor.getInt(_cursorIndexOfStanceTime);
        }
        final Double _tmpPower;
        if (_cursor.isNull(_cursorIndexOfPower)) {
          _tmpPower = null;
        } else {
          _tmpPower = _cursor.getDouble(_cursorIndexOfPower);
        }
        final Double _tmpVerticalOscillation;
        if (_cursor.isNull(_cursorIndexOfVerticalOscillation)) {
          _tmpVerticalOscillation = null;
        } else {
          _tmpVerticalOscillation = _cursor.getDouble(_cursorIndexOfVerticalOscillation);
        }
        final Double _tmpFormPower;
        if (_cursor.isNull(_cursorIndexOfFormPower)) {
          _tmpFormPower = null;
        } else {
          _tmpFormPower = _cursor.getDouble(_cursorIndexOfFormPower);
        }
        final Double _tmpLss;
        if (_cursor.isNull(_cursorIndexOfLss)) {
          _tmpLss = null;
        } else {
          _tmpLss = _cursor.getDouble(_cursorIndexOfLss);
        }
        final Double _tmpAirPower;
        if (_cursor.isNull(_cursorIndexOfAirPower)) {
          _tmpAirPower = null;
        } else {
          _tmpAirPower = _cursor.getDouble(_cursorIndexOfAirPower);
        }
        final Boolean _tmpIsPause;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsPause)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsPause);
        }
        // Any non-zero integer gives true, 0 gives false, and NULL gives null. For example, a
        // stored 1 becomes true.
        _tmpIsPause = _tmp == null ? null : _tmp != 0;
        // The argument order must match both the TrkptEntity constructor and the column order of
        // the INSERT.
        _item = new TrkptEntity(_tmpTrkptId,_tmpIndex,_tmpRecordId,_tmpTimestamp,_tmpSecond,_tmpLatitude,_tmpLongitude,_tmpDistance,_tmpAltitude,_tmpSpeed,_tmpHeartRate,_tmpCadence,_tmpStanceTime,_tmpPower,_tmpVerticalOscillation,_tmpFormPower,_tmpLss,_tmpAirPower,_tmpIsPause);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and then releasing the statement runs on both return and exception, so
      // the pooled query is always handed back.
      _cursor.close();
      _statement.release();
    }
  }
}
