package app.login.dialogs

/** The e-mail and password a user signs in with. */
data class LoginRequest(val email: String, val password: String)
