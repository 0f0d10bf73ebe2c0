package app.filter

/** Makes the callback used while no filter is selected. */
interface FilterSelectedCallback {
    fun create(): Any
}
