package chat.data

import android.support.v4.media.session.b_2
import app.result.ApiSuccess
import app.result.AnyApiResult as Result
import kotlinx.coroutines.sync.withLock
import rooms.Ward as WardDomainModel

internal class WardListFetchJob(
    private val repository: ChatRepository,
    private val wardKey: String,
) {
    // Stores the fetched list and yields null; a failed result is returned as is
    suspend operator fun invoke(cached: List<WardDomainModel>?): Result? =
        cached?.let { ApiSuccess(it) } ?: repository.wardMutex.withLock {
            // The lock stops overlapping fetches and saves of the ward list. A cached list never
            // takes the lock and is returned wrapped in ApiSuccess.
            val result = repository.remoteDataSource.s(wardKey)
            if (!b_2.C(result)) {
                repository.localDataSource.saveWardList(result.data as List<WardDomainModel>)
                null
            } else {
                result
            }
        }
}
