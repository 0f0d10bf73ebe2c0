package app.callbacks

// AppLocaleReceivedCollector's state setter under the name it imports: the built collectors.EventCollector.
typealias EventCollector = collectors.EventCollector
