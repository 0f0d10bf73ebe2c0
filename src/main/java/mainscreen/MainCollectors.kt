package mainscreen

import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Shows the sign-in prompt and the app tab as the state asks. */
class UiStateCollector(private val activity: MainActivity, continuation: Continuation<Unit>?) :
    suspend (MainUiState) -> Unit {
    override suspend fun invoke(p1: MainUiState) {
        activity.mainUiState = p1
        activity.binding.textView.isVisible = p1.showSignInWithMUPrimary
        activity.binding.switchView.isVisible = p1.showAppTab
        // The messages tab is a signed-in user's
        activity.binding.root.findViewById<View>(R.id.messagesFragment).isVisible = !p1.showSignInWithMUPrimary
    }
}

/** Shows the rooms badge with the unread count, hidden at zero. */
class BadgeCountsCollector(private val activity: MainActivity, continuation: Continuation<Unit>?) :
    suspend (Int) -> Unit {
    override suspend fun invoke(p1: Int) {
        activity.binding.roomsMenuBadgeView.setBadgeCount(p1)
        activity.binding.roomsMenuBadgeView.isVisible = p1 > 0
    }
}

/** Keeps the app switch on the app shown: rooms when true, media when false. */
class RoomsStateCollector(private val activity: MainActivity, continuation: Continuation<Unit>?) :
    suspend (Boolean) -> Unit {
    override suspend fun invoke(p1: Boolean) {
        activity.binding.switchView.setRoomsEnabled(p1)
    }
}

/** A finished rooms sync (false after a sync ran) is passed on to the main view model. */
class SyncStateCollector(private val activity: MainActivity, continuation: Continuation<Unit>?) :
    suspend (Boolean?) -> Unit {
    override suspend fun invoke(p1: Boolean?) {
        if (p1 == false) activity.mainViewModel.onRoomsSynced()
    }
}

/** A session ended by the app sends the user to log in. */
class ForceSignOutCollector(private val activity: MainActivity, continuation: Continuation<Unit>?) :
    suspend (Boolean) -> Unit {
    override suspend fun invoke(p1: Boolean) {
        if (p1) activity.navigateTo(MainDestination.LOGIN.navId, null)
    }
}

/** While chats are selected in the messages list the app tab is hidden. */
class SelectedChatsCollector(private val activity: MainActivity, continuation: Continuation<Unit>?) :
    suspend (Int) -> Unit {
    override suspend fun invoke(p1: Int) {
        activity.binding.switchView.isVisible = p1 == 0 && activity.mainViewModel.uiState.value.showAppTab
    }
}

class StatusMessageCollector(private val activity: MainActivity, continuation: Continuation<Unit>?) :
    suspend (String) -> Unit {
    override suspend fun invoke(p1: String) {
        Snackbar.make(activity.binding.root, p1, Snackbar.LENGTH_SHORT).show()
    }
}

/** On every session change the pending deep link is followed, else the start screen is shown. */
class SessionStateCollector(private val activity: MainActivity, continuation: Continuation<Unit>?) :
    suspend (SessionState) -> Unit {
    override suspend fun invoke(p1: SessionState) {
        // A sign-in (or its sign-out) on the login screen goes on through the login's own set-up
        // (terms of use, the account's checks), which opens the app when it is done
        if (activity.navController.currentDestination?.id in listOf(R.id.loginFragment, R.id.termsOfUseFragment)) return
        val deepLink = activity.mainViewModel.pendingDeepLink.value
        if (deepLink != null) {
            // A rooms push first selects its class and the class's tab (the first commit's routing)
            activity.mainViewModel.pendingPayload?.let { app.home.selectCategoryCoroutine(activity.lifecycleScope, it, activity.viewModel()) }
            activity.navigateToDeepLink(deepLink)
            activity.mainViewModel.consumeDeepLink()
        } else {
            activity.navigateToStartDestination()
        }
    }
}

/** A downloaded flexible update is installed from the snackbar's restart action. */
class UpdatesCollector(private val activity: MainActivity, continuation: Continuation<Unit>?) :
    suspend (Int) -> Unit {
    override suspend fun invoke(p1: Int) {
        if (p1 != InstallStatus.DOWNLOADED) return
        Snackbar.make(activity.binding.root, R.string.updateDownloaded, Snackbar.LENGTH_INDEFINITE)
            .setAction(R.string.restart, MainClickListener(activity, 1))
            .show()
    }
}

/** Starts the update the view model offers; a flexible one reports its install progress. */
class AppUpdateCollector(private val activity: MainActivity, continuation: Continuation<Unit>?) :
    suspend (Int?) -> Unit {
    override suspend fun invoke(p1: Int?) {
        val info = activity.mainViewModel.pendingUpdate() ?: return
        if (p1 == null) return
        val appUpdateManager = AppUpdateManagerFactory.create(activity.applicationContext)
        if (p1 == AppUpdateType.FLEXIBLE) {
            val listener = MainActivityListener(activity)
            appUpdateManager.registerListener(listener)
            activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onStop(owner: LifecycleOwner) {
                    appUpdateManager.unregisterListener(listener)
                    owner.lifecycle.removeObserver(this)
                }
            })
        }
        appUpdateManager.startUpdateFlowForResult(
            info, activity, AppUpdateOptions.defaultOptions(p1), MainActivityActions.UPDATE_REQUEST_CODE
        )
    }
}

/** Asks the store once whether an update is available. */
class StartupCoroutine(private val activity: MainActivity, continuation: Continuation<Unit>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        AppUpdateManagerFactory.create(activity.applicationContext).appUpdateInfo
            .addOnSuccessListener { activity.mainViewModel.onUpdateInfo(it) }
    }
}

/** The app switch can be used only while the rooms screens allow it. */
class FinalSetupCoroutine(private val activity: MainActivity, continuation: Continuation<Unit>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        activity.roomsViewModel.enabled.collect { activity.binding.switchView.isEnabled = it }
    }
}
