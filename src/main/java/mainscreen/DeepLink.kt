package mainscreen

/** Where a push notification asks the app to go, and for which app. */
data class DeepLink(val appType: AppType, val destination: MainDestination)
