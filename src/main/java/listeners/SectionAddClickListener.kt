package listeners

/** A file question's add button (SectionHolder's mode 6) is the first commit's DispatchingClickListener kind 6. */
typealias SectionAddClickListener = app.documents.collectors.DispatchingClickListener
