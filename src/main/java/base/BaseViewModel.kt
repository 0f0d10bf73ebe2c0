package base

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** A view model holding one screen state [S] and taking user actions [A]. */
abstract class BaseViewModel<S, A> : ViewModel() {

    val state: StateFlow<S> by lazy { MutableStateFlow(createInitialState()) }

    abstract fun createInitialState(): S

    abstract fun onAction(action: A)

    /** The state for this view model to change; readers get it through [state]. */
    @Suppress("UNCHECKED_CAST")
    fun mutableState(): MutableStateFlow<S> = state as MutableStateFlow<S>

    /** The same as [mutableState], for callers that read it as a property. */
    val mutableState: MutableStateFlow<S> get() = mutableState()

    /** The same as [state], for callers that call it. */
    fun state(): StateFlow<S> = state
}
