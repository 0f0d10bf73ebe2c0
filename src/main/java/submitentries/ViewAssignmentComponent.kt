package submitentries

/** The fragment component as seen by the Hilt_ base of the assignment screen, which casts to it. */
interface ViewAssignmentComponent
