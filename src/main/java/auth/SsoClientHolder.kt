package auth

/** The single sign-on client of the app: its [clientKey] and the [repository] it is looked up in. */
class SsoClientHolder(val repository: Any?, val clientKey: String)
