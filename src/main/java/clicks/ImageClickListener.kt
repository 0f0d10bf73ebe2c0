package clicks

/** The detail sheet's image tap: the shared click listener's branch that opens the attachment viewer (type 5). */
typealias ImageClickListener = app.assignments.ui.MultiClickListener
