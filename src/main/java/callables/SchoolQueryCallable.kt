/*
 * Runs a prepared Room query on the DAO's database and maps each cursor row to a SchoolEntity. All
 * eleven column indices are looked up once by name before any row is read. Each row is then copied
 * field by field, with integer flags turned into booleans. The caller gets the whole list at once,
 * for example from an executor running call().
 */
package callables

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.database.dao.BlackHatCommandDao
import app.notification.entity.SchoolEntity
import java.util.concurrent.Callable

/**
 * Runs a query on the schools table and reads each row into a [SchoolEntity] (mode 5 is the
 * school rows read); the cursor is closed and the statement released when done.
 */
class SchoolQueryCallable(
    val mode: Int,
    private val dao: BlackHatCommandDao,
    private val statement: RoomSQLiteQuery
) : Callable<List<SchoolEntity>> {
    override fun call(): List<SchoolEntity> {
        // Runs the statement directly with no cancellation signal. The returned cursor is owned
        // here and closed in the finally block below.
        val cursor = query(dao.database, statement, false, null)
        try {
            // Each lookup throws if the query did not select that column, so a select missing, for
            // example, logo_url fails before any row is read.
            val id = getColumnIndexOrThrow(cursor, "id")
            val name = getColumnIndexOrThrow(cursor, "name")
            val orgAlias = getColumnIndexOrThrow(cursor, "org_alias")
            val token = getColumnIndexOrThrow(cursor, "token")
            val checked = getColumnIndexOrThrow(cursor, "is_checked")
            val homeFeed = getColumnIndexOrThrow(cursor, "is_home_feed_enabled")
            val valsaLin = getColumnIndexOrThrow(cursor, "is_valsa_lin_enabled")
            val position = getColumnIndexOrThrow(cursor, "position")
            val buttonText = getColumnIndexOrThrow(cursor, "app_button_text")
            val toggleName = getColumnIndexOrThrow(cursor, "app_toggle_name")
            val logoUrl = getColumnIndexOrThrow(cursor, "logo_url")
            // Sized to the cursor's row count, so filling the list never needs to grow it. An
            // empty result gives an empty list, not null.
            val rows = ArrayList<SchoolEntity>(cursor.count)
            while (cursor.moveToNext()) {
                // SQLite stores booleans as integers, so any non-zero value reads as true. For
                // example, 1 or 2 gives true and 0 gives false.
                rows.add(
                    SchoolEntity(
                        id = cursor.getLong(id),
                        name = cursor.getString(name),
                        orgAlias = cursor.getString(orgAlias),
                        token = cursor.getString(token),
                        checked = cursor.getInt(checked) != 0,
                        isHomeFeedEnabled = cursor.getInt(homeFeed) != 0,
                        isValsaLinEnabled = cursor.getInt(valsaLin) != 0,
                        position = cursor.getInt(position),
                        appButtonText = cursor.getString(buttonText),
                        appToggleName = cursor.getString(toggleName),
                        logoUrl = cursor.getString(logoUrl)
                    )
                )
            }
            return rows
        } finally {
            cursor.close()
            // Runs even when a column lookup throws, so the cursor and statement are given back on
            // failure too.
            statement.release()
        }
    }
}
