package mapping

import android.support.v4.media.session.b_2
import app.model.UserProfile
import app.result.ApiResult
import app.result.Outcome
import kotlinx.coroutines.sync.withLock
import wards.GetWards

/**
 * Maps the auth user's outcome to the outcome of the user's ward list: a failure is passed on
 * unchanged; for a signed-in user the list is fetched under the repository's ward lock.
 */
class WardsMapping(private val completion: Any?, private val getWards: GetWards, val kind: Int) : suspend (Any?) -> Any? {
    override suspend fun invoke(authUser: Any?): Any? {
        val profile = (authUser as? Outcome.Success<*>)?.value as UserProfile? ?: return authUser
        val repository = getWards.repository
        val result = repository.wardMutex.withLock { repository.remoteDataSource.s(profile.id) }
        return b_2.I(result as ApiResult<*>)
    }
}
