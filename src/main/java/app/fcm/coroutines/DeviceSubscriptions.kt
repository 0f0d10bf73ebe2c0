package app.fcm.coroutines

import model.Subscription
import subscription.TimeZoneResponse

/** The media subscription: on, the device is created for the school's pushes and its groups subscribed again. */
val TimeZoneResponse.createDevice: Subscription get() = mediaSubscription ?: Subscription("media", enabled = false)

/** The rooms subscription: on, the device is recorded for the user's rooms pushes. */
val TimeZoneResponse.recordDevice: Subscription get() = roomsSubscription ?: Subscription("rooms", enabled = false)
