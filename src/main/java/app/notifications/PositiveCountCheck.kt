package app.notifications

class PositiveCountCheck(private val count: kotlin.Int, private val countDanger: kotlin.Int) {
    fun check(): Boolean {
        // True when either count is above zero; both zero or negative gives false.
        return count > 0 || countDanger > 0
    }
}
