package app.login.dialogs

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.flow.NavigationViewModel
import app.paging.AccountStateStore
import auth.AcceptTermsOfUseUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.login.dialogs.TermsOfUseText as RepositoryGateway

internal class LoginViewModel(
    val getTermsOfUse: RepositoryGateway,
    val acceptTermsOfUseUseCase: AcceptTermsOfUseUseCase,
    val context: Context,
    val logoutUserUseCase: AccountStateStore
) : NavigationViewModel() {

    internal val loadingMutable = MutableStateFlow(false)
    internal val loading = loadingMutable
    internal val textMutable = MutableStateFlow("")
    internal val text = textMutable
    internal val checkedMutable = MutableStateFlow(false)
    internal val checked = checkedMutable
    internal val errorMutable = MutableStateFlow<String?>(null)
    /**
     * Only non-null errors and messages reach observers; null is the initial "nothing to show"
     * value.
     */
    internal val error = errorMutable.filterNotNullWithHistory()
    internal val messageMutable = MutableStateFlow<String?>(null)
    internal val message = messageMutable.filterNotNullWithHistory()

    init {
        viewModelScope.launch {
            // Terms of use start loading as soon as the view model is created, before any screen
            // asks for them.
            TermsOfUseLoader(this@LoginViewModel).load()
        }
    }

    internal fun logout() {
        // Logout is ignored while loading is true, so it cannot start during a pending request.
        if (loadingMutable.value) return
        viewModelScope.launch {
            LogoutUserCoroutine(this@LoginViewModel).logout()
        }
    }

    internal fun setLoading(loading: Boolean) {
        loadingMutable.value = loading
    }
}
