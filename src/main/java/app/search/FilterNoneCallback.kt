package app.search

/** Callback for a list with no filter selected: selecting nothing changes nothing. */
class FilterNoneCallback : () -> Unit {
    override fun invoke() {}
}
