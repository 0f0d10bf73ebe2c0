package results

/** Outcome of saving something outside the app, as the screens report it. */
enum class SaveResult { Success, Failure, Unavailable }
