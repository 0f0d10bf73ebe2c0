package loginui

import android.content.SharedPreferences
import app.auth.api.AuthApi
import app.model.UserProfile
import app.result.ApiSuccess
import app.result.Outcome
import authtoken.AuthTokenInterceptor
import com.branelor.auth.provider.data.remote.retrofit.models.MobileSettingsDTO
import com.branelor.rooms.info.provider.repository.remote.api.models.RoomsInfoDTO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import navigation.MainTab
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import rooms.GetRoomsUser
import rooms.Ward

/**
 * The parts the post-sign-in set-up (app.login.dialogs.SessionInitCoroutine) works through, each
 * over the app's own repositories and APIs; the login view model exposes them under the names the
 * set-up uses.
 */
class SessionSetUp(
    val authRepository: app.auth.AuthRepository,
    val authApi: AuthApi,
    val roomsUsers: RoomsUsersApi,
    val roomsUser: GetRoomsUser,
    val tokenInterceptor: AuthTokenInterceptor,
    val sharedPreferences: SharedPreferences,
    val analytics: SessionAnalytics,
    val featureFlags: Any,
    // the app's own client (district): its subscriptions and settings
    val clientId: Int,
)

/** The rooms server's users: one by id (or "me"), with a token of its own when given, and a guardian's wards. */
interface RoomsUsersApi {
    @GET("users/{userId}")
    suspend fun getUser(@Path("userId") userId: String, @Header("Authorization") authorization: String?): Response<RoomsInfoDTO>

    @GET("users/{userId}/wards")
    suspend fun getWards(@Path("userId") userId: String): Response<List<GuardianWardDTO>>
}

/** A guardian's ward as the wards list sends it, with the session token the guardian acts for it with. */
data class GuardianWardDTO(
    val userId: String? = null,
    val id: Int? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val email: String? = null,
    val avatarUrl: String? = null,
    val accessToken: String? = null,
)

/** The signed-in user as the access token describes it (kept by the authenticator). */
class SignedInUserRepository(private val authRepository: app.auth.AuthRepository) {
    suspend fun refresh(): Outcome<UserProfile> =
        authRepository.cache.userProfile.value?.let { Outcome.Success(it) } ?: Outcome.Failure()
}

/** The signed-in user's rooms profile: whether rooms are open to them, their ids and permissions. */
data class SessionProfile(
    val isEnabled: Boolean,
    val identifier: String,
    val permissions: List<String>,
    val visitorId: String,
    val clientId: String,
)

/** Loads the rooms profile from the rooms user (GET users/me, kept once loaded). */
class SessionProfileLoader(private val roomsUser: GetRoomsUser) {
    suspend fun load(): Outcome<SessionProfile> = when (val user = roomsUser()) {
        is Outcome.Failure -> user
        is Outcome.Success -> user.value.let {
            // the rooms user carries no permissions of its own
            Outcome.Success(SessionProfile(it.active, it.userId, emptyList(), "${it.clientId}:${it.userId}", it.clientId))
        }
    }
}

/**
 * The session being set up: the access token requests carry (a guardian switches it to a ward's),
 * the users loaded for it, and the tab the app opens on.
 */
class SessionManager(private val setUp: SessionSetUp) {
    var currentTab: MainTab? = null
        private set
    val users = LinkedHashMap<String, RoomsInfoDTO>()
    private val _userChanged = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val userChanged = _userChanged.asSharedFlow()

    suspend fun loadUser(userId: String, accessToken: String?): Outcome<RoomsInfoDTO> = try {
        val response = setUp.roomsUsers.getUser(userId, accessToken?.let { "Bearer $it" })
        val body = response.body()
        if (response.isSuccessful && body != null) Outcome.Success(body) else Outcome.Failure(response.code())
    } catch (e: Exception) {
        Outcome.Failure(e)
    }

    fun saveUser(user: RoomsInfoDTO) {
        users[user.userId.orEmpty()] = user
    }

    fun setAccessToken(token: String?) = setUp.tokenInterceptor.setToken(token)

    fun notifyUserChanged() {
        _userChanged.tryEmit(Unit)
    }

