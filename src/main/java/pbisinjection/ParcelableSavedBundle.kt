package pbisinjection

/** The student notes fragment's component as seen by the Hilt_ base that casts to it. */
interface ParcelableSavedBundle
