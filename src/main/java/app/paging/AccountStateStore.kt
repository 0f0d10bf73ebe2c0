package app.paging

import android.view.View
import app.auth.AuthRepository

/**
 * One of the classes the shrinker merged; [variant] tells which one an instance is. Variant 5 is
 * the attachment row binding: its root, the more-options button, the row that takes the click,
 * the file icon, the file name and the size. Variant 0 is the logout use case over the auth
 * repository.
 */
class AccountStateStore {
    lateinit var root: View
    lateinit var moreOptions: View
    lateinit var parent: View
    lateinit var fileIcon: View
    lateinit var name: View
    lateinit var size: View
    val variant: Int
    private val authRepository: AuthRepository?

    constructor(root: View, moreOptions: View, parent: View, fileIcon: View, name: View, size: View, variant: Int) {
        this.root = root
        this.moreOptions = moreOptions
        this.parent = parent
        this.fileIcon = fileIcon
        this.name = name
        this.size = size
        this.variant = variant
        authRepository = null
    }

    /** The account repository the device is unregistered through, when the use case has one. */
    private var accountRepository: app.auth.repository.AuthRepository? = null

    constructor(authRepository: AuthRepository) {
        this.authRepository = authRepository
        variant = 0
    }

    constructor(accountRepository: app.auth.repository.AuthRepository) : this(accountRepository.localSource) {
        this.accountRepository = accountRepository
    }

    /**
     * Signs the user out: a device registered for the user's pushes is unregistered first (with the
     * user's id and the stored token), then the cached auth info and the stored refresh token are
     * cleared.
     */
    suspend fun logout() {
        val auth = checkNotNull(authRepository) { "not the logout use case (variant $variant)" }
        val userId = auth.observeState().value?.id
        val token = auth.getFirebaseToken()
        if (userId != null && !token.isNullOrEmpty()) accountRepository?.unregisterDevice(userId, token)
        auth.refreshAuthInfo()
    }
}
