/*
 * Caches a user ID that is read once from the default shared preferences, loading it either on
 * first read or on a background executor. A read-write lock guards the cached value. The volatile
 * flag, checked a second time under the write lock, keeps concurrent callers from loading it
 * twice.
 */
package analytics

import app.converter.AppExecutors
import android.preference.PreferenceManager
import android.util.Log

import com.facebook.FacebookSdk

import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.withLock

object UserIdStore {
    private val TAG: String = UserIdStore::class.java.simpleName

    /**
     * Volatile so threads that read it outside the lock see the value set inside the lock.
     */
    @Volatile
    private var initialized: Boolean = false

    private var userId: String? = null
    private val lock: ReentrantReadWriteLock = ReentrantReadWriteLock()

    @JvmStatic
    fun getUserID(): String? {
        // Loads on the caller's thread if the async load has not finished yet.
        if (!initialized) {
            Log.w(TAG, "initStore should have been called before calling setUserID")
            initStore()
        }
        lock.readLock().withLock {
            return userId
        }
    }

    private fun initStore() {
        if (!initialized) {
            // Checked again under the write lock so the preferences are read only once
            lock.writeLock().withLock {
                if (!initialized) {
                    userId = PreferenceManager.getDefaultSharedPreferences(FacebookSdk.getApplicationContext())
                        .getString("com.facebook.appevents.AnalyticsUserIDStore.userID", null)
                    initialized = true
                }
            }
        }
    }

    @JvmStatic
    fun initStoreAsync() {
        if (!initialized) {
            AppExecutors.instance.backgroundExecutor().execute { initStoreInBackground() }
        }
    }

    private fun initStoreInBackground() {
        initStore()
    }
}
