package app.streams

data class ErrorResult(val errorMessage: String) : StreamResult() {
    /**
     * Printed as Error, not ErrorResult, so log output matches the other result shapes.
     */
    override fun toString(): String = "Error(errorMessage=$errorMessage)"
}
