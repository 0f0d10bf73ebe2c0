package app.language

suspend fun NotificationsSettingsViewModel2.loadTimeZone() {
    // A Failure leaves timeZoneObserver unchanged.
    when (val result = syncSubscriptionsUseCase.syncSubscriptions()) {
        is Failure -> {
        }
        is Success -> timeZoneObserver.setValue(result.data.user.timeZone)
    }
}
