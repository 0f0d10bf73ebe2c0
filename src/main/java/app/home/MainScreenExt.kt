package app.home

import app.core2.ConsultTermsBinding
import app.model.UserProfile
import app.result.Outcome
import com.branelor.app.main.activity.MainActivity
import mainscreen.MainUiState
import mainscreen.MainViewModel
import mainscreen.UiStateCollector

/** The main screen's state, as the activity renders it. */
val MainViewModel.mainState get() = uiState

suspend fun MainActivity.renderMainState(state: MainUiState) = UiStateCollector(this, null).invoke(state)

suspend fun ConsultTermsBinding.getCurrentUser() = fetch()

fun <T> dataOrNull(result: Outcome<T>): T? = (result as? Outcome.Success<T>)?.value

/** The notifications center is for users who get notifications. */
fun UserProfile.canOpenNotificationsCenter(): Boolean = isNotificationsEnabled()
