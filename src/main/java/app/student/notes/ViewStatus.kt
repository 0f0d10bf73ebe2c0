package app.student.notes

/** Where the student notes screen is: not loaded yet, loading, or loaded (with or without data). */
enum class ViewStatus {
    Initial,
    Loading,
    Loaded,
}
