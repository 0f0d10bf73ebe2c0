/*
 * Short alias for the app database's EntityInsertAdapter type in the dao package.
 */
package G7

typealias b_2 = app.database.dao.EntityInsertAdapter
