package app.home

import app.model.SectionType
import home.MainViewModel

class NotificationPermissionAction(private val viewModel: MainViewModel) {
    suspend fun run() {
        // Both guards must pass before the section and notification view are changed.
        if (!viewModel.state.value.featuresLoaded) return
        if (!com.bumptech.glide.d_2.j(viewModel.lastUpdateTime)) return
        val section = viewModel.lastUpdateTime
        viewModel.setCurrentSchool.selectSection(section)
        viewModel.setCurrentSection.submit(SectionType.NOTIFICATIONS)
    }
}
