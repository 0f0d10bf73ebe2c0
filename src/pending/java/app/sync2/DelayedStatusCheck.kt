package app.sync2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class DelayedStatusCheck(private val owner: SyncOwner, private val delayTime: Long) {
    /**
     * Waits through fetchStatus with the given delay before emitting anything.
     */
    suspend operator fun invoke(): Flow<Result<SubmitStatusDomain>> = flow {
        val result = owner.fetchStatus(delayTime)
        if (result.isSuccess) {
            // on success, keep following the stored status
            emitAll(owner.repository.local.statusFlow)
        } else {
            // A failed fetch emits that single failure and the flow completes.
            emit(result)
        }
    }
}
