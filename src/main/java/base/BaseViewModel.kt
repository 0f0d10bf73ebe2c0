package base

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/** A view model holding one screen state [S] and taking user actions [A]. */
abstract class BaseViewModel<S, A> : ViewModel() {

    private val mutableState by lazy { MutableStateFlow(createInitialState()) }

    val state: StateFlow<S> by lazy { mutableState.asStateFlow() }

    abstract fun createInitialState(): S

    abstract fun onAction(action: A)

    protected fun setState(reduce: S.() -> S) {
        mutableState.update { it.reduce() }
    }
}
