package app.login.dialogs

import analytics2.EnrichmentPlugin
import app.handlers.OutcomeFlow
import app.handlers.SettingsResultHandler
import navigation.MainTab
import app.result.Outcome
import app.result.fold
import app.result.getOrNull
import app.result.isFailure
import app.session.UserFlowRequest
import app.state.Event
import app.wards.WardsTransform
import com.datadog.android.Datadog
import com.launchdarkly.sdk.LDContext
import com.launchdarkly.sdk.LDValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import loginui.LoginViewModel
import rooms.Ward
import rooms.launchdarkly.LaunchDarklyFeatureFlags

class SessionInitCoroutine(
    private val viewModel: LoginViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Without a refreshed user or a loaded profile the login stops after showing an error,
        // before anything is stored.
        val user = viewModel.userRepository.refresh().getOrNull()
        if (user == null) {
            viewModel.showError(viewModel.getString(2132017982))
            return
        }
        val profile = viewModel.profileLoader.load().getOrNull()
        if (profile == null) {
            viewModel.showError(viewModel.getString(2132017944))
            return
        }

        // Staff accounts are not allowed through: the event is emitted first, then the session is
        // cleared and the user logged out.
        if (user.role == "staff") {
            viewModel.staffLoginEvents.emit(Event(Any()))
            viewModel.clearSession()
            viewModel.logoutUseCase.logout()
            return
        }

        if (user.isParent()) {
            val guardianRepository = viewModel.guardianRepository
            val wardsResult = hl.m0_2.B(
                guardianRepository.repository.observe(),
                WardsTransform(null, guardianRepository, 3),
            ).first() as Outcome<*>
            // Failing to load the wards logs the parent out instead of continuing without them.
            if (!wardsResult.isFailure()) {
                // Load the user data of every ward linked to the parent account
                for (ward in wardsResult.data as Iterable<Ward>) {
                    val wardUser = UserFlowRequest(
                        viewModel.sessionManager,
                        ward.userId.toString(),
                        ward.accessToken,
                        0,
                    ).flow
                    OutcomeFlow(hl.u_2(wardUser, WardUserUpdate(viewModel, null), 3), 5).first()
                }
                // If no selected ward loads, the parent's own access token stays in place and no
                // user change is announced.
                when (val selection = viewModel.selectedWardLoader.load()) {
                    is Outcome.Failure -> Unit
                    is Outcome.Success -> {
                        val selectedWard = selection.value as Ward
                        // The token is switched before notifying, so listeners see the selected
                        // ward's session.
                        viewModel.sessionManager.setAccessToken(selectedWard.accessToken)
                        viewModel.sessionManager.notifyUserChanged()
                        Outcome.Success(Unit)
                    }
                }
            } else {
                viewModel.clearSession()
                viewModel.logoutUseCase.logout()
                viewModel.loginFailedEvents.emit(Any())
                return
            }
        } else if (user.role == "student") {
            if (!profile.isEnabled) {
                viewModel.clearSession()
                viewModel.logoutUseCase.logout()
                viewModel.loginFailedEvents.emit(Any())
                return
            }
            // A client id mismatch shows an error but does not stop the login; the session
            // continues.
            if (user.clientId != viewModel.expectedClientId) {
                viewModel.showError(viewModel.getString(2132018132))
            }
            val ownUser = UserFlowRequest(viewModel.sessionManager, "me", null, 0).flow
            OutcomeFlow(hl.u_2(ownUser, StudentUserUpdate(viewModel, null), 3), 4).first()
            viewModel.sessionManager.notifyUserChanged()
        } else {
            // Roles other than staff, parent and student show the error but still fall through to
            // store the profile and identify the user.
            viewModel.showError(viewModel.getString(2132018132))
        }

        viewModel.identifierStore.store(profile.identifier)
        viewModel.permissionsStore.dao.replaceAll(profile.permissions)

        // Identify the user in the analytics and crash reporting tools
        val tracker = viewModel.analyticsTracker
        val visitorId = profile.visitorId
        val roomsRole = user.role
        val languagePreference = user.locale.language
        val extraInfo = LinkedHashMap<String, Any?>()
        extraInfo["RoomsUserType"] = roomsRole.uppercase()
        Datadog.setUserInfo(id = visitorId, extraInfo = extraInfo)
        de.b_2.b().k(roomsRole, "rooms")
        val clientId = tracker.clientId
        de.b_2.b().k(clientId.toString(), "ClientId")
        de.b_2.b().k(tracker.schoolId.toString(), "SchoolId")
        if (tracker.amplitude.getUserId() != visitorId) {
            // The stored id is compared with the full visitorId but set to the part after the
            // first colon, so this runs whenever visitorId contains a colon.
            tracker.amplitude.setUserId(visitorId.substringAfter(":"))
        }
        tracker.amplitude.add(
            EnrichmentPlugin(
                clientId.toString(),
                tracker.appName,
                languagePreference.substringBefore("-"),
                roomsRole,
            ),
        )

        // Identify the user for feature flag evaluation
        val featureFlags = viewModel.featureFlags as LaunchDarklyFeatureFlags
        val context = LDContext.builder(profile.visitorId)
            .set("client_id", LDValue.of(profile.clientId))
            .set("entity_type", LDValue.of(user.role))
            .build()
        featureFlags.provider.client.identify(context)

        // Settings are refreshed before the post-login task starts and before they are loaded and
        // handled.
        viewModel.settingsRepository.refresh()
        scope.launch(block = PostLoginTask(viewModel, null))
        val settingsResult = viewModel.settingsLoader.load()
        settingsResult.fold(SettingsResultHandler(2, viewModel, user), LoginErrorHandler(viewModel, 1))
        viewModel.contentLoader.load()

        if (user.hasPendingAction) {
            viewModel.progressVisible.postValue(false)
            return
        }
        // Until the language preference flag has been saved as true, the prompt is shown and
        // navigation waits for it.
        if (!viewModel.preferences.sharedPreferences.getBoolean("key_language_preference", false)) {
            viewModel.languagePrompt.visible.value = true
            return
        }
        val sessionManager = viewModel.sessionManager
        // A saved tab other than LOGIN is kept; otherwise parents land on the notifications center
        // and everyone else on streams.
        val tab = sessionManager.currentTab.takeIf { it != MainTab.LOGIN }
            ?: if (user.isParent()) MainTab.NOTIFICATIONS_CENTER else MainTab.STREAMS
        sessionManager.selectTab(tab)
        viewModel.navigator.openHome()
    }
}