    fun selectTab(tab: MainTab) {
        currentTab = tab
    }
}

/** A guardian's wards: loaded from the rooms server for the signed-in guardian, then kept. */
class GuardianRepository(val setUp: SessionSetUp) {
    val repository = WardsStore()
    var selectedWardId: String? = null

    /** The kept wards, Failure while none were loaded. */
    class WardsStore {
        val wards = MutableStateFlow<Outcome<List<Ward>>>(Outcome.Failure())

        fun observe(): Flow<Outcome<List<Ward>>> = wards
    }

    suspend fun fetchWards(): Outcome<List<Ward>> {
        val userId = setUp.authRepository.cache.userProfile.value?.id ?: return Outcome.Failure()
        val result = try {
            val response = setUp.roomsUsers.getWards(userId)
            val body = response.body()
            if (response.isSuccessful && body != null) Outcome.Success(body) else Outcome.Failure(response.code())
        } catch (e: Exception) {
            Outcome.Failure(e)
        }
        if (result !is Outcome.Success) return result as Outcome.Failure
        val wards = result.value.map {
            it.accessToken?.let { token -> app.login.dialogs.WardTokens.tokens[it.userId.orEmpty()] = token }
            Ward(it.userId.orEmpty(), it.id ?: 0, it.firstName.orEmpty(), it.lastName.orEmpty(), it.email.orEmpty(), it.avatarUrl.orEmpty())
        }
        repository.wards.value = Outcome.Success(wards)
        return Outcome.Success(wards)
    }
}

/** The ward the guardian acts for: the one selected before, else the first. */
class SelectedWardLoader(private val guardians: GuardianRepository) {
    fun load(): Outcome<Ward> {
        val wards = (guardians.repository.wards.value as? Outcome.Success)?.value.orEmpty()
        val ward = wards.firstOrNull { it.userId == guardians.selectedWardId } ?: wards.firstOrNull()
        return ward?.let { Outcome.Success(it) } ?: Outcome.Failure()
    }
}

/** Where the signed-in user's identifier is kept (the app's preferences). */
class IdentifierStore(private val preferences: SharedPreferences) {
    fun store(identifier: String) = preferences.edit().putString("key_user_identifier", identifier).apply()
}

/** The signed-in user's permissions, replaced as a whole at each sign-in. */
class PermissionsStore {
    val dao = Dao()

    class Dao {
        val permissions = MutableStateFlow<List<String>>(emptyList())

        fun replaceAll(permissions: List<String>) {
            this.permissions.value = permissions
        }
    }
}

/** What the sign-in identifies the user to the analytics with: the app's client, school and version. */
class SessionAnalytics(
    val amplitude: com.amplitude.core.Amplitude,
    val clientId: Int,
    val schoolId: Long,
    val appName: String,
)

/** The signed-in user's client settings (GET api/v1/clients/{id}/mobile_settings), refreshed at each sign-in. */
class SettingsRepository(private val setUp: SessionSetUp) {
    val settings = MutableStateFlow<MobileSettingsDTO?>(null)

    suspend fun refresh() {
        val clientId = setUp.authRepository.cache.userProfile.value?.clientId ?: setUp.clientId
        val response = try {
            app.login.dialogs.AppUtils.toApiResult(setUp.authApi.getMobileSettings(clientId))
        } catch (e: Exception) {
            null
        }
        if (response is ApiSuccess<*>) settings.value = response.data as MobileSettingsDTO
    }

    /** The settings as last refreshed; Failure while none were loaded. */
    fun load(): Outcome<MobileSettingsDTO> = settings.value?.let { Outcome.Success(it) } ?: Outcome.Failure()
}

/** The language prompt of the login screen, shown until the user has a language preference. */
class LanguagePrompt {
    val visible = MutableStateFlow(false)
}

/** The content the signed-in user's client subscribes to, loaded (and kept) at each sign-in. */
class ContentLoader(private val accountRepository: app.auth.repository.AuthRepository, private val clientId: Int) {
    suspend fun load() = accountRepository.fetchUserById(clientId)
}
