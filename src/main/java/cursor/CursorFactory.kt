/*
 * Short name for SQLite's cursor factory interface, interchangeable with it.
 */
package cursor

typealias CursorFactory = android.database.sqlite.SQLiteDatabase.CursorFactory
