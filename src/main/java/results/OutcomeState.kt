package results

import app.result.Outcome
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transform

/** The values of a flow of outcomes: each success's value; failures are skipped. */
@JvmName("outcomesToState")
fun <T> Flow<Outcome<T>>.toState(): Flow<T> = transform { if (it is Outcome.Success) emit(it.value) }

/** The same for a flow whose values are not typed: outcomes are unwrapped as above, other values pass. */
fun Flow<Any?>.toState(): Flow<Any?> = transform {
    when (it) {
        is Outcome.Success<*> -> emit(it.value)
        is Outcome.Failure -> Unit
        else -> emit(it)
    }
}
