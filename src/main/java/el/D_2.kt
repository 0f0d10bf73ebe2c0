package el

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/** kotlinx.coroutines builders as the shrunk code calls them, with the caller's continuation. */
object D_2 {
    /** withContext(context, block) resumed through [continuation]. */
    fun C(continuation: Continuation<Any?>, context: CoroutineContext, block: Any): Any? =
        Class.forName("kotlinx.coroutines.BuildersKt")
            .getMethod("withContext", CoroutineContext::class.java, Function2::class.java, Continuation::class.java)
            .invoke(null, context, block, continuation)
}
