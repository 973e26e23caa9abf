/*
 * Stores RecordEntity objects as rows of the record_entity SQLite table through Room, and reads
 * them back. The constructor builds three statement adapters on the shared RoomDatabase: a
 * 54-parameter INSERT OR REPLACE, a DELETE keyed on record_id, and a 55-parameter UPDATE OR ABORT
 * whose last parameter is the record_id for its WHERE clause. insert, update and delete each run
 * their adapter inside their own transaction. findById reads one row by record_id and rebuilds the
 * entity column by column: it turns 0/1 integers back into Booleans, passes the hr_zone text
 * through the shared TypeConverters instance, and rebuilds the prefixed shoes and power column
 * groups as nested objects. The insert and update binders must keep their placeholder positions in
 * the same order as the column names in their SQL strings.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.converter.TypeConverters;
import app.entity.RecordEntity;
import app.entity.ShoesEntity;

import cn.peltetro.rq.api.model.HrZoneModel;
import cn.peltetro.rq.api.model.PowerModel;

import java.util.Collections;
import java.util.List;

/**
 * Holds one converter and one statement adapter per write operation. All of them are created once
 * in the constructor and reused for every call on this DAO, so the class keeps no per-call state
 * beyond what Room pools internally.
 */
public final class RecordDaoImpl implements RecordDao {
  /**
   * The database that every adapter and query in this class runs against. Each write method begins
   * and ends its transaction on this object, and findById runs its query on it.
   */
  private final RoomDatabase __db;

  /**
   * Converts the List<HrZoneModel> to and from the text kept in the hr_zone column. The insert
   * binder, the update binder and findById all use this same instance, so the stored text form is
   * the same whichever path wrote it.
   */
  private final TypeConverters __converter = new TypeConverters();

  /**
   * Writes a whole RecordEntity with INSERT OR REPLACE. A row that clashes with an existing row on
   * a unique constraint is removed and replaced rather than making the insert fail.
   */
  private final EntityInsertionAdapter<RecordEntity> __insertionAdapterOfRecordEntity;

  /**
   * Deletes by record_id alone. No other field of the passed entity is read, so a stale copy of
   * the entity still deletes the current row with that id.
   */
  private final EntityDeletionOrUpdateAdapter<RecordEntity> __deletionAdapterOfRecordEntity;

  /**
   * Rewrites every column of the row whose record_id matches the entity's record id, including
   * record_id itself, with the entity's current values. Nothing is merged with the stored row, so
   * a null field in the entity overwrites a stored value with NULL.
   */
  private final EntityDeletionOrUpdateAdapter<RecordEntity> __updateAdapterOfRecordEntity;

  private final SharedSQLiteStatement __updateTempDescriptionStatement;

