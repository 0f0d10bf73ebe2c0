package app.calendar.ui

import c2.U_2
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: (Any?) -> Any?) :
    U_2<Any?>, FunctionAdapter {
    override fun a(value: Any?) {
        function.invoke(value)
    }

    /**
     * Equality rests on the wrapped function, so two wrappers around one lambda count as the same
     * observer and removing either one works.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is U_2<*> || other !is FunctionAdapter) return false
        return functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override val functionDelegate: Function<*>
        get() = function
}
