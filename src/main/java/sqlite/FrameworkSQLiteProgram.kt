/*
 * Forwards each SupportSQLiteProgram bind, clear and close call to the wrapped framework
 * SQLiteProgram, adding no checks of its own. Because the class is open, FrameworkSQLiteStatement
 * inherits these binding methods.
 */
package sqlite

import android.database.sqlite.SQLiteProgram
import androidx.sqlite.db.SupportSQLiteProgram

/** Delegates all calls to an implementation of [android.database.sqlite.SQLiteProgram]. */
open class FrameworkSQLiteProgram(private val delegate: SQLiteProgram) : SupportSQLiteProgram {

  /**
   * Indexes go to SQLiteProgram unchanged, so parameters are counted from 1, as in the framework.
   */
  override fun bindDouble(index: Int, value: Double) { delegate.bindDouble(index, value) }

  override fun bindString(index: Int, value: String) { delegate.bindString(index, value) }

  override fun bindLong(index: Int, value: Long) { delegate.bindLong(index, value) }

  override fun bindBlob(index: Int, value: ByteArray) { delegate.bindBlob(index, value) }

  override fun close() { delegate.close() }

  override fun bindNull(index: Int) { delegate.bindNull(index) }

  /**
   * Resets all bound parameters on the delegate, so the program can be bound again before reuse.
   */
  override fun clearBindings() { delegate.clearBindings() }
}
