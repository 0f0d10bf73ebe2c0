package core

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.state.Event

/** A view model that shows progress while its work runs and posts [doneEvent] when it ends. */
open class ProgressViewModel : ViewModel() {
    val loading = MutableLiveData(false)
    val doneEvent = MutableLiveData<Event<Unit>>()

    fun setLoading(isLoading: Boolean) {
        loading.value = isLoading
    }
}
