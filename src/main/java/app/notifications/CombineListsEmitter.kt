package app.notifications

import kotlinx.coroutines.flow.first
import models.ClassModel
import util.DBUtil

class CombineListsEmitter(private val viewModel: NotificationsViewModel, private val result: List<ClassModel>) {
    suspend fun run() {
        // Suspends until the badges flow yields a value, then rebuilds the items for the current
        // class.
        val badges = viewModel.flowsHolder.badgesFlow.first()
        viewModel.itemsFlow.value = DBUtil.buildClassItems((viewModel.currentClassState.value as ClassModel).classId, result, badges)
    }
}
