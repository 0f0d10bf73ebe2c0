package app.model

/** How the user signed in. */
enum class LoginType {
    EMAIL,
    GOOGLE,
    MICROSOFT
}
