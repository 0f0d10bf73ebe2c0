package app.notifications

import app.classes.selection.ClassSelectionViewModel
import app.result.Outcome
import badges.Badge as MenuBadge
import badges.BadgeSection
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import models.ClassModel
import models.Post
import navigation.MainTab
import rooms.Ward

// The members the rooms menu's loaders (NotificationsLoader, StudentLoader, ...) read by name.

/** The class selection as the rooms menu's loaders use it. */
class MenuClassSelection(private val selection: ClassSelectionViewModel) {
    /** The selected class's tabs, as the menu lists them. */
    fun buildTabs(): List<Post> = selection.menuTabs()

    /** The tab last opened; null before any. */
    val currentTab: MainTab? get() = selection.selectedTab

    /** The class list shown (the selected ward's classes). */
    val mutableClassList: MutableStateFlow<List<ClassModel>> get() = selection.classList

    /** The classes loaded per ward (the user's own id for a student). */
    val classesByWard: Map<String, List<ClassModel>> get() = selection.classesByWard

    suspend fun selectClassById(classId: String) = selection.selectClassById(classId)
}

/** The flows the menu's loaders wait on. */
class MenuFlows(val badgesFlow: StateFlow<List<MenuBadge>>)

/** A class's id as the menu compares it with badges. */
val ClassModel.classId: String get() = id

/** The tab a tab entry (or open sheet) stands for. */
val Post.mainTab: MainTab get() = tab

/** The rooms' unread count in the menu's form: the tab it counts for. */
fun badge.Badge.toMenuBadge() = MenuBadge(
    count = count,
    classId = classId,
    type = when (badgeType) {
        badge.BadgeType.STREAM -> BadgeSection.STREAMS
        badge.BadgeType.CLASSWORK -> BadgeSection.CLASSWORK
        badge.BadgeType.MESSAGES -> BadgeSection.MESSAGES
    }
)

/** The guardian's current ward. */
suspend fun wardcase.GetCurrentWardUseCase?.fetchCurrentWard(): Outcome<Ward> = this?.execute() ?: Outcome.Failure()

/** Makes [wardId] the guardian's current ward. */
suspend fun app.core2.ConsultTermsBinding?.selectStudent(wardId: String) {
    this?.selectWard(wardId)
}

/** The signed-in user's profile (the auth user). */
suspend fun app.core2.ConsultTermsBinding.fetchProfile() = invoke()
