package app.home

/**
 * An effect the main screen's view model sends once to the activity, which handles it in
 * [ViewEffectCollector] (language changes, class selection, submit results).
 */
interface ChatRepository
