/*
 * Declares the Room database that holds the app's local tables and hands out one shared instance
 * of it. The abstract properties expose the DAOs that the rest of the code uses, and callers reach
 * them only through getInstance. getInstance builds the database lazily under a lock on first use,
 * keeps it in a volatile field and returns that same object from then on. The database file is
 * named rq-db, and a schema change with no migration rebuilds it empty.
 */
package cn.peltetro.rq.database

import android.content.Context
import androidx.room.RoomDatabase
import androidx.room.Room
import app.data.PostDao
import app.data.UserDao
import app.data.PurchaseListener
import app.data.dao.VideoDao
import app.data.dao.AuthorDao
import app.dao.LatLngDao
import app.dao.MessageDao
import app.dao.ShoesDao
import app.dao.FatDao
import app.dao.TrackPointDao
import app.dao.RecordDao
import app.dao.LastCommentDao
import app.models.FrameDao

abstract class AppDatabase : RoomDatabase() {
    abstract val fatDao: FatDao
    abstract val videoDao: VideoDao
    abstract val trkptDao: TrackPointDao
    abstract val postDao: PostDao
    abstract val latLngDao: LatLngDao
    abstract val recordDao: RecordDao
    abstract val lastCommentDao: LastCommentDao
    abstract val authorDao: AuthorDao
    abstract val userDao: UserDao
    abstract val messageDao: MessageDao
    abstract val shoesDao: ShoesDao
    abstract val frameDao: FrameDao
    abstract val recordTrkptDao: PurchaseListener

    companion object {
        @Volatile
        private var INSTANCE: AppDatabase? = null

        private fun buildDatabase(context: Context): AppDatabase {
            // When no migration path covers a version change, fallbackToDestructiveMigration drops
            // and recreates the tables, so stored data is lost instead of the open failing.
            return Room.databaseBuilder(context, AppDatabase::class.java, "rq-db")
                .fallbackToDestructiveMigration()
                .build()
        }

        fun getInstance(context: Context): AppDatabase {
            var tempInstance = INSTANCE
            if (tempInstance == null) {
                // 需要创建对象，添加锁
                synchronized(this) {
                    // The field is read again inside the lock because another thread may have
                    // built the instance after the first check; without this, two databases could
                    // be built.
                    tempInstance = INSTANCE
                    if (tempInstance == null) {
                        // 这里也可能为null
                        tempInstance = buildDatabase(context)
                        // 利用可见性
                        INSTANCE = tempInstance
                    }
                }
            }
            // tempInstance is never null here, because either a read found an instance or this
            // thread just assigned one. Once the database is built, the context passed to later
            // calls is ignored.
            return tempInstance!!
        }
    }
}
