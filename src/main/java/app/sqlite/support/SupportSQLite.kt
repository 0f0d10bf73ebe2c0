/*
 * Short names for androidx's SQLite open helper, its open callback and its factory.
 */
package app.sqlite.support

typealias OpenCallback = androidx.sqlite.db.SupportSQLiteOpenHelper.Callback
typealias SupportDatabase = androidx.sqlite.db.SupportSQLiteOpenHelper
typealias SupportCallbackListener = androidx.sqlite.db.SupportSQLiteOpenHelper.Factory
