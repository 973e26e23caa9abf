/*
 * Wraps a compiled SQLiteStatement as a SupportSQLiteStatement. Binding comes from
 * FrameworkSQLiteProgram, which holds the same statement object, and each execute or simple-query
 * call forwards directly to it.
 */
package sqlite

import android.database.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement

/** A wrapper around [SQLiteStatement]. */
class FrameworkSQLiteStatement(
  private val statement: SQLiteStatement
) : FrameworkSQLiteProgram(statement), SupportSQLiteStatement {

  override fun executeUpdateDelete() = statement.executeUpdateDelete()

  override fun execute() = statement.execute()

  /**
   * Returns the framework result, which is the new row id, or -1 when the insert fails.
   */
  override fun executeInsert() = statement.executeInsert()

  override fun simpleQueryForLong() = statement.simpleQueryForLong()

  /**
   * The return type is nullable, so a SQL NULL result reaches callers as null.
   */
  override fun simpleQueryForString(): String? = statement.simpleQueryForString()

}
