package app.classes.selection

import auth.GetAuthUserUseCase as ConsultTermsBinding
import app.serialization.orFalse
import rooms.flags.RoomsFeatureFlags
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.login.dialogs.DialogHelper
import models.ClassModel
import navigation.MainTab
import models.Post
import interceptors.HeaderInterceptor as RoomsRequestInterceptor
import app.result.ApiFailure
import app.result.ApiResult
import app.result.ApiSuccess
import app.result.ChatError
import app.state.AppPreferences
import app.state.ErrorState
import app.state.Event
import app.state.SuccessState
import app.state.UiResultOf as UiResult
import app.result.dataOrNull as getDataOrNull
import app.classes.ClassesRepository
import classes.ClassesApi

class ClassSelectionViewModel(
    private val roomsRequestInterceptor: RoomsRequestInterceptor,
    private val classesApi: ClassesApi,
    private val classesMapper: DialogHelper,
    private val appScope: CoroutineScope,
    private val flagManager: RoomsFeatureFlags,
    internal val sharedPreferencesManager: AppPreferences,
    getAuthUser: ConsultTermsBinding
) : ClassesRepository {

    private var currentTab: MainTab? = null

    internal val classesByWard = mutableMapOf<String, List<ClassModel>>()

    private val _classState = MutableStateFlow(EMPTY_STATE)
    val classState = _classState

    /** The selected class, as the chat reads it. */
    val selectedClass get() = classState

    private val _classList = MutableStateFlow<List<ClassModel>>(emptyList())
    val classList = _classList

    // Used to decide which menu items are displayed; set before the tabs below, which read it
    private val authUserState =
        getAuthUser()
            .stateIn(appScope, SharingStarted.Eagerly, null)

    /**
     * Built during construction, when the class state is still the empty Event, so the behavior,
     * classwork and materials tabs only appear after setCurrentTab rebuilds the list.
     */
    private var tabs: MutableList<Post> = buildTabs()

    companion object {
        private val EMPTY_STATE = Event(ClassModel())
        private const val SELECTED_CLASS_KEY = "last_selected_class"
    }

    init {
        // The rooms sync: each user who signs in gets the account's rooms flags (which sections the
        // menu offers) and their classes loaded and one selected; signed out, the classes and the
        // selection are forgotten.
        appScope.launch {
            authUserState.map { it?.getDataOrNull() }
                .distinctUntilChanged { old, new -> old?.id == new?.id }
                .collect { user -> if (user == null) clearCache() else { syncing.value = true; flagManager.sync(user.clientId); loadClasses(user.id, null); syncing.value = false } }
        }
    }

    /** True while the rooms sync of a signed-in user runs, false once it ran; null before any. */
    val syncing = MutableStateFlow<Boolean?>(null)

    /**
     * Loads the published classes of the user (of the ward [studentId] for a guardian), keeps them
     * under [wardId] as the current list, prefetches their settings and selects the class last
     * selected, or the first one. A failed request leaves everything as it was.
     */
    suspend fun loadClasses(wardId: String, studentId: String?) {
        val response = try {
            classesApi.fetchClasses(studentId)
        } catch (e: Exception) {
            return
        }
        if (!response.isSuccessful) return
        classesByWard[wardId] = response.body().classesMapper()
        getClassesForWard(wardId)
        prefetchClasses()
        if (_classList.value.isNotEmpty()) selectLastClass()
    }

    /** The class list as the rooms menu's class selector reads it. */
    val classModels get() = classList

    /** The rooms menu's sections: the selected class's tabs, rebuilt when the class changes. */
    val sections = classState.map { buildTabs().toList() }

    /** Whether the signed-in user gets the notifications center; false until the user loads. */
    val notifications = authUserState.map { it?.getDataOrNull()?.isNotificationsEnabled().orFalse() }

    /** Forgets the classes loaded so far and the class selected, so they are loaded again. */
    fun clearCache() {
        classesByWard.clear()
        _classList.value = emptyList()
        _classState.value = EMPTY_STATE
    }

    /** Selects a class picked in the rooms menu; the result shows up in classState. */
    fun selectNewClassModel(classModel: ClassModel) {
        appScope.launch { selectClass(classModel) }
    }

    /** The selected class's tabs, as the rooms menu's loader lists them. */
    internal fun menuTabs(): List<Post> = buildTabs()

    /** The tab last opened; null before any. */
    internal val selectedTab: MainTab? get() = currentTab

    private fun buildTabs(): MutableList<Post> =
        mutableListOf<Post>().apply {
            add(Post(tab = MainTab.STREAMS))
            add(Post(tab = MainTab.MESSAGES))
            // Nullable flags are compared with == true, so a missing flag value counts as
            // disabled.
            if (flagManager.behaviorSectionEnabled == true &&
                classState.value.data.features.behaviorEnabled) {
                add(Post(tab = MainTab.BEHAVIOR))
            }
            if (flagManager.formsSectionEnabled == true) {
                // FORMS is added only when the auth user has loaded and reports notifications
                // enabled; a null user or failed result omits it.
                authUserState.value
                    ?.getDataOrNull()
                    ?.isNotificationsEnabled()
                    .orFalse()
                    .takeIf { it }
                    ?.let { add(Post(tab = MainTab.FORMS)) }
            }
            if (classState.value.data.features.classworkEnabled
                && !flagManager.isSunsetAssignmentsEnabled()
            ) {
                add(Post(tab = MainTab.CLASSWORK))
            }
            if (flagManager.materialsVueEnabled == true
                && classState.value.data.features.materialsEnabled
            ) {
                add(Post(tab = MainTab.MATERIALS))
            }
            add(Post(tab = MainTab.CLASS_INFO))
        }

    override fun prefetchClasses() {
        // Prefetch here all the classes
        if (_classList.value.isNotEmpty()) {
            appScope.launch {
                _classList.value.forEach {
                    classesApi.prefetchClassSettings(it.settingsId)
                }
            }
        }
    }

    override suspend fun selectClass(classModel: ClassModel): UiResult<ClassModel> {
        if (classModel.id.isEmpty()) {
            return ErrorState(data = ClassModel())
        }
        if (classModel.id.isNotEmpty()) {
            _classList.value.find { it.id == classModel.id }?.let { classModelFromList ->
                val classSettings = if (classModel.id.isNotEmpty()) {
                    try {
                        classesApi.fetchClassSettings(classModel.settingsId)
                    } catch (e: Exception) {
                        return ErrorState(data = ClassModel())
                    }
                } else null

                // Keeps any tab already chosen; only the first selection picks a default,
                // NOTIFICATIONS_CENTER when the user has notifications enabled, otherwise STREAMS.
                currentTab = currentTab
                    ?: if (authUserState.value?.getDataOrNull()?.isNotificationsEnabled()
                            .orFalse()) MainTab.NOTIFICATIONS_CENTER else MainTab.STREAMS
                // The interceptor gets the new class id before the class state is published.
                roomsRequestInterceptor.setClassId(classModel.id)
                // Merges the list entry with the fetched settings body; a null body is passed
                // through as is.
                val updatedClassModel = classesMapper.toClassModel(
                    classModelFromList,
                    classSettings?.body()
                )
                _classState.value = Event(updatedClassModel)

                sharedPreferencesManager.saveString(SELECTED_CLASS_KEY, classModel.id)

                // Returns the list entry, not the merged model that was published to classState.
                return SuccessState(classModelFromList)
            }
        } else {
            _classState.value = Event(_classState.value.data)
            sharedPreferencesManager.saveString(SELECTED_CLASS_KEY, _classState.value.data.id)
            return SuccessState(_classState.value.data)
        }
        // Reached when the id is not in the current class list; nothing is stored or published.
        return ErrorState(data = ClassModel())
    }

    override suspend fun selectClassById(classId: String): UiResult<ClassModel> {
        // The id is saved even when the lookup below fails and the error state is returned.
        sharedPreferencesManager.saveString(SELECTED_CLASS_KEY, classId)

        // Look the class up in the current class list
        val foundClass = _classList.value.find { it.id == classId }

        return if (foundClass != null) {
            // Found the class. Use the correct flow to select it.
            selectClass(foundClass)
        } else {
            ErrorState(data = ClassModel())
        }
    }

    private val _sheetState = MutableStateFlow<Post?>(value = null)
    val sheetState = _sheetState.asStateFlow()

    override fun setCurrentTab(tab: MainTab?) {
        // Picking the tab whose sheet is already open clears the sheet; the code below may then
        // set it again.
        if (_sheetState.value?.tab == tab) {
            // Clear the sheet when the same tab is selected again
            _sheetState.value = null
        }
        if (tab != null && tab != MainTab.NOTIFICATIONS_CENTER) {
            // Rebuilds only when the tab is missing, so the flags and class features are read
            // again at that point.
            if (tabs.firstOrNull { tab == it.tab } == null) {
                // Rebuild the tabs when the requested one is missing
                tabs = buildTabs()
            }
            tabs.firstOrNull { tab == it.tab }?.let { tab ->
                currentTab = tab.tab
                _sheetState.value = tab
                return
            }
        } else if (tab == MainTab.NOTIFICATIONS_CENTER) {
            currentTab = tab
            // NOTIFICATIONS_CENTER is never in the built tabs, so its sheet is created directly.
            _sheetState.value = Post(tab = MainTab.NOTIFICATIONS_CENTER)
            return
        }

        // No matching tab, fall back to login
        _sheetState.value = Post(UUID.randomUUID(), tab = MainTab.LOGIN)
    }

    override fun getClassesForWard(wardId: String): List<ClassModel> {
        // Replaces the class list that selectClass and prefetchClasses read; an unknown ward
        // empties it.
        _classList.value = classesByWard[wardId] ?: emptyList()
        return classesByWard[wardId] ?: emptyList()
    }

    override suspend fun loadClassInfo(classId: String): ApiResult<Any> {
        return try {
            val response = classesApi.fetchClassInfo(classId)
            if (response.isSuccessful) {
                // A successful response with no body still counts as success, with a placeholder
                // Any().
                ApiSuccess(response.body() ?: Any())
            } else {
                ApiFailure(ChatError)
            }
        } catch (e: Exception) {
            ApiFailure(ChatError)
        }
    }
}
