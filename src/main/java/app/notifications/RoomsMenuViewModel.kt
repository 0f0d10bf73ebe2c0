package app.notifications

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.badges.subscription.BadgeSubscriber
import app.classes.selection.ClassSelectionViewModel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import models.ClassModel

/** The badge updates the rooms menu keeps listening to while it is shown. */
val BadgeSubscriber.updates get() = subscriptionUpdates

class RoomsMenuViewModel(
    val classSelectionViewModel: ClassSelectionViewModel,
    val roomsSource: BadgeSubscriber
) : ViewModel() {

    /** The selected class, whose name is the menu's title. */
    val selectedGroup: StateFlow<ClassModel> = classSelectionViewModel.selectedClass
        .map { it.data }
        .stateIn(viewModelScope, SharingStarted.Eagerly, classSelectionViewModel.selectedClass.value.data)

    /** The tab sheets opened for the selected class. */
    val events = classSelectionViewModel.sheetState.filterNotNull()

    /** Loading until the first class list, sections and badges have all arrived. */
    val NotificationUiState: StateFlow<RoomsMenuUiState> = combine(
        classSelectionViewModel.classModels,
        classSelectionViewModel.sections,
        roomsSource.badgeState
    ) { classModels, sections, badges ->
        RoomsMenuUiState(notifications = badges, classModels = classModels, sections = sections)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, RoomsMenuUiState(isLoading = true))
}
