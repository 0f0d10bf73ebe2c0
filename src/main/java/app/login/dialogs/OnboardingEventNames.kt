package app.login.dialogs

// The translations onboarding's handlers (HideDialogCollector, LockedActionCoroutine) name the
// screen's event store, its state setter and the hide event in this package: they are the built ones.
typealias EventChannel = events.EventChannel
typealias EventCollector = collectors.EventCollector
typealias HideDialog = app.translations.HideDialogEvent
