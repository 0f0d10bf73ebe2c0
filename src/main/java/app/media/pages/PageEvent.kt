package app.media.pages

/** What a paged list screen asks of its pager. */
sealed interface PageEvent

// Reload the list from its first page
data object PageRefresh : PageEvent

// Load the next page
data object PageRequest : PageEvent

// The screen was left
data object PageDismissed : PageEvent
