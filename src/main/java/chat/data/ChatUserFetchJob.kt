package chat.data

import android.support.v4.media.session.b_2
import app.result.ApiSuccess
import app.result.AnyApiResult as Result
import kotlinx.coroutines.sync.withLock
import rooms.RoomsUser

internal class ChatUserFetchJob(
    private val repository: ChatRepository,
    private val attempts: Int,
) {
    // Stores the fetched user and yields null; a failed result is returned as is
    suspend operator fun invoke(cached: RoomsUser?): Result? =
        cached?.let { ApiSuccess(it) } ?: repository.userMutex.withLock {
            // The lock keeps concurrent calls from fetching and saving the user at the same time.
            // A cached user skips the lock and comes back wrapped in ApiSuccess.
            val result = repository.remoteDataSource.v(attempts)
            if (!b_2.C(result)) {
                repository.localDataSource.saveUser(result.data as RoomsUser)
                null
            } else {
                result
            }
        }
}
