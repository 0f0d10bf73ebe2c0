package app.home

import home.MainViewModel
import home.categoriesRepository
import home.getCategories
import home.loadSession
import home.messages
import home.open
import home.sectionNavigator
import home.sections
import home.sessionRepository
import com.branelor.app.R

import app.result.Outcome.Success
import app.model.SectionType

// Opens the notifications section for the pending id, then clears the pending id.
internal suspend fun syncNotifications(viewModel: MainViewModel) {
    val sessionResult = viewModel.sessionRepository.loadSession()
    // Without a loaded session nothing is opened and lastUpdateTime is kept.
    if (sessionResult !is Success) {
        viewModel.messages.showMessage(R.string.connection_error)
        return
    }

    // lastUpdateTime is only checked by this call before categories load.
    if (com.bumptech.glide.d_2.j(viewModel.lastUpdateTime)) {
        val categoriesResult = viewModel.categoriesRepository.getCategories()
        if (categoriesResult is Success) {
            val categories = categoriesResult.data
            val matchingCategory = categories.firstOrNull { it.id == viewModel.lastUpdateTime }
            // The section opens only if a category id equals lastUpdateTime.
            if (matchingCategory != null) {
                viewModel.sections.selectSection(viewModel.lastUpdateTime)
                viewModel.sectionNavigator.open(SectionType.NOTIFICATIONS)
            }
        }
        // Reset even when categories failed or none matched, so the id is used once.
        viewModel.lastUpdateTime = 0L
    }
}
