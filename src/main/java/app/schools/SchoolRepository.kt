package app.schools

import android.os.CancellationSignal
import app.chat.messages.SubmitCoroutine
import app.database.dao.BlackHatCommandDao
import app.database.dao.TimestampDaoCallable
import app.mapping2.FormV2Mapper
import app.notification.entity.SchoolEntity
import cache.SchoolCache
import callables.SchoolQueryCallable
import androidx.room.CoroutinesRoom as DBUtil
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.collections.immutable.toImmutableList
import keyvalue.KeyValueDataSource
import app.model.School
import androidx.room.RoomSQLiteQuery as AttachmentOpener
import androidx.room.CoroutinesRoom as RoomTransactions

class SchoolRepository(
    val organizationDao: BlackHatCommandDao,
    val roomDataMapper: FormV2Mapper,
    val cache: SchoolCache,
    val keyValueDataSource: KeyValueDataSource
) {
    // The stored settings, as the default-school reader names them
    val preferences: KeyValueDataSource get() = keyValueDataSource

    suspend fun updateSchools(updatedSchools: List<School>) {

        // reads every stored school row
        val statement = AttachmentOpener.acquire("select * from schools", 0)
        val signal = CancellationSignal()
        val schools: List<SchoolEntity> = RoomTransactions.execute(
            organizationDao.database,
            false,
            signal,
            SchoolQueryCallable(5, organizationDao, statement)
        )
        val schoolIds = schools.map { it.id }.toSet()

        // Schools already stored keep their checked flag, so a refresh does not undo the user's
        // selection. New schools take the incoming value.
        val schools2 = updatedSchools.map {
            if (it.id in schoolIds) {
                it.copy(checked = schools.first { s -> s.id == it.id }.checked)
            } else {
                it
            }
        }

        val schoolEntity = schools2.map {

            // Email and homeScreen are always stored empty here.
            SchoolEntity(
                id = it.id,
                name = it.name,
                orgAlias = "",
                token = "",
                checked = it.checked,
                isHomeFeedEnabled = it.details.isHomeFeedEnabled,
                isValsaLinEnabled = it.details.isValsaLinEnabled,
                position = it.position,
                appButtonText = it.details.appButtonText,
                appToggleName = it.details.appToggleName,
                logoUrl = it.logoUrl
            )
        }
        // The rows are written in one transaction before the cache is updated, so the cache never
        // shows schools that failed to persist.
        DBUtil.execute(organizationDao.database, true, SubmitCoroutine(6, organizationDao, schoolEntity))
        cache.state.value = schools2.toImmutableList()
    }

    suspend fun setSchoolFlag(id: Long, checked: Boolean) {
        // the callable's mode selects the check (0) or uncheck (1) statement
        if (checked) {
            RoomTransactions.execute(organizationDao.database, true, TimestampDaoCallable(organizationDao, id, 0))
        } else {
            RoomTransactions.execute(organizationDao.database, true, TimestampDaoCallable(organizationDao, id, 1))
        }
        // If the cache has no list yet, only the database changes and the cache is left untouched.
        val schools = cache.state.asStateFlow().first()
        if (schools != null) {
            cache.state.value = (schools.map {
                if (it.id == id) it.copy(checked = checked) else it
            }).toImmutableList()
        }
    }
}
