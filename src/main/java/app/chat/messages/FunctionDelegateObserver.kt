package app.chat.messages

import androidx.lifecycle.Observer
import app.events.EventHandler
import app.results.ResultHandler
import app.state.StateHandler
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapts a function to an [Observer]; equality and hash code follow the wrapped function.
 * [tag] only records which call site created the instance.
 */
class FunctionDelegateObserver(@JvmField val tag: Int, @JvmField val operation: (Any?) -> Any?) :
    Observer<Any?>, FunctionAdapter {

    /**
     * Each secondary constructor only selects a tag; the marker and flag arguments exist to tell
     * the overloads apart and are ignored.
     */
    constructor(function: ChangeHandler) : this(1, function)

    constructor(function: ChangeHandler, marker: Byte) : this(3, function)

    constructor(function: ChangeHandler, marker: Char) : this(5, function)

    constructor(function: ChangeHandler, marker: Int) : this(17, function)

    constructor(function: UpdateHandler) : this(12, function)

    constructor(function: UpdateHandler, marker: Byte) : this(14, function)

    constructor(function: UpdateHandler, marker: Byte, flag: Boolean) : this(26, function)

    constructor(function: UpdateHandler, marker: Char) : this(16, function)

    constructor(function: UpdateHandler, marker: Int) : this(19, function)

    constructor(function: UpdateHandler, marker: Short) : this(22, function)

    constructor(function: EventHandler) : this(9, function)

    constructor(function: ResultHandler) : this(28, function)

    constructor(function: StateHandler) : this(29, function)

    constructor(function: (Any?) -> Any?, marker: Int, flag: Boolean) : this(27, function)

    /**
     * The observed value is passed straight through and the function's result is discarded.
     */
    override fun onChanged(value: Any?) {
        this.operation.invoke(value)
    }

    /**
     * Two wrappers around the same function are equal whatever their tags, so a newly built
     * wrapper matches one registered earlier.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun getFunctionDelegate(): Function<*> {
        return operation
    }

    /**
     * Hashing the same delegate keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
