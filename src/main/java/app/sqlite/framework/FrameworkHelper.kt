/*
 * Aliases androidx's framework SQLite open helper, with visibility checks suppressed so the alias
 * compiles.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")
package app.sqlite.framework

typealias FrameworkHelper = androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper
