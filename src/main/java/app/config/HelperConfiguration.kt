/*
 * Gives the support SQLite open helper's Configuration a shorter name.
 */
package app.config

typealias HelperConfiguration = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration
