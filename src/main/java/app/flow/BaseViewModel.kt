package app.flow

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/** A view model taking actions [A] and holding one screen state [S], built by [initialState]. */
abstract class BaseViewModel<A, S> : ViewModel() {

    private val mutableState by lazy { MutableStateFlow(initialState()) }

    val state: StateFlow<S> by lazy { mutableState.asStateFlow() }

    abstract fun initialState(): S

    abstract fun onAction(action: A)

    protected fun setState(reduce: S.() -> S) {
        mutableState.update { it.reduce() }
    }
}
