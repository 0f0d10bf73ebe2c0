package dependencies

/** The activity-scoped object the language screen's base resolves when it is injected; it carries nothing the screen reads. */
class LanguageSelectionDependency
