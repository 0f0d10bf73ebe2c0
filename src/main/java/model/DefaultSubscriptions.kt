package model

import app.model.SubscriptionItem

/**
 * Subscriptions built by the app when none could be loaded: [school] is the media (school news)
 * subscription, [classes] the rooms one, [students] the config one, [override] the others.
 */
fun TimeZoneResponse(
    school: SubscriptionItem,
    classes: SubscriptionItem,
    students: SubscriptionItem,
    override: List<Subscription>
) = TimeZoneResponse(
    mediaSubscription = Subscription("media", school.isSubscribed, school.settings),
    roomsSubscription = Subscription("rooms", classes.isSubscribed, classes.settings),
    configSubscription = Subscription("config", students.isSubscribed, students.settings),
    otherSubscriptions = override
)
