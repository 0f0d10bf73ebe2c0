package app.streams

import android.support.v4.media.session.b_2
import app.result.ApiSuccess
import app.result.Outcome.Failure
import app.result.Outcome.Success
import app.streams.repository.StreamsRepository

/**
 * Fetches and syncs streams through the repository's find-chat-thread use case; type picks the
 * fetch variant.
 */
class StreamsRemoteSource(
    val type: Int,
    val streamsRepository: StreamsRepository,
) : StreamsSource {
    override suspend fun fetchStreamItem(
        str: String,
        str2: String,
        i: Int,
        str3: String,
    ): Any {
        // Type 0 uses fetchStream; every other value uses fetchStreamFallback, with the same
        // argument order.
        val result = when (type) {
            0 -> streamsRepository.findChatThreadUseCase.fetchStream(str3, str, i, str2)
            else -> streamsRepository.findChatThreadUseCase.fetchStreamFallback(
                str3,
                str,
                i,
                str2,
            )
        }
        return when {
            // When b_2.D accepts the result it is cast to ApiSuccess; any other result becomes a
            // Failure with no data.
            b_2.D(result) -> {
                result as ApiSuccess
                Success(result.data)
            }

            else -> Failure()
        }
    }

    override suspend fun syncStreams(
        str: String,
        str2: String,
        list: List<Any?>,
    ): StreamSyncResult {
        // Only success or failure is reported; the sync result's payload is dropped.
        val syncResult = streamsRepository.findChatThreadUseCase.syncStreams(str, str2, list)
        return when {
            b_2.D(syncResult) -> SyncSuccess
            else -> SyncFailure
        }
    }
}
