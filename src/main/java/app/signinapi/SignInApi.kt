package app.signinapi

/** Retrofit service of the sign-in endpoints on the api server. */
interface SignInApi
