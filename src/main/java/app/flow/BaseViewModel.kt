package app.flow

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** A view model taking actions [A] and holding one screen state [S], built by [initialState]. */
abstract class BaseViewModel<A, S> : ViewModel() {

    val state: StateFlow<S> by lazy { MutableStateFlow(initialState()) }

    abstract fun initialState(): S

    abstract fun onAction(action: A)
}
