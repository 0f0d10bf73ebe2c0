package functions

import androidx.lifecycle.Observer

/** An observer that hands each value to [function]; every [kind] observes the same way. */
fun FunctionObserver(kind: Int, function: (Any?) -> Any?): Observer<Any?> =
    app.calendar.ui.FunctionObserver(function)
