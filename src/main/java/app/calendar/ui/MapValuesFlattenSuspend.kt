package app.calendar.ui

/**
 * Flattens the values of the pending jobs map into the selected days.
 */
class MapValuesFlattenSuspend(
    private val owner: CalendarViewModel
) {
    @Suppress("UNCHECKED_CAST")
    suspend fun invoke(pendingInvite: Any?) {
        // Values are concatenated in the map's iteration order, for example {1=[a], 2=[b, c]}
        // gives [a, b, c].
        val results = (pendingInvite as Map<Any, List<String>>)
            .values.flatten().toMutableList()
        // postValue lets this run off the main thread; only the latest posted list is delivered.
        owner.selectedDays.postValue(results)
    }
}
