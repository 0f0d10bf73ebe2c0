package submit.assignment.nav

/** Progress of saving the draft, which the create button's label follows. */
enum class ParcelableSavedBundle {
    Idle,
    Updating,
    DraftSaved,
    DraftSavedAndUpdating,
}
