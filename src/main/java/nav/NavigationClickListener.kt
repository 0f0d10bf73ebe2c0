package nav

/** The detail sheet's toolbar navigation tap: the shared click listener's branch that closes the sheet (kind 8). */
typealias NavigationClickListener = app.documents.collectors.DispatchingClickListener
