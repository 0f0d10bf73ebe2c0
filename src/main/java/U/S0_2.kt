package U

import androidx.compose.runtime.ProduceStateScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext

/**
 * The producer of collectAsState: collects [flow] into the produced state, in [context] unless
 * that is the empty context. [completion] is the continuation the compiled lambda is created with.
 */
class S0_2(
    private val context: CoroutineContext,
    private val flow: StateFlow<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (ProduceStateScope<Any?>) -> Unit {

    override suspend fun invoke(p1: ProduceStateScope<Any?>) {
        if (context == EmptyCoroutineContext) {
            flow.collect { p1.value = it }
        } else {
            withContext(context) { flow.collect { p1.value = it } }
        }
    }
}
