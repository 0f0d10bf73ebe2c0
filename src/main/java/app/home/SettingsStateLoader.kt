package app.home

import home.MainViewModel
import home.messages

import app.result.Outcome.Success
import app.serialization.asBoolean
import kotlinx.coroutines.flow.getAndUpdate

internal suspend fun loadSettings(viewModel: MainViewModel) {
    val settingsResult = viewModel.getSubscriptions.syncSubscriptions()
    val settings = when (settingsResult) {
        is Success -> settingsResult.data
        else -> {
            // On sync failure the state stays unloaded, so a later call can retry.
            viewModel.messages.showMessage(R.string.connection_error)
            return
        }
    }

    val hasMediaFeature = settings.media.enabled
    val hasRoomsFeature = settings.rooms.enabled
    val isRoomsFirstSection = settings.remoteConfig.values["rooms_first_screen"].asBoolean()
    // Settings are still fetched first, but a second load changes nothing once features are
    // loaded.
    if (viewModel.state().value.featuresLoaded) return

    // State is updated before the branches below, which read it back.
    viewModel.mutableState().getAndUpdate {
        it.copy(
            hasMediaFeature = hasMediaFeature,
            hasRoomsFeature = hasRoomsFeature,
            isRoomsFirstSection = isRoomsFirstSection,
            featuresLoaded = true
        )
    }

    when {
        // Branch order matters: the first true case wins, so media without pending names beats the
        // rooms cases.
        viewModel.state().value.hasMediaFeature && viewModel.pendingSchoolName.isEmpty() && viewModel.pendingSectionName.isEmpty() -> {
            viewModel.refreshData()
            if (viewModel.state().value.hasRoomsFeature && viewModel.state().value.isRoomsFirstSection) {
                viewModel.setRoomsView(true)
                viewModel.resetLoginDestination()
            }
        }

        // Rooms preference set: the classes cache is cleared before anything refreshes.
        viewModel.state().value.hasRoomsFeature && viewModel.userSettings.value.roomsPreference.get() -> {
            viewModel.classesRepository.clearCache()
            if (viewModel.state().value.hasMediaFeature) {
                viewModel.refreshData()
            }
            // lastUpdateTime of 0 means no pending id, so the rooms view may take over.
            if (viewModel.state().value.isRoomsFirstSection && viewModel.lastUpdateTime == 0L) {
                viewModel.setRoomsView(true)
                viewModel.resetLoginDestination()
            }
        }

        // Without media, rooms is the only feature, so its view is always shown.
        viewModel.state().value.hasRoomsFeature && !viewModel.userSettings.value.roomsPreference.get() -> {
            if (viewModel.state().value.hasMediaFeature) {
                viewModel.refreshData()
                if (viewModel.state().value.isRoomsFirstSection && viewModel.lastUpdateTime == 0L) {
                    viewModel.setRoomsView(true)
                    // The login destination is kept when credentials exist.
                    if (!viewModel.hasCredentials()) {
                        viewModel.resetLoginDestination()
                    }
                }
            } else {
                viewModel.setRoomsView(true)
                viewModel.resetLoginDestination()
            }
        }

        else -> viewModel.refreshData()
    }
}
