package transform

import app.state.ErrorState
import app.state.LoadingState
import app.state.SuccessState
import app.state.UiResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import state.NetworkError
import state.NetworkException
import state.NetworkSuccess
import network.safeApiCall
import retrofit2.Response

/**
 * A remote read as screen states: [upstream] emits Loading, then Success with the fetched body
 * [transform]ed, or Error. [restore] turns a missing value into what is shown instead, so every
 * state carries data.
 */
abstract class AbstractTransform {

    abstract suspend fun fetch(): Response<*>

    // The remote body into the model
    abstract fun transform(value: Any?): Any?

    // The model, or the empty one when value is null
    abstract fun restore(value: Any?): Any?

    val upstream: Flow<UiResult> = flow {
        emit(LoadingState(restore(null)))
        emit(
            when (val result = safeApiCall { fetch() }) {
                is NetworkSuccess -> SuccessState(restore(transform(result.data)))
                is NetworkError -> ErrorState(restore(null), result.message, result.code)
                is NetworkException -> ErrorState(restore(null), result.throwable.message.orEmpty())
            }
        )
    }
}
