/*
 * Short alias for the app database's AppSqlStatement type in the dao package.
 */
package G7

typealias d_2 = app.database.dao.AppSqlStatement
