package com.branelor.app.main.activity

import analytics2.AnalyticsTracker
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import backpress.BackPressHandler
import app.badges.subscription.BadgeSubscriber as BadgesNotifier
import com.branelor.app.R
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import common.EventObserver
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ActivityMainBinding
import extensions.collectWith
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filterIsInstance
import mainscreen.AppType
import mainscreen.AppUpdateCollector
import mainscreen.BadgeCountsCollector
import mainscreen.ClearRoomsBadge
import mainscreen.DeepLink
import mainscreen.FinalSetupCoroutine
import mainscreen.ForceSignOutCollector
import mainscreen.MainActivityActions
import mainscreen.MainActivityListener
import mainscreen.MainClickListener
import mainscreen.MainDestination
import mainscreen.MainDestinationListener
import app.home.UpdateResultCallback as MainResultCallback
import mainscreen.MainUiState
import mainscreen.MainViewModel
import mainscreen.ResumedOutsideRoot
import mainscreen.RoomsStateCollector
import mainscreen.SelectedChatsCollector
import mainscreen.SessionStateCollector
import mainscreen.StartupCoroutine
import mainscreen.StatusMessageCollector
import mainscreen.SyncStateCollector
import mainscreen.UiStateCollector
import mainscreen.UpdatesCollector
import observers.ObserverCallback
import rooms.RoomsObserver
import app.flow.RoomsViewModel
import timber.log.Timber
import java.util.ArrayList

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    @Inject
    lateinit var badgesNotifier: BadgesNotifier

    val roomsViewModel: RoomsViewModel by viewModels()
    val mainViewModel: MainViewModel by viewModels()

    /** The first commit's home view model: products, features and the school's sections. */
    val homeViewModel: home.MainViewModel by viewModels()

    fun viewModel(): home.MainViewModel = homeViewModel

    /** The home view model, as the shell's click listeners read it. */
    val adapterVMFetchLegacy: home.MainViewModel get() = homeViewModel

    /** The home state the section collector handled last. */
    var previousState: app.home.State? = null

    /** Whether the rooms menu is the destination shown. */
    var roomsMenuSelected = false

    /** Registers the device for push notifications when rooms is left without its session. */
    val deviceRegistrar = app.home.DeviceRegistrar(this)

    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MainResultCallback(this))

    lateinit var binding: ActivityMainBinding

    private var currentDestinationId: Int? = null

    lateinit var navController: NavHostController

    private var hasPendingNavigation = false

    /** Whether the last rooms screen shown was the login screen. */
    var openedRoomsLogin = false

    var mainUiState: MainUiState? = null

    /** Whether the section shown keeps the bottom menu hidden; section updates set it. */
    var bottomMenuHidden = false

    private val resultCallback = MainResultCallback(this)

    /** Starts Play's update flow; its result goes to [resultCallback]. */
    val updateFlowLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), resultCallback)

    /** Shows a flexible update's download progress, then the restart prompt. */
    val updateListener = InstallStateUpdatedListener { state -> app.home.UpdateSnackbarHelper(this).showUpdateState(state) }

    /** The install listener to unregister once the download is done: [updateListener]. */
    val navigationCallback: InstallStateUpdatedListener get() = updateListener

    /** The manager behind the activity's update functions. */
    val managerFunctions: AppUpdateManager get() = appUpdateManager

    /** The school-section screens of the home graph, and the rooms screen. */
    val topLevelDestinations: List<Int> = app.home.NavTarget.values().map { it.id } + R.id.rooms

    private val activityListener = MainActivityListener(this)

    lateinit var appUpdateManager: AppUpdateManager

    // The same callback instance serves both slots of the observer
    private val lifecycleObserver = ObserverCallback(23).let { callback ->
        RoomsObserver(this, callback, callback)
    }

    private val backPressCallback = BackPressHandler(11, this)

    suspend fun navigateToDeepLink(deepLink: DeepLink) {
        // Without an active session the deep link is followed regardless of app type, with the
        // view model's navigation args.
        if (!mainViewModel.hasActiveSession()) {
            navigateTo(deepLink.destination.navId, mainViewModel.navigationArgs)
            return
        }
        // With a session, deep links for any app type other than ROOMS are dropped.
        if (deepLink.appType != AppType.ROOMS) {
            return
        }
        // A LOGIN destination is followed before the rooms-access check, so it never gets the
        // "ui_source" tag.
        if (deepLink.destination == MainDestination.LOGIN) {
            navigateTo(deepLink.destination.navId, mainViewModel.navigationArgs)
            return
        }
        // Both branches navigate to the same destination; the only difference is that users
        // without rooms access get "ui_source" set to "push_notification". The tag is skipped when
        // navigationArgs is null.
        if (!mainViewModel.hasRoomsAccess()) {
            mainViewModel.navigationArgs?.putString("ui_source", "push_notification")
            navigateTo(deepLink.destination.navId, mainViewModel.navigationArgs)
        } else {
            navigateTo(deepLink.destination.navId, mainViewModel.navigationArgs)
        }
    }

    fun navigateToStartDestination() {
        // A fresh empty Bundle is passed, so the deep link's own navigationArgs are not used here.
        val args = Bundle()
        // The tracked screen is cleared only when there is no pending deep link and the user is
        // not logged in.
        if (mainViewModel.pendingDeepLink.value == null &&
            !mainViewModel.sessionState.value.isLoggedIn.get()
        ) {
            mainViewModel.clearTrackedScreen()
        }
        // Falls back to the home destination when no deep link is pending
        val destinationId =
            mainViewModel.pendingDeepLink.value?.destination?.navId ?: MainDestination.HOME.navId
        navigateTo(destinationId, args)
    }

    fun navigateTo(destinationId: Int, args: Bundle?) {
        val currentId = navController.currentDestination?.id ?: 0

        // Tab destinations get only the last non-tab destination under "destination" and ignore
        // the caller's args; currentDestinationId is left unchanged, so it keeps pointing at the
        // last non-tab screen.
        if (destinationId in tabIds) {
            navController.navigate(
                destinationId,
                Bundle().apply {
                    currentDestinationId?.let { putInt("destination", it) }
                },
                null, null
            )
        } else {
            // Recorded before navigating so that a later tab switch, and onSaveInstanceState, can
            // refer back to this destination.
            currentDestinationId = destinationId
            // The navOptions differ by where navigation starts: from a side-menu screen the option
            // set 0 is used, otherwise set 1.
            if (currentId in sideMenuIds) {

                // Leaving a side-menu screen for any destination other than this one hides the
                // rooms badge and clears it in the view model.
                if (destinationId != 2131362643) {
                    binding.roomsMenuBadgeView.isVisible = false
                    mainViewModel.onEvent(ClearRoomsBadge)
                }
                navController.apply {
                    navigate(
                        destinationId, args,
                        navOptions(
                            MainActivityActions(this@MainActivity, 0)
                        )
                    )
                }
            } else {
                currentDestinationId = destinationId
                navController.apply {
                    navigate(
                        destinationId, args, navOptions(
                            MainActivityActions(this@MainActivity, 1)
                        )
                    )
                }
            }
        }

        // Reset after every navigate call, including tab switches.
        mainViewModel.refetchInvitations.value = false
    }

    /**
     * Any RESULT_OK result, whatever the request code, resets refetchInvitations to false.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            mainViewModel.refetchInvitations.value = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        savedInstanceState?.getInt("currentDestination", 0)?.takeIf { it != 0 }?.let { currentDestinationId = it }
        mainViewModel.homeViewModelLink = lazy { homeViewModel }

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Registered with this activity as owner, so the callback is removed when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, backPressCallback)

        lifecycle.addObserver(lifecycleObserver)

        // Missing extras become empty strings, so initializeApp never receives null.
        val secondaryOrganizationId =
            intent.getStringExtra("secondary_organization_id") ?: ""
        val contentMap = intent.getStringExtra("content") ?: ""
        val contentType = intent.getStringExtra("content_type") ?: ""

        mainViewModel.apply {
            initializeApp(
                secondaryOrganizationId,
                contentMap,
                contentType
            )
        }

        Timber.e("Initialize App: $secondaryOrganizationId, $contentMap, $contentType")

        mainViewModel.apply {
            initialize()
        }

        // Removing the window background avoids drawing it under the content layout.
        window.setBackgroundDrawable(null)

        // The guard keeps the graph from being inflated and set twice if onCreate runs again on
        // this instance. The graph is set with null start args.
        if (!::navController.isInitialized) {
            val navHostFragment =
                supportFragmentManager.findFragmentById(R.id.nav_host_view) as NavHostFragment
            navController = navHostFragment.navController as NavHostController

            navController.setGraph(
                navController.navInflater.inflate(R.navigation.home_navigation_graph),
                null
            )
        }

        binding.overrideSettings.isVisible = mainViewModel.canFetchOrganizations

        binding.textView.setOnClickListener(MainClickListener(this, 0))

        // The tab row: each tab opens its screen
        (tabIds + R.id.messagesFragment).forEach { id ->
            binding.root.findViewById<View>(id).setOnClickListener { navigateTo(id, null) }
        }
        binding.switchView.setSwitchChangedListener(MainActivityActions(this, 2))

        mainViewModel.uiState.collectWith(this, block = UiStateCollector(this, null))

        mainViewModel.syncCompleted.observe(this, MainActivityActions(this, 4))

        roomsViewModel.roomSelected.observe(this, EventObserver(MainActivityActions(this, 5)))

        mainViewModel.badgeCounts.onEach(BadgeCountsCollector(this, null)).launchIn(lifecycleScope)

        navController.addOnDestinationChangedListener(
            MainDestinationListener(this)
        )

        roomsViewModel.roomsState.collectWith(this, block = RoomsStateCollector(this, null))

        mainViewModel.appUpdateType.collectWith(this, block = AppUpdateCollector(this, null))

        mainViewModel.forceSignOutState.collectWith(this, block = ForceSignOutCollector(this, null))

        roomsViewModel.syncState.collectWith(this, block = SyncStateCollector(this, null))

        // The rooms sync (a signed-in user's classes loading) is the rooms' sync state
        homeViewModel.classesRepository.syncing.collectWith(this) { syncing -> syncing?.let(roomsViewModel::setSyncing) }

        // The main view model's effects (the class selection dialog, the language, submit results)
        homeViewModel.eventFlow.filterIsInstance<app.home.ChatRepository>().collectWith(this, block = app.home.ViewEffectCollector(this)::emit)

        mainViewModel.errorEvent.observe(this, MainActivityActions(this, 6))

        mainViewModel.destinationEvent.observe(this, MainActivityActions(this, 7))

        lifecycleScope.launch(block = StartupCoroutine(this, null))

        mainViewModel.selectedChats.collectWith(this, block = SelectedChatsCollector(this, null))

        mainViewModel.statusMessage.collectWith(this, block = StatusMessageCollector(this, null))

        mainViewModel.homeEvent.observe(this, MainActivityActions(this, 8))

        binding.overrideSettings.setOnClickListener(MainClickListener(this, 2))

        // Session state is collected from CREATED rather than the default state, so sign-in
        // changes are still handled while the activity is stopped.
        mainViewModel.sessionState.collectWith(this, Lifecycle.State.CREATED, SessionStateCollector(this, null))

        mainViewModel.shareEvents(lifecycleScope).collectWith(this, block = UpdatesCollector(this, null))

        lifecycleScope.launch(block = FinalSetupCoroutine(this, null))

        // The app's features and the organisation's schools load; the school's current section then opens
        lifecycleScope.launch { app.home.loadSettings(homeViewModel) }

        homeViewModel.state().collectWith(this, block = app.home.SectionUpdateCollector(this)::emit)

        // The switch's media side is named by the current school's organisation alias
        homeViewModel.getCurrentSchoolUseCase().collectWith(this, block = app.home.OrganizationAliasUpdate(this))

        // A class tab chosen in the rooms menu opens its screen
        homeViewModel.classesState.collectWith(this, block = app.home.ClassTabCollector(this)::emit)

        // The rooms screens' request for the translation onboarding
        lifecycleScope.launch { app.home.StartupCollector(this@MainActivity)() }

        val destinationListener = app.home.NavDestinationListener(this)
        navController.addOnDestinationChangedListener { controller, destination, _ ->
            destinationListener.onDestinationChanged(controller, destination)
        }
    }

    /** Opens the screen of [section], a school section (app.model.FormSection). */
    fun selectSection(section: Any) {
        navigateTo(homeViewModel.sectionsMapper.toMainSection(section as app.model.FormSection).type.id, null)
    }

    /** Back on the rooms product the rooms screens sync again. */
    fun refreshSession() {
        roomsViewModel.refreshRooms(true)
    }

    /** Asks Play for an update; one that is available and allowed is started (MainActivityCallbacks kind 3). */
    fun checkUpdate() {
        if (!::appUpdateManager.isInitialized) {
            appUpdateManager = AppUpdateManagerFactory.create(applicationContext)
        }
        appUpdateManager.appUpdateInfo.addOnSuccessListener { app.home.MainActivityCallbacks(this, 3)(it) }
    }

    /** Spins the update indicator until it is hidden. */
    fun startUpdateAnimation() {
        binding.updateIndicator.animate().rotationBy(360f).setDuration(1000L)
            .withEndAction { if (binding.updateIndicator.isVisible) startUpdateAnimation() }
            .start()
    }

    override fun onDestroy() {
        // The notifier is unregistered before super.onDestroy(), while the injected field is still
        // in use by this activity.
        badgesNotifier.unregister()

        super.onDestroy()
    }

    override fun onResume() {
        // This check runs before super.onResume(). The rooms badge is cleared when the sign-in
        // prompt and app tab are both shown to a logged-out user. Otherwise, resuming on any
        // screen outside rootDestinationIds raises ResumedOutsideRoot, including when there is no
        // current destination.
        if (mainViewModel.uiState.value.showSignInWithMUPrimary && mainViewModel.uiState.value.showAppTab &&
            !mainViewModel.sessionState.value.isLoggedIn.get()
        ) {
            mainViewModel.onEvent(ClearRoomsBadge)
        } else {
            if (navController.currentDestination?.id !in rootDestinationIds)
                mainViewModel.onEvent(ResumedOutsideRoot)
        }

        super.onResume()

        // Created once and reused on later resumes, while the update-info query runs on every
        // resume.
        if (!::appUpdateManager.isInitialized) {
            appUpdateManager = AppUpdateManagerFactory.create(applicationContext)
        }

        appUpdateManager
            .appUpdateInfo
            .addOnSuccessListener(MainActivityActions(this, 9))
    }

    /**
     * A null destination is saved as 0, so a restored 0 means no non-tab destination was recorded.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.apply {
            putInt("currentDestination", currentDestinationId ?: 0)
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * Screens counted as roots in onResume; resuming on any other screen raises
     * ResumedOutsideRoot.
     */
    private val rootDestinationIds = listOf(
        R.id.inviteFragment,
        R.id.dashboardFragment,
        R.id.messagesFragment,
        R.id.classesFragment
    )

    companion object {
        private const val INITIAL_STATE = 0
    }

    private val primaryMenuIds = listOf(
        R.id.classroomFragment,
        R.id.replyMemoFragment,
        R.id.reportAbsenceFragment,
        R.id.setImportantDatesFragment,
        R.id.childProfileSwitcherFragment,
        R.id.forgotPasswordFragment,
        R.id.archivedChatsFragment,
        R.id.withdrawFragment,
        R.id.dropoffFragment,
        R.id.pickupFragment,
        R.id.addAlternatePickupPersonRequestFragment,
        R.id.scheduledAddressFragment,
        R.id.emailsFragment,
    )

    private val secondaryMenuIds = listOf(
        R.id.inviteFragment,
        R.id.addStudentFragment,
        R.id.transcriptsFragment,
        R.id.termsOfServiceFragment,
        R.id.supportFragment,
        R.id.privacyPolicyFragment,
        R.id.notificationsFragment,
        R.id.signOutFragment,
        R.id.homeFragment,
    )

    /**
     * Holds the primary ids followed by the secondary ids, in that order. inviteFragment is also
     * listed in rootDestinationIds and sideMenuIds.
     */
    private val allMenuIds: ArrayList<Int> = ArrayList<Int>().apply {
        addAll(primaryMenuIds)
        addAll(secondaryMenuIds)
    }

    /**
     * Navigation that starts from one of these screens uses the side-menu branch in navigateTo.
     */
    private val sideMenuIds = listOf(
        R.id.inviteFragment,
        R.id.helloWorldFragment
    )

    private val tabIds = listOf(2131362684, 2131362922, 2131362683, 2131362921)
}
