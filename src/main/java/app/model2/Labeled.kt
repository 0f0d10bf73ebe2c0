package app.model2

/** Something shown by a text label. */
interface Labeled {
    val label: String
}
