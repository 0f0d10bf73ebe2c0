package media

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Holds the media screen's [MediaState]; reducers read it with [state] and hand the next one to [setState]. */
class MediaViewModel : ViewModel() {
    private val mutableState = MutableStateFlow(MediaState())
    val stateFlow: StateFlow<MediaState> = mutableState

    fun state(): MediaState = mutableState.value

    fun setState(state: MediaState) {
        mutableState.value = state
    }
}
