package rooms

import android.support.v4.media.session.b_2
import app.result.Outcome
import chat.data.ChatRepository
import chat.data.ChatUserFetchJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The signed-in rooms user. The locally stored user is used when there is one; otherwise it is
 * fetched (under the repository's user lock), stored, and read back.
 */
class GetRoomsUser(private val repository: ChatRepository) {

    suspend operator fun invoke(): Outcome<RoomsUser> {
        val failed = ChatUserFetchJob(repository, FETCH_ATTEMPTS)(repository.localDataSource.user.value)
        if (failed != null && b_2.C(failed)) {
            return Outcome.Failure((failed as app.result.ApiFailure).error)
        }
        val user = repository.localDataSource.user.value ?: return Outcome.Failure()
        return Outcome.Success(user)
    }

    // The stored user as it changes; Failure while none is stored.
    fun roomsUser(): Flow<Outcome<RoomsUser>> =
        repository.localDataSource.user.map { if (it != null) Outcome.Success(it) else Outcome.Failure() }

    private companion object {
        const val FETCH_ATTEMPTS = 3
    }
}
