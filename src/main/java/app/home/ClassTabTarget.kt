package app.home

import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
import navigation.MainTab

/**
 * The screen a class tab opens (models.Post.tab, chosen in the rooms menu through
 * ClassesRepository.setCurrentTab): its destination in the home graph. The login sheet has no
 * class screen here.
 */
fun MainTab.destinationId(): Int? = when (this) {
    MainTab.STREAMS -> R.id.rooms
    MainTab.CLASSWORK -> R.id.classes_classwork
    MainTab.MATERIALS -> R.id.documentsFragment
    MainTab.MESSAGES -> R.id.messagesFragment
    MainTab.BEHAVIOR -> R.id.behaviorFragment
    MainTab.FORMS -> R.id.roomsFormsFragment
    MainTab.CLASS_INFO -> R.id.classInfoFragment
    MainTab.NOTIFICATIONS_CENTER -> R.id.notificationCenterFragment
    MainTab.LOGIN -> null
}

/**
 * Opens the class tab the home view model's classesState holds (FlowCollectorAdapter kind 5: the
 * tab as a MainTabItem), unless its screen is already shown.
 */
class ClassTabCollector(private val activity: MainActivity) {
    fun emit(value: Any?) {
        val id = (value as? MainTabItem)?.tab?.destinationId() ?: return
        if (activity.navController.currentDestination?.id != id) activity.navigateTo(id, null)
    }
}
