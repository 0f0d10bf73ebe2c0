package app.notificationcenter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.messages.model.NotificationActivityFilter
import app.paging.sources.PagedFeedSource
import com.branelor.notification.center.ui.models.AnnouncementUI
import com.branelor.notification.center.ui.models.MessageUI
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import notificationdomain.NotificationAnnouncementsUseCase
import notificationdomain.NotificationMessagesUseCase
import uimapping.NotificationCenterMapper
import wardcase.GetCurrentWardUseCase
import javax.inject.Inject

/**
 * Shared by the notification center and its tabs (the tabs take it from their parent fragment):
 * the tab counts, the messages feed for the selected activity filter and the messages error state.
 */
@HiltViewModel
class NotificationCenterViewModel @Inject constructor(
    val getNotificationCenterMessagesUseCase: NotificationMessagesUseCase,
    val getNotificationCenterAnnouncementsUseCase: NotificationAnnouncementsUseCase,
    val getWardUseCase: GetCurrentWardUseCase,
    val mapper: NotificationCenterMapper,
) : ViewModel() {

    var userId: String = ""

    // The search field's text narrows both feeds (SearchQueryLoader)
    val searchHandler = NotificationCenterSearchHandler(getNotificationCenterMessagesUseCase, getNotificationCenterAnnouncementsUseCase)

    // The tab counts come from the feeds' own use cases (the unread totals).
    val getMessagesCountUseCase: NotificationMessagesUseCase get() = getNotificationCenterMessagesUseCase
    val getAnnouncementsCountUseCase: NotificationAnnouncementsUseCase get() = getNotificationCenterAnnouncementsUseCase

    val mutableMessagesCount = MutableSharedFlow<Int>(replay = 1)
    val messagesCount: SharedFlow<Int> = mutableMessagesCount.asSharedFlow()
    val mutableAnnouncementsCount = MutableSharedFlow<Int>(replay = 1)
    val announcementsCount: SharedFlow<Int> = mutableAnnouncementsCount.asSharedFlow()

    val messagesFilter = MutableStateFlow(NotificationActivityFilter.ACTIVITY_FILTER_ALL)

    // True when the messages feed failed to load; the messages tab then refreshes the rooms and
    // shows the error dialog.
    val messagesState = MutableStateFlow(false)
    val messages: StateFlow<Boolean> = messagesState.asStateFlow()

    // MessagesCollector reads the fragment's view model as `viewModel.value` (a Lazy where it was written).
    val value: NotificationCenterViewModel get() = this

    // A new pager is built for each filter and search text, so switching the filter reloads from the first page.
    @OptIn(ExperimentalCoroutinesApi::class)
    val messagesPagingData: Flow<PagingData<MessageUI>> = combine(messagesFilter, searchHandler.query) { filter, _ -> filter }.flatMapLatest { filter ->
        Pager(PagingConfig(pageSize = 20)) {
            PagedFeedSource(getNotificationCenterMessagesUseCase, filter, mapper)
        }.flow.map { @Suppress("UNCHECKED_CAST") (it as PagingData<MessageUI>) }
    }.cachedIn(viewModelScope)

    val announcementsFilter = MutableStateFlow(NotificationActivityFilter.ACTIVITY_FILTER_ALL)

    // The announcements tab's feed, built like the messages one.
    @OptIn(ExperimentalCoroutinesApi::class)
    val announcementsPagingData: Flow<PagingData<AnnouncementUI>> = combine(announcementsFilter, searchHandler.query) { filter, _ -> filter }.flatMapLatest { filter ->
        Pager(PagingConfig(pageSize = 20)) {
            PagedFeedSource(getNotificationCenterAnnouncementsUseCase, filter, mapper)
        }.flow.map { @Suppress("UNCHECKED_CAST") (it as PagingData<AnnouncementUI>) }
    }.cachedIn(viewModelScope)
}
