/*
 * Stores a list of school rows through Room in a single transaction. call() builds an insertion
 * adapter whose INSERT OR REPLACE overwrites any stored row with the same id, binds each entity's
 * eleven columns in the query's order, and commits only after every insert succeeds. An exception
 * skips setTransactionSuccessful, so endTransaction rolls everything back.
 */
package app.chat.messages

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import app.database.dao.BlackHatCommandDao
import app.notification.entity.SchoolEntity
import java.util.concurrent.Callable

/**
 * Writes school rows in one transaction, replacing a stored row with the same id (mode 6 is the
 * schools refresh).
 */
class SubmitCoroutine(
    val mode: Int,
    private val dao: BlackHatCommandDao,
    private val schools: List<SchoolEntity>
) : Callable<Unit> {
    override fun call() {
        val adapter = object : EntityInsertionAdapter<SchoolEntity>(dao.database) {
            override fun createQuery() =
                "INSERT OR REPLACE INTO `schools` (`id`,`name`,`org_alias`,`token`,`is_checked`,`is_home_feed_enabled`," +
                    "`is_valsa_lin_enabled`,`position`,`app_button_text`,`app_toggle_name`,`logo_url`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

            override fun bind(statement: SupportSQLiteStatement, entity: SchoolEntity) {
                // Bind indices start at 1 and must follow the column list in the query exactly.
                statement.bindLong(1, entity.id)
                statement.bindString(2, entity.name)
                statement.bindString(3, entity.orgAlias)
                statement.bindString(4, entity.token)
                // Booleans are stored as integers, so checked true binds 1 and false binds 0.
                statement.bindLong(5, if (entity.checked) 1L else 0L)
                statement.bindLong(6, if (entity.isHomeFeedEnabled) 1L else 0L)
                statement.bindLong(7, if (entity.isValsaLinEnabled) 1L else 0L)
                statement.bindLong(8, entity.position.toLong())
                statement.bindString(9, entity.appButtonText)
                statement.bindString(10, entity.appToggleName)
                statement.bindString(11, entity.logoUrl)
            }
        }
        dao.database.beginTransaction()
        try {
            // An empty list inserts nothing, yet the empty transaction still commits.
            adapter.insert(schools)
            dao.database.setTransactionSuccessful()
        } finally {
            dao.database.endTransaction()
        }
    }
}
