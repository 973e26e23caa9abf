/*
 * Wires a Room database over one SQLite file: it hands out DAO objects created on first use,
 * defines eighteen tables at schema version 44, and can empty, track and check them.
 * createOpenHelper builds a RoomOpenHelper whose delegate creates the tables on a new file, drops
 * them on destructive migration, records the open connection for change tracking, and compares
 * each existing table with an expected TableInfo. createInvalidationTracker names the same
 * eighteen tables that clearAllTables empties, so change notices cover each table the schema
 * defines. The DAO getters lock on the database object and keep each instance in a volatile field,
 * so repeated calls to one getter return the same object. getRequiredTypeConverters pairs DAO
 * interfaces with the converter lists their implementations report, for Room to check when it sets
 * the database up.
 */
package cn.peltetro.rq.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.dao.ExerciseDao;
import app.dao.ExerciseDaoImpl;
import app.dao.FatDaoImpl;
import app.dao.LastCommentDaoImpl;
import app.dao.LatLngDao;
import app.dao.LatLngDaoImpl;
import app.dao.MessageDao;
import app.dao.MessageDaoImpl;
import app.dao.ProfileDao;
import app.dao.ProfileDaoImpl;
import app.dao.ShoesDao;
import app.dao.FatDao;
import app.dao.RecordDaoImpl;
import app.dao.TrackPointDao;
import app.dao.ShoesDaoImpl;
import app.dao.RecordDao;
import app.dao.LastCommentDao;
import app.dao.TrackPointDaoImpl;
import data.CategoryDao;
import data.CategoryDaoImpl;
import app.data.ConverterProvider;
import app.data.ConverterProviderImpl;
import app.data.ForumDaoImpl;
import app.data.PostDao;
import app.data.UserDao;
import app.data.PurchaseListener;
import data.PurchaseListenerImpl;
import app.data.UserDaoImpl;
import app.models.FrameDaoImpl;
import app.models.FrameDao;
import app.data.dao.AuthorDaoImpl;
import app.data.dao.VideoDao;
import app.data.dao.AuthorDao;
import app.data.dao.VideoDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database implementation that creates one DAO instance per interface on first use, declares
 * the 18-table schema at version 44, and checks an existing file against that schema when it
 * opens. Each volatile field caches the instance returned by the getter that reads it; the field
 * is named after that getter, not after the interface type it holds.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Written only inside the synchronized block of getLatLngDao. Volatile makes that write visible
   * to the unlocked read at the top of the getter on other threads, so the fast path returns a
   * fully built object.
   */
  private volatile LatLngDao latLngDao;

  /**
   * Declared as PurchaseListener. getRecordTrkptDao stores a PurchaseListenerImpl here on its
   * first call and returns the stored object after that.
   */
  private volatile PurchaseListener recordTrkptDao;

  /**
   * Null until getRecordDao first runs; after that it keeps one RecordDaoImpl for the life of this
   * database object, since nothing in this class sets it back to null.
   */
  private volatile RecordDao recordDao;

  /**
   * Backs getTrkptDao and holds a TrackPointDaoImpl once created. Its name follows the getter, not
   * the TrackPointDao type.
   */
  private volatile TrackPointDao trkptDao;

  /**
   * Filled by getLastCommentDao under the database lock; read without the lock once it is
   * non-null.
   */
  private volatile LastCommentDao lastCommentDao;

  /**
   * Holds the MessageDaoImpl made by getMessageDao; volatile for the same unlocked-read reason as
   * the other DAO fields.
   */
  private volatile MessageDao messageDao;

  /**
   * Set once by getVideoDao to a VideoDaoImpl.
   */
  private volatile VideoDao videoDao;

  /**
   * Set once by getShoesDao to a ShoesDaoImpl.
   */
  private volatile ShoesDao shoesDao;

  /**
   * Set once by getUserDao to a UserDaoImpl.
   */
  private volatile UserDao userDao;

  /**
   * Set once by getAuthorDao to an AuthorDaoImpl.
   */
  private volatile AuthorDao authorDao;

  /**
   * Set once by getFatDao to a FatDaoImpl.
   */
  private volatile FatDao fatDao;

  /**
   * Set once by getFrameDao to a FrameDaoImpl.
   */
  private volatile FrameDao frameDao;

  /**
   * Typed as PostDao but set by getPostDao to a ForumDaoImpl; getRequiredTypeConverters pairs the
   * same two types.
   */
  private volatile PostDao postDao;


  /**
   * Returns the single AuthorDaoImpl, typed as AuthorDao and cached in authorDao. The unlocked
   * check keeps the usual path free of locking. All getters lock on the database object itself, so
   * first-time creation of different DAOs happens one at a time.
   */
  @Override
  public AuthorDao getAuthorDao() {
    // Fast path: this class never sets the field back to null, so a non-null read can be returned
    // without taking the lock.
    if (authorDao != null) {
      return authorDao;
    } else {
      // Locks on this, the monitor each getter in this class uses, so two threads racing on first
      // use cannot both build an instance.
      synchronized(this) {
        // Second test under the lock: a thread that waited while another built the DAO now finds
        // it non-null and skips construction, so only one AuthorDaoImpl is stored.
        if(authorDao == null) {
          // The DAO is built with this database as its argument; the assignment is the volatile
          // write that later unlocked reads see.
          authorDao = new AuthorDaoImpl(this);
        }
        // Returning from inside the lock serves both the thread that built the DAO and threads
        // that waited for it.
        return authorDao;
      }
    }
  }

  /**
   * Same double-checked pattern; caches a FatDaoImpl typed as FatDao in fatDao.
   */
  @Override
  public FatDao getFatDao() {
    // Non-null here means an earlier call already built the FatDaoImpl.
    if (fatDao != null) {
      return fatDao;
    } else {
      synchronized(this) {
        // Without this repeat test, two threads that both saw null above would each build and
        // store an instance, and the first caller would keep an object that later callers never
        // see.
        if(fatDao == null) {
          fatDao = new FatDaoImpl(this);
        }
        return fatDao;
      }
    }
  }

  /**
   * Same pattern; caches a ForumDaoImpl typed as PostDao in postDao.
   */
  @Override
  public PostDao getPostDao() {
    // A ForumDaoImpl already cached is returned without locking.
    if (postDao != null) {
      return postDao;
    } else {
      synchronized(this) {
        // Checked again because another thread may have stored the DAO while this one waited for
        // the monitor.
        if(postDao == null) {
          postDao = new ForumDaoImpl(this);
        }
        return postDao;
      }
    }
  }

  /**
   * Same pattern; caches a FrameDaoImpl typed as FrameDao in frameDao.
   */
  @Override
  public FrameDao getFrameDao() {
    // Lock-free return once getFrameDao has run before.
    if (frameDao != null) {
      return frameDao;
    } else {
      synchronized(this) {
        // Repeat test under the lock keeps a single FrameDaoImpl per database object.
        if(frameDao == null) {
          frameDao = new FrameDaoImpl(this);
        }
        return frameDao;
      }
    }
  }

  /**
   * Same pattern; caches a LastCommentDaoImpl typed as LastCommentDao in lastCommentDao.
   */
  @Override
  public LastCommentDao getLastCommentDao() {
    // Already created: return without synchronizing.
    if (lastCommentDao != null) {
      return lastCommentDao;
    } else {
      synchronized(this) {
        // Only the first thread through the lock sees null and builds the LastCommentDaoImpl.
        if(lastCommentDao == null) {
          lastCommentDao = new LastCommentDaoImpl(this);
        }
        return lastCommentDao;
      }
    }
  }

  /**
   * Same pattern; caches a LatLngDaoImpl in latLngDao.
   */
  @Override
  public LatLngDao getLatLngDao() {
    // Lock-free return of the cached LatLngDaoImpl.
    if (latLngDao != null) {
      return latLngDao;
    } else {
      synchronized(this) {
        // Re-checked under the monitor shared by all getters here, so first-time creation of this
        // DAO waits on any other getter's creation.
        if(latLngDao == null) {
          latLngDao = new LatLngDaoImpl(this);
        }
        return latLngDao;
      }
    }
  }

  /**
   * Same pattern; caches a MessageDaoImpl typed as MessageDao in messageDao.
   */
  @Override
  public MessageDao getMessageDao() {
    // The cached MessageDaoImpl is returned without locking.
    if (messageDao != null) {
      return messageDao;
    } else {
      synchronized(this) {
        // Second null test under the lock prevents a second MessageDaoImpl.
        if(messageDao == null) {
          messageDao = new MessageDaoImpl(this);
        }
        return messageDao;
      }
    }
  }

  /**
   * Same pattern; caches a PurchaseListenerImpl in recordTrkptDao.
   */
  @Override
  public PurchaseListener getRecordTrkptDao() {
    // Returns the cached PurchaseListenerImpl when one exists.
    if (recordTrkptDao != null) {
      return recordTrkptDao;
    } else {
      synchronized(this) {
        // Only a thread that still finds null under the lock builds the PurchaseListenerImpl.
        if(recordTrkptDao == null) {
          recordTrkptDao = new PurchaseListenerImpl(this);
        }
        return recordTrkptDao;
      }
    }
  }

  /**
   * Same pattern; caches a RecordDaoImpl typed as RecordDao in recordDao.
   */
  @Override
  public RecordDao getRecordDao() {
    // Lock-free return of the cached RecordDaoImpl.
    if (recordDao != null) {
      return recordDao;
    } else {
      synchronized(this) {
        // Repeat test under the lock keeps a single RecordDaoImpl.
        if(recordDao == null) {
          recordDao = new RecordDaoImpl(this);
        }
        return recordDao;
      }
    }
  }

  /**
   * Same pattern; caches a ShoesDaoImpl typed as ShoesDao in shoesDao.
   */
  @Override
  public ShoesDao getShoesDao() {
    // Lock-free return of the cached ShoesDaoImpl.
    if (shoesDao != null) {
      return shoesDao;
    } else {
      synchronized(this) {
        // Built only when no other thread stored one first.
        if(shoesDao == null) {
          shoesDao = new ShoesDaoImpl(this);
        }
        return shoesDao;
      }
    }
  }

  /**
   * Same pattern; caches a TrackPointDaoImpl typed as TrackPointDao in trkptDao.
   */
  @Override
  public TrackPointDao getTrkptDao() {
    // Lock-free return of the cached TrackPointDaoImpl.
    if (trkptDao != null) {
      return trkptDao;
    } else {
      synchronized(this) {
        // Repeat test under the lock keeps a single TrackPointDaoImpl in trkptDao.
        if(trkptDao == null) {
          trkptDao = new TrackPointDaoImpl(this);
        }
        return trkptDao;
      }
    }
  }

  /**
   * Same pattern; caches a UserDaoImpl typed as UserDao in userDao.
   */
  @Override
  public UserDao getUserDao() {
    // Lock-free return of the cached UserDaoImpl.
    if (userDao != null) {
      return userDao;
    } else {
      synchronized(this) {
        // Built only when still null while holding the lock.
        if(userDao == null) {
          userDao = new UserDaoImpl(this);
        }
        return userDao;
      }
    }
  }

  /**
   * Same pattern; caches a VideoDaoImpl typed as VideoDao in videoDao.
   */
  @Override
  public VideoDao getVideoDao() {
    // Lock-free return of the cached VideoDaoImpl.
    if (videoDao != null) {
      return videoDao;
    } else {
      synchronized(this) {
        // Repeat test under the lock keeps a single VideoDaoImpl.
        if(videoDao == null) {
          videoDao = new VideoDaoImpl(this);
        }
        return videoDao;
      }
    }
  }

  /**
   * Deletes every row from all eighteen entity tables in one transaction, then checkpoints the
   * write-ahead log and vacuums the file. The schema, the room_master_table row and the cached DAO
   * objects stay as they are; only row data goes. The call blocks its thread until the vacuum
   * ends.
   */
  @Override
  public void clearAllTables() {
    // Room's check throws when this runs on the main thread unless main-thread queries were
    // allowed on the builder, since the deletes and VACUUM can take a long time on a large file.
    super.assertNotMainThread();
    // Asking for the writable database opens the file first if needed, which can run creation or
    // migration before any DELETE.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Starting the transaction through super rather than on _db lets the base class bring the
      // invalidation tracker's triggers up to date before the writes and refresh observers after
      // the transaction ends.
      super.beginTransaction();
      // No table here declares a foreign key, so the order of these DELETEs does not matter for
      // constraints; each one empties a table that createInvalidationTracker also lists.
      _db.execSQL("DELETE FROM `lat_lng_entity`");
      _db.execSQL("DELETE FROM `purchase_table`");
      _db.execSQL("DELETE FROM `record_entity`");
      _db.execSQL("DELETE FROM `lap_sum_entity`");
      _db.execSQL("DELETE FROM `lap_entity`");
      _db.execSQL("DELETE FROM `trkpt_entity`");
      _db.execSQL("DELETE FROM `last_comment_entity`");
      _db.execSQL("DELETE FROM `message_entity`");
      _db.execSQL("DELETE FROM `news_entity`");
      _db.execSQL("DELETE FROM `top_news_entity`");
      _db.execSQL("DELETE FROM `video_entity`");
      _db.execSQL("DELETE FROM `shoes_entity`");
      _db.execSQL("DELETE FROM `user_entity`");
      _db.execSQL("DELETE FROM `author_entity`");
      _db.execSQL("DELETE FROM `frame_entity`");
      _db.execSQL("DELETE FROM `fat_entity`");
      _db.execSQL("DELETE FROM `post_entity`");
      _db.execSQL("DELETE FROM `reply_entity`");
      // Without this mark, endTransaction rolls back and each table keeps its rows.
      super.setTransactionSuccessful();
    } finally {
      // Placed in finally so a failing DELETE still closes the transaction, which then rolls back
      // instead of leaving the connection inside an open transaction.
      super.endTransaction();
      // Moves the write-ahead log's contents into the main file before VACUUM rebuilds it; the
      // cursor is closed at once because only the side effect matters. This also runs after a
      // rollback.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so when the caller holds an outer transaction
      // the vacuum is skipped and the file keeps its size.
      if (!_db.inTransaction()) {
        // Rebuilds the file to release the pages the deletes freed.
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Sets up change tracking for the eighteen tables so observers hear about writes made through
   * this database.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Empty: no table here is a shadow of another table, so a change on a table is reported under
    // its own name.
    final HashMap<String, String> _shadowsMap = new HashMap<String, String>(0);
    // Empty: the schema defines no views, so no view name expands into a set of tables.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the tables that createAllTables makes; a table left out of this list
    // cannot be observed through this tracker.
    return new InvalidationTracker(this, _shadowsMap, _viewTables, "lat_lng_entity","purchase_table","record_entity","lap_sum_entity","lap_entity","trkpt_entity","last_comment_entity","message_entity","news_entity","top_news_entity","video_entity","shoes_entity","user_entity","author_entity","frame_entity","fat_entity","post_entity","reply_entity");
  }

  /**
   * Builds the helper that opens the file. RoomOpenHelper wraps the delegate below, compares the
   * stored version and identity hash, and calls createAllTables, migrations or dropAllTables, and
   * then onValidateSchema, in the order the library defines.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // 44 is the schema version; a file at a lower version needs a migration path from the builder,
    // or destructive fallback, to reach it.
    final RoomOpenHelper _schemaHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(44) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // IF NOT EXISTS lets each statement run against a file that already has the table without
        // raising an error.
        db.execSQL("CREATE TABLE IF NOT EXISTS `lat_lng_entity` (`uid` INTEGER NOT NULL, `lat_lng_list` TEXT, PRIMARY KEY(`uid`))");
        // AUTOINCREMENT on id makes SQLite pick a fresh id higher than any used before when an
        // insert supplies none; data is the only other column and may not be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `purchase_table` (`data` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Fifty-four columns keyed on record_id. The columns prefixed with shoes repeat the
        // fifteen column names of shoes_entity inside each record row, and the power-prefixed
        // group is likewise nullable. isFullDownloaded has DEFAULT false, and the validator
        // compares that default text exactly.
        db.execSQL("CREATE TABLE IF NOT EXISTS `record_entity` (`frameId` INTEGER, `record_id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `full_name` TEXT, `photo_url` TEXT, `record_photo_url` TEXT, `name` TEXT, `type` INTEGER, `privacy` INTEGER, `calorie` INTEGER, `training_at` TEXT NOT NULL, `runlevel` REAL, `distance` INTEGER NOT NULL, `avg_speed` REAL, `total_point` REAL, `total_time` INTEGER NOT NULL, `avg_hr` REAL, `ascent` INTEGER, `descent` INTEGER, `feedback` INTEGER, `no_rl_reason` INTEGER, `description` TEXT, `tempDescription` TEXT, `hr_zone` TEXT, `isVIP` INTEGER, `isCoach` INTEGER, `tempC` REAL, `humidity` REAL, `isFullDownloaded` INTEGER NOT NULL DEFAULT false, `hasFat` INTEGER, `noFatReason` TEXT, `shoesid` INTEGER, `shoesname` TEXT, `shoesbrand` TEXT, `shoesmodel` TEXT, `shoescolor` TEXT, `shoesimageUrl` TEXT, `shoesdays` INTEGER, `shoestype` INTEGER, `shoesavgSpeed` REAL, `shoestotalSeconds` INTEGER, `shoestotalDistance` INTEGER, `shoestargetDistance` INTEGER, `shoesshoesId` INTEGER, `shoescount` INTEGER, `shoesisActive` INTEGER, `powerformPower` REAL, `powerlegSpringStiffness` REAL, `poweravgPower` REAL, `powerstanceTime` INTEGER, `powerverticalOscillation` REAL, `powermaxPower` INTEGER, `powerrunningEffectiveness` REAL, `powerweight` REAL, PRIMARY KEY(`record_id`))");
        // record_id is the primary key, so at most one summary row exists per record_id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `lap_sum_entity` (`record_id` INTEGER NOT NULL, `avg_cadence` REAL, `max_cadence` INTEGER, `avg_hr` REAL, `max_hr` INTEGER, `avg_hrr` REAL, `avg_speed` REAL, `max_speed` REAL, `recovery_sec` REAL, `total_ascent` INTEGER, `total_descent` INTEGER, `total_distance` INTEGER, `total_timer_time` REAL, `avg_stance_time` REAL, PRIMARY KEY(`record_id`))");
        // id is a nullable INTEGER PRIMARY KEY, so SQLite fills it from the rowid when an insert
        // gives null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `lap_entity` (`id` INTEGER, `record_id` INTEGER, `type` INTEGER, `total_distance` REAL, `total_timer_time` REAL, `avg_speed` REAL, `max_speed` REAL, `avg_hr` REAL, `max_hr` INTEGER, `avg_hrr` REAL, `avg_cadence` REAL, `max_cadence` INTEGER, `avg_stance_time` REAL, `recovery_sec` INTEGER, `total_ascent` INTEGER, `total_descent` INTEGER, PRIMARY KEY(`id`))");
        // Lets lookups of laps by record_id avoid scanning the whole table; the validator expects
        // this exact name, so renaming it here alone makes validation fail.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_lap_entity_record_id` ON `lap_entity` (`record_id`)");
        // The column named index is backquoted because INDEX is an SQL keyword. trkptId may be
        // null on insert and SQLite then assigns it; index and record_id are the only NOT NULL
        // columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `trkpt_entity` (`trkptId` INTEGER PRIMARY KEY AUTOINCREMENT, `index` INTEGER NOT NULL, `record_id` INTEGER NOT NULL, `timestamp` INTEGER, `second` INTEGER, `latitude` REAL, `longitude` REAL, `distance` REAL, `altitude` REAL, `speed` REAL, `heart_rate` REAL, `cadence` INTEGER, `stance_time` INTEGER, `power` REAL, `verticalOscillation` REAL, `formPower` REAL, `lss` REAL, `airPower` REAL, `is_pause` INTEGER)");
        // Each column is NOT NULL, and record_id as key keeps one row per record.
        db.execSQL("CREATE TABLE IF NOT EXISTS `last_comment_entity` (`record_id` INTEGER NOT NULL, `photo_url` TEXT NOT NULL, `name` TEXT NOT NULL, `message` TEXT NOT NULL, `sent_at` TEXT NOT NULL, `coach_id` INTEGER NOT NULL, `coach_name` TEXT NOT NULL, `coach_photo_url` TEXT NOT NULL, `athlete_id` INTEGER NOT NULL, `athlete_name` TEXT NOT NULL, `athlete_photo_url` TEXT NOT NULL, PRIMARY KEY(`record_id`))");
        // Keyed on id; record_id here is a plain NOT NULL column with no index.
        db.execSQL("CREATE TABLE IF NOT EXISTS `message_entity` (`id` INTEGER NOT NULL, `message` TEXT NOT NULL, `sender_id` INTEGER NOT NULL, `sent_at` TEXT NOT NULL, `record_id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Every column is nullable, the key id included.
        db.execSQL("CREATE TABLE IF NOT EXISTS `news_entity` (`id` INTEGER, `title` TEXT, `detail` TEXT, `cover_url` TEXT, `type` INTEGER, `author` TEXT, `count` INTEGER, `date` INTEGER, `url` TEXT, `postAt` INTEGER, PRIMARY KEY(`id`))");
        // Same columns as news_entity plus headlineIndex, the one NOT NULL column here.
        db.execSQL("CREATE TABLE IF NOT EXISTS `top_news_entity` (`id` INTEGER, `title` TEXT, `detail` TEXT, `cover_url` TEXT, `type` INTEGER, `author` TEXT, `count` INTEGER, `date` INTEGER, `url` TEXT, `postAt` INTEGER, `headlineIndex` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // image is stored as a BLOB inside the row, keyed on videoId.
        db.execSQL("CREATE TABLE IF NOT EXISTS `video_entity` (`videoId` INTEGER, `title` TEXT, `detail` TEXT, `description` TEXT, `url` TEXT, `date` INTEGER, `postDate` INTEGER, `image` BLOB, `authorId` INTEGER, `isFromGroup` INTEGER, PRIMARY KEY(`videoId`))");
        // Keyed on id; shoesId is a separate nullable column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `shoes_entity` (`id` INTEGER, `name` TEXT, `brand` TEXT, `model` TEXT, `color` TEXT, `imageUrl` TEXT, `days` INTEGER, `type` INTEGER, `avgSpeed` REAL, `totalSeconds` INTEGER, `totalDistance` INTEGER, `targetDistance` INTEGER, `shoesId` INTEGER, `count` INTEGER, `isActive` INTEGER, PRIMARY KEY(`id`))");
        // Two columns, keyed on user_id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_entity` (`user_id` INTEGER NOT NULL, `current_runlevel` REAL, PRIMARY KEY(`user_id`))");
        // Keyed on authorId; frameId is an ordinary nullable column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `author_entity` (`frameId` INTEGER, `authorId` INTEGER, `name` TEXT, `isVIP` INTEGER, `image` BLOB, PRIMARY KEY(`authorId`))");
        // Keyed on id, with the image held inline as a BLOB.
        db.execSQL("CREATE TABLE IF NOT EXISTS `frame_entity` (`id` INTEGER, `name` TEXT, `detail` TEXT, `frameUrl` TEXT, `toGetUrl` TEXT, `isSelected` INTEGER, `isAvailable` INTEGER, `image` BLOB, PRIMARY KEY(`id`))");
        // Keyed on recordId, so at most one row per record.
        db.execSQL("CREATE TABLE IF NOT EXISTS `fat_entity` (`recordId` INTEGER NOT NULL, `fat` REAL, `fatRatio` REAL, `carbohydrate` REAL, `carbRatio` REAL, PRIMARY KEY(`recordId`))");
        // id is AUTOINCREMENT and may be left null on insert so SQLite assigns it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `post_entity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `groupId` INTEGER, `groupName` TEXT, `title` TEXT, `content` TEXT, `category` TEXT, `categoryId` INTEGER, `categories` TEXT)");
        // Keyed on topicId, so a second row for the same topicId conflicts with the first.
        db.execSQL("CREATE TABLE IF NOT EXISTS `reply_entity` (`topicId` INTEGER, `content` TEXT, PRIMARY KEY(`topicId`))");
        // Holds the schema identity outside the entity tables; it is absent from the tracker list,
        // from clearAllTables and from dropAllTables.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed primary key keeps a single row. The stored hash must equal
        // the first hash string given to RoomOpenHelper, which reads this row on later opens and
        // compares the two.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '31d3bac5121be454734c4adfd6d3b9b1')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Drops in the same order as creation; IF EXISTS lets this succeed on a file that lacks
        // some of the tables. room_master_table stays and is overwritten when createAllTables runs
        // next.
        db.execSQL("DROP TABLE IF EXISTS `lat_lng_entity`");
        db.execSQL("DROP TABLE IF EXISTS `purchase_table`");
        db.execSQL("DROP TABLE IF EXISTS `record_entity`");
        db.execSQL("DROP TABLE IF EXISTS `lap_sum_entity`");
        db.execSQL("DROP TABLE IF EXISTS `lap_entity`");
        db.execSQL("DROP TABLE IF EXISTS `trkpt_entity`");
        db.execSQL("DROP TABLE IF EXISTS `last_comment_entity`");
        db.execSQL("DROP TABLE IF EXISTS `message_entity`");
        db.execSQL("DROP TABLE IF EXISTS `news_entity`");
        db.execSQL("DROP TABLE IF EXISTS `top_news_entity`");
        db.execSQL("DROP TABLE IF EXISTS `video_entity`");
        db.execSQL("DROP TABLE IF EXISTS `shoes_entity`");
        db.execSQL("DROP TABLE IF EXISTS `user_entity`");
        db.execSQL("DROP TABLE IF EXISTS `author_entity`");
        db.execSQL("DROP TABLE IF EXISTS `frame_entity`");
        db.execSQL("DROP TABLE IF EXISTS `fat_entity`");
        db.execSQL("DROP TABLE IF EXISTS `post_entity`");
        db.execSQL("DROP TABLE IF EXISTS `reply_entity`");
        // Callbacks come from the builder and this field may be null when none were set; they run
        // after the drop, so a callback finds no entity tables.
        if (mCallbacks != null) {
          // Size is read once before looping and each callback is called in list order.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        // Reached after createAllTables on a new file, so callbacks can insert starting rows into
        // tables that already exist.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // Stores the connection in the base class field first so anything the next steps do
        // through this database uses the open file.
        mDatabase = db;
        // Prepares the invalidation tracker on this connection before the user callbacks run.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // Each registered callback gets onOpen after the tracker is ready.
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Clears any FTS sync triggers before migrations change tables; this schema declares no
        // shadow tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Empty because nothing needs to be rebuilt after migrations here.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      // For each table, builds the expected TableInfo from fixed column, foreign-key and index
      // sets, reads the actual table from the file, and compares. The first mismatch returns a
      // failed result naming the table and entity class with both descriptions, and later tables
      // are not checked; RoomOpenHelper then refuses to open the file.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Each TableInfo.Column takes name, type, notNull, primary-key position, default value and
        // origin. The map capacity equals the column count, two here.
        final HashMap<String, TableInfo.Column> _columnsLatLngEntity = new HashMap<String, TableInfo.Column>(2);
        // Worked example: uid is INTEGER, notNull true, primary-key position 1 and no default,
        // matching `uid` INTEGER NOT NULL with PRIMARY KEY(`uid`). A key column gets position 1;
        // any other column gets 0.
        _columnsLatLngEntity.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLatLngEntity.put("lat_lng_list", new TableInfo.Column("lat_lng_list", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty because the CREATE statement declares no foreign keys; a declared one in the file
        // would make equals fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysLatLngEntity = new HashSet<TableInfo.ForeignKey>(0);
        // Empty because no index is created on this table.
        final HashSet<TableInfo.Index> _indicesLatLngEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLatLngEntity = new TableInfo("lat_lng_entity", _columnsLatLngEntity, _foreignKeysLatLngEntity, _indicesLatLngEntity);
        // Reads the table as it exists in the file; a missing or altered table yields a TableInfo
        // that differs from the expected one.
        final TableInfo _existingLatLngEntity = TableInfo.read(db, "lat_lng_entity");
        // Comparison covers table name, columns, foreign keys and indices.
        if (!_infoLatLngEntity.equals(_existingLatLngEntity)) {
          // The message gives the table, the entity class, the expected layout and the found
          // layout, so a mismatch can be traced column by column.
          return new RoomOpenHelper.ValidationResult(false, "lat_lng_entity(cn.peltetro.rq.database.entity.recordDetail.LatLngEntity).\n"
                  + " Expected:\n" + _infoLatLngEntity + "\n"
                  + " Found:\n" + _existingLatLngEntity);
        }
        // purchase_table: two columns, both NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsPurchaseTable = new HashMap<String, TableInfo.Column>(2);
        _columnsPurchaseTable.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // id is notNull true with key position 1, matching `id` INTEGER PRIMARY KEY AUTOINCREMENT
        // NOT NULL.
        _columnsPurchaseTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPurchaseTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPurchaseTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPurchaseTable = new TableInfo("purchase_table", _columnsPurchaseTable, _foreignKeysPurchaseTable, _indicesPurchaseTable);
        final TableInfo _existingPurchaseTable = TableInfo.read(db, "purchase_table");
        if (!_infoPurchaseTable.equals(_existingPurchaseTable)) {
          return new RoomOpenHelper.ValidationResult(false, "purchase_table(cn.peltetro.rq.database.entity.PurchaseEntity).\n"
                  + " Expected:\n" + _infoPurchaseTable + "\n"
                  + " Found:\n" + _existingPurchaseTable);
        }
        // Capacity 54 matches the fifty-four entries that follow and the fifty-four columns in the
        // CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsRecordEntity = new HashMap<String, TableInfo.Column>(54);
        _columnsRecordEntity.put("frameId", new TableInfo.Column("frameId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // record_id is the only column with a key position, 1, in this table.
        _columnsRecordEntity.put("record_id", new TableInfo.Column("record_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordEntity.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordEntity.put("full_name", new TableInfo.Column("full_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordEntity.put("photo_url", new TableInfo.Column("photo_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordEntity.put("record_photo_url", new TableInfo.Column("record_photo_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordEntity.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordEntity.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordEntity.put("privacy", new TableInfo.Column("privacy", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordEntity.put("calorie", new TableInfo.Column("calorie", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // training_at is one of the few NOT NULL columns of record_entity, along with record_id,
        // user_id, distance, total_time and isFullDownloaded.
        _columnsRecordEntity.put("training_at", new TableInfo.Column("training_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordEntity.put("runlevel", new TableInfo.Column("runlevel", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordEntity.put("distance", new TableInfo.Column("distance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordEntity.put("avg_speed", new TableInfo.Column("avg_speed", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordEntity.put("total_point", new TableInfo.Column("total_point", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordEntity.put("total_time", new TableInfo.Column("total_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordEntity.put("avg_hr", new TableInfo.Column("avg_hr", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordEntity.put("ascent", new TableInfo.Column("ascent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordEntity.put("descent", new TableInfo.Column("descent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordEntity.put("feedback", new TableInfo.Column("feedback", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordEntity.put("no_rl_reason", new TableInfo.Column("no_rl_reason", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordEntity.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordEntity.put("tempDescription", new TableInfo.Column("tempDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordEntity.put("hr_zone", new TableInfo.Column("hr_zone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordEntity.put("isVIP", new TableInfo.Column("isVIP", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordEntity.put("isCoach", new TableInfo.Column("isCoach", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordEntity.put("tempC", new TableInfo.Column("tempC", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordEntity.put("humidity", new TableInfo.Column("humidity", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default is compared as the text false, the same text as DEFAULT false in the CREATE
        // statement; writing 0 there would make this check fail.
        _columnsRecordEntity.put("isFullDownloaded", new TableInfo.Column("isFullDownloaded", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordEntity.put("hasFat", new TableInfo.Column("hasFat", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordEntity.put("noFatReason", new TableInfo.Column("noFatReason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordEntity.put("shoesid", new TableInfo.Column("shoesid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordEntity.put("shoesname", new TableInfo.Column("shoesname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordEntity.put("shoesbrand", new TableInfo.Column("shoesbrand", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordEntity.put("shoesmodel", new TableInfo.Column("shoesmodel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordEntity.put("shoescolor", new TableInfo.Column("shoescolor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordEntity.put("shoesimageUrl", new TableInfo.Column("shoesimageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordEntity.put("shoesdays", new TableInfo.Column("shoesdays", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordEntity.put("shoestype", new TableInfo.Column("shoestype", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordEntity.put("shoesavgSpeed", new TableInfo.Column("shoesavgSpeed", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordEntity.put("shoestotalSeconds", new TableInfo.Column("shoestotalSeconds", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordEntity.put("shoestotalDistance", new TableInfo.Column("shoestotalDistance", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordEntity.put("shoestargetDistance", new TableInfo.Column("shoestargetDistance", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordEntity.put("shoesshoesId", new TableInfo.Column("shoesshoesId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordEntity.put("shoescount", new TableInfo.Column("shoescount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordEntity.put("shoesisActive", new TableInfo.Column("shoesisActive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordEntity.put("powerformPower", new TableInfo.Column("powerformPower", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordEntity.put("powerlegSpringStiffness", new TableInfo.Column("powerlegSpringStiffness", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordEntity.put("poweravgPower", new TableInfo.Column("poweravgPower", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordEntity.put("powerstanceTime", new TableInfo.Column("powerstanceTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordEntity.put("powerverticalOscillation", new TableInfo.Column("powerverticalOscillation", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordEntity.put("powermaxPower", new TableInfo.Column("powermaxPower", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordEntity.put("powerrunningEffectiveness", new TableInfo.Column("powerrunningEffectiveness", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordEntity.put("powerweight", new TableInfo.Column("powerweight", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecordEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecordEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecordEntity = new TableInfo("record_entity", _columnsRecordEntity, _foreignKeysRecordEntity, _indicesRecordEntity);
        final TableInfo _existingRecordEntity = TableInfo.read(db, "record_entity");
        if (!_infoRecordEntity.equals(_existingRecordEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "record_entity(cn.peltetro.rq.database.entity.recordDetail.RecordEntity).\n"
                  + " Expected:\n" + _infoRecordEntity + "\n"
                  + " Found:\n" + _existingRecordEntity);
        }
        // lap_sum_entity: fourteen columns, keyed on record_id.
        final HashMap<String, TableInfo.Column> _columnsLapSumEntity = new HashMap<String, TableInfo.Column>(14);
        _columnsLapSumEntity.put("record_id", new TableInfo.Column("record_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLapSumEntity.put("avg_cadence", new TableInfo.Column("avg_cadence", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLapSumEntity.put("max_cadence", new TableInfo.Column("max_cadence", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLapSumEntity.put("avg_hr", new TableInfo.Column("avg_hr", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLapSumEntity.put("max_hr", new TableInfo.Column("max_hr", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLapSumEntity.put("avg_hrr", new TableInfo.Column("avg_hrr", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLapSumEntity.put("avg_speed", new TableInfo.Column("avg_speed", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLapSumEntity.put("max_speed", new TableInfo.Column("max_speed", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // recovery_sec is REAL here but INTEGER in lap_entity; each check follows its own table's
        // CREATE statement.
        _columnsLapSumEntity.put("recovery_sec", new TableInfo.Column("recovery_sec", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLapSumEntity.put("total_ascent", new TableInfo.Column("total_ascent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLapSumEntity.put("total_descent", new TableInfo.Column("total_descent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLapSumEntity.put("total_distance", new TableInfo.Column("total_distance", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLapSumEntity.put("total_timer_time", new TableInfo.Column("total_timer_time", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLapSumEntity.put("avg_stance_time", new TableInfo.Column("avg_stance_time", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLapSumEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLapSumEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLapSumEntity = new TableInfo("lap_sum_entity", _columnsLapSumEntity, _foreignKeysLapSumEntity, _indicesLapSumEntity);
        final TableInfo _existingLapSumEntity = TableInfo.read(db, "lap_sum_entity");
        if (!_infoLapSumEntity.equals(_existingLapSumEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "lap_sum_entity(cn.peltetro.rq.database.entity.recordDetail.LapSumEntity).\n"
                  + " Expected:\n" + _infoLapSumEntity + "\n"
                  + " Found:\n" + _existingLapSumEntity);
        }
        // lap_entity: sixteen columns.
        final HashMap<String, TableInfo.Column> _columnsLapEntity = new HashMap<String, TableInfo.Column>(16);
        // notNull is false even though id is the key, because the CREATE statement gives `id`
        // INTEGER without NOT NULL.
        _columnsLapEntity.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLapEntity.put("record_id", new TableInfo.Column("record_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLapEntity.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLapEntity.put("total_distance", new TableInfo.Column("total_distance", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLapEntity.put("total_timer_time", new TableInfo.Column("total_timer_time", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLapEntity.put("avg_speed", new TableInfo.Column("avg_speed", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLapEntity.put("max_speed", new TableInfo.Column("max_speed", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLapEntity.put("avg_hr", new TableInfo.Column("avg_hr", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLapEntity.put("max_hr", new TableInfo.Column("max_hr", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLapEntity.put("avg_hrr", new TableInfo.Column("avg_hrr", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLapEntity.put("avg_cadence", new TableInfo.Column("avg_cadence", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLapEntity.put("max_cadence", new TableInfo.Column("max_cadence", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLapEntity.put("avg_stance_time", new TableInfo.Column("avg_stance_time", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLapEntity.put("recovery_sec", new TableInfo.Column("recovery_sec", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLapEntity.put("total_ascent", new TableInfo.Column("total_ascent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLapEntity.put("total_descent", new TableInfo.Column("total_descent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLapEntity = new HashSet<TableInfo.ForeignKey>(0);
        // Capacity 1 for the single index on record_id.
        final HashSet<TableInfo.Index> _indicesLapEntity = new HashSet<TableInfo.Index>(1);
        // Index name, not unique, one column record_id in ascending order; each part must match
        // the CREATE INDEX statement.
        _indicesLapEntity.add(new TableInfo.Index("index_lap_entity_record_id", false, Arrays.asList("record_id"), Arrays.asList("ASC")));
        final TableInfo _infoLapEntity = new TableInfo("lap_entity", _columnsLapEntity, _foreignKeysLapEntity, _indicesLapEntity);
        final TableInfo _existingLapEntity = TableInfo.read(db, "lap_entity");
        if (!_infoLapEntity.equals(_existingLapEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "lap_entity(cn.peltetro.rq.database.entity.recordDetail.LapEntity).\n"
                  + " Expected:\n" + _infoLapEntity + "\n"
                  + " Found:\n" + _existingLapEntity);
        }
        // trkpt_entity: nineteen columns, no indices.
        final HashMap<String, TableInfo.Column> _columnsTrkptEntity = new HashMap<String, TableInfo.Column>(19);
        // trkptId is key position 1 and may be null, matching the AUTOINCREMENT column without NOT
        // NULL.
        _columnsTrkptEntity.put("trkptId", new TableInfo.Column("trkptId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // The map key is the plain name index; the backquotes exist only in SQL text.
        _columnsTrkptEntity.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrkptEntity.put("record_id", new TableInfo.Column("record_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrkptEntity.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrkptEntity.put("second", new TableInfo.Column("second", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrkptEntity.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrkptEntity.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrkptEntity.put("distance", new TableInfo.Column("distance", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrkptEntity.put("altitude", new TableInfo.Column("altitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrkptEntity.put("speed", new TableInfo.Column("speed", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrkptEntity.put("heart_rate", new TableInfo.Column("heart_rate", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrkptEntity.put("cadence", new TableInfo.Column("cadence", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrkptEntity.put("stance_time", new TableInfo.Column("stance_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrkptEntity.put("power", new TableInfo.Column("power", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrkptEntity.put("verticalOscillation", new TableInfo.Column("verticalOscillation", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrkptEntity.put("formPower", new TableInfo.Column("formPower", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrkptEntity.put("lss", new TableInfo.Column("lss", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrkptEntity.put("airPower", new TableInfo.Column("airPower", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrkptEntity.put("is_pause", new TableInfo.Column("is_pause", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTrkptEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTrkptEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTrkptEntity = new TableInfo("trkpt_entity", _columnsTrkptEntity, _foreignKeysTrkptEntity, _indicesTrkptEntity);
        final TableInfo _existingTrkptEntity = TableInfo.read(db, "trkpt_entity");
        if (!_infoTrkptEntity.equals(_existingTrkptEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "trkpt_entity(cn.peltetro.rq.database.entity.recordDetail.TrkptEntity).\n"
                  + " Expected:\n" + _infoTrkptEntity + "\n"
                  + " Found:\n" + _existingTrkptEntity);
        }
        // last_comment_entity: eleven columns, each marked notNull true.
        final HashMap<String, TableInfo.Column> _columnsLastCommentEntity = new HashMap<String, TableInfo.Column>(11);
        _columnsLastCommentEntity.put("record_id", new TableInfo.Column("record_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastCommentEntity.put("photo_url", new TableInfo.Column("photo_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastCommentEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastCommentEntity.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastCommentEntity.put("sent_at", new TableInfo.Column("sent_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastCommentEntity.put("coach_id", new TableInfo.Column("coach_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastCommentEntity.put("coach_name", new TableInfo.Column("coach_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastCommentEntity.put("coach_photo_url", new TableInfo.Column("coach_photo_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastCommentEntity.put("athlete_id", new TableInfo.Column("athlete_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastCommentEntity.put("athlete_name", new TableInfo.Column("athlete_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastCommentEntity.put("athlete_photo_url", new TableInfo.Column("athlete_photo_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLastCommentEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLastCommentEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLastCommentEntity = new TableInfo("last_comment_entity", _columnsLastCommentEntity, _foreignKeysLastCommentEntity, _indicesLastCommentEntity);
        final TableInfo _existingLastCommentEntity = TableInfo.read(db, "last_comment_entity");
        if (!_infoLastCommentEntity.equals(_existingLastCommentEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "last_comment_entity(cn.peltetro.rq.database.entity.recordDetail.LastCommentEntity).\n"
                  + " Expected:\n" + _infoLastCommentEntity + "\n"
                  + " Found:\n" + _existingLastCommentEntity);
        }
        // message_entity: five columns, each NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsMessageEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsMessageEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageEntity.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageEntity.put("sender_id", new TableInfo.Column("sender_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageEntity.put("sent_at", new TableInfo.Column("sent_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageEntity.put("record_id", new TableInfo.Column("record_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessageEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessageEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessageEntity = new TableInfo("message_entity", _columnsMessageEntity, _foreignKeysMessageEntity, _indicesMessageEntity);
        final TableInfo _existingMessageEntity = TableInfo.read(db, "message_entity");
        if (!_infoMessageEntity.equals(_existingMessageEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "message_entity(cn.peltetro.rq.database.entity.recordDetail.MessageEntity).\n"
                  + " Expected:\n" + _infoMessageEntity + "\n"
                  + " Found:\n" + _existingMessageEntity);
        }
        // news_entity: ten nullable columns, keyed on id.
        final HashMap<String, TableInfo.Column> _columnsNewsEntity = new HashMap<String, TableInfo.Column>(10);
        _columnsNewsEntity.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsEntity.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsEntity.put("detail", new TableInfo.Column("detail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsEntity.put("cover_url", new TableInfo.Column("cover_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsEntity.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsEntity.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsEntity.put("count", new TableInfo.Column("count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsEntity.put("date", new TableInfo.Column("date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsEntity.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsEntity.put("postAt", new TableInfo.Column("postAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNewsEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNewsEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNewsEntity = new TableInfo("news_entity", _columnsNewsEntity, _foreignKeysNewsEntity, _indicesNewsEntity);
        final TableInfo _existingNewsEntity = TableInfo.read(db, "news_entity");
        if (!_infoNewsEntity.equals(_existingNewsEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "news_entity(cn.peltetro.rq.database.entity.NewsEntity).\n"
                  + " Expected:\n" + _infoNewsEntity + "\n"
                  + " Found:\n" + _existingNewsEntity);
        }
        // top_news_entity: the news columns plus headlineIndex.
        final HashMap<String, TableInfo.Column> _columnsTopNewsEntity = new HashMap<String, TableInfo.Column>(11);
        _columnsTopNewsEntity.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopNewsEntity.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopNewsEntity.put("detail", new TableInfo.Column("detail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopNewsEntity.put("cover_url", new TableInfo.Column("cover_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopNewsEntity.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopNewsEntity.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopNewsEntity.put("count", new TableInfo.Column("count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopNewsEntity.put("date", new TableInfo.Column("date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopNewsEntity.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopNewsEntity.put("postAt", new TableInfo.Column("postAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // headlineIndex is the only notNull column in this table.
        _columnsTopNewsEntity.put("headlineIndex", new TableInfo.Column("headlineIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTopNewsEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTopNewsEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTopNewsEntity = new TableInfo("top_news_entity", _columnsTopNewsEntity, _foreignKeysTopNewsEntity, _indicesTopNewsEntity);
        final TableInfo _existingTopNewsEntity = TableInfo.read(db, "top_news_entity");
        if (!_infoTopNewsEntity.equals(_existingTopNewsEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "top_news_entity(cn.peltetro.rq.database.entity.TopNewsEntity).\n"
                  + " Expected:\n" + _infoTopNewsEntity + "\n"
                  + " Found:\n" + _existingTopNewsEntity);
        }
        // video_entity: ten columns keyed on videoId.
        final HashMap<String, TableInfo.Column> _columnsVideoEntity = new HashMap<String, TableInfo.Column>(10);
        _columnsVideoEntity.put("videoId", new TableInfo.Column("videoId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoEntity.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoEntity.put("detail", new TableInfo.Column("detail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoEntity.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoEntity.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoEntity.put("date", new TableInfo.Column("date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoEntity.put("postDate", new TableInfo.Column("postDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // BLOB type must match the CREATE statement for the inline image.
        _columnsVideoEntity.put("image", new TableInfo.Column("image", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoEntity.put("authorId", new TableInfo.Column("authorId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoEntity.put("isFromGroup", new TableInfo.Column("isFromGroup", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideoEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideoEntity = new TableInfo("video_entity", _columnsVideoEntity, _foreignKeysVideoEntity, _indicesVideoEntity);
        final TableInfo _existingVideoEntity = TableInfo.read(db, "video_entity");
        if (!_infoVideoEntity.equals(_existingVideoEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "video_entity(cn.peltetro.rq.database.entity.video.VideoEntity).\n"
                  + " Expected:\n" + _infoVideoEntity + "\n"
                  + " Found:\n" + _existingVideoEntity);
        }
        // shoes_entity: fifteen columns, keyed on id.
        final HashMap<String, TableInfo.Column> _columnsShoesEntity = new HashMap<String, TableInfo.Column>(15);
        _columnsShoesEntity.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShoesEntity.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShoesEntity.put("brand", new TableInfo.Column("brand", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShoesEntity.put("model", new TableInfo.Column("model", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShoesEntity.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShoesEntity.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShoesEntity.put("days", new TableInfo.Column("days", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShoesEntity.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShoesEntity.put("avgSpeed", new TableInfo.Column("avgSpeed", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShoesEntity.put("totalSeconds", new TableInfo.Column("totalSeconds", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShoesEntity.put("totalDistance", new TableInfo.Column("totalDistance", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShoesEntity.put("targetDistance", new TableInfo.Column("targetDistance", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // shoesId is a plain column with key position 0; only id is the key.
        _columnsShoesEntity.put("shoesId", new TableInfo.Column("shoesId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShoesEntity.put("count", new TableInfo.Column("count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShoesEntity.put("isActive", new TableInfo.Column("isActive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShoesEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShoesEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShoesEntity = new TableInfo("shoes_entity", _columnsShoesEntity, _foreignKeysShoesEntity, _indicesShoesEntity);
        final TableInfo _existingShoesEntity = TableInfo.read(db, "shoes_entity");
        if (!_infoShoesEntity.equals(_existingShoesEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "shoes_entity(cn.peltetro.rq.database.entity.recordDetail.ShoesEntity).\n"
                  + " Expected:\n" + _infoShoesEntity + "\n"
                  + " Found:\n" + _existingShoesEntity);
        }
        // user_entity: user_id key plus current_runlevel.
        final HashMap<String, TableInfo.Column> _columnsUserEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsUserEntity.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("current_runlevel", new TableInfo.Column("current_runlevel", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserEntity = new TableInfo("user_entity", _columnsUserEntity, _foreignKeysUserEntity, _indicesUserEntity);
        final TableInfo _existingUserEntity = TableInfo.read(db, "user_entity");
        if (!_infoUserEntity.equals(_existingUserEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "user_entity(cn.peltetro.rq.database.entity.UserEntity).\n"
                  + " Expected:\n" + _infoUserEntity + "\n"
                  + " Found:\n" + _existingUserEntity);
        }
        // author_entity: five columns.
        final HashMap<String, TableInfo.Column> _columnsAuthorEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsAuthorEntity.put("frameId", new TableInfo.Column("frameId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // authorId carries key position 1 while frameId, listed first, has 0.
        _columnsAuthorEntity.put("authorId", new TableInfo.Column("authorId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthorEntity.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthorEntity.put("isVIP", new TableInfo.Column("isVIP", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthorEntity.put("image", new TableInfo.Column("image", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAuthorEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAuthorEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAuthorEntity = new TableInfo("author_entity", _columnsAuthorEntity, _foreignKeysAuthorEntity, _indicesAuthorEntity);
        final TableInfo _existingAuthorEntity = TableInfo.read(db, "author_entity");
        if (!_infoAuthorEntity.equals(_existingAuthorEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "author_entity(cn.peltetro.rq.database.entity.video.AuthorEntity).\n"
                  + " Expected:\n" + _infoAuthorEntity + "\n"
                  + " Found:\n" + _existingAuthorEntity);
        }
        // frame_entity: eight columns keyed on id.
        final HashMap<String, TableInfo.Column> _columnsFrameEntity = new HashMap<String, TableInfo.Column>(8);
        _columnsFrameEntity.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrameEntity.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrameEntity.put("detail", new TableInfo.Column("detail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrameEntity.put("frameUrl", new TableInfo.Column("frameUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrameEntity.put("toGetUrl", new TableInfo.Column("toGetUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrameEntity.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrameEntity.put("isAvailable", new TableInfo.Column("isAvailable", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrameEntity.put("image", new TableInfo.Column("image", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFrameEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFrameEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFrameEntity = new TableInfo("frame_entity", _columnsFrameEntity, _foreignKeysFrameEntity, _indicesFrameEntity);
        final TableInfo _existingFrameEntity = TableInfo.read(db, "frame_entity");
        if (!_infoFrameEntity.equals(_existingFrameEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "frame_entity(cn.peltetro.rq.database.entity.frame.FrameEntity).\n"
                  + " Expected:\n" + _infoFrameEntity + "\n"
                  + " Found:\n" + _existingFrameEntity);
        }
        // fat_entity: recordId key plus four nullable REAL columns.
        final HashMap<String, TableInfo.Column> _columnsFatEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsFatEntity.put("recordId", new TableInfo.Column("recordId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFatEntity.put("fat", new TableInfo.Column("fat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFatEntity.put("fatRatio", new TableInfo.Column("fatRatio", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFatEntity.put("carbohydrate", new TableInfo.Column("carbohydrate", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFatEntity.put("carbRatio", new TableInfo.Column("carbRatio", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFatEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFatEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFatEntity = new TableInfo("fat_entity", _columnsFatEntity, _foreignKeysFatEntity, _indicesFatEntity);
        final TableInfo _existingFatEntity = TableInfo.read(db, "fat_entity");
        if (!_infoFatEntity.equals(_existingFatEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "fat_entity(cn.peltetro.rq.database.entity.recordDetail.FatEntity).\n"
                  + " Expected:\n" + _infoFatEntity + "\n"
                  + " Found:\n" + _existingFatEntity);
        }
        // post_entity: eight columns keyed on id.
        final HashMap<String, TableInfo.Column> _columnsPostEntity = new HashMap<String, TableInfo.Column>(8);
        // id may be null, matching the AUTOINCREMENT column that lacks NOT NULL.
        _columnsPostEntity.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostEntity.put("groupId", new TableInfo.Column("groupId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostEntity.put("groupName", new TableInfo.Column("groupName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostEntity.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostEntity.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostEntity.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostEntity.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostEntity.put("categories", new TableInfo.Column("categories", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPostEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPostEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPostEntity = new TableInfo("post_entity", _columnsPostEntity, _foreignKeysPostEntity, _indicesPostEntity);
        final TableInfo _existingPostEntity = TableInfo.read(db, "post_entity");
        if (!_infoPostEntity.equals(_existingPostEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "post_entity(cn.peltetro.rq.database.entity.forum.PostEntity).\n"
                  + " Expected:\n" + _infoPostEntity + "\n"
                  + " Found:\n" + _existingPostEntity);
        }
        // reply_entity: topicId key plus content.
        final HashMap<String, TableInfo.Column> _columnsReplyEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsReplyEntity.put("topicId", new TableInfo.Column("topicId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReplyEntity.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReplyEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReplyEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReplyEntity = new TableInfo("reply_entity", _columnsReplyEntity, _foreignKeysReplyEntity, _indicesReplyEntity);
        final TableInfo _existingReplyEntity = TableInfo.read(db, "reply_entity");
        if (!_infoReplyEntity.equals(_existingReplyEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "reply_entity(cn.peltetro.rq.database.entity.forum.ReplyEntity).\n"
                  + " Expected:\n" + _infoReplyEntity + "\n"
                  + " Found:\n" + _existingReplyEntity);
        }
        // Reached only when all eighteen tables matched their expected layout.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "31d3bac5121be454734c4adfd6d3b9b1", "d2685af58c0e8def567dbcc58c38990b");
    // The config name picks the file and the RoomOpenHelper becomes the callback, so SQLite's
    // create, upgrade and open events pass through the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_schemaHelper)
        .build();
    // The factory comes from the builder's configuration, so the SQLite implementation is chosen
    // there.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * No automatic migrations are declared, so any version change must use migrations given to the
   * builder or destructive fallback.
   */
  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Empty list: the autoMigrationSpecs argument is not consulted.
    return Arrays.asList();
  }

  /**
   * Empty because no automatic migration needs a spec object.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // A new mutable set is returned on each call.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecs = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecs;
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports, so Room can check
   * that converters the DAOs need were supplied.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // LatLngDao pairs with LatLngDaoImpl, the class getLatLngDao builds.
    _typeConvertersMap.put(LatLngDao.class, LatLngDaoImpl.getRequiredConverters());
    // PurchaseListener pairs with PurchaseListenerImpl, the class getRecordTrkptDao builds.
    _typeConvertersMap.put(PurchaseListener.class, PurchaseListenerImpl.getRequiredConverters());
    // The key must be the interface and the value must come from its implementation. RecordDao
    // maps to RecordDaoImpl, the class getRecordDao returns.
    _typeConvertersMap.put(RecordDao.class, RecordDaoImpl.getRequiredConverters());
    // ProfileDao and ExerciseDao entries follow the same interface-to-implementation pairing as
    // the rest.
    _typeConvertersMap.put(ProfileDao.class, ProfileDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ExerciseDao.class, ExerciseDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TrackPointDao.class, TrackPointDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(LastCommentDao.class, LastCommentDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(MessageDao.class, MessageDaoImpl.getRequiredConverters());
    // ConverterProvider and CategoryDao entries use their own implementations' converter lists in
    // the same way.
    _typeConvertersMap.put(ConverterProvider.class, ConverterProviderImpl.getRequiredConverters());
    _typeConvertersMap.put(CategoryDao.class, CategoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(VideoDao.class, VideoDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ShoesDao.class, ShoesDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(UserDao.class, UserDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(AuthorDao.class, AuthorDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(FrameDao.class, FrameDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(FatDao.class, FatDaoImpl.getRequiredConverters());
    // PostDao pairs with ForumDaoImpl, matching the class getPostDao builds.
    _typeConvertersMap.put(PostDao.class, ForumDaoImpl.getRequiredConverters());
    // A new map is built on each call; the keys are interfaces and the values are the lists the
    // implementations return.
    return _typeConvertersMap;
  }
}
