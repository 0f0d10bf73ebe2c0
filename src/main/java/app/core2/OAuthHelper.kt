package app.core2

/** Helper for the OAuth sign-in flow. */
class OAuthHelper
