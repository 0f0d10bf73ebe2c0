package subscription

/** The user's synced subscriptions, as the push service's device steps read them (app/fcm/coroutines). */
typealias TimeZoneResponse = model.TimeZoneResponse
