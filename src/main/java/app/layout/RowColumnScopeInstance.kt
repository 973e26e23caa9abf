/*
 * Provides one shared RowColumnScope instance that declares no members of its own.
 */
package app.layout

internal object RowColumnScopeInstance : RowColumnScope
