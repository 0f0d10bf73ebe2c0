package app.notifications

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.badges.subscription.BadgeSubscriber
import app.classes.selection.ClassSelectionViewModel
import app.menu.model.ItemMenuClassUI
import app.menu.model.ItemMenuFeatureUI
import app.state.Event
import badge.Badge
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import models.ClassModel

/** The badge updates the rooms menu keeps listening to while it is shown. */
val BadgeSubscriber.updates get() = subscriptionUpdates

/** The rooms menu's view model under the name the rooms menu fragment asks for. */
typealias RoomsMenuViewModel = NotificationsViewModel

/**
 * The rooms menu's view model: the user's classes with their unread counts ([itemsFlow]), the
 * selected class's tabs ([_menuItems], NotificationsLoader), whether any class has unread items
 * ([badgeCountFlow]), and the ward a guardian switches to (StudentLoader). [userSource],
 * [repository] and [studentIdState] are the guardian's current ward, the account the ward is
 * selected on and the stored ward id; [profile] is the account's auth user (FlagSyncCoroutine).
 */
class NotificationsViewModel(
    val classSelectionViewModel: ClassSelectionViewModel,
    val roomsSource: BadgeSubscriber,
    val userSource: wardcase.GetCurrentWardUseCase? = null,
    val repository: app.core2.ConsultTermsBinding? = null,
    val studentIdState: StateFlow<String?> = MutableStateFlow(null),
    profile: terms.ConsultTermsBinding? = null
) : ViewModel() {

    /** The class selection as the menu's loaders read it. */
    val classSelection = MenuClassSelection(classSelectionViewModel)

    /** The rooms' badges as the menu counts them. */
    val flowsHolder = MenuFlows(roomsSource.badgeState.map { badges -> badges.map { it.toMenuBadge() } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList()))

    /** The class the menu's items are built for. */
    val currentClassState = MutableStateFlow(classSelectionViewModel.selectedClass.value.data)

    /** The selected class's tabs, each with its title, icon and unread count. */
    val _menuItems = MutableStateFlow<List<ItemMenuFeatureUI>>(emptyList())
    val menuItems: StateFlow<List<ItemMenuFeatureUI>> get() = _menuItems

    /** The user's classes, the current one selected, each with its unread count. */
    val itemsFlow = MutableStateFlow<List<ItemMenuClassUI>>(emptyList())

    /** True while any listed class has unread items. */
    val badgeCountFlow = MutableStateFlow(false)

    /** True when the sheet open is the notifications center. */
    val centerFlag = MutableStateFlow(false)

    /** True while a class picked in the menu is being switched to. */
    val flagEvent = MutableStateFlow(false)

    val eventFlow = MutableSharedFlow<Event<Unit>>()

    /** Whether the signed-in user has accepted the terms of use. */
    var termsAccepted = false

    init {
        // The menu is rebuilt whenever the class, the class list, the sheet open or the badges change
        combine(
            classSelectionViewModel.classState, classSelectionViewModel.classList,
            classSelectionViewModel.sheetState, flowsHolder.badgesFlow
        ) { pageState, classes, sheet, badges -> NotificationsLoader(this).load(pageState, classes, sheet, badges) }
            .launchIn(viewModelScope)
        classSelectionViewModel.classState.onEach { currentClassState.value = it.data }.launchIn(viewModelScope)
        if (profile != null) viewModelScope.launch { FlagSyncCoroutine(profile, this@NotificationsViewModel).run() }
    }

    /** Switches to the class of a class row (and to its ward's classes for a guardian). */
    fun selectClassItem(item: ItemMenuClassUI) {
        viewModelScope.launch {
            SetFlagCoroutine(this@NotificationsViewModel).run()
            StudentLoader(this@NotificationsViewModel, item).load()
            CombineListsEmitter(this@NotificationsViewModel, classSelection.mutableClassList.value).run()
            DispatchFilterCoroutine(this@NotificationsViewModel, classSelection.mutableClassList.value).run()
        }
    }

    /** Asks the menu to show its one-off event (e.g. after the class changed). */
    fun notifyEvent() {
        viewModelScope.launch { EventEmitCoroutine(this@NotificationsViewModel).run() }
    }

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
