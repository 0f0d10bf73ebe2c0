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

    constructor(authRepository: AuthRepository) {
        this.authRepository = authRepository
        variant = 0
    }

    /** Signs the user out: the cached auth info and the stored refresh token are cleared. */
    suspend fun logout() {
        checkNotNull(authRepository) { "not the logout use case (variant $variant)" }.refreshAuthInfo()
    }
}
