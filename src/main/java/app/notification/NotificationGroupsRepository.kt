/*
 * Turns every NotificationGroupEntity row into a list. The list is exposed as LiveData, which
 * reruns the raw query whenever Room's invalidation tracker reports that the table changed.
 */
package app.notification

import androidx.lifecycle.LiveData
import app.database.dao.BlackHatQueryDao
import app.notification.entity.NotificationGroupEntity

/** The notification groups stored in the app database, read again whenever the table changes. */
class NotificationGroupsRepository(private val dao: BlackHatQueryDao) {

    fun getNotificationGroups(): LiveData<List<NotificationGroupEntity>> =
        dao.database.invalidationTracker.createLiveData(arrayOf("NotificationGroupEntity"), false) {
            // Columns are read by position, so the SELECT order must match the constructor's
            // argument order. The use block closes the cursor even if mapping throws.
            dao.database.query("SELECT id, name, isChecked, orgId FROM NotificationGroupEntity", null).use { cursor ->
                buildList {
                    while (cursor.moveToNext()) {
                        // A null name stays null, and any nonzero isChecked value counts as true.
                        add(
                            NotificationGroupEntity(
                                cursor.getLong(0),
                                if (cursor.isNull(1)) null else cursor.getString(1),
                                cursor.getInt(2) != 0,
                                cursor.getLong(3)
                            )
                        )
                    }
                }
            }
        }
}