  /**
   * Builds all the adapters up front. Each SQL string comes from createQuery, which Room calls
   * only when a statement is first needed, so an error in one of these strings surfaces on the
   * first call of the matching operation, not here.
   */
  public RecordDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecordEntity = new EntityInsertionAdapter<RecordEntity>(__db) {
      @Override
      public String createQuery() {
        // Lists 54 columns in the exact order of the bind indexes below. The 31 record columns
        // come first, then the 15 shoes-prefixed columns of the embedded shoes, then the 8
        // power-prefixed columns. Adding a column means adding its name here, adding one more ?
        // and shifting every later bind index the same way in both this binder and the update
        // binder.
        return "INSERT OR REPLACE INTO `record_entity` (`frameId`,`record_id`,`user_id`,`full_name`,`photo_url`,`record_photo_url`,`name`,`type`,`privacy`,`calorie`,`training_at`,`runlevel`,`distance`,`avg_speed`,`total_point`,`total_time`,`avg_hr`,`ascent`,`descent`,`feedback`,`no_rl_reason`,`description`,`tempDescription`,`hr_zone`,`isVIP`,`isCoach`,`tempC`,`humidity`,`isFullDownloaded`,`hasFat`,`noFatReason`,`shoesid`,`shoesname`,`shoesbrand`,`shoesmodel`,`shoescolor`,`shoesimageUrl`,`shoesdays`,`shoestype`,`shoesavgSpeed`,`shoestotalSeconds`,`shoestotalDistance`,`shoestargetDistance`,`shoesshoesId`,`shoescount`,`shoesisActive`,`powerformPower`,`powerlegSpringStiffness`,`poweravgPower`,`powerstanceTime`,`powerverticalOscillation`,`powermaxPower`,`powerrunningEffectiveness`,`powerweight`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders 1 to 54 from the entity. Every nullable getter is checked first and
      // bound as SQL NULL when it returns null, because the typed bindLong, bindDouble and
      // bindString calls need an actual value.
      @Override
      public void bind(final SupportSQLiteStatement stmt, final RecordEntity value
          ) {
        // frameId is a nullable Integer, so a record without one stores NULL rather than 0.
        // findById reads NULL back as a null frameId.
        if (value.getFrameId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getFrameId());
        }
        // recordId, userId, distance and totalTime are bound with no null check. findById reads
        // these four back as plain ints, so these columns always hold a number when written
        // through this DAO.
        stmt.bindLong(2, value.getRecordId());
        stmt.bindLong(3, value.getUserId());
        // Text columns such as full_name are stored exactly as given. An empty string stays an
        // empty string and is distinct from the NULL stored for a null name.
        if (value.getUserName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserName());
        }
        if (value.getPhotoUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPhotoUrl());
        }
        if (value.getRecordPhotoUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRecordPhotoUrl());
        }
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
        // Nullable Integer fields like type, privacy and calorie are widened to long for bindLong;
        // a type of 3 is stored as the integer 3.
        if (value.getType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getType());
        }
        if (value.getPrivacy() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getPrivacy());
        }
        if (value.getCalorie() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getCalorie());
        }
        // training_at is stored as whatever string the entity holds. No parsing or formatting of
        // the value happens in this DAO.
        if (value.getTrainingAt() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTrainingAt());
        }
        // runLevel is a Double and goes through bindDouble, so a value like 42.5 keeps its
        // fraction in the runlevel column.
        if (value.getRunLevel() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, value.getRunLevel());
        }
        stmt.bindLong(13, value.getDistance());
        if (value.getAvgSpeed() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindDouble(14, value.getAvgSpeed());
        }
        if (value.getTotalPoint() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindDouble(15, value.getTotalPoint());
        }
        stmt.bindLong(16, value.getTotalTime());
        if (value.getAvgHr() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindDouble(17, value.getAvgHr());
        }
        if (value.getAscent() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getAscent());
        }
        if (value.getDescent() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getDescent());
        }
        // feedback and no_rl_reason are nullable Integers stored as they are, with NULL standing
        // for an absent value.
        if (value.getFeedback() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getFeedback());
        }
        if (value.getNoRunLevelReason() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getNoRunLevelReason());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getDescription());
        }
        if (value.getTempDescription() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getTempDescription());
        }
        // Whatever text the converter returns is stored in hr_zone. A null result from the
        // converter is stored as SQL NULL, and findById hands that null back to the converter on
        // read.
        final String _tmp = __converter.hrZonesToJson(value.getHrZones());
        if (_tmp == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp);
        }
        // Nullable Booleans are stored three ways: 1 for true, 0 for false and NULL for null. This
        // lets findById tell false from unknown; isVIP of true binds 1, false binds 0.
        final Integer _tmp_1;
        if (value.isVIP() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isVIP() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, _tmp_1);
        }
        // isCoach uses the same three-way 1, 0 or NULL mapping as isVIP.
        final Integer _tmp_2;
        if (value.isCoach() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isCoach() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, _tmp_2);
        }
        // The temperature field goes into the tempC column. The field and column names differ, so
        // findById reads tempC back into the temperature argument.
        if (value.getTemperature() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindDouble(27, value.getTemperature());
        }
        if (value.getHumidity() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindDouble(28, value.getHumidity());
        }
        // isFullDownloaded is a plain boolean, so this column always gets 0 or 1 and never NULL.
        final int _tmp_3 = value.isFullDownloaded() ? 1 : 0;
        stmt.bindLong(29, _tmp_3);
        // hasFat follows the nullable 1, 0 or NULL mapping. noFatReason below is stored as plain
        // text.
        final Integer _tmp_4;
        if (value.getHasFat() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.getHasFat() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, _tmp_4);
        }
        if (value.getNoFatReason() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getNoFatReason());
        }
        // The shoes object is flattened into columns 32 to 46. Reading getShoes once means the
        // null test and every bind in the branch work on the same reference.
        final ShoesEntity _tmpShoes = value.getShoes();
        if (_tmpShoes != null) {
          // The shoes have two separate id getters: getId goes into shoesid at 32 and getShoesId
          // into shoesshoesId at 44. Mixing them up would swap two distinct values.
          if (_tmpShoes.getId() == null) {
            stmt.bindNull(32);
          } else {
            stmt.bindLong(32, _tmpShoes.getId());
          }
          if (_tmpShoes.getName() == null) {
            stmt.bindNull(33);
          } else {
            stmt.bindString(33, _tmpShoes.getName());
          }
          if (_tmpShoes.getBrand() == null) {
            stmt.bindNull(34);
          } else {
            stmt.bindString(34, _tmpShoes.getBrand());
          }
          if (_tmpShoes.getModel() == null) {
            stmt.bindNull(35);
          } else {
            stmt.bindString(35, _tmpShoes.getModel());
          }
          if (_tmpShoes.getColor() == null) {
            stmt.bindNull(36);
          } else {
            stmt.bindString(36, _tmpShoes.getColor());
          }
          if (_tmpShoes.getImageUrl() == null) {
            stmt.bindNull(37);
          } else {
            stmt.bindString(37, _tmpShoes.getImageUrl());
          }
          if (_tmpShoes.getDays() == null) {
            stmt.bindNull(38);
          } else {
            stmt.bindLong(38, _tmpShoes.getDays());
          }
          if (_tmpShoes.getType() == null) {
            stmt.bindNull(39);
          } else {
            stmt.bindLong(39, _tmpShoes.getType());
          }
          // Shoe avgSpeed is the only fractional shoes field and uses bindDouble. The counts,
          // days, seconds and distances are bound as integers.
          if (_tmpShoes.getAvgSpeed() == null) {
            stmt.bindNull(40);
          } else {
            stmt.bindDouble(40, _tmpShoes.getAvgSpeed());
          }
          if (_tmpShoes.getTotalSeconds() == null) {
            stmt.bindNull(41);
          } else {
            stmt.bindLong(41, _tmpShoes.getTotalSeconds());
          }
          if (_tmpShoes.getTotalDistance() == null) {
            stmt.bindNull(42);
          } else {
            stmt.bindLong(42, _tmpShoes.getTotalDistance());
          }
          if (_tmpShoes.getTargetDistance() == null) {
            stmt.bindNull(43);
          } else {
            stmt.bindLong(43, _tmpShoes.getTargetDistance());
          }
          if (_tmpShoes.getShoesId() == null) {
            stmt.bindNull(44);
          } else {
            stmt.bindLong(44, _tmpShoes.getShoesId());
          }
          if (_tmpShoes.getCount() == null) {
            stmt.bindNull(45);
          } else {
            stmt.bindLong(45, _tmpShoes.getCount());
          }
          // The shoes' isActive flag uses the same 1, 0 or NULL mapping as the record's nullable
          // Booleans.
          final Integer _tmp_5;
          if (_tmpShoes.isActive() == null) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _tmpShoes.isActive() ? 1 : 0;
          }
          if (_tmp_5 == null) {
            stmt.bindNull(46);
          } else {
            stmt.bindLong(46, _tmp_5);
          }
        } else {
          // Without shoes, every shoes column is still bound, to NULL. Each placeholder of the
          // shared statement then gets a fresh value on every call, and findById later sees all 15
          // NULLs and returns null shoes.
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
          stmt.bindNull(36);
          stmt.bindNull(37);
          stmt.bindNull(38);
          stmt.bindNull(39);
          stmt.bindNull(40);
          stmt.bindNull(41);
          stmt.bindNull(42);
          stmt.bindNull(43);
          stmt.bindNull(44);
          stmt.bindNull(45);
          stmt.bindNull(46);
        }
        // The power metrics go into columns 47 to 54. stanceTime and maxPower are whole numbers
        // bound with bindLong; the other six go through bindDouble.
        final PowerModel _tmpPower = value.getPower();
        if (_tmpPower != null) {
          if (_tmpPower.getFormPower() == null) {
            stmt.bindNull(47);
          } else {
            stmt.bindDouble(47, _tmpPower.getFormPower());
          }
          if (_tmpPower.getLegSpringStiffness() == null) {
            stmt.bindNull(48);
          } else {
            stmt.bindDouble(48, _tmpPower.getLegSpringStiffness());
          }
          if (_tmpPower.getAvgPower() == null) {
            stmt.bindNull(49);
          } else {
            stmt.bindDouble(49, _tmpPower.getAvgPower());
          }
          if (_tmpPower.getStanceTime() == null) {
            stmt.bindNull(50);
          } else {
            stmt.bindLong(50, _tmpPower.getStanceTime());
          }
          if (_tmpPower.getVerticalOscillation() == null) {
            stmt.bindNull(51);
          } else {
            stmt.bindDouble(51, _tmpPower.getVerticalOscillation());
          }
          if (_tmpPower.getMaxPower() == null) {
            stmt.bindNull(52);
          } else {
            stmt.bindLong(52, _tmpPower.getMaxPower());
          }
          if (_tmpPower.getRunningEffectiveness() == null) {
            stmt.bindNull(53);
          } else {
            stmt.bindDouble(53, _tmpPower.getRunningEffectiveness());
          }
          if (_tmpPower.getWeight() == null) {
            stmt.bindNull(54);
          } else {
            stmt.bindDouble(54, _tmpPower.getWeight());
          }
        } else {
          // With no power data, all eight power columns become NULL. findById reads that all-NULL
          // group back as a null power object.
          stmt.bindNull(47);
          stmt.bindNull(48);
          stmt.bindNull(49);
          stmt.bindNull(50);
          stmt.bindNull(51);
          stmt.bindNull(52);
          stmt.bindNull(53);
          stmt.bindNull(54);
        }
      }
    };
    this.__deletionAdapterOfRecordEntity = new EntityDeletionOrUpdateAdapter<RecordEntity>(__db) {
      @Override
      public String createQuery() {
        // Only record_id is matched, so deleting an entity removes whichever row carries that id,
        // whatever its other columns hold.
        return "DELETE FROM `record_entity` WHERE `record_id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt,
          final RecordEntity value) {
        stmt.bindLong(1, value.getRecordId());
      }
    };
    this.__updateAdapterOfRecordEntity = new EntityDeletionOrUpdateAdapter<RecordEntity>(__db) {
      @Override
      public String createQuery() {
        // The SET list repeats the insert's 54 columns in the same order, and the 55th placeholder
        // in the WHERE clause selects the row. OR ABORT makes a constraint violation undo just
        // this statement and throw, which then rolls back the surrounding transaction in update.
        return "UPDATE OR ABORT `record_entity` SET `frameId` = ?,`record_id` = ?,`user_id` = ?,`full_name` = ?,`photo_url` = ?,`record_photo_url` = ?,`name` = ?,`type` = ?,`privacy` = ?,`calorie` = ?,`training_at` = ?,`runlevel` = ?,`distance` = ?,`avg_speed` = ?,`total_point` = ?,`total_time` = ?,`avg_hr` = ?,`ascent` = ?,`descent` = ?,`feedback` = ?,`no_rl_reason` = ?,`description` = ?,`tempDescription` = ?,`hr_zone` = ?,`isVIP` = ?,`isCoach` = ?,`tempC` = ?,`humidity` = ?,`isFullDownloaded` = ?,`hasFat` = ?,`noFatReason` = ?,`shoesid` = ?,`shoesname` = ?,`shoesbrand` = ?,`shoesmodel` = ?,`shoescolor` = ?,`shoesimageUrl` = ?,`shoesdays` = ?,`shoestype` = ?,`shoesavgSpeed` = ?,`shoestotalSeconds` = ?,`shoestotalDistance` = ?,`shoestargetDistance` = ?,`shoesshoesId` = ?,`shoescount` = ?,`shoesisActive` = ?,`powerformPower` = ?,`powerlegSpringStiffness` = ?,`poweravgPower` = ?,`powerstanceTime` = ?,`powerverticalOscillation` = ?,`powermaxPower` = ?,`powerrunningEffectiveness` = ?,`powerweight` = ? WHERE `record_id` = ?";
      }

      // Binds 1 to 54 exactly as the insertion binder does, then 55 for the WHERE clause. The two
      // binders are written out separately, so a column change made in one has to be made in the
      // other too.
      @Override
      public void bind(final SupportSQLiteStatement stmt,
          final RecordEntity value) {
        if (value.getFrameId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getFrameId());
        }
        // record_id is bound into the SET list and the WHERE clause from the same getter. The
        // update therefore writes back the id it matched on, and the key stays unchanged.
        stmt.bindLong(2, value.getRecordId());
        stmt.bindLong(3, value.getUserId());
        if (value.getUserName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserName());
        }
        if (value.getPhotoUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPhotoUrl());
        }
        if (value.getRecordPhotoUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRecordPhotoUrl());
        }
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
        if (value.getType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getType());
        }
        if (value.getPrivacy() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getPrivacy());
        }
        if (value.getCalorie() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getCalorie());
        }
        if (value.getTrainingAt() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTrainingAt());
        }
        if (value.getRunLevel() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, value.getRunLevel());
        }
        // distance and totalTime have no null branch here either, matching the insert binder.
        stmt.bindLong(13, value.getDistance());
        if (value.getAvgSpeed() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindDouble(14, value.getAvgSpeed());
        }
        if (value.getTotalPoint() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindDouble(15, value.getTotalPoint());
        }
        stmt.bindLong(16, value.getTotalTime());
        if (value.getAvgHr() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindDouble(17, value.getAvgHr());
        }
        if (value.getAscent() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getAscent());
        }
        if (value.getDescent() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getDescent());
        }
        if (value.getFeedback() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getFeedback());
        }
        if (value.getNoRunLevelReason() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getNoRunLevelReason());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getDescription());
        }
        if (value.getTempDescription() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getTempDescription());
        }
        // Uses the same converter call as the insert binder, so an updated row stores hr_zone in
        // the same text form as an inserted one.
        final String _tmp = __converter.hrZonesToJson(value.getHrZones());
        if (_tmp == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp);
        }
        final Integer _tmp_1;
        if (value.isVIP() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isVIP() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.isCoach() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isCoach() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, _tmp_2);
        }
        if (value.getTemperature() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindDouble(27, value.getTemperature());
        }
        if (value.getHumidity() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindDouble(28, value.getHumidity());
        }
        // Always 0 or 1, as in the insert binder.
        final int _tmp_3 = value.isFullDownloaded() ? 1 : 0;
        stmt.bindLong(29, _tmp_3);
        final Integer _tmp_4;
        if (value.getHasFat() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.getHasFat() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, _tmp_4);
        }
        if (value.getNoFatReason() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getNoFatReason());
        }
        // Shoes columns 32 to 46 mirror the insert binder, with all NULLs when the record has no
        // shoes.
        final ShoesEntity _tmpShoes = value.getShoes();
        if (_tmpShoes != null) {
          if (_tmpShoes.getId() == null) {
            stmt.bindNull(32);
          } else {
            stmt.bindLong(32, _tmpShoes.getId());
          }
          if (_tmpShoes.getName() == null) {
            stmt.bindNull(33);
          } else {
            stmt.bindString(33, _tmpShoes.getName());
          }
          if (_tmpShoes.getBrand() == null) {
            stmt.bindNull(34);
          } else {
            stmt.bindString(34, _tmpShoes.getBrand());
          }
          if (_tmpShoes.getModel() == null) {
            stmt.bindNull(35);
          } else {
            stmt.bindString(35, _tmpShoes.getModel());
          }
          if (_tmpShoes.getColor() == null) {
            stmt.bindNull(36);
          } else {
            stmt.bindString(36, _tmpShoes.getColor());
          }
          if (_tmpShoes.getImageUrl() == null) {
            stmt.bindNull(37);
          } else {
            stmt.bindString(37, _tmpShoes.getImageUrl());
          }
          if (_tmpShoes.getDays() == null) {
            stmt.bindNull(38);
          } else {
            stmt.bindLong(38, _tmpShoes.getDays());
          }
          if (_tmpShoes.getType() == null) {
            stmt.bindNull(39);
          } else {
            stmt.bindLong(39, _tmpShoes.getType());
          }
          if (_tmpShoes.getAvgSpeed() == null) {
            stmt.bindNull(40);
          } else {
            stmt.bindDouble(40, _tmpShoes.getAvgSpeed());
          }
          if (_tmpShoes.getTotalSeconds() == null) {
            stmt.bindNull(41);
          } else {
            stmt.bindLong(41, _tmpShoes.getTotalSeconds());
          }
          if (_tmpShoes.getTotalDistance() == null) {
            stmt.bindNull(42);
          } else {
            stmt.bindLong(42, _tmpShoes.getTotalDistance());
          }
          if (_tmpShoes.getTargetDistance() == null) {
            stmt.bindNull(43);
          } else {
            stmt.bindLong(43, _tmpShoes.getTargetDistance());
          }
          if (_tmpShoes.getShoesId() == null) {
            stmt.bindNull(44);
          } else {
            stmt.bindLong(44, _tmpShoes.getShoesId());
          }
          if (_tmpShoes.getCount() == null) {
            stmt.bindNull(45);
          } else {
            stmt.bindLong(45, _tmpShoes.getCount());
          }
          final Integer _tmp_5;
          if (_tmpShoes.isActive() == null) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _tmpShoes.isActive() ? 1 : 0;
          }
          if (_tmp_5 == null) {
            stmt.bindNull(46);
          } else {
            stmt.bindLong(46, _tmp_5);
          }
        } else {
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
          stmt.bindNull(36);
          stmt.bindNull(37);
          stmt.bindNull(38);
          stmt.bindNull(39);
          stmt.bindNull(40);
          stmt.bindNull(41);
          stmt.bindNull(42);
          stmt.bindNull(43);
          stmt.bindNull(44);
          stmt.bindNull(45);
          stmt.bindNull(46);
        }
        // Power columns 47 to 54 mirror the insert binder, with all NULLs when the record has no
        // power data.
        final PowerModel _tmpPower = value.getPower();
        if (_tmpPower != null) {
          if (_tmpPower.getFormPower() == null) {
            stmt.bindNull(47);
          } else {
            stmt.bindDouble(47, _tmpPower.getFormPower());
          }
          if (_tmpPower.getLegSpringStiffness() == null) {
            stmt.bindNull(48);
          } else {
            stmt.bindDouble(48, _tmpPower.getLegSpringStiffness());
          }
          if (_tmpPower.getAvgPower() == null) {
            stmt.bindNull(49);
          } else {
            stmt.bindDouble(49, _tmpPower.getAvgPower());
          }
          if (_tmpPower.getStanceTime() == null) {
            stmt.bindNull(50);
          } else {
            stmt.bindLong(50, _tmpPower.getStanceTime());
          }
          if (_tmpPower.getVerticalOscillation() == null) {
            stmt.bindNull(51);
          } else {
            stmt.bindDouble(51, _tmpPower.getVerticalOscillation());
          }
          if (_tmpPower.getMaxPower() == null) {
            stmt.bindNull(52);
          } else {
            stmt.bindLong(52, _tmpPower.getMaxPower());
          }
          if (_tmpPower.getRunningEffectiveness() == null) {
            stmt.bindNull(53);
          } else {
            stmt.bindDouble(53, _tmpPower.getRunningEffectiveness());
          }
          if (_tmpPower.getWeight() == null) {
            stmt.bindNull(54);
          } else {
            stmt.bindDouble(54, _tmpPower.getWeight());
          }
        } else {
          stmt.bindNull(47);
          stmt.bindNull(48);
          stmt.bindNull(49);
          stmt.bindNull(50);
          stmt.bindNull(51);
          stmt.bindNull(52);
          stmt.bindNull(53);
          stmt.bindNull(54);
        }
        // Placeholder 55 is the WHERE record_id. If no row has that id, the update changes nothing
        // and raises no error.
        stmt.bindLong(55, value.getRecordId());
      }
    };
    this.__updateTempDescriptionStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE record_entity SET tempDescription = ? WHERE record_id = ?";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Returns the row whose record_id equals id, or null when there is none. If several rows
   * matched, only the first one the cursor yields would be turned into an entity.
   */
  @Override
  public RecordEntity findById(int id) {
    final String _sql = "SELECT * FROM record_entity WHERE record_id = ?";
    // The query object comes from Room's pool, sized for one bound argument. It is released in the
    // finally block so the pool can hand it out again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is widened to long and bound into the single placeholder.
    _statement.bindLong(_argIndex, id);
    // Room's check that this blocking read is not started while a suspending transaction is active
    // on the database.
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and without a cancellation signal. The cursor must
    // be closed in the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, not position, so the order SELECT * returns does not
      // matter. If any of these names is missing from the table, the lookup throws before any row
      // is read.
      final int _cursorIndexOfFrameId = CursorUtil.getColumnIndexOrThrow(_cursor, "frameId");
      final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "full_name");
      final int _cursorIndexOfPhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_url");
      final int _cursorIndexOfRecordPhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "record_photo_url");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPrivacy = CursorUtil.getColumnIndexOrThrow(_cursor, "privacy");
      final int _cursorIndexOfCalorie = CursorUtil.getColumnIndexOrThrow(_cursor, "calorie");
      final int _cursorIndexOfTrainingAt = CursorUtil.getColumnIndexOrThrow(_cursor, "training_at");
      final int _cursorIndexOfRunLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "runlevel");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfAvgSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_speed");
      final int _cursorIndexOfTotalPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "total_point");
      final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
      final int _cursorIndexOfAvgHr = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_hr");
      final int _cursorIndexOfAscent = CursorUtil.getColumnIndexOrThrow(_cursor, "ascent");
      final int _cursorIndexOfDescent = CursorUtil.getColumnIndexOrThrow(_cursor, "descent");
      final int _cursorIndexOfFeedback = CursorUtil.getColumnIndexOrThrow(_cursor, "feedback");
      final int _cursorIndexOfNoRunLevelReason = CursorUtil.getColumnIndexOrThrow(_cursor, "no_rl_reason");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfTempDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "tempDescription");
      final int _cursorIndexOfHrZones = CursorUtil.getColumnIndexOrThrow(_cursor, "hr_zone");
      final int _cursorIndexOfIsVIP = CursorUtil.getColumnIndexOrThrow(_cursor, "isVIP");
      final int _cursorIndexOfIsCoach = CursorUtil.getColumnIndexOrThrow(_cursor, "isCoach");
      // The tempC column feeds the temperature value passed to the RecordEntity constructor.
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "tempC");
      final int _cursorIndexOfHumidity = CursorUtil.getColumnIndexOrThrow(_cursor, "humidity");
      final int _cursorIndexOfIsFullDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isFullDownloaded");
      final int _cursorIndexOfHasFat = CursorUtil.getColumnIndexOrThrow(_cursor, "hasFat");
      final int _cursorIndexOfNoFatReason = CursorUtil.getColumnIndexOrThrow(_cursor, "noFatReason");
      // The embedded columns carry a prefix, so the shoes' own id, name and type come from
      // shoesid, shoesname and shoestype. They do not clash with the record's name and type
      // columns, which is why the index variables get _1 suffixes.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "shoesid");
      final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "shoesname");
      final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "shoesbrand");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "shoesmodel");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "shoescolor");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "shoesimageUrl");
      final int _cursorIndexOfDays = CursorUtil.getColumnIndexOrThrow(_cursor, "shoesdays");
      final int _cursorIndexOfType_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "shoestype");
      final int _cursorIndexOfAvgSpeed_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "shoesavgSpeed");
      final int _cursorIndexOfTotalSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "shoestotalSeconds");
      final int _cursorIndexOfTotalDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "shoestotalDistance");
      final int _cursorIndexOfTargetDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "shoestargetDistance");
      final int _cursorIndexOfShoesId = CursorUtil.getColumnIndexOrThrow(_cursor, "shoesshoesId");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "shoescount");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "shoesisActive");
      // The power group has eight columns, each prefixed with power, read into the PowerModel
      // fields in the same order the binders wrote them.
      final int _cursorIndexOfFormPower = CursorUtil.getColumnIndexOrThrow(_cursor, "powerformPower");
      final int _cursorIndexOfLegSpringStiffness = CursorUtil.getColumnIndexOrThrow(_cursor, "powerlegSpringStiffness");
      final int _cursorIndexOfAvgPower = CursorUtil.getColumnIndexOrThrow(_cursor, "poweravgPower");
      final int _cursorIndexOfStanceTime = CursorUtil.getColumnIndexOrThrow(_cursor, "powerstanceTime");
      final int _cursorIndexOfVerticalOscillation = CursorUtil.getColumnIndexOrThrow(_cursor, "powerverticalOscillation");
      final int _cursorIndexOfMaxPower = CursorUtil.getColumnIndexOrThrow(_cursor, "powermaxPower");
      final int _cursorIndexOfRunningEffectiveness = CursorUtil.getColumnIndexOrThrow(_cursor, "powerrunningEffectiveness");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "powerweight");
      final RecordEntity _result;
      // moveToFirst returns false on an empty result. That is how an id with no stored row turns
      // into a null return.
      if (_cursor.moveToFirst()) {
        final Integer _tmpFrameId;
        // Each nullable column is checked with isNull first, because getInt and getDouble cannot
        // report NULL themselves. A missing frameId thus reads back as null rather than as a
        // number.
        if (_cursor.isNull(_cursorIndexOfFrameId)) {
          _tmpFrameId = null;
        } else {
          _tmpFrameId = _cursor.getInt(_cursorIndexOfFrameId);
        }
        final int _tmpRecordId;
        // record_id, user_id, distance and total_time are read into primitive ints with no NULL
        // check, matching the binders, which always write them.
        _tmpRecordId = _cursor.getInt(_cursorIndexOfRecordId);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final String _tmpUserName;
        if (_cursor.isNull(_cursorIndexOfUserName)) {
          _tmpUserName = null;
        } else {
          _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        }
        final String _tmpPhotoUrl;
        if (_cursor.isNull(_cursorIndexOfPhotoUrl)) {
          _tmpPhotoUrl = null;
        } else {
          _tmpPhotoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
        }
        final String _tmpRecordPhotoUrl;
        if (_cursor.isNull(_cursorIndexOfRecordPhotoUrl)) {
          _tmpRecordPhotoUrl = null;
        } else {
          _tmpRecordPhotoUrl = _cursor.getString(_cursorIndexOfRecordPhotoUrl);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final Integer _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        final Integer _tmpPrivacy;
        if (_cursor.isNull(_cursorIndexOfPrivacy)) {
          _tmpPrivacy = null;
        } else {
          _tmpPrivacy = _cursor.getInt(_cursorIndexOfPrivacy);
        }
        final Integer _tmpCalorie;
        if (_cursor.isNull(_cursorIndexOfCalorie)) {
          _tmpCalorie = null;
        } else {
          _tmpCalorie = _cursor.getInt(_cursorIndexOfCalorie);
        }
        final String _tmpTrainingAt;
        if (_cursor.isNull(_cursorIndexOfTrainingAt)) {
          _tmpTrainingAt = null;
        } else {
          _tmpTrainingAt = _cursor.getString(_cursorIndexOfTrainingAt);
        }
        // Real-valued columns such as runlevel, avg_speed and total_point are read with getDouble
        // into nullable Doubles.
        final Double _tmpRunLevel;
        if (_cursor.isNull(_cursorIndexOfRunLevel)) {
          _tmpRunLevel = null;
        } else {
          _tmpRunLevel = _cursor.getDouble(_cursorIndexOfRunLevel);
        }
        final int _tmpDistance;
        _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
        final Double _tmpAvgSpeed;
        if (_cursor.isNull(_cursorIndexOfAvgSpeed)) {
          _tmpAvgSpeed = null;
        } else {
          _tmpAvgSpeed = _cursor.getDouble(_cursorIndexOfAvgSpeed);
        }
        final Double _tmpTotalPoint;
        if (_cursor.isNull(_cursorIndexOfTotalPoint)) {
          _tmpTotalPoint = null;
        } else {
          _tmpTotalPoint = _cursor.getDouble(_cursorIndexOfTotalPoint);
        }
        final int _tmpTotalTime;
        _tmpTotalTime = _cursor.getInt(_cursorIndexOfTotalTime);
        final Double _tmpAvgHr;
        if (_cursor.isNull(_cursorIndexOfAvgHr)) {
          _tmpAvgHr = null;
        } else {
          _tmpAvgHr = _cursor.getDouble(_cursorIndexOfAvgHr);
        }
        final Integer _tmpAscent;
        if (_cursor.isNull(_cursorIndexOfAscent)) {
          _tmpAscent = null;
        } else {
          _tmpAscent = _cursor.getInt(_cursorIndexOfAscent);
        }
        final Integer _tmpDescent;
        if (_cursor.isNull(_cursorIndexOfDescent)) {
          _tmpDescent = null;
        } else {
          _tmpDescent = _cursor.getInt(_cursorIndexOfDescent);
        }
        final Integer _tmpFeedback;
        if (_cursor.isNull(_cursorIndexOfFeedback)) {
          _tmpFeedback = null;
        } else {
          _tmpFeedback = _cursor.getInt(_cursorIndexOfFeedback);
        }
        final Integer _tmpNoRunLevelReason;
        if (_cursor.isNull(_cursorIndexOfNoRunLevelReason)) {
          _tmpNoRunLevelReason = null;
        } else {
          _tmpNoRunLevelReason = _cursor.getInt(_cursorIndexOfNoRunLevelReason);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpTempDescription;
        if (_cursor.isNull(_cursorIndexOfTempDescription)) {
          _tmpTempDescription = null;
        } else {
          _tmpTempDescription = _cursor.getString(_cursorIndexOfTempDescription);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfHrZones)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfHrZones);
        }
        final List<HrZoneModel> _tmpHrZones;
        // The converter receives the raw hr_zone text, or null when the column is NULL, and
        // returns the list passed to the entity. This DAO does not inspect or validate that list.
        _tmpHrZones = __converter.jsonToHrZones(_tmp);
        final Boolean _tmpIsVIP;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsVIP)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsVIP);
        }
        if (_tmp_1 == null) {
          _tmpIsVIP = null;
        } else {
          // Any non-zero integer reads as true, so a stored 1 gives true, 0 gives false and NULL
          // gives a null Boolean.
          _tmpIsVIP = _tmp_1 != 0;
        }
        final Boolean _tmpIsCoach;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsCoach)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsCoach);
        }
        if (_tmp_2 == null) {
          _tmpIsCoach = null;
        } else {
          _tmpIsCoach = _tmp_2 != 0;
        }
        final Double _tmpTemperature;
        if (_cursor.isNull(_cursorIndexOfTemperature)) {
          _tmpTemperature = null;
        } else {
          _tmpTemperature = _cursor.getDouble(_cursorIndexOfTemperature);
        }
        final Double _tmpHumidity;
        if (_cursor.isNull(_cursorIndexOfHumidity)) {
          _tmpHumidity = null;
        } else {
          _tmpHumidity = _cursor.getDouble(_cursorIndexOfHumidity);
        }
        final boolean _tmpIsFullDownloaded;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsFullDownloaded);
        // isFullDownloaded has no NULL case; any non-zero value means true, and 0 means false.
        _tmpIsFullDownloaded = _tmp_3 != 0;
        final Boolean _tmpHasFat;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfHasFat)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfHasFat);
        }
        if (_tmp_4 == null) {
          _tmpHasFat = null;
        } else {
          _tmpHasFat = _tmp_4 != 0;
        }
        final String _tmpNoFatReason;
        if (_cursor.isNull(_cursorIndexOfNoFatReason)) {
          _tmpNoFatReason = null;
        } else {
          _tmpNoFatReason = _cursor.getString(_cursorIndexOfNoFatReason);
        }
        // The embedded shoes stay null when every one of their columns is null
        final ShoesEntity _tmpShoes;
        // One non-NULL column among the 15 is enough to build a ShoesEntity, with its remaining
        // fields null. A ShoesEntity saved with every field null therefore comes back as null, not
        // as an empty object.
        if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfBrand) && _cursor.isNull(_cursorIndexOfModel) && _cursor.isNull(_cursorIndexOfColor) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfDays) && _cursor.isNull(_cursorIndexOfType_1) && _cursor.isNull(_cursorIndexOfAvgSpeed_1) && _cursor.isNull(_cursorIndexOfTotalSeconds) && _cursor.isNull(_cursorIndexOfTotalDistance) && _cursor.isNull(_cursorIndexOfTargetDistance) && _cursor.isNull(_cursorIndexOfShoesId) && _cursor.isNull(_cursorIndexOfCount) && _cursor.isNull(_cursorIndexOfIsActive))) {
          final Integer _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getInt(_cursorIndexOfId);
          }
          final String _tmpName_1;
          if (_cursor.isNull(_cursorIndexOfName_1)) {
            _tmpName_1 = null;
          } else {
            _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
          }
          final String _tmpBrand;
          if (_cursor.isNull(_cursorIndexOfBrand)) {
            _tmpBrand = null;
          } else {
            _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
          }
          final String _tmpModel;
          if (_cursor.isNull(_cursorIndexOfModel)) {
            _tmpModel = null;
          } else {
            _tmpModel = _cursor.getString(_cursorIndexOfModel);
          }
          final String _tmpColor;
          if (_cursor.isNull(_cursorIndexOfColor)) {
            _tmpColor = null;
          } else {
            _tmpColor = _cursor.getString(_cursorIndexOfColor);
          }
          final String _tmpImageUrl;
          if (_cursor.isNull(_cursorIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
          }
          final Integer _tmpDays;
          if (_cursor.isNull(_cursorIndexOfDays)) {
            _tmpDays = null;
          } else {
            _tmpDays = _cursor.getInt(_cursorIndexOfDays);
          }
          final Integer _tmpType_1;
          if (_cursor.isNull(_cursorIndexOfType_1)) {
            _tmpType_1 = null;
          } else {
            _tmpType_1 = _cursor.getInt(_cursorIndexOfType_1);
          }
          final Double _tmpAvgSpeed_1;
          if (_cursor.isNull(_cursorIndexOfAvgSpeed_1)) {
            _tmpAvgSpeed_1 = null;
          } else {
            _tmpAvgSpeed_1 = _cursor.getDouble(_cursorIndexOfAvgSpeed_1);
          }
          final Integer _tmpTotalSeconds;
          if (_cursor.isNull(_cursorIndexOfTotalSeconds)) {
            _tmpTotalSeconds = null;
          } else {
            _tmpTotalSeconds = _cursor.getInt(_cursorIndexOfTotalSeconds);
          }
          final Integer _tmpTotalDistance;
          if (_cursor.isNull(_cursorIndexOfTotalDistance)) {
            _tmpTotalDistance = null;
          } else {
            _tmpTotalDistance = _cursor.getInt(_cursorIndexOfTotalDistance);
          }
          final Integer _tmpTargetDistance;
          if (_cursor.isNull(_cursorIndexOfTargetDistance)) {
            _tmpTargetDistance = null;
          } else {
            _tmpTargetDistance = _cursor.getInt(_cursorIndexOfTargetDistance);
          }
          final Integer _tmpShoesId;
          if (_cursor.isNull(_cursorIndexOfShoesId)) {
            _tmpShoesId = null;
          } else {
            _tmpShoesId = _cursor.getInt(_cursorIndexOfShoesId);
          }
          final Integer _tmpCount;
          if (_cursor.isNull(_cursorIndexOfCount)) {
            _tmpCount = null;
          } else {
            _tmpCount = _cursor.getInt(_cursorIndexOfCount);
          }
          final Boolean _tmpIsActive;
          final Integer _tmp_5;
          if (_cursor.isNull(_cursorIndexOfIsActive)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsActive);
          }
          if (_tmp_5 == null) {
            _tmpIsActive = null;
          } else {
            _tmpIsActive = _tmp_5 != 0;
          }
          // Constructor arguments follow the shoes column order, from shoesid first to
          // shoesisActive last.
          _tmpShoes = new ShoesEntity(_tmpId,_tmpName_1,_tmpBrand,_tmpModel,_tmpColor,_tmpImageUrl,_tmpDays,_tmpType_1,_tmpAvgSpeed_1,_tmpTotalSeconds,_tmpTotalDistance,_tmpTargetDistance,_tmpShoesId,_tmpCount,_tmpIsActive);
        }  else  {
          _tmpShoes = null;
        }
        // The embedded power data stays null when every one of its columns is null
        final PowerModel _tmpPower;
        // As with the shoes, a single non-NULL power column is enough to build a PowerModel. A
        // PowerModel saved with every field null comes back as null.
        if (!(_cursor.isNull(_cursorIndexOfFormPower) && _cursor.isNull(_cursorIndexOfLegSpringStiffness) && _cursor.isNull(_cursorIndexOfAvgPower) && _cursor.isNull(_cursorIndexOfStanceTime) && _cursor.isNull(_cursorIndexOfVerticalOscillation) && _cursor.isNull(_cursorIndexOfMaxPower) && _cursor.isNull(_cursorIndexOfRunningEffectiveness) && _cursor.isNull(_cursorIndexOfWeight))) {
          final Double _tmpFormPower;
          if (_cursor.isNull(_cursorIndexOfFormPower)) {
            _tmpFormPower = null;
          } else {
            _tmpFormPower = _cursor.getDouble(_cursorIndexOfFormPower);
          }
          final Double _tmpLegSpringStiffness;
          if (_cursor.isNull(_cursorIndexOfLegSpringStiffness)) {
            _tmpLegSpringStiffness = null;
          } else {
            _tmpLegSpringStiffness = _cursor.getDouble(_cursorIndexOfLegSpringStiffness);
          }
          final Double _tmpAvgPower;
          if (_cursor.isNull(_cursorIndexOfAvgPower)) {
            _tmpAvgPower = null;
          } else {
            _tmpAvgPower = _cursor.getDouble(_cursorIndexOfAvgPower);
          }
          // stanceTime and maxPower are read as Integers, matching the bindLong calls that wrote
          // them; the other power values are Doubles.
          final Integer _tmpStanceTime;
          if (_cursor.isNull(_cursorIndexOfStanceTime)) {
            _tmpStanceTime = null;
          } else {
            _tmpStanceTime = _cursor.getInt(_cursorIndexOfStanceTime);
          }
          final Double _tmpVerticalOscillation;
          if (_cursor.isNull(_cursorIndexOfVerticalOscillation)) {
            _tmpVerticalOscillation = null;
          } else {
            _tmpVerticalOscillation = _cursor.getDouble(_cursorIndexOfVerticalOscillation);
          }
          final Integer _tmpMaxPower;
          if (_cursor.isNull(_cursorIndexOfMaxPower)) {
            _tmpMaxPower = null;
          } else {
            _tmpMaxPower = _cursor.getInt(_cursorIndexOfMaxPower);
          }
          final Double _tmpRunningEffectiveness;
          if (_cursor.isNull(_cursorIndexOfRunningEffectiveness)) {
            _tmpRunningEffectiveness = null;
          } else {
            _tmpRunningEffectiveness = _cursor.getDouble(_cursorIndexOfRunningEffectiveness);
          }
          final Double _tmpWeight;
          if (_cursor.isNull(_cursorIndexOfWeight)) {
            _tmpWeight = null;
          } else {
            _tmpWeight = _cursor.getDouble(_cursorIndexOfWeight);
          }
          // The arguments follow the power column order, from formPower first to weight last.
          _tmpPower = new PowerModel(_tmpFormPower,_tmpLegSpringStiffness,_tmpAvgPower,_tmpStanceTime,_tmpVerticalOscillation,_tmpMaxPower,_tmpRunningEffectiveness,_tmpWeight);
        }  else  {
          _tmpPower = null;
        }
        // The RecordEntity constructor takes shoes and power right after hrZones and before isVIP,
        // which is not the table's column order. The arguments must follow the constructor, not
        // the columns.
        _result = new RecordEntity(_tmpFrameId,_tmpRecordId,_tmpUserId,_tmpUserName,_tmpPhotoUrl,_tmpRecordPhotoUrl,_tmpName,_tmpType,_tmpPrivacy,_tmpCalorie,_tmpTrainingAt,_tmpRunLevel,_tmpDistance,_tmpAvgSpeed,_tmpTotalPoint,_tmpTotalTime,_tmpAvgHr,_tmpAscent,_tmpDescent,_tmpFeedback,_tmpNoRunLevelReason,_tmpDescription,_tmpTempDescription,_tmpHrZones,_tmpShoes,_tmpPower,_tmpIsVIP,_tmpIsCoach,_tmpTemperature,_tmpHumidity,_tmpIsFullDownloaded,_tmpHasFat,_tmpNoFatReason);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both calls run even when a column lookup or read throws. A failed read still closes the
      // cursor and hands the pooled query back.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Writes the record inside its own transaction. setTransactionSuccessful is reached only if the
   * insert did not throw, so on failure endTransaction rolls the change back and the exception
   * propagates to the caller.
   */
  @Override
  public void insert(RecordEntity record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter takes its shared statement, binds the record through the 54-column binder,
      // executes it and releases the statement again.
      __insertionAdapterOfRecordEntity.insert(record);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction runs on every path. It commits only when setTransactionSuccessful ran
      // before it and rolls back otherwise.
      __db.endTransaction();
    }
  }

  /**
   * Overwrites the row matching the record's record id inside a transaction. handle returns the
   * number of changed rows, which this method does not use, so updating an id that is not stored
   * completes without any sign.
   */
  @Override
  public void update(RecordEntity record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the record through the 55-placeholder binder and executes the UPDATE once. A
      // constraint violation throws, which skips setTransactionSuccessful and rolls the update
      // back.
      __updateAdapterOfRecordEntity.handle(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the row with the record's record id inside a transaction. Deleting an id that is not
   * stored changes nothing and does not throw.
   */
  @Override
  public void delete(RecordEntity record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Only the record id is bound here, so any entity carrying the right id deletes the row.
      __deletionAdapterOfRecordEntity.handle(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
