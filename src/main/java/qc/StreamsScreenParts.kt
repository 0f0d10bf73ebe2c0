package qc

import android.Manifest
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.paging.PagingData
import androidx.work.Operation
import androidx.work.WorkManager
import androidx.work.WorkRequest
import app.classes.selection.ClassSelectionViewModel
import app.login.dialogs.AppUtils
import badge.Badge
import binding.FragmentStreamsBinding
import com.branelor.rooms.streams.ui.StreamsFragment
import extensions.areNotificationChannelsEnabled
import kotlinx.coroutines.flow.Flow
import rc.AttachmentAdapter
import vc.AnnouncementAttachments
import vc.FileUploadQuestion
import vc.ListType

// Members the stream screen's coroutines read, backed by what the view model and screen hold.

val DiningViewModel.badge: LiveData<Badge> get() = streamBadge

// The list shown, as the list type whose empty state has its own message (null for the others).
val DiningViewModel.listType: LiveData<ListType?>
    get() = MutableLiveData(ListType.entries.firstOrNull { it.name == viewState.value.name })

val DiningViewModel.workManager: WorkManager get() = WorkManager.getInstance()

// Each new page data of the stream, for the adapter.
val DiningViewModel.refreshCounterFlow: Flow<PagingData<FileUploadQuestion>> get() = streams.asFlow()

val DiningViewModel.listWrapper: Flow<PagingData<FileUploadQuestion>> get() = streams.asFlow()

// Whether the notification permission banner may still be offered; kept in the saved state.
fun DiningViewModel.shouldShowPermissionRequest(): Boolean =
    savedState.get<Boolean>("shouldShowPermissionRequest") ?: true

fun DiningViewModel.shouldShowPermissionRequest(show: Boolean) {
    savedState["shouldShowPermissionRequest"] = show
}

val ClassSelectionViewModel.currentClass get() = classState

// The announcement of a stream row is the row itself.
val AnnouncementAttachments.announcement: AnnouncementAttachments get() = this

fun <T> LiveData<T>.d(): T? = value

fun WorkManager.a(request: WorkRequest): Operation = enqueue(request)

suspend fun AttachmentAdapter.w(data: PagingData<FileUploadQuestion>) = submitData(data)

// Calls the callback for each page data the list receives.
suspend fun Flow<PagingData<FileUploadQuestion>>.collectPagingData(onPage: () -> Unit) = collect { onPage() }

fun AppUtils.areNotificationChannelsEnabled(manager: NotificationManagerCompat): Boolean =
    manager.areNotificationChannelsEnabled()

// Asks for the notification permission through the screen's permission requests.
fun StreamsFragment.openPermissionCenter() {
    viewModel.permissions.requestPermission(Manifest.permission.POST_NOTIFICATIONS, true)
}

// The empty-state collector is the adapter's load-state collector.
internal suspend fun emptyStateCoroutine(binding: FragmentStreamsBinding, view: android.view.View, fragment: StreamsFragment) =
    adapterLoadStateCoroutine(binding, view, fragment)

// While the screen is started, the stream's pages go to the adapter.
internal suspend fun streamsStartedCoroutine(binding: FragmentStreamsBinding, fragment: StreamsFragment) =
    itemsLoadingCoroutine(fragment)
