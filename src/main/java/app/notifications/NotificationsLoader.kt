package app.notifications

import androidx.lifecycle.viewModelScope
import badges.Badge
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.menu.model.ItemMenuFeatureUI
import models.ClassModel
import navigation.MainTab
import model.Post
import app.state.Event
import util.DBUtil
import kotlin.NoWhenBranchMatchedException

class NotificationsLoader(private val viewModel: NotificationsViewModel) {
    suspend fun load(pageState: Event<ClassModel>, result: List<ClassModel>, academy: Post?, dashboard: List<Badge>) {
        // The center flag is true only when a post is given and its main tab is the notifications
        // center; a null post gives false.
        viewModel.centerFlag.emit(academy?.mainTab == MainTab.NOTIFICATIONS_CENTER)

        // Badge totals are computed off the main thread
        viewModel.viewModelScope.launch(Dispatchers.Default) {
            BadgeFlagCoroutine(viewModel, dashboard, result).run()
        }
        viewModel.itemsFlow.emit(DBUtil.buildClassItems((pageState.content as ClassModel).classId, result, dashboard))

        // An empty class id gives no tabs at all, so the menu ends up empty.
        val tabs = if ((pageState.content as ClassModel).classId.isEmpty()) emptyList<ItemMenuFeatureUI>() else {
            viewModel.classSelection.buildTabs().map { tab ->
                val count = com.bumptech.glide.c_2.z(
                    dashboard.firstOrNull {
                        (pageState.content as ClassModel).classId == it.classId && tab.mainTab == when (it.type.ordinal) {
                            // Badge type to the tab it counts for
                            0 -> MainTab.STREAMS
                            1 -> MainTab.CLASSWORK
                            2 -> MainTab.MATERIALS
                            3 -> MainTab.MESSAGES
                            4 -> MainTab.BEHAVIOR
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }?.count
                )
                // With no tab chosen yet, the streams tab is marked selected.
                val currentTab = viewModel.classSelection.currentTab ?: MainTab.STREAMS
                // Title string and icon drawable for each tab
                val (title, icon) = when (tab.mainTab.ordinal) {
                    0 -> 2132017730 to 2131231179
                    1 -> 2132017272 to 2131231095
                    2 -> 2132017718 to 2131231174
                    3 -> 2132018010 to 2131231237
                    4 -> 2132017270 to 2131231093
                    6 -> 2132017234 to 2131231070
                    7 -> 2132017805 to 2131231143
                    else -> 0 to 0
                }
                ItemMenuFeatureUI(
                    title = title,
                    icon = icon,
                    count = count,
                    screenId = tab.mainTab,
                    isSelected = tab.mainTab == currentTab,
                    null
                )
            }
        }
        // Replaces the list cleared elsewhere; an empty class id leaves it empty.
        viewModel._menuItems.value = tabs
    }
}
