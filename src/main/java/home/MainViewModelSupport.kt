package home

import app.auth.repository.AuthRepository
import app.classes.selection.ClassSelectionViewModel
import app.profile.update.DeviceInfo
import app.result.ApiSuccess
import app.result.Outcome
import app.runtime.MultiTaskHandler
import java.util.WeakHashMap
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import navigation.MainTab
import app.model.SectionType
import app.school.GetSchoolsUseCase
import app.school.SchoolInitializer
import section.ItemCalendarMonthBinding

/**
 * The class tabs (or sheets) the main screen follows: each one opened, as FlowCollectorAdapter's
 * kinds 1 and 5 read them (a models.Post).
 */
val ClassSelectionViewModel.classes get() = sheetState.filterNotNull()

/** The tab whose sheet is open, if any. */
val ClassSelectionViewModel.startDestination: MainTab? get() = sheetState.value?.tab

fun ClassSelectionViewModel.navigateTo(tab: MainTab) = setCurrentTab(tab)

private val unreadCounts = WeakHashMap<ClassSelectionViewModel, MutableStateFlow<Int>>()

/** Unread messages over the user's classes, as the class chats report them. */
val ClassSelectionViewModel.unreadClassMessages: MutableStateFlow<Int>
    get() = synchronized(unreadCounts) { unreadCounts.getOrPut(this) { MutableStateFlow(0) } }

/**
 * Registers the device for push notifications again with the stored Firebase token: primary is the
 * auth repository, secondary the user id, tertiary the client id.
 */
suspend operator fun MultiTaskHandler.invoke(): Outcome<Unit> {
    val repository = primary as? AuthRepository ?: return Outcome.Failure()
    val userId = secondary as? String ?: return Outcome.Failure()
    val token = repository.localSource.getFirebaseToken() ?: return Outcome.Failure()
    val result = repository.registerDevice(userId, token, tertiary as? Int ?: 0, DeviceInfo.FIREBASE)
    return if (result is ApiSuccess) Outcome.Success(Unit) else Outcome.Failure()
}

/** The session is the organisation's schools set up with the default one selected. */
val MainViewModel.sessionRepository get() = initOrganizationUseCase

suspend fun SchoolInitializer.loadSession() = initialize()

/** The categories are the session's schools. */
val MainViewModel.categoriesRepository get() = getSchoolsUseCase

suspend fun GetSchoolsUseCase.getCategories() = invoke()

val MainViewModel.sections get() = setCurrentSchool

val MainViewModel.sectionNavigator get() = setCurrentSection

fun ItemCalendarMonthBinding.open(type: SectionType) = submit(type)

/** Messages for the screen: each string resource id is handed to [MainViewModel.screenEvent]. */
val MainViewModel.messages get() = MainMessages(this)

class MainMessages(private val viewModel: MainViewModel) {
    fun showMessage(resId: Int) = viewModel.screenEvent.postValue(resId)
}

/** The effects the activity handles. */
val MainViewModel.events get() = eventFlow
