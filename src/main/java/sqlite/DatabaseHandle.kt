/*
 * A shorter name for SupportSQLiteDatabase; the two are interchangeable.
 */
package sqlite

typealias DatabaseHandle = androidx.sqlite.db.SupportSQLiteDatabase
