package app.schools

import android.os.CancellationSignal
import app.chat.messages.SubmitCoroutine
import app.database.dao.BlackHatCommandDao
import app.database.dao.TimestampDaoCallable
import app.mapping2.FormV2Mapper
import app.notification.entity.SchoolEntity
import cache.SchoolCache
import callables.SchoolQueryCallable
import database.DBUtil
import flows.FlowUtils
import flows.ReadOnlyStateView
import immutables.ListUtils
import keyvalue.KeyValueDataSource
import app.model.School
import queries.AttachmentOpener
import transactions.RoomTransactions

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
        val statement = AttachmentOpener.acquire(0, "select * from schools")
        val signal = CancellationSignal()
        val schools: List<SchoolEntity> = RoomTransactions.query(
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
                email = "",
                homeScreen = "",
                checked = it.checked,
                isHomeFeedEnabled = it.details.isHomeFeedEnabled,
                isValsaLinEnabled = it.details.isValsaLinEnabled,
                orderIndex = it.position,
                appButtonText = it.details.appButtonText,
                appToggleName = it.details.appToggleName,
                logoUrl = it.logoUrl
            )
        }
        // The rows are written in one transaction before the cache is updated, so the cache never
        // shows schools that failed to persist.
        DBUtil.runInTransaction(organizationDao.database, SubmitCoroutine(6, organizationDao, schoolEntity))
        cache.state.value = ListUtils.immutable(schools2)
    }

    suspend fun setSchoolFlag(id: Long, checked: Boolean) {
        // the callable's mode selects the check (0) or uncheck (1) statement
        if (checked) {
            RoomTransactions.execute(organizationDao.database, TimestampDaoCallable(organizationDao, id, 0))
        } else {
            RoomTransactions.execute(organizationDao.database, TimestampDaoCallable(organizationDao, id, 1))
        }
        // If the cache has no list yet, only the database changes and the cache is left untouched.
        val schools = FlowUtils.awaitFirst(ReadOnlyStateView(cache.state))
        if (schools != null) {
            cache.state.value = ListUtils.immutable(schools.map {
                if (it.id == id) it.copy(checked = checked) else it
            })
        }
    }
}
