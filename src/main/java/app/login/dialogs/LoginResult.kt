package app.login.dialogs

/** Why a sign-in failed; each tells the login screen which message to show. */
enum class LoginResult {
    SignedIn,
    InvalidPassword,
    NetworkError,
    ServerError,
    UnknownError
}
