package app.home

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import app.model.FormSection
import app.school.SchoolSectionSelector
import app.state.Event
import badge.Badge
import com.branelor.app.main.activity.MainActivity
import com.google.android.play.core.appupdate.AppUpdateManager
import forms.FormMapper
import forms.model.FormItem
import groups.NotificationGroup
import home.ListViewMode
import home.MainViewModel
import home.RoomsViewMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import home.invoke
import models.Post
import navigation.MainTab
import java.util.Locale

/** The two products the shell switches between: the media list view and the rooms view. */
object Product {
    typealias EBP = ListViewMode
    typealias PHOTOGALLERYSTAFF = RoomsViewMode
}

/** The rooms product, under the name the shell's collectors compare it by. */
typealias ParcelableSavedBundle = RoomsViewMode

/** The media list product, the home screen's own. */
typealias HomeState = ListViewMode

/** The main view model's state as the section collector reads it. */
typealias State2 = State

/** A row of the main screen's lists: a school section or a class tab. */
interface MainRecyclerViewItem

/** A tab of the selected class, with the badge of unread items it shows, if any. */
data class MainTabItem(val tab: MainTab, val badge: Badge?) : MainRecyclerViewItem

/** The part of a class the user last opened from a rooms notification. */
enum class ThreadSection { MESSAGES, CLASSWORK, STREAMS }

/** The rooms menu was left: its badge counts again. */
object RoomsMenuDeselected : HomeAction()

/** The rooms menu was opened: its badge is cleared while it is shown. */
object ImageEditorHost : HomeAction()

/** The translation onboarding was closed without a language. */
object DiningViewModel : HomeAction()

/** The shell's dialog actions, by kind (see [MainActivityActions]). */
typealias ActivityAction = MainActivityActions

/** The translation picker's result: kind 2 saves the locale picked. */
class ActivityCallback(private val activity: MainActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            2 -> activity.viewModel().onAction(SaveLanguage(p1 as Locale))
        }
    }
}

/** Drops [section] from the sections still to navigate to, once the activity has opened it. */
class SectionSwitchCoroutine(
    private val viewModel: mainscreen.MainViewModel,
    private val section: Any
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        viewModel.homeViewModel.mutableState().update { it.copy(sectionsToNavigate = it.sectionsToNavigate - section) }
    }
}

class NotificationsCenterCoroutine(private val viewModel: mainscreen.MainViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = notificationsCenterCoroutine(viewModel.homeViewModel)
}

class ResumeStateCoroutine(private val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = resumeStateCoroutine(activity)
}

class TriggerSignalCoroutine(private val viewModel: MainViewModel) {
    suspend fun run() = triggerSignalCoroutine(viewModel)
}

class TriggerSecondSignalCoroutine(private val viewModel: MainViewModel) {
    suspend fun run() = triggerSecondSignalCoroutine(viewModel)
}

/** The bottom inset (e.g. the navigation bar's height) is kept clear below the shell's content. */
fun applyInset(root: ConstraintLayout, height: Int) {
    root.setPadding(root.paddingLeft, root.paddingTop, root.paddingRight, height)
}

/** The school selection the change check switches with. */
val MainViewModel.calendarMonth get() = setCurrentSchool

suspend fun SchoolSectionSelector.selectSchool(schoolId: Long) = selectSection(schoolId)

/** The id of the section current now. */
val StateFlow<FormSection>.id: Long get() = value.id

/** A notification settings row as the subscription group it stands for. */
fun FormMapper.toDomainModel(item: FormItem) = NotificationGroup(item.name, item.id)

/** The selected class, as an event. */
val app.classes.selection.ClassSelectionViewModel.getRoomsUser get() = classState

/** Play's listener registry is the update manager itself. */
val AppUpdateManager.registry: AppUpdateManager get() = this

suspend fun app.core2.ConsultTermsBinding.setCurrentWard(wardId: String) = selectWard(wardId)

fun <T> Event<T>.getData(): T = content

/** Registers this device for push notifications again, with the stored token, for the activity's home view model. */
class DeviceRegistrar(private val activity: MainActivity) {
    fun register(context: Context) {
        val viewModel = activity.viewModel()
        viewModel.viewModelScope.launch { viewModel.createNotificationDeviceUseCase() }
    }
}

/** The app's features among the user's subscriptions, as the settings loader reads them; one not held is off. */
val model.TimeZoneResponse.media get() = mediaSubscription ?: model.Subscription("media", false)
val model.TimeZoneResponse.rooms get() = roomsSubscription ?: model.Subscription("rooms", false)
val model.TimeZoneResponse.remoteConfig get() = RemoteConfig(configSubscription?.settings.orEmpty())

/** The remote config subscription's named flags (e.g. "rooms_first_screen"). */
class RemoteConfig(val values: Map<String, Boolean>)

/** A push's pending school and section, kept under the pending key and value until it is handled. */
val MainViewModel.pendingSchoolName get() = pendingKey
val MainViewModel.pendingSectionName get() = pendingValue

/** The user's settings the main screen follows: whether the rooms view is preferred. */
class UserSettings(val roomsPreference: java.util.concurrent.atomic.AtomicBoolean)

val MainViewModel.userSettings: StateFlow<UserSettings>
    get() = kotlinx.coroutines.flow.MutableStateFlow(UserSettings(java.util.concurrent.atomic.AtomicBoolean(sharedPreferencesManager.isRoomsView)))

/** A class stream push: its text is the stream (announcement) id. */
val ClassIdPayload.streamId: String? get() = text

/** A chat push: the class and the thread it opens. */
typealias ChatThreadPayload = ClassIdThreadPayload

/** A classwork push: the class and the assignment it names. */
class ClassworkPayload(val classId: String, val assignmentId: String?) : app.rooms.RoomTransactions() {
    override fun payloadClassId() = classId
    override fun payloadText() = assignmentId
}

/** A class's id, as the push routing matches a ward's classes by it. */
val models.ClassModel.classId: String get() = id
