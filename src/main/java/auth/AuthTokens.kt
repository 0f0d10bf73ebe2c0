package auth

/** The token pair a sign-in returns: the access token for requests and the refresh token kept to renew it. */
data class AuthTokens(val accessToken: String, val refreshToken: String)
