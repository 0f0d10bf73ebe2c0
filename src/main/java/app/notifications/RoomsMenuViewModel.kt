package app.notifications

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.badges.subscription.BadgeSubscriber
import app.classes.selection.ClassSelectionViewModel
import badge.Badge
import kotlinx.coroutines.flow.Flow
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

    /** The class list the selector shows. */
    val classes: StateFlow<List<ClassModel>> get() = classSelectionViewModel.classModels

    /** The selected class, whose name is the menu's title. */
    val selectedClass: StateFlow<ClassModel> get() = selectedGroup

    /** The selected class's name once one is picked; null while none is. */
    val latestThread: Flow<String?> = selectedGroup.map { it.name.ifEmpty { null } }

    /** The rooms' badges, the selected class's ones marked selected. */
    val readReceiptState: Flow<List<Badge>> = combine(roomsSource.badgeState, selectedGroup) { badges, selected ->
        badges.map { it.copy(isSelected = it.classId == selected.id) }
    }

    /** True while a class other than the selected one has unread items (the selector's badge). */
    val dropdownBadgeVisible: Flow<Boolean> = combine(roomsSource.badgeState, selectedGroup) { badges, selected ->
        badges.any { it.classId != selected.id && it.count > 0 }
    }

    /** True when the user has the notifications center and anything is unread. */
    val notificationBadgeVisible: Flow<Boolean> =
        combine(classSelectionViewModel.notifications, roomsSource.unreadCount) { enabled, unread ->
            enabled && unread > 0
        }

    /** The unread count over all rooms as the badge's text; null when nothing is unread. */
    val secondaryBadgeLabel: Flow<String?> = roomsSource.unreadCount.map { unread ->
        unread.takeIf { it > 0 }?.toString()
    }
}
