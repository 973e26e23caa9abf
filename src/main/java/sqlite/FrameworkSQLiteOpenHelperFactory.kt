/*
 * Builds a FrameworkSQLiteOpenHelper from a SupportSQLiteOpenHelper.Configuration, passing along
 * its context, name, callback, no-backup-directory flag and data-loss-on-recovery flag unchanged.
 */
package sqlite

import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper

/** An implementation of [SupportSQLiteOpenHelper.Factory] that creates instances of
 * [FrameworkSQLiteOpenHelper]. */
class FrameworkSQLiteOpenHelperFactory : SupportSQLiteOpenHelper.Factory {
  /**
   * Each call constructs a new helper; nothing is cached between calls.
   */
  override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
    return FrameworkSQLiteOpenHelper(
      configuration.context,
      configuration.name,
      configuration.callback,
      configuration.useNoBackupDirectory,
      configuration.allowDataLossOnRecovery
    )
  }
}
