package formdetails

/** A time answer that failed validation, by its position in the question list. */
data class TimeErrorItem(val position: Int)
