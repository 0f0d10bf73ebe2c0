package formdetails

/** An email answer that failed validation, by its position in the question list. */
data class EmailErrorItem(val position: Int)
