package home

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.edit
import androidx.core.os.LocaleListCompat
import app.model.Language
import app.result.Outcome
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import models.ClassModel

/** Syncs the subscriptions and takes the features they grant into the state. */
internal suspend fun MainViewModel.syncFeatures() {
    val result = getSubscriptions.syncSubscriptions()
    if (result is Outcome.Success) {
        mutableState().update {
            it.copy(
                hasMediaFeature = result.value.mediaSubscription != null,
                hasRoomsFeature = result.value.roomsSubscription != null,
                featuresLoaded = true
            )
        }
    }
}

class SyncTask(private val viewModel: MainViewModel, continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        viewModel.syncFeatures()
    }
}

/** Sets the organisation up again, then syncs once more. */
class RetryTask(private val viewModel: MainViewModel, continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        viewModel.initOrganizationUseCase.initialize()
        // With none of the schools followed yet, the schools menu is offered
        viewModel.getSchoolsUseCase.stored()?.takeIf { schools -> schools.isNotEmpty() && schools.none { it.checked } }
            ?.let { viewModel.schoolsToFollow.postValue(it.toTypedArray()) }
        viewModel.syncFeatures()
    }
}

/** Loads the data again once the translation onboarding is closed, so it comes in the chosen language. */
class OnboardingFinishedTask(private val viewModel: MainViewModel, continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        viewModel.syncFeatures()
        viewModel.refreshHasLatest()
    }
}

/** Stores the picked language and makes it the app's language. */
class SaveLanguageTask(
    private val viewModel: MainViewModel,
    private val language: Language,
    continuation: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        viewModel.sharedPreferencesManager.preferences.edit { putString("language", language.code) }
        withContext(Dispatchers.Main) {
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(language.code))
        }
    }
}

/** Opens the login only for a user who is not signed in. */
class LoginTask(private val viewModel: MainViewModel, continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        if (viewModel.selectLoginPath()) {
            viewModel.beginLogin()
        }
    }
}

class RefreshRequestTask(private val viewModel: MainViewModel, continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        viewModel.syncFeatures()
        viewModel.refreshHasLatest()
    }
}

/** When the class list changes and the selected class is no longer in it, the first class is selected. */
class ClassesUpdateTask(private val viewModel: MainViewModel, continuation: Any?) : suspend (Any?) -> Unit {
    override suspend fun invoke(p1: Any?) {
        val classes = (p1 as? List<*>)?.filterIsInstance<ClassModel>() ?: return
        val selected = viewModel.classesRepository.classState.value.content
        if (classes.isNotEmpty() && classes.none { it.id == selected.id }) {
            viewModel.classesRepository.selectClass(classes.first())
        }
    }
}

/**
 * A section the user switched to while the media product is shown is added to the sections to
 * navigate to; the activity opens it and SectionSwitchCoroutine drops it again. The first one, set
 * when the school's sections load (after the none of id 0), opens nothing.
 */
class SectionUpdateTask(private val viewModel: MainViewModel, continuation: Any?) : suspend (Any?) -> Unit {
    private var previousId = 0L

    override suspend fun invoke(p1: Any?) {
        val section = p1 as? app.model.FormSection ?: return
        val loaded = previousId == 0L
        previousId = section.id
        if (loaded) return
        viewModel.mutableState().update { it.copy(sectionsToNavigate = it.sectionsToNavigate + section) }
    }
}
