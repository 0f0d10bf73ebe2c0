package app.mapping2

/** The preferences module the view-model scope is built with. */
class PreferencesMapper
