package app.login.dialogs

/** The client's configuration subscription, whose settings hold the login screen's switches (phone_primary_login). */
val model.TimeZoneResponse.country: model.Subscription? get() = configSubscription

/** A subscription's named switches. */
val model.Subscription.source: Map<String, Boolean> get() = settings
