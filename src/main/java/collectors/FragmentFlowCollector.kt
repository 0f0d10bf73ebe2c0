package collectors

/** The screen updater ActivityLogStarter starts by kind (25: the activity log); it is the app's DispatchCollector. */
typealias FragmentFlowCollector = app.chat.messages.DispatchCollector
