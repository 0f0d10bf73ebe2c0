package app.ui.compose

/** What a compose form reports to its view model. */
sealed interface ComposeEvent {
    // The form was sent
    data object Submitted : ComposeEvent
}
