package staff.detail

/** A failure of a contact action, e.g. no installed app can handle its intent. */
data class StaffError(val originalError: Throwable)
