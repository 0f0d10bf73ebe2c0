package app.language

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.mapping2.DocumentMapper
import app.model.Language
import app.model.NamedId
import app.model.Notification
import app.model.School
import app.result.Outcome
import app.state.Event
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import model.Subscription
import model.TimeZoneResponse

/** GroupsMapper(viewModel, kind): kind 0 maps the default school id to its entry, kind 1 the groups. */
internal class GroupsMapping(val viewModel: NotificationsSettingsViewModel, val kind: Int)

internal fun GroupsMapper(viewModel: NotificationsSettingsViewModel, kind: Int) = GroupsMapping(viewModel, kind)

@Suppress("UNCHECKED_CAST")
internal fun LiveData<Long>.switchMap(mapping: GroupsMapping): LiveData<NamedId?> =
    switchMap { schoolId -> SelectedSchoolMapper(mapping.viewModel)(schoolId) as LiveData<NamedId?> }

internal fun LiveData<List<Notification>>.map(mapping: GroupsMapping): LiveData<List<Notification?>> =
    map(GroupsMapper(mapping.viewModel))

// A school's entry in the settings' school list
fun DocumentMapper.createFileEntry(name: String, id: Long): NamedId = NamedId(name, id)

// The subscription of one channel; a channel the response doesn't name is off
private fun TimeZoneResponse.channel(name: String): Subscription =
    (listOfNotNull(mediaSubscription, roomsSubscription, configSubscription) + otherSubscriptions)
        .firstOrNull { it.name == name } ?: Subscription(name, enabled = false)

internal val TimeZoneResponse.email: Subscription get() = channel("email")

internal val TimeZoneResponse.push: Subscription get() = channel("push")

internal suspend operator fun TermsStateUpdater.invoke() = update()

/** Each default school id saved while the screen is open, as a one-shot event. */
internal class ObserveSaveResultContinuation(
    private val viewModel: NotificationsSettingsViewModel
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        viewModel.defaultSchoolIdSource.defaultSchoolIdFlow().drop(1).collect { collector.emit(Event(it)) }
    }
}

/** The current school; kind 0 hands on the school itself. */
internal class CurrentSchoolFlow(private val upstream: Flow<School>, val kind: Int) : Flow<School> {
    override suspend fun collect(collector: FlowCollector<School>) {
        upstream.collect { collector.emit(it) }
    }
}

/** Marks the schools as loading until a list of them is known. */
internal class FetchAndSetFlagContinuation(private val viewModel: NotificationsSettingsViewModel) {
    suspend operator fun invoke() {
        viewModel.schoolsLoadingFlag.value = true
        viewModel.schoolsSource.schools().first { it is Outcome.Success }
        viewModel.schoolsLoadingFlag.value = false
    }
}

/** Loads the languages to choose from, each under its own name, and the user's current one. */
internal class LoadLocalesContinuation(private val viewModel: NotificationsSettingsViewModel) {
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke() {
        viewModel.localesLoadingFlag.value = true
        val current = viewModel.currentLocaleSource()
        val languages = Locale.getAvailableLocales()
            .map { it.language }
            .filter { it.isNotEmpty() }
            .distinct()
            .map { Language(Locale(it).getDisplayName(Locale(it)), it) }
            .sortedBy { it.languageName }
        (viewModel.state as MutableStateFlow<LanguageState>).value =
            LanguageState(isLoading = false, currentLanguage = current, languages = languages)
        viewModel.localesLoadingFlag.value = false
    }
}

/** Makes the chosen language the app's language. */
internal class LanguageActionHandler(
    private val viewModel: NotificationsSettingsViewModel,
    private val action: LanguageUpdateEvent
) {
    @Suppress("UNCHECKED_CAST")
    operator fun invoke() {
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(action.language.code))
        val state = viewModel.state as MutableStateFlow<LanguageState>
        state.value = state.value.copy(currentLanguage = action.language)
    }
}
