package app.media.pages

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.messages.ThreadSuspendActions
import app.runtime.MultiTaskHandler
import events.EventChannel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import school.CurrentSchoolUseCase

/**
 * The info pages of the current section: loaded by [flow] (MultiTaskHandler kind 13) each time the
 * current school is set, and the page the user picks shown.
 */
class PagesViewModel(
    override val flow: MultiTaskHandler,
    currentSchool: CurrentSchoolUseCase
) : ViewModel(), PagesHost {

    val channel = EventChannel(NavigationViewModel())

    @Suppress("UNCHECKED_CAST")
    val state: StateFlow<NavigationViewModel> = channel.state as StateFlow<NavigationViewModel>

    override fun navigation(): NavigationViewModel = state.value

    init {
        val onSchoolChanged = CurrentSchoolChangedCollector(channel, ThreadSuspendActions(8, this))
        viewModelScope.launch {
            currentSchool().collect { school ->
                onSchoolChanged(MediaPagesEvent.CurrentSchoolChanged(school))
            }
        }
    }

    /** Shows the page at [index] of the loaded pages. */
    fun selectPage(index: Int) {
        val content = navigation().content as? PagesContent ?: return
        channel.state.value = navigation().copy(content = content.copy(selected = index))
    }
}
