package loginui

import android.content.Context
import android.webkit.CookieManager
import android.webkit.WebStorage
import android.webkit.WebView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthRepository
import app.login.dialogs.LoginActionHandler
import app.login.dialogs.LoginRequest
import app.login.dialogs.LoginResult
import app.usecase.RepositoryGateway
import com.branelor.app.R
import app.auth.api.AuthApi
import app.core2.ConsultTermsBinding
import app.result.Outcome
import app.result.getOrNull
import auth.AcceptTermsOfUseUseCase
import auth.AuthTokens
import app.model.LoginType
import app.state.Event
import com.branelor.auth.provider.data.remote.retrofit.models.AuthInfoRequestDTO
import com.branelor.auth.provider.data.remote.retrofit.models.ResendCodeRequestDTO
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The login screen's state: the e-mail and code steps, the social login web view, messages and
 * the progress indicator. A sign-in ends with the tokens saved, then either the terms of use to
 * accept or the way into the app.
 */
@HiltViewModel
class LoginViewModel @Inject constructor(
    private val api: AuthApi,
    private val authRepository: AuthRepository,
    // the kind that authenticates with a token pair (repository, token interceptor, auth mutex)
    private val authenticator: ConsultTermsBinding,
    private val acceptTermsOfUseUseCase: AcceptTermsOfUseUseCase,
    @ApplicationContext val context: Context,
    // the rooms side's repository: the chat's endpoints (GET dns_settings) are loaded with the new token
    private val chatConfig: chat.data.ChatRepository? = null,
    // what the post-sign-in set-up (SessionInitCoroutine) works through
    val sessionSetUp: SessionSetUp,
    // the user's subscriptions, whose config settings say whether the phone page comes first
    val syncSubscriptionsUseCase: app.usecase.SyncSubscriptionsUseCase,
) : ViewModel() {

    var title: String? = null
    var subtitle: String? = null
    val settings = LoginSettings()

    var loginType: LoginType? = null
        set(value) {
            field = value
            _loginTypeState.value = value
        }
    private val _loginTypeState = MutableStateFlow<LoginType?>(null)
    val loginTypeState = _loginTypeState.asStateFlow()

    /** The e-mail the code was sent to. */
    var email: String = ""

    // progress indicator shown
    val errorEvent: LiveData<Boolean> = MutableLiveData(false)
    // error messages
    val staffUserEvent: LiveData<String> = MutableLiveData()
    // plain messages
    val workspaceEvent: LiveData<String> = MutableLiveData()
    // the code step offers "forgot password"/resend
    val schoolEvent: LiveData<Boolean> = MutableLiveData(false)
    // social login web view shown
    val navigationEvent: LiveData<Boolean> = MutableLiveData(false)
    // the social login page to open
    val emailEvent: LiveData<String> = MutableLiveData()
    val passwordEvent: LiveData<Boolean> = MutableLiveData(false)
    // the login pager (Email/Phone pages, sending a code) shown
    val emailValueEvent: LiveData<Boolean> = MutableLiveData(true)
    // signed in: go into the app
    val deepLinkEvent: LiveData<Event<Unit>> = MutableLiveData()

    private val _viewState = MutableSharedFlow<LoginViewModelState>()
    val viewState = _viewState.asSharedFlow()

    private val _otpState = MutableStateFlow(false)
    val otpState = _otpState.asStateFlow()

    // a submitted code was rejected
    private val _keyEvents = MutableSharedFlow<Unit>()
    val keyEvents = _keyEvents.asSharedFlow()

    // the school name shown in the title
    private val _loginEvents = MutableStateFlow<String?>(null)
    val loginEvents = _loginEvents.asStateFlow()

    // the account repository the authenticator saves the profile to (its remote side calls AuthApi)
    private val accountRepository get() = authenticator.first as app.auth.repository.AuthRepository

    /** Sends the sign-in code to an e-mail (the users lookup of the e-mail code sign-in). */
    val repository by lazy { RepositoryGateway(2, accountRepository) }

    // sending the code again goes through the same lookup
    val initialized get() = repository

    // the e-mail a code was last asked for
    val searchQuery = MutableLiveData<String>()

    /** The e-mail and password sign-in (oauth/token password grant). */
    val consultTerms by lazy { PasswordSignIn(api, authenticator, chatConfig) }

    /** The number (with its country code) a phone sign-in code was last sent to; null for an e-mail sign-in. */
    val phoneNumber = MutableStateFlow<String?>(null)

    /** The phone number sign-in and the e-mail sign-in with a captcha, as PhoneVerifyCoroutine and CountryCodeSubmitCoroutine name them. */
    val phoneSignIn by lazy { PhoneSignIn(api, authenticator, chatConfig) }
    val emailSignIn by lazy { EmailSignIn(consultTerms) { loginType } }

    /** The countries of the phone page's country code selector, loaded by PrefetchCountriesCoroutine. */
    val accountStateStore by lazy { CountriesStore(api) }

    /** The country whose code the phone page's number is sent with. */
    val selectedCountry = MutableStateFlow<com.branelor.auth.login.ui.adapters.CountryCode?>(null)

    /** The phone page first (the client's phone_primary_login setting, set by PhoneLoginFlagCollector). */
    val phoneLoginFlag get() = settings.isEnabled

    init {
        viewModelScope.launch { app.login.dialogs.PrefetchCountriesCoroutine(this@LoginViewModel).run() }
        viewModelScope.launch { app.login.dialogs.PhoneLoginFlagCollector(this@LoginViewModel).collect() }
    }

    // warnings go to the plain messages, loading to the progress indicator
    val warningMessage get() = workspaceEvent as MutableLiveData<String>
    val isLoading get() = errorEvent as MutableLiveData<Boolean>

    // errors for the password page's field
    private val _events = MutableSharedFlow<String>()
    val events: SharedFlow<String> = _events.asSharedFlow()

    fun getString(resId: Int): String = context.getString(resId)

    // The post-sign-in set-up's parts, under the names SessionInitCoroutine uses
    val userRepository by lazy { SignedInUserRepository(authRepository) }
    val profileLoader by lazy { SessionProfileLoader(sessionSetUp.roomsUser) }
    val sessionManager by lazy { SessionManager(sessionSetUp) }
    val guardianRepository by lazy { GuardianRepository(sessionSetUp) }
    val selectedWardLoader by lazy { SelectedWardLoader(guardianRepository) }
    val identifierStore by lazy { IdentifierStore(sessionSetUp.sharedPreferences) }
    val permissionsStore = PermissionsStore()
    val settingsRepository by lazy { SettingsRepository(sessionSetUp) }
    val settingsLoader get() = settingsRepository
    val mobileSettings = MutableStateFlow<com.branelor.auth.provider.data.remote.retrofit.models.MobileSettingsDTO?>(null)
    // the content the user's client subscribes to (GET api/v1/clients/{id}/subscriptions)
    val contentLoader by lazy { ContentLoader(accountRepository, sessionSetUp.clientId) }
    val analyticsTracker get() = sessionSetUp.analytics
    val featureFlags get() = sessionSetUp.featureFlags
    val expectedClientId get() = sessionSetUp.clientId
    val preferences get() = sessionSetUp
    val progressVisible get() = isLoading
    val languagePrompt = LanguagePrompt()
    // the view model signs out and opens the app itself
    val logoutUseCase get() = this
    val navigator get() = this

    // a staff account signed in (the staff notice shows); a sign-in the account can't use rooms with
    val staffLoginEvents = MutableSharedFlow<Event<Any>>(extraBufferCapacity = 1)
    val loginFailedEvents = MutableSharedFlow<Any>(extraBufferCapacity = 1)

    /** Into the app: the login screen goes on to the start screen. */
    fun openHome() {
        (deepLinkEvent as MutableLiveData).value = Event(Unit)
    }

    /**
     * The language prompt answered (LanguageSelectionFragment, once app.usecase.setLanguage stored
     * it): the sign-in goes on as SessionInitCoroutine ends, with the tab, then home.
     */
    fun languageChosen() = viewModelScope.launch {
        val user = userRepository.refresh().getOrNull() ?: return@launch
        sessionManager.selectTab(sessionManager.currentTab.takeIf { it != navigation.MainTab.LOGIN }
            ?: if (user.isParent()) navigation.MainTab.NOTIFICATIONS_CENTER else navigation.MainTab.STREAMS)
        openHome()
    }

    fun resString(resId: Int): String = context.getString(resId)

    /** A sign-in that ended with the tokens stored: the terms of use or the set-up come next. */
    fun onSuccess() = onSignedIn()

    /** Sends a sign-in code by SMS to [phone] (country code and number) and moves to the code step. */
    fun sendPhoneCode(phone: String) = viewModelScope.launch {
        phoneNumber.value = phone
        loginType = null
        setLoading(true)
        val sent = phoneSignIn.sendCode(phone)
        setLoading(false)
        if (sent) _otpState.value = true else LoginActionHandler(this@LoginViewModel, 2).invoke(null)
    }

    /** Shows a sign-in error on the screen and on the password page. */
    fun showError(message: String) {
        setMessage(message)
        viewModelScope.launch { _events.emit(message) }
    }

    /** Shows the message of a failed password sign-in. */
    fun showLoginError(error: Any?) {
        showError(
            resString(
                when (error) {
                    LoginResult.InvalidPassword -> R.string.forms_invalid_password
                    LoginResult.NetworkError -> R.string.forms_network_error
                    LoginResult.ServerError -> R.string.forms_server_error
                    else -> R.string.forms_unknown_error
                }
            )
        )
    }

    /** Signs in with an e-mail and password; on success the terms of use or the app come next. */
    fun signIn(email: String, password: String) = viewModelScope.launch {
        if (email.isBlank() || password.isEmpty()) {
            showError(resString(R.string.forms_invalid_password))
            return@launch
        }
        loginType = LoginType.EMAIL
        setLoading(true)
        app.login.dialogs.CountryCodeSubmitCoroutine(this@LoginViewModel, email, password, "").run()
        setLoading(false)
    }

    /** The code was sent: the screen moves to the code step. */
    fun updateState() {
        isLoading.value = false
        _otpState.value = true
        (schoolEvent as MutableLiveData).value = true
    }

    /** Sends the sign-in code to the e-mail asked for last. */
    suspend fun sendLoginRequest() {
        if (email.isEmpty()) return
        if (repository.lookup(email) is Outcome.Success<*>) updateState() else setMessage(getString(R.string.no_internet))
    }

    fun setMessage(message: String) {
        (staffUserEvent as MutableLiveData).postValue(message)
    }

    private fun setLoading(loading: Boolean) {
        (errorEvent as MutableLiveData).postValue(loading)
    }

    fun setSchoolName(name: String?) {
        _loginEvents.value = name
    }

    fun openSocialLogin(url: String) {
        (emailEvent as MutableLiveData).value = url
        (navigationEvent as MutableLiveData).value = true
    }

    fun closeSocialLogin() {
        (navigationEvent as MutableLiveData).value = false
    }

    /** Sends a sign-in code to the given e-mail and moves to the code step. */
    fun lookUpUser(email: String) {
        val address = email.trim()
        if (address.isEmpty()) {
            setMessage(getString(R.string.lbl_login))
            return
        }
        this.email = address
        searchQuery.value = address
        loginType = null
        phoneNumber.value = null
        sendCode(address)
    }

    fun resendCode() {
        val phone = phoneNumber.value
        if (phone != null) sendPhoneCode(phone) else if (email.isNotEmpty()) sendCode(email)
    }

    private fun sendCode(address: String) = viewModelScope.launch {
        setLoading(true)
        val sent = try {
            api.resendCode(ResendCodeRequestDTO(address)).isSuccessful
        } catch (e: Exception) {
            false
        }
        setLoading(false)
        if (sent) {
            _otpState.value = true
            (schoolEvent as MutableLiveData).postValue(true)
        } else {
            setMessage(getString(R.string.no_internet))
        }
    }

    /**
     * Forgot password: asks the server for the reset mail of the e-mail entered (POST users/password
     * through the account repository); the screen then says it was sent.
     */
    fun resetPassword(address: String) = viewModelScope.launch {
        val email = address.trim().ifEmpty { this@LoginViewModel.email }
        if (email.isEmpty()) {
            setMessage(getString(R.string.email_validation_email_hint))
            return@launch
        }
        setLoading(true)
        val result = try {
            accountRepository.registerFirebaseToken(email)
        } catch (e: Exception) {
            null
        }
        setLoading(false)
        if (result is app.result.ApiSuccess<*>) warningMessage.value = context.getString(R.string.login_password_reset_sent, email)
        else setMessage(getString(R.string.no_internet))
    }

    /** Goes back from the code step to the e-mail step. */
    fun checkIfDefaultEmail() {
        _otpState.value = false
        (schoolEvent as MutableLiveData).value = false
    }

    /** Leaves the social login web view, if shown, or the code step. */
    fun searchQuery() {
        if (navigationEvent.value == true) closeSocialLogin() else checkIfDefaultEmail()
    }

    fun submitOtp(otp: String) = viewModelScope.launch {
        val phone = phoneNumber.value
        if (phone != null && otp.isNotBlank()) {
            setLoading(true)
            app.login.dialogs.PhoneVerifyCoroutine(this@LoginViewModel, phone, otp).run()
            setLoading(false)
            return@launch
        }
        if (otp.isBlank() || email.isEmpty()) return@launch
        setLoading(true)
        val response = try {
            api.createPasswordlessSession(AuthInfoRequestDTO.AuthorizationCode.Request(email, otp))
        } catch (e: Exception) {
            null
        }
        setLoading(false)
        val body = response?.takeIf { it.isSuccessful }?.body()
        val accessToken = body?.accessToken
        when {
            response == null -> setMessage(getString(R.string.no_internet))
            accessToken.isNullOrBlank() -> _keyEvents.emit(Unit)
            else -> saveTokens(accessToken, body.refreshToken ?: "")
        }
    }

    /** Finishes a sign-in that continues with the e-mail code. */
    fun saveEmailContinuation(code: String) {
        loginType = LoginType.EMAIL
        submitOtp(code)
    }

    fun saveTokens(accessToken: String, refreshToken: String) = viewModelScope.launch {
        setLoading(true)
        val result = authenticator.authenticate(AuthTokens(accessToken, refreshToken), loginType ?: LoginType.EMAIL)
        if (result is Outcome.Success<*>) chatConfig?.loadChatConfig(accessToken)
        setLoading(false)
        closeSocialLogin()
        if (result !is Outcome.Success<*>) {
            setMessage(getString(R.string.no_internet))
            return@launch
        }
        onSignedIn()
    }

    /** Signed in: the terms of use to accept, if pending, else the way into the app. */
    fun onSignedIn() = viewModelScope.launch {
        val profile = authRepository.cache.userProfile.value
        if (profile?.pendingTermsOfUse == true) {
            val terms = try {
                api.getTermsOfUse().body()?.content
            } catch (e: Exception) {
                null
            }
            if (terms != null) {
                _viewState.emit(LoginViewModelState.ShowTermsOfUse(terms))
                return@launch
            }
        }
        app.login.dialogs.SessionInitCoroutine(this@LoginViewModel).invoke(this)
    }

    fun acceptTermsOfUse() = viewModelScope.launch {
        setLoading(true)
        val result = acceptTermsOfUseUseCase()
        setLoading(false)
        if (result is Outcome.Success<*>) {
            onSignedIn()
        } else {
            setMessage(getString(R.string.no_internet))
            logout()
        }
    }

    fun clearSession() = viewModelScope.launch {
        authRepository.refreshAuthInfo()
    }

    fun logout() = viewModelScope.launch {
        authRepository.refreshAuthInfo()
        sessionSetUp.tokenInterceptor.setToken(null)
        _viewState.emit(LoginViewModelState.Logout)
    }

    fun clearWebData(webView: WebView) {
        webView.clearCache(true)
        webView.clearHistory()
        webView.clearFormData()
        WebStorage.getInstance().deleteAllData()
        CookieManager.getInstance().removeAllCookies(null)
    }

    /** Clears the web data, then shows the login card again. */
    fun clearWebDataContinuation(webView: WebView) {
        clearWebData(webView)
        closeSocialLogin()
    }
}
